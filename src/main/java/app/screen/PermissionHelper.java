package app.screen;

import android.Manifest;
import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.philips.lighting.multionefieldapp.R;
import com.rensabex.mobility.permission.PermissionSettings;

/**
 * Opens the permission rationale screen for BLE scanning.
 */
public abstract class PermissionHelper {

    public static void requestLocationPermissions(Activity activity, int requestCode) {
        // These 4 permissions are essential to scan  BLE devices
        PermissionSettings.Builder builder = new PermissionSettings.Builder(activity, requestCode, activity.getString(2131820981));
        builder.setButtonText(activity.getString(2131820783));
        builder.setRationaleTextSize(2131165321);
        builder.setDismissOnBack(false);
        builder.setTitle(activity.getString(2131820984));
        builder.setToolbarBackground(2131165489);
        builder.setTitleColor(ContextCompat.getColor(activity, android.R.color.white));
        builder.setRationaleColor(ContextCompat.getColor(activity, 2131035117));
        // Location and Bluetooth scan/connect permissions are requested together; the same
        // requestCode is returned to the activity for the whole set.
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
