package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import androidx.appcompat.app.AppCompatActivity;

import logging.FileLogger;

/**
 * Base of the app's screens. While a screen that asked for NFC (setNfcRequired before
 * super.onCreate) is in front, the phone's NFC adapter runs in reader mode and hands every tag
 * it finds to onTagDiscovered; screens that read drivers override it. Also opens other screens
 * (navigateTo).
 */
public abstract class BaseNfcActivity extends AppCompatActivity implements NfcAdapter.ReaderCallback {
    private static final String TAG = "BaseNfcActivity";

    /** Tags the drivers carry (ISO 15693, NfcV); no NDEF check, no platform sound. */
    private static final int READER_FLAGS = NfcAdapter.FLAG_READER_NFC_V
            | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
            | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS;

    /**
     * Static: one flag shared by all screens. Each screen must set it before super.onCreate, or it
     * keeps the value the last screen set.
     */
    private static boolean nfcRequired = false;

    private NfcAdapter readerAdapter;

    /** Screens set this before super.onCreate; reader mode is on for them while they are resumed. */
    public static void setNfcRequired(boolean required) {
        nfcRequired = required;
    }

    public static boolean isNfcRequired() {
        return nfcRequired;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!nfcRequired) {
            return;
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        // With no adapter or with NFC switched off, reader mode is skipped and readerAdapter stays
        // null, so onPause does nothing.
        if (adapter != null && adapter.isEnabled()) {
            adapter.enableReaderMode(this, this, READER_FLAGS, null);
            // Remembered so that onPause turns off exactly what onResume turned on, even if
            // nfcRequired changed in between.
            readerAdapter = adapter;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (readerAdapter != null) {
            readerAdapter.disableReaderMode(this);
            readerAdapter = null;
        }
    }

    /**
     * A tag found in reader mode. Screens that read drivers override this; elsewhere the tag is
     * only logged, so that it doesn't start the app anew.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
        // Reader mode calls this on a thread other than the main one, so overrides must post any
        // UI work.
        FileLogger.debug(TAG, "Tag not read on " + getClass().getSimpleName());
    }

    /**
     * Opens target from caller; clearTask makes it the only screen of the task, finishCaller
     * closes the caller.
     */
    public void navigateTo(Activity caller, Class<?> target, boolean clearTask, boolean finishCaller) {
        Intent intent = new Intent(caller, target);
        if (clearTask) {
            // CLEAR_TASK takes effect only together with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        caller.startActivity(intent);
        if (finishCaller) {
            caller.finish();
        }
    }
}
