/*
 * Declares the abstract base for a layout binding that exposes a container, a label and a spinner
 * as public final fields, stored once by the protected constructor, and keeps a TimeZoneViewModel
 * for a subclass to use.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final Spinner spinner;
    // variables
    protected com.philips.lighting.multionefieldapp.viewmodel.TimeZoneViewModel viewModel;

    protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container
        , TextView label
        , Spinner spinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.spinner = spinner;
    }

    /**
     * SpinnerBindingImpl stores the nullable model without changing any view.
     */
    public abstract void setViewModel(@Nullable com.philips.lighting.multionefieldapp.viewmodel.TimeZoneViewModel ViewModel);
}
