/*
 * Declares the abstract base for a layout binding that exposes fourteen views of that layout as
 * public final fields and holds a DcfViewModel for a subclass to bind. The protected constructor
 * passes the binding component, root view and observed-field count up to ViewDataBinding, then
 * stores each view reference once, so the fields never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.DcfViewModel;

public abstract class ItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView value;
    @NonNull
    public final LinearLayout section;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView hint;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Button actionButton;
    // variables
    protected DcfViewModel viewModel;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView name
        , LinearLayout row
        , TextView caption
        , ConstraintLayout content
        , ImageView arrow
        , TextView value
        , LinearLayout section
        , TextView label
        , ImageView badge
        , TextView hint
        , LinearLayout footer
        , TextView footerText
        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
        this.row = row;
        this.caption = caption;
        this.content = content;
        this.arrow = arrow;
        this.value = value;
        this.section = section;
        this.label = label;
        this.badge = badge;
        this.hint = hint;
        this.footer = footer;
        this.footerText = footerText;
        this.actionButton = actionButton;
    }

    /**
     * Implementations decide how the given model, which may be null, reaches the views; the
     * protected viewModel field above is where it can be kept.
     */
    public abstract void setViewModel(@Nullable DcfViewModel ViewModel);
}
