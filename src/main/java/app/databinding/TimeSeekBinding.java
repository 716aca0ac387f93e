/*
 * Binds a value-entry layout to a ValueInputViewModel in both directions; the layout has a seek
 * bar, a text field, a 24-hour time picker, cancel and save buttons, and a clickable label. The
 * observables minutes, clampedValue, hours and valueText are registered in slots 0 to 3 with dirty
 * bits 0x1, 0x2, 0x4 and 0x8. Alongside them, 0x10 marks a new view model and 0x20 a full
 * invalidation. executeBindings re-reads only the observables that are dirty and pushes them into
 * the views, while inverse listeners copy user edits back into the same observables. Click and
 * progress callbacks call the view model method that their id selects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.TimePickerBindingAdapter;

import callback.ClickCallback;
import callback.ProgressCallback;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.util.TimePicker24Hours;
import com.philips.lighting.multionefieldapp.viewmodel.ValueInputViewModel;

public class TimeSeekBinding extends ScheduleEditBindingBase implements ClickCallback.Listener, ProgressCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps ids of views that have no binding tag to slots in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewIds;

    static {
        includedLayouts = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.confirmation, 7);
        sViewIds.put(R.id.confirmationCancelButton, 8);
        sViewIds.put(R.id.confirmationOkButton, 9);
        sViewIds.put(R.id.preview, 10);
        sViewIds.put(R.id.previewImage, 11);
        sViewIds.put(R.id.saveCancelButtonsLayout, 12);
        sViewIds.put(R.id.back, 13);
        sViewIds.put(R.id.basic, 14);
    }

    /**
     * Bits: 0x1 minutes, 0x2 clampedValue, 0x4 hours, 0x8 valueText, 0x10 new view model, 0x20
     * full invalidation. Reads and writes happen under the binding's lock.
     */
    private long pendingFlags;
    private final RelativeLayout rootLayout;
    private final TextView labelView;
    private final View.OnClickListener clearClickListener;
    private final SeekBarBindingAdapter.OnProgressChanged seekProgressListener;
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener backClickListener;
    /**
     * Copies the seek bar's progress into clampedValue on each change. executeBindings installs it
     * on the same seek bar listener as seekProgressListener.
     */
    private InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final int id = progressBar.getProgress();
            final ValueInputViewModel viewModel = TimeSeekBinding.this.viewModel;
            if (viewModel != null) {
                final ObservableInt observable = viewModel.clampedValue;
                if (observable != null) {
                    observable.set(id);
                }
            }
        }
    };
    /**
     * Copies the inputField text into valueText after each edit; without a view model the edit
     * stays only in the view.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String newValue = TextViewBindingAdapter.getTextString(inputField);
            final ValueInputViewModel viewModel = TimeSeekBinding.this.viewModel;
            if (viewModel != null) {
                final ObservableField<String> observable = viewModel.valueText;
                if (observable != null) {
                    observable.set(newValue);
                }
            }
        }
    };
    /**
     * Copies the picker's hour into hours. The picker reports hour and minute through separate
     * listeners, so each one writes only its own observable.
     */
    private InverseBindingListener hourListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final int newValue = TimePickerBindingAdapter.getHour(timePicker);
            final ValueInputViewModel viewModel = TimeSeekBinding.this.viewModel;
            if (viewModel != null) {
                final ObservableInt observable = viewModel.hours;
                if (observable != null) {
                    observable.set(newValue);
                }
            }
        }
    };
    /**
     * Copies the picker's minute into minutes, independently of the hour.
     */
    private InverseBindingListener minuteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final int newValue = TimePickerBindingAdapter.getMinute(timePicker);
            final ValueInputViewModel viewModel = TimeSeekBinding.this.viewModel;
            if (viewModel != null) {
                final ObservableInt observable = viewModel.minutes;
                if (observable != null) {
                    observable.set(newValue);
                }
            }
        }
    };

    public TimeSeekBinding(final DataBindingComponent bindingComponent, final View root) {
        // Fifteen slots, 0 to 14, cover each index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, TimeSeekBinding.includedLayouts, TimeSeekBinding.sViewIds));
    }

    private TimeSeekBinding(final DataBindingComponent bindingComponent, final View view,
                            final Object[] array) {
        // Four is the number of observable slots, so updateRegistration indices stay within 0 to
        // 3. The views are passed by position in the order the base constructor expects.
        super(bindingComponent, view, 4, (LinearLayout) array[14], (Button) array[6], (Button) array[5], (RelativeLayout) array[8], (TextView) array[9], (LinearLayout) array[7], (SeekBar) array[4], (LinearLayout) array[10], (EditText) array[2], (TextView) array[13], (TextView) array[12], (RelativeLayout) array[11], (TimePicker24Hours) array[1]);
        this.pendingFlags = -1L;
        this.cancelButton.setTag((Object) null);
        this.saveButton.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.inputField.setTag((Object) null);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object) null);
        // labelView (slot 3) is kept in this class rather than in the base, and it receives the
        // back click listener.
        this.labelView = (TextView) array[3];
        this.labelView.setTag((Object) null);
        this.timePicker.setTag((Object) null);
        this.setRootTag(view);
        // Ids 4, 3 and 1 are handled in onClick as fireClear, submit and fireConfirm. Id 2 belongs
        // to the progress callback, which reaches onProgressChanged.
        this.clearClickListener = new ClickCallback(this, 4);
        this.seekProgressListener = new ProgressCallback(this, 2);
        this.confirmClickListener = new ClickCallback(this, 3);
        this.backClickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 3 (valueText) marks 0x8 only for field id 0, the all-properties id that set on the
     * observable sends, and returns true to request a rebind. Any other id returns false.
     */
    private boolean onTextChange(final ObservableField<String> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Slot 2 (hours) marks 0x4 for field id 0 only.
     */
    private boolean onHourChange(final ObservableInt observableInt, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Slot 0 (minutes) marks 0x1 for field id 0 only.
     */
    private boolean onMinuteChange(final ObservableInt observableInt, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Slot 1 (clampedValue) marks 0x2 for field id 0 only.
     */
    private boolean onProgressChange(final ObservableInt observableInt, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 0x2L;
            return true;
        }
    }

    @Override
    public final void onClick(final int n, final View view) {
        // Id 4 comes from the cancel button and calls fireClear, id 3 from the save button and
        // calls submit, and id 1 from labelView and calls fireConfirm. Any other id, or a null
        // view model, does nothing.
        switch (n) {
            default: {
                break;
            }
            case 4: {
                final ValueInputViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.fireClear();
                    return;
                }
                break;
            }
            case 3: {
                final ValueInputViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.submit();
                    return;
                }
                break;
            }
            case 1: {
                final ValueInputViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.fireConfirm();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change made during this pass
            // schedules another pass.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final ValueInputViewModel viewModel = this.viewModel;
        int value2 = 0;
        int hour = 0;
        String value3 = null;
        int minute = 0;
        int value4 = 0;
        // For example, dragging the bar makes progressListener set clampedValue, which raises bit
        // 0x2. Because 0x2 & 0x32 is nonzero and the other masks give 0, only clampedValue is
        // re-read and only setProgress runs. The adapter sees the bar already at that value and
        // leaves it alone.
        if ((pendingFlags & 0x3FL) != 0x0L) {
            if ((pendingFlags & 0x31L) != 0x0L) {
                ObservableInt minutes;
                if (viewModel != null) {
                    minutes = viewModel.minutes;
                } else {
                    minutes = null;
                }
                // Slot 0 ties minutes to case 0 of onFieldChange. A null observable drops the
                // earlier registration, so an old view model stops causing rebinds.
                this.updateRegistration(0, minutes);
                if (minutes != null) {
                    minute = minutes.get();
                }
            }
            if ((pendingFlags & 0x32L) != 0x0L) {
                ObservableInt clampedValue;
                if (viewModel != null) {
                    clampedValue = viewModel.clampedValue;
                } else {
                    clampedValue = null;
                }
                this.updateRegistration(1, clampedValue);
                if (clampedValue != null) {
                    value4 = clampedValue.get();
                }
            }
            if ((pendingFlags & 0x34L) != 0x0L) {
                ObservableInt hours;
                if (viewModel != null) {
                    hours = viewModel.hours;
                } else {
                    hours = null;
                }
                this.updateRegistration(2, hours);
                if (hours != null) {
                    hour = hours.get();
                }
            }
            if ((pendingFlags & 0x38L) != 0x0L) {
                ObservableField<String> valueText;
                if (viewModel != null) {
                    valueText = viewModel.valueText;
                } else {
                    valueText = null;
                }
                this.updateRegistration(3, valueText);
                if (valueText != null) {
                    value3 = valueText.get();
                }
            }
            // value2 receives the clamped value only here. The setProgress below needs a 0x32 bit,
            // and any of those bits means this block ran.
            value2 = value4;
        }
        // Listeners are attached only after a full invalidation.
        if ((pendingFlags & 0x20L) != 0x0L) {
            // The cancel button clears, the save button submits, and labelView, further down, acts
            // as back.
            this.cancelButton.setOnClickListener(this.clearClickListener);
            this.saveButton.setOnClickListener(this.confirmClickListener);
            // The seek bar carries both the progress callback and the inverse progressListener, so
            // each progress change calls setClampedValue and also writes clampedValue.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressBar, (SeekBarBindingAdapter.OnStartTrackingTouch) null, (SeekBarBindingAdapter.OnStopTrackingTouch) null, this.seekProgressListener, this.progressListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.textListener);
            this.labelView.setOnClickListener(this.backClickListener);
            // No time-changed callback is passed; only the hour and minute inverse listeners are
            // installed.
            TimePickerBindingAdapter.setListeners(this.timePicker, (TimePicker.OnTimeChangedListener) null, this.hourListener, this.minuteListener);
        }
        if ((pendingFlags & 0x32L) != 0x0L) {
            // With no view model, value2 stays 0 and the bar goes to 0. In the same way the text
            // becomes empty and the picker shows hour 0 and minute 0.
            SeekBarBindingAdapter.setProgress(this.progressBar, value2);
        }
        if ((pendingFlags & 0x38L) != 0x0L) {
            // The adapter compares against the current text before setting it, so text that came
            // from the inverse listener does not trigger another edit.
            TextViewBindingAdapter.setText(this.inputField, value3);
        }
        if ((pendingFlags & 0x34L) != 0x0L) {
            TimePickerBindingAdapter.setHour(this.timePicker, hour);
        }
        if ((pendingFlags & 0x31L) != 0x0L) {
            TimePickerBindingAdapter.setMinute(this.timePicker, minute);
        }
    }

    @Override
    public final void onProgressChanged(final int n, final SeekBar seekBar, final int n2, final boolean b) {
        final ValueInputViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setClampedValue(n2);
        }
    }

    @Override
    public void setViewModel(final ValueInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every mask, so a new view model re-reads and re-registers all four
            // observables.
            this.pendingFlags |= 0x10L;
        }
        // Ten is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20, which every mask includes, so a full invalidation re-reads everything
            // and attaches the listeners.
            this.pendingFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The case numbers are the slots used with updateRegistration, and each cast must match
        // the observable type registered in that slot.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return this.onTextChange((ObservableField<String>) o, n2);
            }
            case 2: {
                return this.onHourChange((ObservableInt) o, n2);
            }
            case 1: {
                return this.onProgressChange((ObservableInt) o, n2);
            }
            case 0: {
                return this.onMinuteChange((ObservableInt) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only id 10 is accepted; any other id returns false.
        if (10 == n) {
            this.setViewModel((ValueInputViewModel) o);
            return true;
        }
        return false;
    }
}
