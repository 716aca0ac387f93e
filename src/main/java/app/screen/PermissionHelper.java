/*
 * Opens a permission screen through the PermissionSettings builder for two location and two
 * Bluetooth permissions, styled with the app's strings, colours and drawables. requestCode is
 * passed to the builder unchanged. Back-key dismissal is turned off, and separate animation pairs
 * are given for opening and closing. Each call builds and shows a new screen.
 */
package app.screen;

import android.Manifest;
import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.philips.lighting.multionefieldapp.R;
import com.rensabex.mobility.permission.PermissionSettings;

public abstract class PermissionHelper {

    public static void requestLocationPermissions(Activity activity, int requestCode) {
        // These 4 permissions are essential to scan  BLE devices
        PermissionSettings.Builder builder = new PermissionSettings.Builder(activity, requestCode, activity.getString(R.string.permission_rationale_ble));
        builder.setButtonText(activity.getString(R.string.permission_button_grant));
        builder.setRationaleTextSize(R.drawable.permission_rationale_size);
        builder.setDismissOnBack(false);
        builder.setTitle(activity.getString(R.string.permission_title_ble));
        builder.setToolbarBackground(R.drawable.permission_toolbar_background);
        builder.setTitleColor(ContextCompat.getColor(activity, android.R.color.white));
        builder.setRationaleColor(ContextCompat.getColor(activity, R.color.permission_rationale_color));
        builder.setPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
        });
        builder.setStartAnimations(new int[]{R.anim.fade_in, R.anim.fade_out});
        builder.setFinishAnimations(new int[]{R.anim.back_in, R.anim.back_out});
        builder.setTitleSize(20);
        builder.show();
    }
}
