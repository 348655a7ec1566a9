/*
 * Reads and writes whole files as UTF-8 text. Failures are logged through ExceptionBroadcast
 * instead of thrown, so a failed read returns null and a failed write returns normally.
 */
package org.cysadex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SMFile
{
    /**
     * Read a whole text file, or null when it is absent or unreadable.
     */
    public static String parseFromTextFile(String path)
    {
        File f = new File(path);
        if (!f.exists()) return null;
        InputStream in = null;
        try
        {
            in = new FileInputStream(f);
            // The buffer is sized from the length seen at open; bytes added later are not read.
            byte[] buf = new byte[(int) f.length()];
            int off = 0, n;
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) off += n;
            // Only the off bytes actually read are decoded, so a file that shrank gives a shorter
            // string rather than trailing zeros.
            return new String(buf, 0, off, "UTF-8");
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
            return null;
        }
        finally
        {
            // Close errors are ignored so that they do not hide the result.
            try { if (null != in) in.close(); } catch (Exception e) {}
        }
    }

    /**
     * Write a whole text file, replacing what was there.
     */
    public static void writeToFile(String path, String content)
    {
        OutputStream out = null;
        try
        {
            // An existing file is truncated before writing; a null content fails at getBytes and
            // is only logged.
            out = new FileOutputStream(path);
            out.write(content.getBytes("UTF-8"));
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
        }
        finally
        {
            try { if (null != out) out.close(); } catch (Exception e) {}
        }
    }
}
