package com.philips.iotsdk.endpoints;

import com.philips.iotsdk.models.SystemEndPoint;

import java.util.Locale;

import app.cloud.PccUrls;

/**
 * Resolves the IoT services' end points to URLs. The tree names no separate hosts for them, so
 * each is a path under the PCC portal's v1 API: DEVICE_TYPE_SERVICE gives …/api/v1/device-type-service/.
 */
public final class UrlResolver {

    private UrlResolver() {
    }

    public static String resolve(SystemEndPoint systemEndPoint) {
        // Locale.ROOT keeps the lower-casing the same under every device locale. Each URL ends in
        // a slash.
        return PccUrls.getApiUrl(PccUrls.ApiVersion.v1) + "/"
                + systemEndPoint.name().toLowerCase(Locale.ROOT).replace('_', '-') + "/";
    }
}
