/*
 * Fronts a WhiteListRepository. triggerConnect posts to connectTrigger, whose switchMap calls
 * deviceRepository.connect and exposes the latest result as connectResult; loading details and
 * pairing go straight to the repository.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.repository.Resource;
import app.repository.WhiteListRepository;

import com.philips.iotsdk.models.whitelisteddevices.Payload;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevicesDetails;

public class WhiteListViewModel extends ViewModel {
    private WhiteListRepository deviceRepository;
    private final MutableLiveData connectTrigger;
    private final LiveData connectResult;

    public WhiteListViewModel(WhiteListRepository deviceRepository) {
        this.deviceRepository = deviceRepository;

        connectTrigger = new MutableLiveData();
        // Each triggerConnect starts a fresh connect call and switchMap stops following the
        // previous one; nothing runs until connectResult is observed.
        connectResult = Transformations.switchMap(connectTrigger, typedData -> deviceRepository.connect());
    }

    public LiveData<Resource> getConnectResult() {
        return connectResult;
    }

    public void triggerConnect() {
        connectTrigger.setValue(true);
    }

    /**
     * Returns whatever LiveData the repository gives, with no caching in this class.
     */
    public MutableLiveData<Boolean> loadDeviceDetails(Payload payload) {
        return deviceRepository.loadDeviceDetails(payload);
    }

    /**
     * Returns nothing; the repository receives detailsCallback, whose onDetailsReceived is the
     * path for device details.
     */
    public void pairDevice(final Context context, final DetailsCallback detailsCallback) {
        deviceRepository.pairDevice(context, detailsCallback);
    }

    /** Callback through which the details of a whitelisted device are delivered. */
    public interface DetailsCallback {
        /**
         * <p>Delivers the <code>deviceDetails</code> to the implementation.</p>
         *
         * @param deviceDetails the details of the device
         */
        void onDetailsReceived(final WhiteListedDevicesDetails deviceDetails);
    }
}
