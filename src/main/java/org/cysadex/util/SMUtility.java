package org.cysadex.util;

import java.util.ArrayList;

public class SMUtility
{
    /**
     * Split a string on any of the delimiter characters, dropping empty tokens.
     */
    public static String[] splitByToken(String s, String delims)
    {
        return splitByToken(s, delims, false);
    }

    /**
     * Split a string on any of the delimiter characters. With keepEmpty the
     * empty tokens stay, so that positions stay aligned.
     */
    public static String[] splitByToken(String s, String delims, boolean keepEmpty)
    {
        if (null == s) return new String[0];
        ArrayList list = new ArrayList();
        int start = 0;
        for (int i = 0; i <= s.length(); i++)
        {
            if (i == s.length() || delims.indexOf(s.charAt(i)) != -1)
            {
                String token = s.substring(start, i);
                if (keepEmpty || !"".equals(token)) list.add(token);
                start = i + 1;
            }
        }
        return (String[]) list.toArray(new String[0]);
    }
}
