/*
 * Carries the look and behaviour options of PermissionActivity from the caller to the screen. A
 * caller creates a Builder with an activity, a request code and a non-empty rationale, calls its
 * setters, then calls show. show copies the builder's values into a Serializable
 * PermissionSettings, puts it into an intent with the permission array and group, and starts
 * PermissionActivity for a result. The activity reads the settings back from the
 * PERMISSION_SETTINGS extra through the package-private getters, and it treats numeric fields left
 * at 0 as not set.
 */
package com.rensabex.mobility.permission;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Settings for permission activity UI.
 */
public class PermissionSettings implements Serializable {
    private String title;
    private int toolbarBackground;
    private int titleColor;
    private String rationale;
    private String buttonText;
    private int buttonColor;
    private int rationaleColor;
    private int requestCode;
    /**
     * Holds the same array reference the builder held; two entries are expected, enter then exit.
     */
    private int[] finishAnimations;
    private int rationaleTextSize;
    private int buttonTextSize;
    private boolean dismissOnBack;
    private int titleSize;

    /**
     * Private, so instances come only from Builder.show, and each field is copied from the builder
     * once here.
     */
    private PermissionSettings(Builder builder) {
        title = Builder.getTitle(builder);
        toolbarBackground = Builder.getToolbarBackground(builder);
        titleColor = Builder.getTitleColor(builder);
        rationale = Builder.getRationale(builder);
        buttonText = Builder.getButtonText(builder);
        // buttonColor is read through an instance getter, unlike the other fields, which use the
        // static accessors.
        buttonColor = builder.getButtonColor();
        rationaleColor = Builder.getRationaleColor(builder);
        requestCode = Builder.getRequestCode(builder);
        finishAnimations = Builder.getFinishAnimations(builder);
        rationaleTextSize = Builder.getRationaleTextSize(builder);
        buttonTextSize = Builder.getButtonTextSize(builder);
        dismissOnBack = Builder.isDismissOnBack(builder);
        titleSize = Builder.getTitleSize(builder);
    }

    /**
     * These getters are package-private for use by PermissionActivity in the same package.
     */
    int getToolbarBackground() {
        return toolbarBackground;
    }

    int getTitleColor() {
        return titleColor;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {return titleSize;}

    String getRationale() {
        return rationale;
    }

    String getButtonText() {
        return buttonText;
    }

    int getRequestCode() {
        return requestCode;
    }

    int getRationaleColor() {
        return rationaleColor;
    }

    int[] getFinishAnimations() {
        return finishAnimations;
    }

    /**
     * Permission activity settings builder.
     */
    public static class Builder {
        private int toolbarBackground;
        private int titleColor;
        private String title;
        private int titleSize;
        private String rationale;
        private String buttonText;
        private int buttonColor;
        private int rationaleTextSize;
        private int buttonTextSize;
        private int rationaleColor;

        private int requestCode;
        /**
         * Used only by the builder to start the activity; it is not copied into the settings
         * object that gets serialized.
         */
        private Activity activity;

        private PermissionUtils.PermissionGroup permissionGroup = null;
        private String[] permissions = null;
        private int[] startAnimations = null;
        private int[] finishAnimations = null;
        private boolean dismissOnBack;

        /**
         * Creates permission setting builder.
         *
         * @param activity    Context
         * @param requestCode Request code
         * @param rationale   Message to show on permission request
         */
        public Builder(Activity activity, int requestCode, String rationale) {

            // Make sure context and message are valid
            if (activity == null) {
                // Both checks run before any field is set, and a null activity is reported before
                // an invalid rationale.
                throw new PermissionUtils.PermissionConfigException("Activity context should not be null");
            } else if (rationale == null || rationale.isEmpty()) {
                throw new PermissionUtils.PermissionConfigException(
                        "Permission rationale message should not be null or empty.");
            }

            // Set valid values
            this.activity = activity;
            // Any int is accepted without a check and is later passed to startActivityForResult.
            this.requestCode = requestCode;
            this.rationale = rationale;
        }

        /**
         * These static accessors read the builder's private fields for the PermissionSettings
         * constructor.
         */
        static int getRationaleTextSize(Builder builder) {
            return builder.rationaleTextSize;
        }

        static String getButtonText(Builder builder) {
            return builder.buttonText;
        }

        static boolean isDismissOnBack(Builder builder) {
            return builder.dismissOnBack;
        }

        static int getButtonTextSize(Builder builder) {
            return builder.buttonTextSize;
        }

        static int[] getFinishAnimations(Builder builder) {
            return builder.finishAnimations;
        }

        static String getRationale(Builder builder) {
            return builder.rationale;
        }

        static int getRationaleColor(Builder builder) {
            return builder.rationaleColor;
        }

        static int getRequestCode(Builder builder) {
            return builder.requestCode;
        }

        static int getToolbarBackground(Builder builder) {
            return builder.toolbarBackground;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        static int getTitleSize(Builder builder) {
            return builder.titleSize;
        }

        /**
         * The setters return void, so each is called as a separate statement before show.
         */
        public void setToolbarBackground(int toolbarBackground) {
            this.toolbarBackground = toolbarBackground;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }
        public void setTitleSize(int titleSize) {
            this.titleSize = titleSize;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRationaleColor(int rationaleColor) {
            this.rationaleColor = rationaleColor;
        }
        /**
         * The activity uses these only when the array has exactly two entries.
         */
        public void setFinishAnimations(int[] finishAnimations) {
            this.finishAnimations = finishAnimations;
        }

        public void setPermissions(String[] permissions) {
            this.permissions = permissions;
        }
        public void setRationaleTextSize(int rationaleTextSize) {
            this.rationaleTextSize = rationaleTextSize;
        }
        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }
        public void setDismissOnBack(boolean dismissOnBack) {
            this.dismissOnBack = dismissOnBack;
        }

        /**
         * Applied by show after the activity is started, and only when the array has exactly two
         * entries.
         */
        public void setStartAnimations(int[] startAnimations) {
            this.startAnimations = startAnimations;
        }

        public int getButtonColor() {
            return buttonColor;
        }

        /**
         * Permission activity initiate method.
         */
        public void show() {

            // Applying the configurations
            PermissionSettings settings = new PermissionSettings(this);

            // Initiate the activity
            Intent settingsIntent = new Intent(activity, PermissionActivity.class);
            // These keys must match the ones PermissionActivity reads back in onCreate and
            // readIntentSettings.
            settingsIntent.putExtra("PERMISSION_SETTINGS", settings);
            settingsIntent.putExtra("PERMISSIONS_GROUP", permissionGroup);
            settingsIntent.putExtra("PERMISSIONS_ARRAY", permissions);

            // The request code comes back to the caller in onActivityResult, together with the
            // result code PermissionActivity sets.
            activity.startActivityForResult(settingsIntent, settings.getRequestCode());

            // Handling the animations
            if (startAnimations != null && startAnimations.length == 2) {
                // Called right after startActivityForResult so the animations apply to the opening
                // transition.
                activity.overridePendingTransition(startAnimations[0], startAnimations[1]);
            }
        }
    }
}
