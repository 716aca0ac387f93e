/*
 * Keeps one process-wide Android Context. init stores an application context explicitly; otherwise
 * getContext fetches it lazily through reflection on the framework's ActivityThread. Both paths
 * synchronize on the class.
 */
package de.obdeto.feble.droid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FedmLowLevel {

    @SuppressLint("StaticFieldLeak")
    private static Context context = null;

    /** Obtains the global application instance */
    private static Application getAndroidApplication()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // use reflection so that apps do not need to pass a context
        Class<?> activityThread = Class.forName("android.app.ActivityThread");

        // currentActivityThread is static, hence the null receiver on invoke.
        Method m = activityThread.getMethod("currentActivityThread");
        Object thread = m.invoke(null, (Object[]) null);

        m =  activityThread.getMethod("getApplication");
        return (Application) m.invoke(thread, (Object[]) null);
    }

    private static Context getAndroidApplicationContext() {
        try {
            return getAndroidApplication().getApplicationContext();
        } catch (Exception e) {
            FeBle.LOGGER.error("Unable load Android application context: " + e.getMessage());
            return null;
        }
    }

    public static Context getContext() {
        synchronized (FedmLowLevel.class) {
            // A null result is not remembered as a failure; the lookup is retried on each call
            // until it succeeds.
            if (context == null) {
                context = getAndroidApplicationContext();
            }

            return context;
        }
    }

    public static void init(Context applicationContext) {
        synchronized (FedmLowLevel.class) {
            // Stores the application context of the argument rather than the argument itself, so
            // an Activity passed in is not held statically.
            context = applicationContext.getApplicationContext();
        }
    }
}
