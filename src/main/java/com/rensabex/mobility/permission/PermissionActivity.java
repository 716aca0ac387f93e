/*
 * Explains why permissions are needed, requests them when the button is pressed and returns the
 * outcome to the caller through setResult. onCreate reads a PermissionSettings object from the
 * intent and styles the toolbar from it. It then reads the permission array or group, the
 * rationale and the finish animations before attaching the grant handler. The grant handler
 * finishes at once if everything is already granted, and otherwise asks the system.
 * onRequestPermissionsResult then sorts the per-permission states into a single list and finishes.
 * Result code 2 follows an already-granted check, 3 an empty result, 4 a PermissionException, and
 * RESULT_OK a sorted result in the PERMISSION_STATUS extra.
 */
package com.rensabex.mobility.permission;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Activity with required permission info and also handling the permission request and results.
 */
public class PermissionActivity extends ToolbarActivity {

    /**
     * Set in onCreate before setupToolbar and readIntentSettings, both of which dereference it.
     */
    private PermissionSettings settings = null;
    private Button grantButton;
    private String[] permissions;
    /**
     * Holds two entries, enter then exit, applied when finishing or going back; any other length
     * is ignored.
     */
    private int[] animations;
    private PermissionUtils.PermissionGroup permissionGroup;

    /**
     * Grant button click listener.
     *
     * @param view Button view
     */
    private void onGrantClicked(View view) {

        // Handle permissions list
        if (permissions != null && permissions.length > 0) {
            // A non-empty array takes precedence over the group, and with neither the press does
            // nothing. When requests cannot be made, the press also does nothing and the screen
            // stays open. Request code 1 is passed, but the result handler never checks it.
            if (PermissionUtils.arePermissionsGranted(this, permissions)) {
                // Finish if permissions are already granted
                finishWithStatus(null, 2);
            } else {
                // Request permissions
                if (PermissionUtils.canRequestPermissions()) {
                    PermissionUtils.requestPermissions(this, permissions, 1);
                }
            }
            // Handle permission group
        } else if (permissionGroup != null) {
            // The group follows the same path: finish with code 2 if it is granted, otherwise
            // request it.
            if (PermissionUtils.isGroupGranted(this, permissionGroup)) {
                // Finish if permissions are already granted
                finishWithStatus(null, 2);
            } else {
                // Request permissions
                if (PermissionUtils.canRequestPermissions()) {
                    PermissionUtils.requestGroupPermissions(this, permissionGroup, 1);
                }
            }
        }
    }

    /**
     * Finish activity with status (It will be sent via intent extra).
     */
    private void finishWithStatus(EnumMap<PermissionUtils.PermissionState, List<String>> status, int resultCode) {

        Intent result = new Intent();
        // A null or empty map adds no extra, so the caller sees only the result code.
        if (status != null && !status.isEmpty()) {
            // EnumMap is Serializable, so the map travels as a serializable extra holding
            // ArrayList values.
            result.putExtra("PERMISSION_STATUS", status);
        }

        // Set result & finish with animation
        finishWithIntent(result, resultCode);
    }

    /**
     * Finishes activity with intent.
     */
    private void finishWithIntent(Intent intent, int resultCode) {

        setResult(resultCode, intent);
        finish();
        // overridePendingTransition is called right after finish so the animations apply to this
        // closing transition.
        if (animations != null && animations.length == 2) {
            this.overridePendingTransition(animations[0], animations[1]);
        }
    }

    /**
     * Setup view click listeners.
     */
    private void setupClickListeners() {

        grantButton.setOnClickListener(this::onGrantClicked);
    }

    /**
     * Read settings data passed from caller.
     */
    private void readIntentSettings(Intent intent) {

        // Either extra may be absent and left null; onGrantClicked handles both being null.
        permissionGroup = (PermissionUtils.PermissionGroup) intent
                .getSerializableExtra("PERMISSIONS_GROUP");
        permissions = intent.getStringArrayExtra("PERMISSIONS_ARRAY");

        // Setup rationale message
        TextView label = findViewById(R.id.rationale_message_tv);
        // Requires settings to be set already; onCreate reads it before calling here.
        label.setText(settings.getRationale());

        // Setup grant button
        grantButton = findViewById(R.id.btn_grant);

        // Fonts are loaded by fixed asset path from the application context's assets.
        Typeface myTypeface = Typeface.createFromAsset(MultiOneFieldAppApplication.getAppContext().getAssets(), "fonts/SignifyRelative-Bold.ttf");
        grantButton.setTypeface(myTypeface);

        // Null or empty button text falls back to the fixed label.
        if(settings.getButtonText() != null && !settings.getButtonText().isEmpty()) {
            grantButton.setText(settings.getButtonText());
        } else {
            grantButton.setText("Grant Permissions");
        }

        label.setTypeface(Typeface.createFromAsset(MultiOneFieldAppApplication.getAppContext().getAssets(), "fonts/SignifyRelative-Book.ttf"));

        // A colour of 0 counts as unset and selects the default text colour resource.
        if (settings.getRationaleColor() != 0) {
            label.setTextColor(settings.getRationaleColor());
        }
        else {
            label.setTextColor(getResources().getColor(R.color.text_color_black));
        }
        // Handle animations
        animations = settings.getFinishAnimations();
    }

