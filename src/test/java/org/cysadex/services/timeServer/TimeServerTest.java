/*
 * Runs a TimeServer with a 20 ms sampling interval. A registered client must get repeated timeUp
 * calls while the server runs and none after stop.
 */
package org.cysadex.services.timeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Properties;

import org.junit.Test;

public class TimeServerTest {
    private int calls = 0;

    @Test
    public void clientsAreCalledEachIntervalUntilStopped() throws Exception {
        TimeServer server = new TimeServer();
        Properties p = new Properties();
        p.setProperty("timeSamplingInterval", "20");
        server.init(p);
        TimeServiceClient client = new TimeServiceClient() {
            public synchronized void timeUp(Date now) {
                calls++;
            }
        };
        server.registerClient(client);
        server.start();
        // Polls at most 100 times 20 ms and leaves as soon as three calls have arrived.
        for (int i = 0; i < 100 && calls < 3; i++) Thread.sleep(20);
        assertTrue(calls >= 3);
        server.stop();
        // The first sleep lets a tick already under way finish. The count must then stay the same
        // across the second sleep.
        Thread.sleep(100);
        int stopped = calls;
        Thread.sleep(100);
        assertEquals(stopped, calls);
        server.unregisterClient(client);
    }
}
