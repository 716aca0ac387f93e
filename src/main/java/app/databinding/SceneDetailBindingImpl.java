/*
 * Binds a RecyclerPanelBinding layout to a BleDeviceViewModel: nine observable fields of the model
 * each drive one view property, either a text, an image drawable or a visibility, and a click on
 * actionButton hands the model's current rssiText value to onButtonClick. Each change is recorded
 * as one bit of dirtyFlags: bits 0x1 to 0x100 for the nine observables in slot order, 0x200 when
 * the model is replaced and 0x400 for full invalidation. executeBindings takes and clears those
 * bits and refreshes only the views whose own bit, or the 0x200 or 0x400 bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

public class SceneDetailBindingImpl extends RecyclerPanelBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings locates every entry of the nine-slot array from the tags the
     * layout gives its bound views, and the constructor then clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout2;
    @Nullable
    private final View.OnClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = -1L;

    public SceneDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SceneDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, one for each model field read in
        // executeBindings, numbered as in onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        this.recyclerList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallback(this, 1);
        // Invalidate all data bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone forces every step in executeBindings, since each mask there includes
                // 0x400.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 sets the model; other ids return false, and a value of the wrong type
        // fails the cast.
        if (3 == variableId) {
            setViewModel((com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel ViewModel) {
        // The field is set before bit 0x200 and the rebind request, so the next pass reads every
        // field from the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 deviceNameText, 1 hintText, 2
        // rssiText, 3 deviceAddressText, 4 scanCount, 5 statusText, 6 signalLevel, 7 scanProgress,
        // 8 rssiValue. Each handler sets that slot's bit, 1 shifted left by the slot number, only
        // for fieldId 0, and returns true to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCounter((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelState((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounter(androidx.databinding.ObservableInt ViewModelCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableInt ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, the highest observable bit; 0x200 and 0x400 stay reserved for the
     * model and for invalidation.
     */
    private boolean onChangeViewModelIndex(androidx.databinding.ObservableInt ViewModelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // new bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelDescriptionGet = null;
        int viewModelIndexGet = 0;
        android.graphics.drawable.Drawable viewModelHintGet = null;
        int viewModelCounterGet = 0;
        java.lang.String viewModelLabelGet = null;
        int viewModelStateGet = 0;
        int viewModelVisibilityGet = 0;
        com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel viewModel = this.viewModel;

        // Mask 0x7ff covers all eleven bits. Each inner test combines one slot bit with 0x600, so
        // replacing the model or invalidating re-reads all nine fields, while a single field
        // change re-reads just that field.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                // With a null model the observable is null, updateRegistration drops any old
                // observer for the slot, and the value keeps its default of null.
                androidx.databinding.ObservableField<java.lang.String> viewModelName = viewModel != null ? viewModel.deviceNameText : null;
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }

            if ((dirtyFlags & 0x602L) != 0) {
                // hintText holds a Drawable, not text, and it feeds iconImage.
                androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelHint = viewModel != null ? viewModel.hintText : null;
                updateRegistration(1, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = viewModelHint.get();
                }
            }

            if ((dirtyFlags & 0x604L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelDescription = viewModel != null ? viewModel.rssiText : null;
                updateRegistration(2, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }

            if ((dirtyFlags & 0x608L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle = viewModel != null ? viewModel.deviceAddressText : null;
                updateRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            if ((dirtyFlags & 0x610L) != 0) {
                // For the int observables, a null model leaves the value at 0, which setVisibility
                // reads as View.VISIBLE.
                androidx.databinding.ObservableInt viewModelCounter = viewModel != null ? viewModel.scanCount : null;
                updateRegistration(4, viewModelCounter);
                if (viewModelCounter != null) {
                    viewModelCounterGet = viewModelCounter.get();
                }
            }

            if ((dirtyFlags & 0x620L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelLabel = viewModel != null ? viewModel.statusText : null;
                updateRegistration(5, viewModelLabel);
                if (viewModelLabel != null) {
                    viewModelLabelGet = viewModelLabel.get();
                }
            }

            if ((dirtyFlags & 0x640L) != 0) {
                androidx.databinding.ObservableInt viewModelState = viewModel != null ? viewModel.signalLevel : null;
                updateRegistration(6, viewModelState);
                if (viewModelState != null) {
                    viewModelStateGet = viewModelState.get();
                }
            }

            if ((dirtyFlags & 0x680L) != 0) {
                androidx.databinding.ObservableInt viewModelVisibility = viewModel != null ? viewModel.scanProgress : null;
                updateRegistration(7, viewModelVisibility);
                if (viewModelVisibility != null) {
                    viewModelVisibilityGet = viewModelVisibility.get();
                }
            }

            if ((dirtyFlags & 0x700L) != 0) {
                androidx.databinding.ObservableInt viewModelIndex = viewModel != null ? viewModel.rssiValue : null;
                updateRegistration(8, viewModelIndex);
                if (viewModelIndex != null) {
                    viewModelIndexGet = viewModelIndex.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x700L) != 0) {

            // The int values are passed unchanged, so the model must hold View visibility
            // constants such as VISIBLE, INVISIBLE or GONE.
            this.rootLayout.setVisibility(viewModelIndexGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // A null hintText value clears the image through setImageDrawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelHintGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The int from scanCount is used directly as footerLayout's visibility value.
            this.footerLayout.setVisibility(viewModelCounterGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.actionButton.setVisibility(viewModelVisibilityGet);
        }
        // The click listener is attached only on full invalidation; replacing the model does not
        // re-attach it, because onClick reads the model at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // actionButton's text comes from rssiText, the same field whose value onClick passes
            // to onButtonClick.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.recyclerList.setVisibility(viewModelStateGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // emptyText shows deviceNameText; with a null model the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelNameGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null model or a null rssiText field skips the call, while a field holding null still
        // passes null to onButtonClick.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // rssiText is read at click time rather than taken from the last bound value, so a
            // change not yet bound still reaches onButtonClick.
            androidx.databinding.ObservableField<java.lang.String> viewModelDescription = viewModel.rssiText;
            if (viewModelDescription != null) {

                viewModel.onButtonClick(viewModelDescription.get());
            }
        }
    }
}
