/*
 * Base binding for a group row: three views fixed at construction, plus a view model and a row
 * position that the implementation stores.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

public abstract class GroupItemBinding extends ViewDataBinding {

    /**
     * Written by the implementation's setters; nothing in this binding reads them to fill a view.
     */
    protected ConfigureDeviceViewModel mViewModel;
    protected Integer mPosition;
    public final RelativeLayout root;
    public final TextView title;
    public final TextView subtitle;

    protected GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(ConfigureDeviceViewModel viewModel);

    public abstract void setPosition(Integer position);
}
