package com.rentazo.squrater.app;

import android.app.Application;
import android.content.Context;

/**
 * The application; it keeps its context for code that has none of its own, such as Ad_class's
 * callers.
 */
public class Mycontext extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /** The application context, or null before the application has started. */
    public static Context GetC0ntext() {
        return context;
    }
}
