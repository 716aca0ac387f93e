/*
 * Sets up app-wide font injection. attachBaseContext wraps the base context with
 * ViewPumpContextWrapper so that layout inflation passes through ViewPump. onCreate then registers
 * a Calligraphy interceptor that applies the bundled default font and reads per-view font paths
 * from the fontPath attribute. A process-wide static flag is exposed through a getter and setter,
 * and the BLE service clears it when a device disconnects.
 */
package com.philips.lighting.basetheme;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import android.app.Application;
import android.content.Context;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.calligraphy3.R;

public class BaseThemeApplication extends Application {
    private static boolean initialized = false;
    public static boolean getInitialized() {
        return initialized;
    }
    public static void setInitialized(boolean initialized){
        BaseThemeApplication.initialized=initialized;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ViewPump.init(ViewPump
                .builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/signifyrelative_book.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build()
        );
    }
}
