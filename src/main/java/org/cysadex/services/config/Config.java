/*
 * Loads system settings from a properties resource and exposes them by key. It looks first through
 * the thread's context class loader, then through the loader of Config. After loading, the work
 * directory is created. A load failure is only reported, which leaves an empty property set.
 */
package org.cysadex.services.config;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.cysadex.util.ExceptionBroadcast;

/**
 * The system settings, read from a properties resource on the classpath.
 */
public class Config
{
    public static final String DEFAULT_FILE = "cysadex.properties";

    private static Config myInstance = null;

    private Properties props = new Properties();

    private Config(String configFileName)
    {
        try
        {
            InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(configFileName);
            if (null == in) in = Config.class.getClassLoader().getResourceAsStream(configFileName);
            if (null == in) throw new Exception("File " + configFileName + " is not found!");
            props.load(in);
            in.close();
            // Runs after the load, so a WORKDIR from the file decides the directory; mkdirs does
            // nothing when it already exists.
            new File(getWORKDIR()).mkdirs();
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
        }
    }

    public static synchronized Config getInstance(String configFileName)
    {
        // Always builds a fresh instance and replaces the shared one, so later no-argument
        // getInstance calls see this file's settings.
        myInstance = new Config(configFileName);
        return myInstance;
    }

    public static synchronized Config getInstance()
    {
        if (null == myInstance) myInstance = new Config(DEFAULT_FILE);
        return myInstance;
    }

    public String getProperty(String key)
    {
        return props.getProperty(key);
    }

    public String getWORKDIR()
    {
        // Falls back to a cysadex folder under java.io.tmpdir when WORKDIR is unset.
        return props.getProperty("WORKDIR", System.getProperty("java.io.tmpdir") + "/cysadex");
    }
}
