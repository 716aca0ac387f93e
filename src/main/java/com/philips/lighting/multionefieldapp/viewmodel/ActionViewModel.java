package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;

/**
 * Runs at most one of start, cancel or finish until setEnabled(true) is called again.
 */
public class ActionViewModel extends androidx.lifecycle.ViewModel {
    public final ObservableField message = new ObservableField();

    private final MutableLiveData startLiveData = new MutableLiveData<>();
    private final MutableLiveData cancelLiveData = new MutableLiveData<>();
    private final MutableLiveData doneLiveData = new MutableLiveData<>();

    private boolean enabled = true;

    public ActionViewModel() {
    }

    public MutableLiveData getStartLiveData() {
        return startLiveData;
    }

    public MutableLiveData getCancelLiveData() {
        return cancelLiveData;
    }

    public MutableLiveData getDoneLiveData() {
        return doneLiveData;
    }

    /**
     * <p>Determines whether actions can be performed.</p>
     *
     * @return <code>false</code> if the actions have been performed, <code>true</code> otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void start() {
        if (isEnabled()) {
            // Disabled before posting, so an observer calling back in cannot trigger a second
            // action.
            setEnabled(false);
            startLiveData.setValue(true);

            // A session opens only when the app is connected and the base theme is initialized;
            // otherwise start still posts its signal.
            if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
                MultiOneFieldAppApplication.getInstance().startSession();
            }
        }
    }

    public void cancel() {
        if (isEnabled()) {
            setEnabled(false);
            cancelLiveData.setValue(true);
        }
    }

    public void finish() {
        if (isEnabled()) {
            setEnabled(false);
            doneLiveData.setValue(true);
        }
    }

    /**
     * <p>Sets if clients of the view model can perform actions against it.</p>
     *
     * @param enabled <code>true</code> if the view model should provide a way to perform the actions, <code>false</code> otherwise
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
