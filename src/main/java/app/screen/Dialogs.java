/*
 * Shows the app's dialogs. The three AlertDialog builders inflate a layout with a title, a message
 * and buttons, and turn off back-key and outside-touch cancelling so that only a button closes the
 * dialog. On a click they dismiss first and then call the caller's callback. showLoadingDialog
 * instead fills a Dialog the caller owns and must dismiss itself, for example with dismissDialog.
 * Every method returns without showing anything, and without calling any callback, when no layout
 * inflater is available.
 */
package app.screen;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

import app.analytics.AnalyticsEventsKt;
import constants.LogTags;
import logging.FileLogger;

public abstract class Dialogs {

    /**
     * Ignores null, so a caller may pass a dialog reference that was never assigned.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the result of the two-button dialogs: onConfirm for the btn_retry button and
     * onCancel for btn_cancel, each called after the dialog is dismissed.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Called from the dismiss listener of showCloseDialog, so it runs whenever that dialog closes.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * The caller supplies all four texts, and dialogCallback must be non-null because both click
     * handlers call it without a check.
     */
    public static void showTwoButtonDialog(Context context, String titleDialog,
                                           String messageDialog, String positiveBtnText,
                                           String negativeBtnText, DialogCallback dialogCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View dialogView = inflater.inflate(R.layout.dialog_two_button, null);
        builder.setView(dialogView);
        // Together with setCanceledOnTouchOutside(false) below, neither the back key nor a tap
        // outside can close the dialog without one of the callbacks running.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        TextView title = dialogView.findViewById(R.id.txtDialogTitle);
        title.setText(titleDialog);
        TextView msg = dialogView.findViewById(R.id.txtDialogMsg);
        msg.setText(messageDialog);
        Button okBtn = dialogView.findViewById(R.id.btn_retry);
        okBtn.setText(positiveBtnText);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is dismissed before the callback runs, so the callback already sees it
        // closed.
        okBtn.setOnClickListener(view -> {
            dismissDialog(dialog);
            dialogCallback.onConfirm();
        });
        Button cancelBtn = dialogView.findViewById(R.id.btn_cancel);
        cancelBtn.setText(negativeBtnText);
        cancelBtn.setOnClickListener(view -> {
            FileLogger.error(LogTags.TAG,"Click Cancel ");
            dismissDialog(dialog);
            dialogCallback.onCancel();
        });
        dialog.show();
    }

    /**
     * Same flow as showTwoButtonDialog, but with the alert_dialog_default layout and fixed retry
     * and cancel labels from resources.
     */
    public static void showDefaultDialog(Context context, String titleDialog, String messageDialog,
                                         DialogCallback dialogCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View dialogView = inflater.inflate(R.layout.alert_dialog_default, null);

        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        TextView title = dialogView.findViewById(R.id.txtDialogTitle);
        title.setText(titleDialog);
        TextView msg = dialogView.findViewById(R.id.txtDialogMsg);
        msg.setText(messageDialog);
        Button okBtn = dialogView.findViewById(R.id.btn_retry);
        okBtn.setText(context.getString(R.string.dialog_button_retry));
        dialog.setCanceledOnTouchOutside(false);
        okBtn.setOnClickListener(view -> {
            dismissDialog(dialog);
            dialogCallback.onConfirm();
        });
        Button cancelBtn = dialogView.findViewById(R.id.btn_cancel);
        cancelBtn.setText(context.getString(R.string.dialog_button_cancel));
        cancelBtn.setOnClickListener(view -> {
            FileLogger.error(LogTags.TAG,"Click Cancel ");
            dismissDialog(dialog);
            dialogCallback.onCancel();
        });
        dialog.show();
    }

    /**
     * The caller must already have created the dialog. Its content is replaced by the loading
     * layout, and it stays open until the caller dismisses it.
     */
    public static void showLoadingDialog(Context context, Dialog dialog, String loadingMsg) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View dialogView = inflater.inflate(R.layout.dialog_loading_layout, null);
        dialog.setContentView(dialogView);
        // Looked up on the dialog rather than on dialogView, which works only because
        // setContentView has just attached the layout.
        TextView messageTxt = dialog.findViewById(R.id.loading_message_text);
        messageTxt.setText(loadingMsg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * btnText is a string resource id, resolved with getString both for the label and for the
     * analytics choice in the click handler.
     */
    public static void showCloseDialog(Context context, String message, int btnText,
                                       DismissCallback dismissCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View dialogView = inflater.inflate(R.layout.alert_dialog_default, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        TextView title = dialogView.findViewById(R.id.txtDialogTitle);
        title.setText(context.getString(R.string.dialog_notice_title));
        TextView msg = dialogView.findViewById(R.id.txtDialogMsg);
        msg.setText(message);
        Button closeBtn = dialogView.findViewById(R.id.btn_retry);
        // Hides the second button, leaving btn_retry as the only way to close this dialog.
        dialogView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        closeBtn.setText(context.getString(btnText));
        dialog.setCanceledOnTouchOutside(false);
        closeBtn.setOnClickListener(view -> {
            // The resolved label picks the analytics event. Exactly "Close" with the no-network
            // message logs the no-network event, "Close" with any other message logs the withdrawn
            // event, and any other label logs the outdated event.
            if (context.getString(btnText).equals("Close")) {
                if (message.equals(context.getString(R.string.no_network_error))) {
                    FileLogger.debug(LogTags.TAG, "Click Close On No Network Popup");
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickCloseOnNoNetworkPopup());
                } else {
                    FileLogger.debug(LogTags.TAG, "Click Close On Withdrawn Popup");
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickCloseOnWithdrawnPopup());
                }
            } else {
                FileLogger.debug(LogTags.TAG, "Click OK On Outdated Popup");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOkOnOutdatedPopup());
            }
            dismissDialog(dialog);
        });
        // Tied to the dismiss listener rather than to the click, so it fires after dismissDialog
        // in the click handler and also if the dialog is dismissed in any other way.
        dialog.setOnDismissListener(dialog1 -> dismissCallback.onDismiss());
        dialog.show();
    }

    /**
     * Unlike the other dialogs, this one uses the default dialog theme and takes no callback; its
     * button only closes it.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View dialogView = inflater.inflate(R.layout.dialog_message_layout, null);
        TextView titleTxt = dialogView.findViewById(R.id.message_dialog_title);
        TextView msgTxt = dialogView.findViewById(R.id.message_dialog_text);
        Button cancelBtn = dialogView.findViewById(R.id.message_dialog_button);
        cancelBtn.setText(context.getString(R.string.dialog_button_close));
        titleTxt.setText(title);
        msgTxt.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // The listener is attached after show(), and it skips dismiss when the dialog is no longer
        // showing.
        cancelBtn.setOnClickListener(view -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });
    }
}
