package org.cysadex.services.timeServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;

import org.cysadex.web.controller.BackendService;

/**
 * Periodically notifies the registered clients of the current time.
 */
public class TimeServer implements Runnable,BackendService
{
    private static TimeServer me = new TimeServer();

    private Date now = null;
    private boolean quit = false;
    
    private long timeSamplingInterval = 1000 * 60;
    
    
    private static HashSet clients = new HashSet();

    private ArrayList callbackList = null;

    public final static SimpleDateFormat earningReportDateFormat = new SimpleDateFormat("dd-MMM-yy");

    public TimeServer()
    {
    	
    	callbackList = new ArrayList();
    }

    /**
     * Get the time server instance. 
     */
    public static TimeServer getInstance()
    {
        return me;
    }

    /**
     * Initialize the instance according the required property map.
     */
    public void init(Properties props)
    {
    	try
    	{
    		timeSamplingInterval = Long.parseLong(props.getProperty("timeSamplingInterval",String.valueOf(timeSamplingInterval)));
    	}
    	catch (Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }

  	/**
  	 * Register the client as an observer.
  	 */
    public void registerClient(TimeServiceClient view)
    {
    	synchronized (clients)
    	{
    		clients.add(view);
    	}
    }

  	/**
  	 * Unregister the client from the observers.
  	 */
    public void unregisterClient(TimeServiceClient view)
    {
    	synchronized (clients)
    	{
    		clients.remove(view);
    	}
    }

    /**
     * Launch the time notification thread.
     */
    public void start()
    {
    	try
    	{
    		new Thread(this).start();
    		
    		System.out.println("[GCCTimeService::start] service started!");
    	}
    	catch (Exception ex)
    	{}
    }

    /**
     * Stop the time notification thread.
     */
    public void stop()
    {
        quit = true;
    }
    
    public void destroy()
    {
    }

    /**
     * Notify all the observers of the current time once per sampling interval.
     */
	public void run()
    {
        while (!quit)
        {
        	System.out.println("[GCCTimeService::run] Beging updating real time order status.");

        	callbackList.clear();
        	
        	synchronized (clients)
        	{
        		callbackList.addAll(clients);
        	}
        	
    		now = new Date(System.currentTimeMillis());
        	
            for (int i=0; i < callbackList.size(); i++)
            {
				((TimeServiceClient)callbackList.get(i)).timeUp(now);
            }
        	
            try
            {
                Thread.sleep(timeSamplingInterval);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        
        System.out.println("[GCCTimeService::run] service stoped!");
    }
    
}
