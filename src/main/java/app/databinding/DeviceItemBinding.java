/*
 * Base binding for a device list row: eight views fixed at construction, plus three variables (a
 * device record, a row position and a device view model). The setters for these variables come
 * from the implementation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.model.BleDeviceData;
import com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel;

public abstract class DeviceItemBinding extends ViewDataBinding {

    public final LinearLayout root;
    public final RelativeLayout container;
    public final ImageView icon;
    public final ImageView statusIcon;
    public final ImageView actionIcon;
    public final TextView name;
    public final TextView address;
    public final LinearLayout footer;
    /**
     * Kept for the implementation's click handler, which reads the device and the view model at
     * tap time.
     */
    protected BleDeviceData mDevice;
    protected Integer mPosition;
    protected BleDeviceViewModel mDeviceViewModel;

    /**
     * Each parameter receives whichever layout slot the implementation casts into it; the views
     * never change afterwards.
     */
    protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, RelativeLayout container, ImageView icon, ImageView statusIcon, ImageView actionIcon, TextView name, TextView address, LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.name = name;
        this.address = address;
        this.footer = footer;
    }

    public abstract void setDevice(BleDeviceData device);

    public abstract void setDeviceViewModel(BleDeviceViewModel deviceViewModel);

    public abstract void setPosition(Integer position);
}
