/*
 * Holds the typed views of a layout with a floating action button, a list, an empty-state block,
 * an icon, and title, subtitle and footer text, for a subclass that takes them from the layout.
 * Unlike the other base bindings it keeps no view model field, so storing and using the view model
 * passed to setViewModel is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.philips.lighting.multionefieldapp.viewmodel.AbstractViewModel;

public abstract class FabListBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final RecyclerView listView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final RelativeLayout emptyView;
    public final TextView titleView;
    public final TextView footerView;

    /**
     * The arguments are positional and their order differs from the field order, so subclasses
     * must follow the parameter list exactly: icon comes third, title fourth, and the empty view
     * fifth.
     */
    protected FabListBinding(final Object o, final View view, final int n, final FloatingActionButton fab, final RecyclerView listView, final ImageView iconView, final TextView titleView, final RelativeLayout emptyView, final TextView subtitleView, final TextView footerView) {
        super(o, view, n);
        this.fab = fab;
        this.listView = listView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.emptyView = emptyView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(final AbstractViewModel p0);
}