    /**
     * Setup toolbar
     */

    private void setupToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleText = (TextView) findViewById(R.id.headertext);

        // As in readIntentSettings, 0 in each numeric setting means unset, so background, title
        // colour and title size fall back to fixed defaults.
        if (settings.getToolbarBackground() != 0) {
            mToolbar.setBackgroundResource(settings.getToolbarBackground());
        }
        else {
            mToolbar.setBackground(new ColorDrawable(0xff377e68));
        }
        if (settings.getTitle() != null && !settings.getTitle().isEmpty()) {
            titleText.setText(settings.getTitle());
        }
        else {
            titleText.setText("Permissions Required");
        }
        if (settings.getTitleColor() != 0) {
            titleText.setTextColor(settings.getTitleColor());
        }
        else {
            titleText.setTextColor(Color.WHITE);
        }
        if (settings.getTitleSize() != 0) {
            // Sizes are in scaled pixels, so they follow the user's font-size setting; the default
            // is 20 sp.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,settings.getTitleSize());
        }
        else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
        // Set custom typeface
        titleText.setTypeface(Typeface.createFromAsset(MultiOneFieldAppApplication.getAppContext().getAssets(), "fonts/SignifyRaisonne-DemiBold.ttf"));

        // The toolbar becomes the action bar, and its own title and up arrow are hidden so only
        // headertext shows.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void onNavigationClicked(View v) {
        //Nothing to do now
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_permission);
    }

    @Override
    protected int getHomeIconRes() {
        return 0;
    }

    @Override
    protected void onSecondaryClick(View v) {
        //Nothing to do now
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.style.AppActionBarTitle);
    }

    /**
     * super.onBackPressed finishes the activity, and the same two-entry animation rule as in
     * finishWithIntent applies. No result is set on this path, so the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (animations != null && animations.length == 2) {
            this.overridePendingTransition(animations[0], animations[1]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up right after super.onCreate, so this expects the body layout to be inflated by
        // then.
        findViewById(R.id.activity_permission_main).setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Read configuration from caller
        Intent intent = getIntent();
        settings = (PermissionSettings) intent.getSerializableExtra("PERMISSION_SETTINGS");

        // setupToolbar and readIntentSettings both need settings. setupClickListeners must come
        // after readIntentSettings, which assigns grantButton.
        setupToolbar();
        readIntentSettings(intent);
        setupClickListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The permissions parameter hides the field of the same name.
        try {
            // Split the status result by fields
            Map<String, PermissionUtils.PermissionState> statusList =
                    PermissionUtils.handleRequestResult(this, permissions, grantResults);

            // Finish if result is empty
            if (statusList == null || statusList.isEmpty()) {
                // A null or empty map ends the screen with code 3 and no extras.
                finishWithStatus(null, 3);
                return;
            }

            List<String> grantedList = new ArrayList<>();
            List<String> deniedList = new ArrayList<>();
            List<String> blockedList = new ArrayList<>();
            EnumMap<PermissionUtils.PermissionState, List<String>> states =
                    new EnumMap<>(PermissionUtils.PermissionState.class);

            // Refactor the results
            for (Map.Entry<String, PermissionUtils.PermissionState> entry : statusList.entrySet()) {
                // Any state other than GRANTED or DENIED goes into blockedList.
                if (entry.getValue() == PermissionUtils.PermissionState.GRANTED) {
                    grantedList.add(entry.getKey());
                } else if (entry.getValue() == PermissionUtils.PermissionState.DENIED) {
                    deniedList.add(entry.getKey());
                } else {
                    blockedList.add(entry.getKey());
                }
            }

            // All permission granted
            if (grantedList.size() == statusList.size()) {
                // Only one list is returned, chosen in this order: all granted, else any denied,
                // else the rest under SHOW_RATIONALE. With A granted, B denied and C in another
                // state, the result is DENIED [B]; with A granted and C in another state, it is
                // SHOW_RATIONALE [C].
                states.put(PermissionUtils.PermissionState.GRANTED, grantedList);
                // Finish with result
                finishWithStatus(states, Activity.RESULT_OK);
            } else if (!deniedList.isEmpty()) {
                states.put(PermissionUtils.PermissionState.DENIED, deniedList);
                // Finish with result
                finishWithStatus(states, Activity.RESULT_OK);
            } else {
                states.put(PermissionUtils.PermissionState.SHOW_RATIONALE, blockedList);
                // Finish with result
                finishWithStatus(states, Activity.RESULT_OK);
            }
        } catch (PermissionUtils.PermissionException e) {
            Log.d("PermissionActivity", "PermissionException :: " + e);
            Intent resultIntent = new Intent();
            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                resultIntent.putExtra("PERMISSION_ERROR_MESSAGE", e.getMessage());
            }
            // Code 4 is returned, with the exception message attached only when it is non-empty.
            finishWithIntent(resultIntent, 4);
        }
    }
}
