/*
 * Tracks progress and posts navigation events for a step screen: fireNext and fireBack each set
 * TRUE on the event that getNextEvent or getBackEvent returns to observers.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StepViewModel extends ViewModel {

    /**
     * Bound for display; no method here writes it.
     */
    public final ObservableInt progress = new ObservableInt();
    private LiveData stateEvent = new MutableLiveData();
    private final MutableLiveData cancelEvent = new MutableLiveData();
    private final MutableLiveData doneEvent = new MutableLiveData();
    private final MutableLiveData backEvent = new MutableLiveData();
    private final MutableLiveData nextEvent = new MutableLiveData();

    public MutableLiveData<Boolean> getNextEvent() {
        return nextEvent;
    }

    public MutableLiveData<Boolean> getBackEvent() {
        return backEvent;
    }

    public void fireNext() {
        nextEvent.setValue(Boolean.TRUE);
    }

    public void fireBack() {
        backEvent.setValue(Boolean.TRUE) ;
    }
}
