/*
 * Base binding for a card row: six views handed in once at construction, plus three variables (a
 * step item, a view model and a row position) whose setters the implementation supplies. The
 * implementation turns changes to these variables into updates of the text views and the click
 * handling.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel.DimStepItem;

public abstract class CardBinding extends ViewDataBinding {

    /**
     * Current bound values. The implementation's setters write them, and its click handler reads
     * them when the action area is tapped.
     */
    protected DimStepItem mItem;
    protected DynadimViewModel mViewModel;
    protected Integer mPosition;
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;
    public final RelativeLayout rowLayout;
    public final RelativeLayout actionLayout;
    public final ImageView chevron;

    /**
     * The views arrive already located, and each stays fixed for the life of the binding.
     */
    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ImageView icon, TextView subtitle, RelativeLayout rowLayout, RelativeLayout actionLayout, ImageView chevron) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.rowLayout = rowLayout;
        this.actionLayout = actionLayout;
        this.chevron = chevron;
    }

    public abstract void setItem(DynadimViewModel.DimStepItem item);

    public abstract void setViewModel(DynadimViewModel viewModel);

    public abstract void setPosition(Integer position);
}
