package com.welrevo.android;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-ins before each test and closes its screens after it.
 */
public abstract class AppTest {

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    @After
    public void closeScreens() {
        StandIns.closeAll();
    }
}
