/*
 * Holds the typed views of a switch layout, which has a label, a list, a root area, a switch, a
 * bottom bar, an empty-state block, an icon and an action button, together with the
 * DynadimViewModel that the subclass binds to them. The constructor takes the views by position,
 * and the view model is set afterwards through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;

public abstract class SwitchListBinding extends ViewDataBinding {

    public final TextView labelView;
    public final RecyclerView listView;
    public final RelativeLayout rootLayout;
    public final Switch switchView;
    public final RelativeLayout bottomBar;
    public final RelativeLayout emptyView;
    public final ImageView iconView;
    public final Button actionButton;
    /**
     * Stays null until the subclass's setViewModel stores one, and the subclass checks for null
     * before each use.
     */
    protected DynadimViewModel viewModel;

    /**
     * The first layout argument becomes rootLayout, and the parameter order differs from the field
     * order, so subclasses must pass the views exactly as listed here.
     */
    protected SwitchListBinding(final Object o, final View view, final int n, final RelativeLayout relativeLayout, final Switch switchView, final TextView labelView, final RelativeLayout bottomBar, final RecyclerView listView, final RelativeLayout emptyView, final ImageView iconView, final Button actionButton) {
        super(o, view, n);
        this.labelView = labelView;
        this.listView = listView;
        this.rootLayout = relativeLayout;
        this.switchView = switchView;
        this.bottomBar = bottomBar;
        this.emptyView = emptyView;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(final DynadimViewModel p0);
}
