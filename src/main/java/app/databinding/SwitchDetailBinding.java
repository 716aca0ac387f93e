/*
 * Binds a layout with a switch, a text label, a clickable root area, a bottom bar and an action
 * button to a DynadimViewModel in both directions. Four observables of the view model are
 * registered in slots 0 to 3, and each has its own dirty bit; a change sets that bit.
 * executeBindings then re-reads only the observables whose bit is set, or all of them when the
 * view-model bit 0x10 or the full bit 0x20 is set, and pushes their values into the views. User
 * input flows back through inverse listeners that write into the observables, and through click
 * and checked callbacks whose ids choose the view model method to call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CheckedChangeListener;
import callback.ClickCallback;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;

public class SwitchDetailBinding extends SwitchListBinding implements CheckedChangeListener.Listener, ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps ids of views that have no binding tag to slots in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewIds;

    static {
        includedLayouts = null;
        sViewIds = new SparseIntArray();
        SwitchDetailBinding.sViewIds.put(R.id.reset, 6);
        SwitchDetailBinding.sViewIds.put(R.id.emptyView, 7);
        SwitchDetailBinding.sViewIds.put(R.id.fabLayout, 8);
    }

    private final CoordinatorLayout rootLayout3;
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private InverseBindingListener switchListener;
    private InverseBindingListener textListener;
    private long pendingFlags;

    public SwitchDetailBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Nine slots, 0 to 8, cover each index the private constructor reads.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, SwitchDetailBinding.includedLayouts, SwitchDetailBinding.sViewIds));
    }

    private SwitchDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Four is the number of observable slots, so updateRegistration may only use indices 0 to
        // 3. Views are passed by position: slot 1 becomes rootLayout, 3 the switch, 2 the label, 4
        // the bottom bar and 5 the action button.
        super(dataBindingComponent, view, 4, (RelativeLayout) array[1], (Switch) array[3], (TextView) array[2], (RelativeLayout) array[4], (RecyclerView) array[8], (RelativeLayout) array[7], (ImageView) array[6], (Button) array[5]);
        // Runs when the switch's checked state changes and copies that state into
        // dynaDimmerEnabled, so the observable follows the user. If the view model or the field is
        // null, the value is dropped.
        this.switchListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean checked = SwitchDetailBinding.this.switchView.isChecked();
                final DynadimViewModel viewModel = SwitchDetailBinding.this.viewModel;
                if (viewModel != null) {
                    final ObservableBoolean observableBoolean = viewModel.dynaDimmerEnabled;
                    if (observableBoolean != null) {
                        observableBoolean.set(checked);
                    }
                }
            }
        };
        // Runs after each text change in labelView and copies the text into mode. With no view
        // model, the text stays only in the view.
        this.textListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(SwitchDetailBinding.this.labelView);
                final DynadimViewModel viewModel = SwitchDetailBinding.this.viewModel;
                if (viewModel != null) {
                    final ObservableField<String> observable = viewModel.mode;
                    if (observable != null) {
                        observable.set(textString);
                    }
                }
            }
        };
        // Starts with every bit set; invalidateAll at the end of this constructor narrows the
        // flags to 0x20.
        this.pendingFlags = -1L;
        this.rootLayout.setTag((Object) null);
        this.switchView.setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.bottomBar.setTag((Object) null);
        this.rootLayout3 = (CoordinatorLayout) array[0];
        this.rootLayout3.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.setRootTag(view);
        // Callback id 2 reaches onCheckedChanged, while ids 3 and 1 reach onClick as signalDelete
        // and signalReset.
        this.checkedListener = new CheckedChangeListener(this, 2);
        this.firstClickListener = new ClickCallback(this, 3);
        this.secondClickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 0 (dimmerVisibility) marks bit 0x1, but only for a change reported for all properties,
     * which is what set on the observable sends. Returning true makes the binding request a
     * rebind.
     */
    private boolean onCounterChange(final ObservableInt obs, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 (addButtonVisibility) marks bit 0x8 on an all-properties change; any other field id
     * is ignored.
     */
    private boolean onLevelChange(final ObservableInt obs, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 (dynaDimmerEnabled) marks bit 0x4 on an all-properties change.
     */
    private boolean onEnabledChange(final ObservableBoolean obs, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 (mode) marks bit 0x2 on an all-properties change.
     */
    private boolean onLabelChange(final ObservableField<String> obs, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(final int n, final View view) {
        // Id 3 comes from the action button and calls signalDelete; id 1 comes from the root
        // layout and calls signalReset. Any other id, or a null view model, does nothing.
        switch (n) {
            default: {
                break;
            }
            case 3: {
                final DynadimViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.signalDelete();
                    return;
                }
                break;
            }
            case 1: {
                final DynadimViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.signalReset();
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(final int n, final CompoundButton compoundButton, final boolean dynaDimmerEnabled) {
        final DynadimViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setDynaDimmerEnabled(dynaDimmerEnabled);
        }
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // schedule a new one instead of being lost.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final DynadimViewModel viewModel = this.viewModel;
        int value = 0;
        int n = 0;
        String value2 = null;
        boolean value3 = false;
        // 0x3F covers bits 0x1 to 0x20. With none of them set, no observable is re-read and the
        // locals keep 0, null or false.
        if ((pendingFlags & 0x3FL) != 0x0L) {
            ObservableInt dimmerVisibility2 = null;
            // Each mask combines one observable's bit with 0x10 and 0x20. For example, when mode
            // changes the flags become 0x2: 0x2 & 0x32 is nonzero, so only mode is re-read and
            // labelView updated, while 0x2 & 0x31 is 0 and the bottom bar is left alone.
            if ((pendingFlags & 0x31L) != 0x0L) {
                ObservableInt dimmerVisibility;
                if (viewModel != null) {
                    dimmerVisibility = viewModel.dimmerVisibility;
                } else {
                    dimmerVisibility = null;
                }
                // Registering in slot 0 routes later changes of this observable to case 0 of
                // onFieldChange. Passing null when there is no view model drops any earlier
                // registration in that slot.
                this.updateRegistration(0, dimmerVisibility);
                if (dimmerVisibility != null) {
                    value = dimmerVisibility.get();
                }
            }
            if ((pendingFlags & 0x32L) != 0x0L) {
                ObservableField<String> mode;
                if (viewModel != null) {
                    mode = viewModel.mode;
                } else {
                    mode = null;
                }
                this.updateRegistration(1, mode);
                if (mode != null) {
                    value2 = (String) mode.get();
                }
            }
            if ((pendingFlags & 0x34L) != 0x0L) {
                ObservableBoolean dynaDimmerEnabled;
                if (viewModel != null) {
                    dynaDimmerEnabled = viewModel.dynaDimmerEnabled;
                } else {
                    dynaDimmerEnabled = null;
                }
                this.updateRegistration(2, dynaDimmerEnabled);
                if (dynaDimmerEnabled != null) {
                    value3 = dynaDimmerEnabled.get();
                }
            }
            // value4 starts from n, which is 0 (View.VISIBLE), so the root layout becomes visible
            // when addButtonVisibility is unavailable.
            int value4 = n;
            if ((pendingFlags & 0x38L) != 0x0L) {
                if (viewModel != null) {
                    dimmerVisibility2 = viewModel.addButtonVisibility;
                }
                this.updateRegistration(3, dimmerVisibility2);
                value4 = n;
                if (dimmerVisibility2 != null) {
                    value4 = dimmerVisibility2.get();
                }
            }
            n = value4;
        }
        // Listeners are attached only after a full invalidation.
        if ((pendingFlags & 0x20L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.secondClickListener);
            // The checked callback and the inverse switchListener share one listener on the
            // switch, so a single toggle calls both.
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.checkedListener, this.switchListener);
            // Only the after-change hook is used, and it copies the text back into mode.
            TextViewBindingAdapter.setTextWatcher(this.labelView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.textListener);
            this.actionButton.setOnClickListener(this.firstClickListener);
        }
        if ((pendingFlags & 0x38L) != 0x0L) {
            // The root layout's visibility follows addButtonVisibility, not dimmerVisibility.
            this.rootLayout.setVisibility(n);
        }
        if ((pendingFlags & 0x34L) != 0x0L) {
            // The adapter setters skip values the view already shows, so writing back from an
            // inverse listener does not start another round of change events.
            CompoundButtonBindingAdapter.setChecked(this.switchView, value3);
        }
        if ((pendingFlags & 0x32L) != 0x0L) {
            TextViewBindingAdapter.setText(this.labelView, value2);
        }
        if ((pendingFlags & 0x31L) != 0x0L) {
            // The bottom bar follows dimmerVisibility and becomes visible (0) when the view model
            // or that field is null.
            this.bottomBar.setVisibility(value);
        }
    }

    @Override
    public void setViewModel(final DynadimViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every mask, so a new view model re-reads and re-registers all four
            // observables.
            this.pendingFlags |= 0x10L;
        }
        // Eleven is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(11);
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
            // Assigns 0x20, which is also in every mask, so a full invalidation re-reads every
            // observable and attaches the listeners once more.
            this.pendingFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The case numbers are the registration slots used in executeBindings, and each cast must
        // match the type registered in that slot.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return this.onLevelChange((ObservableInt) o, n2);
            }
            case 2: {
                return this.onEnabledChange((ObservableBoolean) o, n2);
            }
            case 1: {
                return this.onLabelChange((ObservableField<String>) o, n2);
            }
            case 0: {
                return this.onCounterChange((ObservableInt) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only id 11 is accepted; any other id returns false.
        if (11 == n) {
            this.setViewModel((DynadimViewModel) o);
            return true;
        }
        return false;
    }
}
