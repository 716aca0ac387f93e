/*
 * Holds the editing state for a profile's dim-step schedule. The constructor turns the profile's
 * dim steps into display items ("HH:MM", "N%") on stepsLiveData and records each start time in
 * timeKeys. The screen edits a list of these items through addOrReplaceStep and sortSteps, and
 * saveProfile parses them back into the same profile. sortSteps also records stepCount, which sets
 * the five-step limit for the add button. Observable fields drive the dimmer and add-button
 * visibility, and the other LiveData fields carry one-shot signals for reset, delete, mode change
 * and step selection.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynadimViewModel extends ViewModel {
    /**
     * Size of the list last passed to sortSteps, and only sortSteps updates it;
     * updateAddVisibility compares it with the limit of five, so it stays 0 until the first sort.
     */
    private int stepCount;

    public final ObservableInt dimmerVisibility = new ObservableInt();
    public final ObservableInt addButtonVisibility = new ObservableInt();
    public final ObservableBoolean dynaDimmerEnabled = new ObservableBoolean();
    public final ObservableField<String> mode = new ObservableField<>();

    // Start times of the steps, as "hour:minute" without leading zeros
    public final List timeKeys = new ArrayList<String>(5);
    public final SelectedStep selectedStep = new SelectedStep();

    private final MutableLiveData resetLiveData = new MutableLiveData<>();
    private final MutableLiveData deleteLiveData = new MutableLiveData<>();
    private final MutableLiveData enabledLiveData = new MutableLiveData<>();
    private final MutableLiveData stepSelectedLiveData = new MutableLiveData<>();
    private final MutableLiveData< List<DimStepItem> > stepsLiveData = new MutableLiveData<>();

    // The profile the steps come from; saveProfile writes back into this same object.
    private final SnoProfile profile;

    public DynadimViewModel(final SnoProfile profile) {
        this.profile = profile;
        // timeKeys already exists here because field initializers run first, so toItems can append
        // the profile's keys during construction.
        stepsLiveData.setValue(toItems(profile.getDynadimProfile().getDimSteps()));
    }


    /**
     * Keeps its own copy of the chosen item: setStep stores a clone and getStep returns another,
     * so edits to either copy never reach the list. Before any setStep, getStep throws
     * NullPointerException because step is null.
     */
    public static class SelectedStep {
        protected DimStepItem step;
        protected int index;

        public DimStepItem getStep() {
            try {
                return (DimStepItem) step.clone();
            } catch (CloneNotSupportedException e) {
                throw new InternalError(e);
            }
        }

        public int getIndex() {
            return index;
        }

        public void setStep(DimStepItem step) {
            try {
                this.step = (DimStepItem) step.clone();
            } catch (CloneNotSupportedException e) {
                throw new InternalError(e);
            }
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Display form of one dim step. Equality and hash use only the time, so two items at the same
     * time are equal whatever their levels.
     */
    public static class DimStepItem extends BaseObservable implements Cloneable {
        /**
         * Public so SelectedStep can copy items; the shallow copy is enough because both fields
         * are immutable Strings.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        private String time;
        private String level;

        public DimStepItem(String time, String level) {
            this.time = time;
            this.level = level;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;

            if (!(obj instanceof DimStepItem))
                return false;

            DimStepItem other = (DimStepItem) obj;
            return time.equals(other.time);
        }

        @Override
        public int hashCode() {
            return time.hashCode();
        }

        public String getLevel() {
            return level;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Parses display items back into dim steps, so ("07:30", "40%") becomes hour 7, minute 30,
     * level 40. A time without a colon or a non-numeric part throws.
     */
    private List toDimSteps(final List items) {
        final List dimSteps = new ArrayList(items.size());

        for (Object o : items) {
            DimStepItem item = (DimStepItem) o;
            String[] time = item.getTime().split(":");

            dimSteps.add( new DynadimProfile.DimStep( Integer.parseInt(time[0]),
                                                      Integer.parseInt(time[1]),
                                                      Integer.parseInt(item.getLevel().replace("%","").trim())
                                                    ) );
        }

        return dimSteps;
    }

    /**
     * Zero-pads each part whose value is at most 9, so {"7", "5"} gives "07:05".
     */
    private String formatTime(String[] timePair) {
        String hours = ( Integer.parseInt(timePair[0]) <= 9 ) ? "0" + timePair[0] : timePair[0];
        String minutes = ( Integer.parseInt(timePair[1]) <= 9 ) ? "0" + timePair[1] : timePair[1];

        return new StringBuilder().append(hours).append(":").append(minutes).toString();
    }

    /**
     * Besides building items, appends each step's unpadded key, such as "7:5", to timeKeys, so
     * calling it again adds duplicate keys.
     */
    protected final List toItems(final List dimSteps) {
        final List items = new ArrayList(dimSteps.size());

        for (Object o : dimSteps) {
            DynadimProfile.DimStep dimStep = (DynadimProfile.DimStep) o;
            timeKeys.add(String.valueOf(dimStep.getStartTimeHour()) + ':' + String.valueOf(dimStep.getStartTimeMinute()));

            String hours = dimStep.getStartTimeHour() <= 9  ? "0" + String.valueOf(dimStep.getStartTimeHour()) : String.valueOf(dimStep.getStartTimeHour());
            String minutes = dimStep.getStartTimeMinute() <= 9  ? "0" + String.valueOf(dimStep.getStartTimeMinute()) : String.valueOf(dimStep.getStartTimeMinute());
            String time = new StringBuilder().append(hours).append(':').append(minutes).toString();

            items.add(new DimStepItem( time,
                                       String.valueOf(dimStep.getDimLevel()) + '%'
                                     )
                     );
        }

        return items;
    }

    public MutableLiveData<SelectedStep> getStepSelectedLiveData() {
        return stepSelectedLiveData;
    }

    /**
     * Recomputes visibility before returning the LiveData held since construction. The dimmer
     * becomes INVISIBLE and keeps its space, while the add button goes GONE.
     */
    public MutableLiveData<List<DimStepItem>> refreshSteps() {
        dimmerVisibility.set(dynaDimmerEnabled.get() ? View.VISIBLE : View.INVISIBLE);
        updateAddVisibility();

        return stepsLiveData;
    }

    /**
     * Integer.valueOf drops leading zeros, so {"07", "05"} gives (7, 5), which matches the
     * unpadded keys in timeKeys.
     */
    public Pair toPair(String[] key) {
        return new Pair( Integer.valueOf(key[0]), Integer.valueOf(key[1]) );
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }

    public MutableLiveData<Boolean> getDeleteLiveData() {
        return deleteLiveData;
    }

    public MutableLiveData<Boolean> getResetLiveData() {
        return resetLiveData;
    }

    /**
     * The add button shows only while fewer than five steps are counted and the dimmer is enabled.
     */
    public void updateAddVisibility() {
        if (stepCount < 5)
            addButtonVisibility.set(dynaDimmerEnabled.get() ? View.VISIBLE : View.GONE);
        else
            addButtonVisibility.set(View.GONE);
    }

    /**
     * Uses a count from the caller instead of stepCount, and leaves stepCount unchanged.
     */
    public void updateVisibilityByCount(int count) {
        if (count < 5)
            addButtonVisibility.set(dynaDimmerEnabled.get() ? View.VISIBLE : View.GONE);
        else
            addButtonVisibility.set(View.GONE);
    }

    public void signalDelete() {
        deleteLiveData.setValue(true);
    }

    /**
     * The item is cloned into the shared selectedStep holder, and that same object is posted each
     * time; LiveData still notifies observers on every setValue.
     */
    public void selectStep(final DynadimViewModel.DimStepItem selectedItem, final Integer selectedPosition) {
        selectedStep.setStep(selectedItem);
        selectedStep.setIndex(selectedPosition);
        stepSelectedLiveData.setValue(selectedStep);
    }

    public void signalReset() {
        resetLiveData.setValue(true);
    }

    public void setDynaDimmerEnabled(boolean dimmerMode) {
        dynaDimmerEnabled.set(dimmerMode);
        // Posts true whatever the new mode is, so observers learn only that the mode changed, not
        // its value.
        enabledLiveData.setValue(true);
        dimmerVisibility.set(dynaDimmerEnabled.get() ? View.VISIBLE : View.INVISIBLE);
        updateAddVisibility();
    }

    /**
     * mode must hold a value because it is dereferenced, and the dimmer counts as enabled only
     * when mode equals onMode. Steps are stored in list order, so a caller wanting time order
     * sorts first.
     */
    public void saveProfile(final List items, final String onMode) {
        DynadimProfile dynadimProfile = profile.getDynadimProfile();
        dynadimProfile.setNumberOfDimStep(items.size());
        dynadimProfile.setDimSteps(toDimSteps(items));
        dynadimProfile.setDynaDimmerEnabled(mode.get().equals(onMode));
        profile.setDynadimProfile(dynadimProfile);

        MultiOneFieldAppApplication.setSnoProfile(profile);
    }

    /**
     * Sorts in place by minutes since midnight, so "07:30" (450) comes before "18:00" (1080), and
     * records the size for the add-button limit.
     */
    public List sortSteps(final List items) {
        Collections.sort(items, (item1, item2) -> {
            DynadimViewModel.DimStepItem dimStep1 = (DynadimViewModel.DimStepItem) item1;
            DynadimViewModel.DimStepItem dimStep2 = (DynadimViewModel.DimStepItem) item2;
            String[] time1 = dimStep1.getTime().split(":");
            String[] time2 = dimStep2.getTime().split(":");

            int minutes1 = (Integer.parseInt(time1[0]) * 60) + Integer.parseInt(time1[1]);
            int minutes2 = (Integer.parseInt(time2[0]) * 60) + Integer.parseInt(time2[1]);

            return minutes1 - minutes2;
        });

        stepCount = items.size();

        return items;
    }

    /**
     * With noTimeSelected it appends a new item; otherwise, when time is given, it replaces the
     * item at id and removes the old key. The new key is added either way, even when items is
     * unchanged. Example: key {"7", "5"}, level "40", time "06:00", id 2 removes "6:0", puts
     * ("07:05", "40%") at index 2 and adds "7:5".
     */
    public List addOrReplaceStep(final boolean noTimeSelected, final List items, final String[] key, final String dimmerLevel, int id, String time) {
        Pair timePair = toPair(key);

        if (noTimeSelected)
            items.add(new DimStepItem(formatTime(key), dimmerLevel + '%'));
        else if (time != null) {
            Pair selection = toPair(time.split(":"));
            timeKeys.remove(String.valueOf(selection.first) + ':' + selection.second);
            items.set(id, new DimStepItem(formatTime(key), dimmerLevel + '%'));
        }

        timeKeys.add(String.valueOf(timePair.first) + ':' + timePair.second);

        return items;
    }
}
