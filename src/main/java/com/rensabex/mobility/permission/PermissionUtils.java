package com.rensabex.mobility.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime-permission helpers of the permission screen (PermissionActivity) and its callers: checks
 * whether permissions or a permission group are granted, requests them, and sorts a request's
 * result into granted, denied (may be asked again) and blocked ("don't ask again", reported as
 * SHOW_RATIONALE) permissions.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Outcome of one permission in a request result. */
    public enum PermissionState {
        GRANTED,
        /** Denied; the system lets the app ask again. */
        DENIED,
        /** Denied for good: only the app's settings can grant it, so the rationale must say so. */
        SHOW_RATIONALE
    }

    /** Permissions that are asked for together. */
    public enum PermissionGroup {
        LOCATION_PERMISSIONS(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        private final String[] permissions;

        PermissionGroup(String... permissions) {
            this.permissions = permissions;
        }

        public List<String> getPermissions() {
            // A read-only view, so callers cannot change the group.
            return Collections.unmodifiableList(Arrays.asList(permissions));
        }

        String[] toArray() {
            // A copy, so the request APIs cannot alter the enum's shared array.
            return permissions.clone();
        }
    }

    /** A request result that cannot be read. */
    public static class PermissionException extends Exception {
        public PermissionException(String message) {
            super(message);
        }
    }

    /** The permission screen was set up with invalid settings. */
    public static class PermissionConfigException extends RuntimeException {
        public PermissionConfigException(String message) {
            super(message);
        }
    }

    /** True when every one of permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean arePermissionsGranted(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /** True when every permission of group is granted. */
    public static boolean hasGroupPermissions(Context context, PermissionGroup group) {
        return hasPermissions(context, group.toArray());
    }

    public static boolean isGroupGranted(Context context, PermissionGroup group) {
        return hasGroupPermissions(context, group);
    }

    /** Runtime permission requests exist from Android 6 (API 23) on. */
    public static boolean canRequestPermissions() {
        // Below API 23, permissions are granted at install and there is nothing to request.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Asks for permissions; the result comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestGroupPermissions(Activity activity, PermissionGroup group, int requestCode) {
        requestPermissions(activity, group.toArray(), requestCode);
    }

    /**
     * The state of each permission of a request result, in request order; empty for a cancelled
     * request (no permissions in the result).
     */
    public static Map<String, PermissionState> handleRequestResult(Activity activity, String[] permissions,
                                                                   int[] grantResults) throws PermissionException {
        // Null or mismatched arrays cannot be paired by index, so the result is refused rather
        // than guessed.
        if (permissions == null || grantResults == null || permissions.length != grantResults.length) {
            throw new PermissionException("Permission request result does not match the requested permissions");
        }
        // LinkedHashMap keeps the request order for callers that walk the result.
        Map<String, PermissionState> states = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                states.put(permissions[i], PermissionState.GRANTED);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                states.put(permissions[i], PermissionState.DENIED);
            } else {
                states.put(permissions[i], PermissionState.SHOW_RATIONALE);
            }
        }
        return states;
    }
}
