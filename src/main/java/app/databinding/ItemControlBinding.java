/*
 * Binds one list item's views to a DcfViewModel: the device name, 12NC and features fields fill
 * three text views, and the action button forwards clicks to the view model. Setting the view
 * model, invalidating, or a change in one of the three observable fields ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers listeners on the fields that were read, and updates only the views whose bits
 * are set. Clicks arrive through a ClickCallback and reach onClick, which calls requestRefresh on
 * the current view model if one is set.
 */
package app.databinding;

import com.philips.lighting.multionefieldapp.R;

/**
 * Implementing ClickCallback.Listener lets the single mCallback created in the constructor route
 * the action button's clicks back to onClick here.
 */
public class ItemControlBinding extends ItemBinding implements callback.ClickCallback.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings receives no include data.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; only slots 5 to 13 are found by id, so
        // slots 0 to 4 must be filled by mapBindings another way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.footer, 6);
        sViewsWithIds.put(R.id.subBackground, 7);
        sViewsWithIds.put(R.id.actionGroup, 8);
        sViewsWithIds.put(R.id.actionBackground, 9);
        sViewsWithIds.put(R.id.actionImage, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.headerLayout, 13);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemControlBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 14 is the size of the bindings array, so every index the private constructor reads (0 to
        // 13) must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemControlBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 3 local fields are device name, 12NC and features, matching registration ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags on the views mapBindings filled without an id entry, once they have been
        // mapped.
        this.caption.setTag(null);
        this.content.setTag(null);
        this.label.setTag(null);
        this.footerText.setTag(null);
        this.actionButton.setTag(null);
        // Lets the root view be traced back to this binding object.
        setRootTag(root);
        // listeners
        mCallback = new callback.ClickCallback(this, 1);
        // Called last so that the first executeBindings has every view and the click listener in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet every mask in executeBindings includes 0x10, so this
                // one bit makes a full pass and also attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Only variable id 6, the view model, is accepted; any other id returns false so the
        // caller knows nothing was set, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (6 == variableId) {
            setViewModel((com.philips.lighting.multionefieldapp.viewmodel.DcfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.philips.lighting.multionefieldapp.viewmodel.DcfViewModel ViewModel) {
        // The field is written before the bit is set so the next executeBindings reads the new
        // view model; bit 0x8 rereads all three fields but does not reattach the click listener.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 6 that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // The local ids are the ones passed to updateRegistration in executeBindings; an unknown
        // id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDetail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        // Only fieldId 0 sets the 12NC bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(androidx.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        // Same pattern as above, setting the device name bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(androidx.databinding.ObservableField<java.lang.String> ViewModelDetail, int fieldId) {
        // Same pattern, setting the features bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means that a change arriving while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailGet = null;
        java.lang.String viewModelLabelGet = null;
        com.philips.lighting.multionefieldapp.viewmodel.DcfViewModel viewModel = this.viewModel;
        java.lang.String viewModelSummaryGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDetail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSummary = null;

        // 0x1f covers all five bits, so nothing is read when none is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the device name bit plus the view model and full bits. For example, a new
            // view model gives 0x8, and 0x8 & 0x19 is nonzero, so the field is reread; a 12NC
            // change gives only 0x2, which skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceNameField
                        viewModelSummary = viewModel.deviceNameField;
                    }
                    // Moves the change listener for slot 0 to the current field object; with no
                    // view model it gets null, which drops any listener left from an earlier view
                    // model.
                    updateRegistration(0, viewModelSummary);


                    // With no view model or a null field, the string stays null and the caption
                    // gets null text.
                    if (viewModelSummary != null) {
                        // read viewModel.deviceNameField.get()
                        viewModelSummaryGet = viewModelSummary.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.featuresField
                        viewModelDetail = viewModel.featuresField;
                    }
                    updateRegistration(2, viewModelDetail);


                    if (viewModelDetail != null) {
                        // read viewModel.featuresField.get()
                        viewModelDetailGet = viewModelDetail.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.device12ncField
                        viewModelLabel = viewModel.device12ncField;
                    }
                    updateRegistration(1, viewModelLabel);


                    if (viewModelLabel != null) {
                        // read viewModel.device12ncField.get()
                        viewModelLabelGet = viewModelLabel.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The device name goes to caption, the features to label and the 12NC to footerText. The view
            // names do not match the field names, and these calls define the mapping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, viewModelSummaryGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDetailGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelLabelGet);
        }
        // Only an invalidateAll sets 0x10, so the listener is attached once per full rebind and
        // not on every view model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(mCallback);
        }
    }
    /**
     * sourceId is not checked, since mCallback, created with id 1, is the only callback that calls
     * this method.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.philips.lighting.multionefieldapp.viewmodel.DcfViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives before a view model is set does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.requestRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceNameField
        flag 1 (0x2L): viewModel.device12ncField
        flag 2 (0x4L): viewModel.featuresField
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
