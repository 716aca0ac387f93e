/*
 * Turns hours, minutes and a percent text into a DimStepItem posted on resultEvent, with the value
 * capped at 100; isInList checks a step's time against a list of times.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel.DimStepItem;

import java.util.List;

public class ValueInputViewModel extends ViewModel {

    public ValueInputViewModel() {
    }

    public final ObservableField valueText = new ObservableField();
    public final ObservableInt minutes = new ObservableInt();
    public final ObservableInt hours = new ObservableInt();
    public final ObservableInt clampedValue = new ObservableInt();
    private final MutableLiveData resultEvent = new MutableLiveData();
    private final MutableLiveData clearEvent = new MutableLiveData();
    private final MutableLiveData confirmEvent = new MutableLiveData();

    public MutableLiveData<Boolean> getConfirmEvent() {
        return confirmEvent;
    }

    public MutableLiveData<Boolean> getClearEvent() {
        return clearEvent;
    }

    public MutableLiveData<DimStepItem> getResultEvent() {
        return resultEvent;
    }

    /**
     * Exact string match on the item's time; an empty list gives false.
     */
    public boolean isInList(DimStepItem focusedItem, List<String> list) {
        boolean isUsed = false;

        for (String entry : list) {
            if (entry.equals(focusedItem.getTime())) {
                isUsed = true;
                break;
            }

        }
        return isUsed;
    }

    public void fireConfirm() {
        confirmEvent.setValue(Boolean.TRUE);
    }

    /**
     * Sets the value and its text together, with no range check.
     */
    public void setClampedValue(int value) {
        clampedValue.set(value);
        valueText.set(clampedValue.get() + "");
    }

    public void fireClear() {
        clearEvent.setValue(Boolean.TRUE);
    }

    public void submit() {
        // The parts are not zero-padded: 9 hours and 5 minutes give "9:5".
        String time = hours.get() + ":" + minutes.get();
        String value = (String) valueText.get();
        int result;
        // Empty or absent text becomes 0 and anything over 100 becomes 100, e.g. "150" gives 100;
        // values below 0 pass through unchanged, and non-numeric text makes parseInt throw.
        if (value != null && !value.isEmpty()) {
            result = Integer.parseInt(value);
            if (result <= 100) {
                clampedValue.set(result);
                valueText.set(String.valueOf(result));
            } else {
                clampedValue.set(100);
                valueText.set(String.valueOf(100));
            }
        } else {
            clampedValue.set(0);
            valueText.set(String.valueOf(0));
        }
        // The item carries the normalized text, not the raw input.
        resultEvent.setValue(new DimStepItem(time, (String) valueText.get()));
    }
}
