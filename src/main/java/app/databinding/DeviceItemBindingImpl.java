/*
 * Binds a device row so that a tap on one layout slot hands the current device to the device view
 * model. The variables drive no view content: executeBindings only installs the click listener,
 * and only when the full-refresh bit 0x8 from invalidateAll is set. Setting the device (0x1) or
 * the view model (0x4) marks the binding dirty but changes nothing on screen, and setting the
 * position just stores it. Because onClick reads the fields at tap time, later setter calls take
 * effect without another binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.BleDeviceData;
import com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel;

public class DeviceItemBindingImpl extends DeviceItemBinding implements callback.ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 and 1 are the root and the clickable layout, found through tags, and 2 to 9
        // come from these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceBody, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
        sViewsWithIds.put(R.id.details, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.deviceIcon, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.actionIcon, 9);
    }

    // views
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so property changes never come back through
        // onFieldChange.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[5]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the view that receives the click listener.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit executeBindings tests; it also replaces the all-ones start
            // value.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after setDevice or setDeviceViewModel even though neither changes a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2, 14 and 3 are accepted; any other id returns false.
        if (2 == variableId) {
            setDevice((BleDeviceData) variable);
        } else if (14 == variableId) {
            setPosition((Integer) variable);
        } else if (3 == variableId) {
            setDeviceViewModel((BleDeviceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(BleDeviceData device) {
        this.mDevice = device;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setDeviceViewModel(BleDeviceViewModel deviceViewModel) {
        this.mDeviceViewModel = deviceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        // Only stores the value: no dirty bit, no notification and no rebind. onClick does not
        // read the position.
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
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a bit set by another thread during this
        // pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh attaches the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BleDeviceViewModel viewModel = mDeviceViewModel;
        // device
        BleDeviceData device = mDevice;


        // With no view model the tap is ignored; the device is passed on even when null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectDevice(device);
        }
    }
    // dirty flag
    private
    long mDirtyFlags = 0xffffffffffffffffL;
}
