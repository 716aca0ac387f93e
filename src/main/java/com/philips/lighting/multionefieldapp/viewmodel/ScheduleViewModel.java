/*
 * Drives a sign-in form. The form edits currentItem, publishCurrentItem posts it to selectedItem,
 * and a switchMap passes its time and level to repository.login; getItemResult exposes that
 * result. The constructor also posts to initTrigger, so repository.signIn runs once the LiveData
 * returned by getApplyTrigger is observed. getInitResult returns applyTrigger, which signalApply
 * sets to true.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.repository.Resource;
import app.repository.SignInRepository;

public class ScheduleViewModel extends ViewModel {
    private SignInRepository repository;

    public final MutableLiveData selectedItem;
    private ScheduleItem currentItem;
    private final MutableLiveData applyTrigger;
    private final MutableLiveData initTrigger;
    private final LiveData itemResult;
    private final LiveData initResult;

    public ScheduleViewModel(SignInRepository repository) {
        this.repository = repository;

        selectedItem = new MutableLiveData();
        applyTrigger = new MutableLiveData();
        itemResult = Transformations.switchMap(selectedItem, selectedItem -> loadItem((ScheduleItem) selectedItem));
        // Starts with empty strings so the form has an item to bind to before any input.
        currentItem = new ScheduleItem("", "");

        initTrigger = new MutableLiveData();
        initResult = Transformations.switchMap(initTrigger, item -> repository.signIn());
        // Because the trigger is set here, signIn runs as soon as the first observer arrives, with
        // no call needed from the screen.
        triggerInit();
    }

    public LiveData<Resource> getApplyTrigger() {
        return initResult;
    }

    public MutableLiveData<Boolean> getInitResult() {
        return applyTrigger;
    }

    public LiveData<Resource> getItemResult() {
        return this.itemResult;
    }

    /**
     * The form's item itself: the sign-in form edits it, and publishCurrentItem sends it.
     */
    public ScheduleItem getCurrentItem() {
        return currentItem;
    }

    public void publishCurrentItem() {
        // Posts the form's item itself, so loadItem gets the credentials typed into the form.
        selectedItem.setValue(currentItem);
    }

    public void signalApply() {
        applyTrigger.setValue(true);
    }

    private void triggerInit() {
        initTrigger.setValue(true);
    }

    /**
     * Passes time as the first argument and level as the second argument to login.
     */
    private LiveData loadItem(ScheduleItem selectedItem) {
        return this.repository.login(selectedItem.time, selectedItem.level);
    }

    /**
     * Form data holder. equals and hashCode compare both fields with nulls allowed, and because
     * classes must match, a subclass instance never equals a ScheduleItem.
     */
    public static class ScheduleItem extends BaseObservable implements Cloneable {
        protected String time;
        protected String level;

        public ScheduleItem(String time, String level) {
            this.time = time;
            this.level = level;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ScheduleItem that = (ScheduleItem) o;

            if (level != null ? !level.equals(that.level) : that.level != null) return false;
            return time != null ? time.equals(that.time) : that.time == null;
        }

        @Override
        public int hashCode() {
            int result = level != null ? level.hashCode() : 0;
            result = 31 * result + (time != null ? time.hashCode() : 0);
            return result;
        }

        public String getLevel() {
            return level;
        }

        public String getTime() {
            return time;
        }

        /**
         * Notifies data binding of the changed property so bound views refresh; setTime does the
         * same for time.
         */
        public void setLevel(String _level) {
            this.level = _level;
            notifyPropertyChanged(13);
        }

        public void setTime(String _time) {
            this.time = _time;
            notifyPropertyChanged(22);
        }
    }
}
