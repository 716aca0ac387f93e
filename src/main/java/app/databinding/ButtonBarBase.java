/*
 * Holds the typed views of a button bar layout, which has three buttons, an icon, a title, a
 * subtitle, a content area and a footer, plus the SignalViewModel that a concrete binding uses
 * when a button is clicked. A subclass finds the views in the layout and passes them to the
 * constructor. The view model is supplied later through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.SignalViewModel;

public abstract class ButtonBarBase extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final RelativeLayout footerLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Stays null until a subclass's setViewModel stores one, so code that reads it has to check
     * for null first.
     */
    protected SignalViewModel viewModel;

    /**
     * The arguments are positional, and nothing checks which view lands in which field, so a
     * subclass must pass each view in exactly this order.
     */
    protected ButtonBarBase(final Object o, final View view, final int n, final Button firstButton, final Button secondButton, final Button thirdButton, final ImageView iconView, final LinearLayout contentLayout, final RelativeLayout footerLayout, final TextView titleView, final TextView subtitleView) {
        super(o, view, n);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(final SignalViewModel p0);
}
