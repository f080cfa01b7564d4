package com.welrevo.android;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes that have no context of their own.
 */
public class MyApplication extends Application {

    private static Context context = null;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
