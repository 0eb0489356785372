package com.Player.hdplayer;

import android.app.Application;
import android.content.Context;

/** Keeps the application context for the helpers called without one */
public class OPlayerApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
