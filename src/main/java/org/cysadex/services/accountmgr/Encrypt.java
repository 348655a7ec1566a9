package org.cysadex.services.accountmgr;

import java.security.MessageDigest;

public class Encrypt
{

  /**
   * Returns the hex-encoded MD5 digest of the input, an empty string for
   * null or empty input, or null if hashing fails.
   */
  public static String encrypt(String input)
  {
    try
    {
			if (input==null) return "";
			if (input.equals("")) return "";
			MessageDigest md = MessageDigest.getInstance("MD5");
			return toHexString(md.digest(input.getBytes()));
		}
		catch(Exception e)
		{
		  System.out.println(e);
			return null;
		}
	}

  private static void byte2hex(byte b, StringBuffer buf)
	{
    char[] hexChars = { '0','1','2','3','4','5','6','7','8','9',
                        'a','b','c','d','e','f' };

		int high = ((b & 0xf0) >> 4);
		int low = (b & 0x0f);
		buf.append(hexChars[high]);
		buf.append(hexChars[low]);

	}

  private static String toHexString(byte[] b)
	{
    StringBuffer buf = new StringBuffer();

		for (int i = 0; i < b.length; i++)
		{
			byte2hex(b[i], buf);
		}

    return buf.toString();
  }

}
