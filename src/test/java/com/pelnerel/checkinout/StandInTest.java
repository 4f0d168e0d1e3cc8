package com.pelnerel.checkinout;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * A test class whose tests run the app against one stand-in server, started before the app is
 * created; after each test the process-wide state is forgotten, as a new process would.
 */
public abstract class StandInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInFlow.startServer();
    }

    @After
    public void reset() throws Exception {
        StandInFlow.resetProcess();
    }
}
