/*
 * Declares a four-call lifecycle, with configuration supplied as Properties at init.
 */
package org.cysadex.web.controller;

import java.util.Properties;

public interface BackendService{

    public void init(Properties prop);
    public void start();
    public void stop();
    public void destroy();
}
