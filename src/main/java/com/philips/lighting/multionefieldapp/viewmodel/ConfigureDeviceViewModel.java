/*
 * Holds the bound fields and LiveData events for a device configuration screen: brightness, dim
 * level, time and value inputs, plus navigation events. Each setter updates an ObservableInt and
 * its text field together and may post an event first. Each fire method posts TRUE to one event.
 * onNext and onBack share the editable flag, so only the first tap goes through. getMinimumValue
 * takes the lower limit from the profile or from the connected device.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import logging.FileLogger;
import session.AppSession;

public class ConfigureDeviceViewModel extends BaseViewModel {
    public final ObservableField brightnessText = new ObservableField();
    public final ObservableInt brightness = new ObservableInt();
    /**
     * Added to brightness only for display in brightnessText; brightness itself keeps the raw
     * value.
     */
    public final ObservableInt brightnessOffset = new ObservableInt();
    public final ObservableInt dimLevel = new ObservableInt();
    public final ObservableInt dimOffset = new ObservableInt();
    public final ObservableField timeText = new ObservableField();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableInt minValue = new ObservableInt();
    public final ObservableInt maxValue = new ObservableInt();
    private final MutableLiveData profileEvent = new MutableLiveData();
    private final LiveData saveEvent = new MutableLiveData();
    private final LiveData cancelEvent = new MutableLiveData();
    private final MutableLiveData resetEvent = new MutableLiveData();
    private final LiveData loadEvent = new MutableLiveData();
    private final MutableLiveData deleteEvent = new MutableLiveData();
    private final LiveData retryEvent = new MutableLiveData();
    private final LiveData skipEvent = new MutableLiveData();
    public final ObservableField label = new ObservableField();
    public final ObservableField valueText = new ObservableField();
    public final ObservableField unitText = new ObservableField();
    public final ObservableInt dimValue = new ObservableInt();
    public final ObservableField timeValue = new ObservableField();
    public final ObservableInt timeStep = new ObservableInt();
    public final ObservableField notes = new ObservableField();
    private final MutableLiveData profileChanged = new MutableLiveData();
    private final MutableLiveData errorEvent = new MutableLiveData();
    private final MutableLiveData finishEvent = new MutableLiveData();
    private final MutableLiveData doneEvent = new MutableLiveData();
    /**
     * Cleared by onNext and onBack; only setEditable turns it back on.
     */
    private boolean editable = true;
    private final MutableLiveData baseEvent = new MutableLiveData();
    private final MutableLiveData backEvent = new MutableLiveData();
    private final MutableLiveData dimEvent = new MutableLiveData();
    private final MutableLiveData updateEvent = new MutableLiveData();
    private final MutableLiveData startEvent = new MutableLiveData();
    private final MutableLiveData nextEvent = new MutableLiveData();
    private final MutableLiveData brightnessEvent = new MutableLiveData();
    private final MutableLiveData timeEvent = new MutableLiveData();
    private final MutableLiveData redrawEvent = new MutableLiveData();

    /**
     * isBle only decides whether a log line is written; no state depends on it.
     */
    public ConfigureDeviceViewModel(boolean isBle) {
        if (isBle) {
            FileLogger.error("ConfigureDeviceViewModel", "isBle=" + isBle);
        }
    }

    public LiveData<Boolean> getBaseEvent() {
        return baseEvent;
    }

    /**
     * Returns the first positive value among the profile's ALO minimum, its minimum dim and the
     * device's minimum dim level, else 0; e.g. an ALO minimum of 0 and a minimum dim of 10 give
     * 10. The device properties are read only when both profile values are 0 or less.
     */
    public int getMinimumValue(SnoProfile snoProfile, AppSession appSession) {
        return snoProfile.getAloMin() > 0 ? snoProfile.getAloMin() : (snoProfile.getMinDim() > 0 ? snoProfile.getMinDim() : (appSession.getDeviceProperties()
                .getMinimumDimLevel() > 0 ? appSession.getDeviceProperties()
                .getMinimumDimLevel() : 0));
    }

    public LiveData<Boolean> getBrightnessEvent() {
        return brightnessEvent;
    }

    public LiveData<Boolean> getDoneEvent() {
        return doneEvent;
    }

    public LiveData<Boolean> getTimeEvent() {
        return timeEvent;
    }

    public LiveData<Boolean> getRedrawEvent() {
        return redrawEvent;
    }

    public LiveData<Boolean> getDimEvent() {
        return dimEvent;
    }

    public LiveData<Boolean> getBackEvent() {
        return backEvent;
    }

    public LiveData<Boolean> getFinishEvent() {
        return finishEvent;
    }

    public LiveData<Boolean> getNextEvent() {
        return nextEvent;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * brightnessEvent is judged on the text from before this update: it is posted when that text
     * is non-empty and at most 100, and text that is not an integer makes parseInt throw. With
     * percent 30 and offset 5 the text becomes "35"; an offset of 0 or less is left out.
     */
    public void setBrightness(int percent) {
        brightness.set(percent);
        String textValue = (String) brightnessText.get();
        if (textValue != null && textValue.length() > 0 && Integer.parseInt(textValue) <= 100) {
            brightnessEvent.setValue(Boolean.TRUE);
        }
        if (brightnessOffset.get() > 0) {
            brightnessText.set(Integer.toString(brightness.get() + brightnessOffset.get()));
        } else {
            brightnessText.set(Integer.toString(brightness.get()));
        }
    }

    /**
     * Stores the value in dimOffset, not dimLevel, and shows it in label; timeEvent is posted only
     * if label already held text before this call.
     */
    public void setDimLevel(int percent) {
        dimOffset.set(percent);
        String textValue = (String) label.get();
        if (textValue != null && textValue.length() > 0) {
            timeEvent.setValue(Boolean.TRUE);
        }
        label.set(Integer.toString(dimOffset.get()));
    }

    public void fireDone() {
        doneEvent.setValue(Boolean.TRUE);
    }

    /**
     * Posts the event that getBaseEvent hands out: the screen opens the device's details.
     */
    public void fireUpdate() {
        baseEvent.setValue(Boolean.TRUE);
    }

    /**
     * Posts the event that getDimEvent hands out: the ALO field now holds a value inside its range.
     */
    public void fireDim() {
        dimEvent.setValue(Boolean.TRUE);
    }

    public void fireRedraw() {
        redrawEvent.setValue(Boolean.TRUE);
    }

    public void fireFinish() {
        finishEvent.setValue(Boolean.TRUE);
    }

    /**
     * Posts nextEvent at most once until setEditable(true) runs; onBack uses the same flag, so a
     * next tap also blocks back.
     */
    public void onNext() {
        if (isEditable()) {
            setEditable(false);
            nextEvent.setValue(Boolean.TRUE);
        }

    }

    public void onBack() {
        if (isEditable()) {
            setEditable(false);
            backEvent.setValue(Boolean.TRUE);
        }

    }

    /**
     * setProfile and publishProfile write to separate LiveData, so observers of one don't see
     * values set through the other.
     */
    public void setProfile(SnoProfile p) {
        profileEvent.setValue(p);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void publishProfile(SnoProfile p) {
        profileChanged.setValue(p);
    }
}
