/*
 * Holds a DeviceOperation in profileLiveData and exposes resultLiveData, which runs
 * profileRepository.updateProfile on each profile posted to profileTrigger and follows the latest
 * result.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.repository.ProfileRepository;
import app.screen.DeviceOperation;

import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import java.util.Objects;

public class ProfileViewModel extends BaseViewModel {
    private MutableLiveData<DeviceOperation> profileLiveData = new MutableLiveData<>();
    private MutableLiveData profileTrigger = new MutableLiveData();
    private final LiveData resultLiveData;

    public ProfileViewModel(final ProfileRepository profileRepository, final DeviceOperation deviceInfo) {
        Objects.requireNonNull(profileRepository);
        // Each trigger value is cast to SnoProfile, and switchMap starts the update only while
        // resultLiveData has an active observer.
        resultLiveData = Transformations.switchMap(profileTrigger, (input) -> profileRepository.updateProfile((SnoProfile) input) );

        setProfile(deviceInfo);
    }

    public LiveData getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<DeviceOperation> getProfileLiveData() {
        return profileLiveData;
    }

    /**
     * Final, so the constructor's call cannot reach a subclass override.
     */
    public final void setProfile(final DeviceOperation deviceInfo) {
        profileLiveData.setValue(deviceInfo);
    }
}
