/*
 * Application subclass whose onCreate only calls the base implementation.
 */
package com.lorvovia.nightclock.app;

import android.app.Application;

public class AppInitClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
