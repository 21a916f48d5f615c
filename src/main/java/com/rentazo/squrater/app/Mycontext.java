package com.rentazo.squrater.app;

import android.app.Application;
import android.content.Context;

/**
 * The application; it keeps its context for getContext(), which the boards hand to Ad_class.
 */
public class Mycontext extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /** The application context, or null before the application has started. */
    public static Context getContext() {
        return context;
    }
}
