package org.cysadex.services.accountmgr;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Encrypt
{

  private static final int ITERATIONS = 65536;

  /**
   * Returns a salted PBKDF2 hash of the input, "pbkdf2$iterations$salt$hash",
   * an empty string for null or empty input, or null if hashing fails.
   */
  public static String encrypt(String input)
  {
    try
    {
			if (input==null) return "";
			if (input.equals("")) return "";
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			return "pbkdf2$" + ITERATIONS + "$" + Base64.getEncoder().encodeToString(salt) + "$"
				+ Base64.getEncoder().encodeToString(pbkdf2(input, salt, ITERATIONS));
		}
		catch(Exception e)
		{
		  System.out.println(e);
			return null;
		}
	}

  /**
   * True when the input hashes to the stored value: a salted PBKDF2 hash, or an
   * old unsalted hex MD5 digest.
   */
  public static boolean matches(String input, String stored)
  {
    String[] part = stored.split("\\$");
    try
    {
			if (4 != part.length || !"pbkdf2".equals(part[0])) return stored.equals(md5(input));
			byte[] hash = pbkdf2(input, Base64.getDecoder().decode(part[2]), Integer.parseInt(part[1]));
			return MessageDigest.isEqual(hash, Base64.getDecoder().decode(part[3]));
		}
		catch(Exception e)
		{
		  System.out.println(e);
			return false;
		}
	}

  private static byte[] pbkdf2(String input, byte[] salt, int iterations) throws Exception
	{
		PBEKeySpec spec = new PBEKeySpec(input.toCharArray(), salt, iterations, 256);
		return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
	}

  // the old hash: hex MD5, empty for null or empty input
  private static String md5(String input) throws Exception
	{
			if (input==null) return "";
			if (input.equals("")) return "";
			MessageDigest md = MessageDigest.getInstance("MD5");
			return toHexString(md.digest(input.getBytes()));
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
