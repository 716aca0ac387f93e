/*
 * Offers two independent one-shot signals: firePrimary and fireSecondary each set their own
 * LiveData to true for observers.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.lifecycle.MutableLiveData;

public class SignalViewModel extends androidx.lifecycle.ViewModel {
    private final MutableLiveData primaryLiveData = new MutableLiveData();
    private final MutableLiveData secondaryLiveData = new MutableLiveData();

    public SignalViewModel() {
    }

    public MutableLiveData getPrimaryLiveData() {
        return primaryLiveData;
    }

    public MutableLiveData getSecondaryLiveData() {
        return secondaryLiveData;
    }

    /**
     * setValue must run on the main thread, and each repeated fire notifies observers again.
     */
    public void firePrimary() {
        primaryLiveData.setValue(true);
    }

    public void fireSecondary() {
        secondaryLiveData.setValue(true);
    }
}
