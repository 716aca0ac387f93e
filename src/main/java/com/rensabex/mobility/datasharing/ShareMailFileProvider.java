package com.rensabex.mobility.datasharing;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * Subclass of the support FileProvider, so this provider can be declared under its own class
 * name with its own authority and path configuration.
 */
public class ShareMailFileProvider extends FileProvider {

    /**
     * The authority the manifest declares for this provider: the app's package name followed by
     * ".datasharing.provider". Its shared folders are in res/xml/share_mail_paths.xml.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".datasharing.provider";
    }
}
