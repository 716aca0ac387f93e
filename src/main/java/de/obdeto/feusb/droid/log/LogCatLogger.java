/*
 * Forwards each Logger level to the android.util.Log call of matching priority: debug to d, error
 * to e, info to i and warning to w.
 */
package de.obdeto.feusb.droid.log;

import android.util.Log;

import de.obdeto.feusb.droid.FeUsb;

public class LogCatLogger extends Logger {
	
    /**
     * This evaluates to "FeUsb", the tag that every message carries.
     */
    protected final static String TAG_NAME = FeUsb.class.getSimpleName();

    @Override
    public void debug(String message) {
        Log.d(TAG_NAME, message);
    }

    @Override
    public void error(String message) {
        Log.e(TAG_NAME, message);
    }

    @Override
    public void info(String message) {
        Log.i(TAG_NAME, message);
    }

    @Override
    public void warning(String message) {
        Log.w(TAG_NAME, message);
    }
}
