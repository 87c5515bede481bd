/*
 * Application subclass whose startup only runs the platform's default onCreate.
 */
package com.garrario.recentvideostatus;

import android.app.Application;

public class VideoStatus extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
