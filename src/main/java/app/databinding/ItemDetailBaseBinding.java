/*
 * Declares the abstract binding base for an item-detail layout. It holds fourteen public final
 * view references, covering layouts, a card, text labels, buttons, an image and an animation view,
 * plus a protected nullable view model. The constructor only stores the views it is handed: the
 * subclass decides which located view fills which field, and sets the view model through the
 * abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.ProfileViewModel;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.widget.TextView detailText;
    /**
     * This stays null until a subclass setter stores a view model, so any code that reads it must
     * handle null.
     */
    @Nullable
    protected ProfileViewModel viewModel;

    /**
     * Parameter order matches field order, and the subclass passes bindings-array slots in that
     * order. Swapping two parameters of the same type would still compile but bind the wrong
     * views.
     */
    protected ItemDetailBaseBinding(
        @Nullable final Object bindingComponent, @NonNull final View root,
        final int localFieldCount,
        @NonNull final android.widget.LinearLayout contentLayout,
        @NonNull final android.widget.TextView titleText,
        @NonNull final androidx.cardview.widget.CardView cardView,
        @NonNull final android.widget.Button actionButton,
        @NonNull final android.widget.RelativeLayout rootLayout,
        @NonNull final android.widget.TextView subtitleText,
        @NonNull final android.widget.ImageView iconImage,
        @NonNull final com.airbnb.lottie.LottieAnimationView animationView,
        @NonNull final android.widget.LinearLayout footerLayout,
        @NonNull final android.widget.TextView priceText,
        @NonNull final android.widget.TextView countText,
        @NonNull final android.widget.TextView labelText,
        @NonNull final android.widget.Button secondaryButton,
        @NonNull final android.widget.TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.countText = countText;
        this.labelText = labelText;
        this.secondaryButton = secondaryButton;
        this.detailText = detailText;
    }

    /**
     * Implementations decide whether storing a new view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
