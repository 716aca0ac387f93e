/*
 * Keeps a device-settings layout in step with a ConfigureDeviceViewModel. The view model's label
 * text fills the header and an editable label view, its maxValue number sets the root layout's
 * visibility, and two click callbacks forward taps to the view model. Changes arrive through
 * setViewModel, through the two observed fields, or through invalidateAll; each ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings later reads and clears those bits and updates
 * only the views whose bits are set, while edits typed into the label view flow back into the view
 * model through textListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

import callback.ClickCallback;

public class DeviceSettingsBinding extends ScrollPanelBinding implements ClickCallback.Listener {

    /**
     * Reverse direction of the label binding: when the label view's text changes, the text is
     * copied into viewModel.label. It does nothing if the view model or its label field is null at
     * that moment, so text typed before a view model is set is not stored.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Here label still means the inherited label view; the local of the same name declared
            // below shadows it only from that line on.
            String LabelContent = TextViewBindingAdapter.getTextString(label);
            ConfigureDeviceViewModel viewModel = DeviceSettingsBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> label = viewModel.label;
                if (label != null) {
                    label.set(LabelContent);
                }
            }
        }
    };

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots 6 to 15 of the bindings array; slots 0 to 5 hold the root and the
     * five bound views that the constructor casts by position and whose tags it clears.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.button_bar, 6);
        viewIdToIndex.put(R.id.scroll_view, 7);
        viewIdToIndex.put(R.id.detailsPanel, 8);
        viewIdToIndex.put(R.id.aoc_info_layout, 9);
        viewIdToIndex.put(R.id.aoc_info_text, 10);
        viewIdToIndex.put(R.id.aoc_max_layout, 11);
        viewIdToIndex.put(R.id.aoc_min_layout, 12);
        viewIdToIndex.put(R.id.aoc_value_text, 13);
        viewIdToIndex.put(R.id.aoc_level_container, 14);
        viewIdToIndex.put(R.id.aoc_light_management_text, 15);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    // listeners
    private final View.OnClickListener submitButtonClickListener;
    private final View.OnClickListener titleTextClickListener;

    /**
     * Pending-work bits: 0x1 label field changed, 0x2 maxValue field changed, 0x4 view model
     * replaced, 0x8 full refresh. The start value -1 is overwritten by the invalidateAll call at
     * the end of the constructor.
     */
    private long dirtyFlags = -1L;

    public DeviceSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: indexes 0 to 5 for the root and five bound views, 6 to 15 for the ids in
        // viewIdToIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdToIndex));
    }
    private DeviceSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 tracks viewModel.label and slot 1 tracks
        // viewModel.maxValue, matching the ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Button) bindings[1]
                , (android.widget.ScrollView) bindings[7]
                );
        this.headerTitle.setTag(null);
        this.subtitle.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        submitButtonClickListener = new ClickCallback(this, 1);
        titleTextClickListener = new ClickCallback(this, 2);
        // Marks everything dirty so the first executeBindings pass sets the texts, listeners and
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 matches the masks 0xd and 0xe as well as the 0x8
                // block, so every section runs on the next pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left, meaning executeBindings has not yet consumed the last
            // change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the only one this layout accepts; any other id returns false so the
        // caller can tell the variable was not taken.
        if (5 == variableId) {
            setViewModel((com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model re-reads both the label
            // and maxValue and re-registers both observers.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the label field, 1 for
        // maxValue. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when the label observable reports field id 0, so the next pass refreshes the
     * two label texts without touching visibility or listeners; other ids return false.
     */
    private boolean onFieldChanged(ObservableField<java.lang.String> Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for maxValue with bit 0x2, which matches only mask 0xe, so only the root
     * visibility is refreshed.
     */
    private boolean onCountChanged(ObservableInt Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onNext();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.fireDone();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel viewModel = this.mViewModel;
        // viewModel.label.get()
        java.lang.String viewModelLabelGet = null;
        // viewModel.maxValue.get()
        int viewModelMaxValueGet = 0;
        // viewModel.label
        ObservableField<java.lang.String> viewModelLabel = null;
        // viewModel.maxValue
        ObservableInt viewModelMaxValue = null;

        // Mask 0xd covers label change, new view model and full refresh. For example a lone label
        // change (0x1) gives 0x1 & 0xd = 1 and runs this block, while 0x1 & 0xe = 0 skips the
        // maxValue block.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.label;
                }
                // Called even with null so the slot-0 observer moves to the current label field,
                // or is dropped when there is none; with no field the text stays null.
                updateRegistration(0, viewModelLabel);


                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxValue
                    viewModelMaxValue = viewModel.maxValue;
                }
                // Same for slot 1; with no view model or no maxValue field the value stays 0.
                updateRegistration(1, viewModelMaxValue);


                if (viewModelMaxValue != null) {
                    // read viewModel.maxValue.get()
                    viewModelMaxValueGet = viewModelMaxValue.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.headerTitle, viewModelLabelGet);
            TextViewBindingAdapter.setText(this.label, viewModelLabelGet);
        }
        // The listeners, the fixed unit text and the text watcher are set only on full refresh,
        // which the constructor triggers, so they are attached once rather than on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, "mA");
            // Registers textListener as the listener fired when the text changes; the three nulls
            // leave the before, on and after text-change hooks unset.
            TextViewBindingAdapter.setTextWatcher(this.label, null, null, null, textListener);
            this.titleText.setOnClickListener(titleTextClickListener);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the maxValue number straight to setVisibility; 0, the value when no view
            // model or field is present, is View.VISIBLE.
            this.rootLayout.setVisibility(viewModelMaxValueGet);
        }

    }
}
