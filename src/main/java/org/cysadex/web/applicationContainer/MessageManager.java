/*
 * Returns the Properties read from <name>.properties through the current thread's context class
 * loader, and caches each result by name so later calls return the same object. The method is
 * synchronized, so two threads that ask for an uncached bundle at once load it only once.
 */
package org.cysadex.web.applicationContainer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.cysadex.util.ExceptionBroadcast;

/**
 * Loads and caches the property bundles <name>.properties of the classpath.
 */
public class MessageManager
{
    private HashMap bundles = new HashMap();

    public synchronized Properties getBundle(String name)
    {
        Properties p = (Properties) bundles.get(name);
        if (null == p)
        {
            p = new Properties();
            try
            {
                InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name + ".properties");
                if (null != in)
                {
                    p.load(in);
                    in.close();
                }
            }
            catch (Exception e)
            {
                ExceptionBroadcast.print(e);
            }
            // A missing resource, or a load that throws partway, still caches an empty or partly
            // filled Properties, so that name is never read again.
            bundles.put(name, p);
        }
        return p;
    }
}
