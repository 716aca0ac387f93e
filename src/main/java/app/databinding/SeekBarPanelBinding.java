/*
 * Base binding for a panel built around a seek bar: eleven views handed in once, plus a view model
 * and a position that subclass setters store.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

public abstract class SeekBarPanelBinding extends ViewDataBinding {

    /**
     * Written by the implementation's setters, which bind neither value to a view.
     */
    protected ConfigureDeviceViewModel mViewModel;
    protected Integer mPosition;
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final SeekBar seekBar;
    public final LinearLayout controls;
    public final EditText input;
    public final RelativeLayout container;
    public final ImageView icon;
    public final LinearLayout footer;
    public final TextView label;
    public final TextView value;

    /**
     * Each parameter takes whichever layout slot the implementation casts into it, and stays fixed
     * from then on.
     */
    protected SeekBarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, TextView title, TextView subtitle, SeekBar seekBar, LinearLayout controls, EditText input, RelativeLayout container, ImageView icon, LinearLayout footer, TextView label, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.seekBar = seekBar;
        this.controls = controls;
        this.input = input;
        this.container = container;
        this.icon = icon;
        this.footer = footer;
        this.label = label;
        this.value = value;
    }

    public abstract void setViewModel(ConfigureDeviceViewModel viewModel);

    public abstract void setPosition(Integer position);
}
