/*
 * Exposes the app-wide DCF profile to data binding as text fields for device name, 12nc and
 * feature names. The profile is read once in the constructor; each field overrides get to read it
 * at call time and returns empty text while it is null. requestRefresh posts refreshEvent.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.model.profile.sno.DCFProfile;

import java.util.stream.Collectors;

public class DcfViewModel extends BaseViewModel {
    DCFProfile profile = null;

    public ObservableField deviceNameField = new ObservableField<String>() {
        @Override
        public String get() {
            if (profile == null) return "";
            return profile.deviceName;
        }
    };
    public ObservableField device12ncField = new ObservableField<String>() {
        @Override
        public String get() {
            if (profile == null) return "";
            return profile.device12nc;
        }
    };


    /**
     * Joins feature names with a comma and a space, e.g. names A and B give "A, B"; an absent
     * feature list gives empty text.
     */
    public ObservableField featuresField = new ObservableField<String>() {
        @Override
        public String get() {
            if (profile == null || profile.featuresConfiguration == null) return "";

            return profile.featuresConfiguration.stream()
                    .map(c -> c.featureName)
                    .collect(Collectors.joining(", "));
        }
    };


    public DcfViewModel() {
        profile = MultiOneFieldAppApplication.getDcfProfile();
        refreshEvent = new MutableLiveData();
    }


    private final MutableLiveData refreshEvent;

    public MutableLiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    public void requestRefresh() {
        refreshEvent.setValue(Boolean.TRUE);
    }
}
