package com.philips.lighting.multionefieldapp.gui.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.philips.lighting.multionefieldapp.R;

import app.program.SnoProgramController;
import app.screen.StatusHelper;

/**
 * The scan screen's prompt for a write-protected (OWP) driver's password: four numbers of 0 to 255,
 * as the drivers' password checkers compare them. OK hands the four numbers on; cancel ends the
 * session with the given status.
 */
final class OwpPasswordPrompt {

    /**
     * The four fields in on-screen order.
     */
    interface PasswordListener {
        void onPassword(int first, int second, int third, int fourth);
    }

    private OwpPasswordPrompt() {
    }

    static void show(final ScanDeviceActivity activity, final StatusHelper.ErrorType cancelStatus,
                     final PasswordListener listener) {
        // Null root: the dialog gives the view its parent when shown.
        final View layout = activity.getLayoutInflater().inflate(R.layout.dialog_owp_password, null);
        final EditText[] fields = {
                layout.findViewById(R.id.owp_password_first), layout.findViewById(R.id.owp_password_second),
                layout.findViewById(R.id.owp_password_third), layout.findViewById(R.id.owp_password_fourth)};
        // Not cancelable, so the prompt ends only through OK or cancel and the session always gets
        // an answer.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.owp_password_title)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.owp_password_ok, (dialog, which) -> listener.onPassword(
                        parse(fields[0]), parse(fields[1]), parse(fields[2]), parse(fields[3])))
                .setNegativeButton(R.string.button_title_cancel,
                        (dialog, which) -> activity.onDriverStatusChanged(cancelStatus))
                .show();
    }

    /** A field that holds no number gives -1, which matches no password byte. */
    private static int parse(EditText field) {
        try {
            // Spaces around the number are ignored. A number outside 0 to 255 is passed on as
            // typed; an empty field gives -1.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Passes a refused password's status to the scan screen; after an accepted one the
     * programming run reports its own result.
     */
    static final class ResultForwarder implements SnoProgramController.ProgramCallback {
        private final ScanDeviceActivity activity;

        ResultForwarder(ScanDeviceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStatus(StatusHelper.ErrorType error) {
            activity.onDriverStatusChanged(error);
        }

        @Override
        public void onComplete() {
        }
    }
}
