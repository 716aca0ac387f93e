/*
 * Connects the cloning screen to the cloning repository. requestClone sets the trigger, and
 * switchMap then makes getResult follow the LiveData that fetchCloneDetails returns; startClone
 * and sendPayload pass straight through to the repository.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.repository.CloningRepository;
import app.repository.Resource;

import com.philips.iotsdk.models.cloning.Payload;
import com.philips.lighting.multionefieldapp.model.cloning.CloneDetails;

import java.io.InvalidObjectException;

public class CloneViewModel extends ViewModel {

    private CloningRepository repository;
    private final MutableLiveData trigger;
    private final LiveData resultEvent;

    public CloneViewModel(CloningRepository repository) {
        this.repository = repository;
        trigger = new MutableLiveData();
        // Each new trigger value replaces the previous fetch's LiveData, and switchMap only runs
        // while getResult has an active observer.
        resultEvent = Transformations.switchMap(trigger, value -> repository.fetchCloneDetails());
    }

    public void startClone(Context context, CloneCallback listener) throws InvalidObjectException {
        repository.loadCloneDetailsInto(context, listener);
    }

    public void requestClone() {
        trigger.setValue(Boolean.TRUE);
    }

    public LiveData<Resource> getResult() {
        return resultEvent;
    }

    public MutableLiveData<Boolean> sendPayload(Payload p) {
        return repository.saveCloningDetails(p);
    }

    /**
     * Handed to the repository by startClone to receive the loaded clone details.
     */
    public interface CloneCallback {
        void onCloned(CloneDetails data) throws InvalidObjectException;
    }
}
