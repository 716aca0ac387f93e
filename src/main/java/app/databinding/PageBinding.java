/*
 * Declares the abstract base for a page layout binding that exposes eight views, among them two
 * buttons with their icons and a title and subtitle text, as public final fields, and keeps an
 * ActionViewModel for a subclass to bind. The protected constructor hands the binding component,
 * root and observed-field count to ViewDataBinding and stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PageBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected com.philips.lighting.multionefieldapp.viewmodel.ActionViewModel viewModel;

    /**
     * The views arrive already resolved from the layout, in the order of the parameters listed
     * here.
     */
    protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RelativeLayout container
        , LinearLayout actionRow
        , Button firstButton
        , ImageView firstIcon
        , Button secondButton
        , ImageView secondIcon
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.actionRow = actionRow;
        this.firstButton = firstButton;
        this.firstIcon = firstIcon;
        this.secondButton = secondButton;
        this.secondIcon = secondIcon;
        this.subtitleText = subtitleText;
    }

    /**
     * Takes a nullable model; PageBindingImpl stores it, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.philips.lighting.multionefieldapp.viewmodel.ActionViewModel ViewModel);
}
