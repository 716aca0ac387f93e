/*
 * Shows a long-duration snackbar with a white background and app-coloured text, then lets a tap on
 * the layout it is anchored to dismiss it. The text view is found by the snackbar_text id.
 */
package app.screen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.philips.lighting.multionefieldapp.R;

public abstract class SnackbarUtils {
    public static void showSnackbar(Context mContext, View layout, String msg) {
        Snackbar snackbar = Snackbar.make(layout, msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.snackbar_text_color));
        snackbar.show();
        // Overwrites any click listener already on layout. The new listener stays after the
        // snackbar is gone, so later taps still call dismiss on it.
        setDismissOnClick(layout, snackbar);
    }

    private static void setDismissOnClick(View layout, Snackbar snackbar) {
        layout.setOnClickListener(view -> {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        });
    }
}
