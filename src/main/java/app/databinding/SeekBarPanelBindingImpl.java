/*
 * Holds a seek-bar panel's views and accepts a view model and a position without binding either.
 * The setters only store their values, nothing is observed, and executeBindings only clears the
 * dirty mask. The views come from a twelve-slot array, where slot 0 is the root and slots 1 to 11
 * come from the id table. The constructor casts each slot to the type the base class expects for
 * that parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

public class SeekBarPanelBindingImpl extends SeekBarPanelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot of the array that mapBindings fills. The constructor then assigns
        // base-class fields by slot number.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.panelBody, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.controls, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.hint, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.footer, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.label, 9);
        sViewsWithIds.put(R.id.extended, 10);
        sViewsWithIds.put(R.id.value, 11);
    }

    // views
    private final RelativeLayout mboundView0;

    public SeekBarPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0, plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SeekBarPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (SeekBar) bindings[8]
                , (LinearLayout) bindings[6]
                , (EditText) bindings[4]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 replaces the all-ones start value; no other bit is used.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 5 and 14 are accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((ConfigureDeviceViewModel) variable);
        } else if (14 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ConfigureDeviceViewModel viewModel) {
        // Stores only, with no dirty bit or rebind, so the value reaches no view.
        this.mViewModel = viewModel;
    }

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every callback reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the mask ends the pending state that the
        // constructor's invalidateAll started.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
