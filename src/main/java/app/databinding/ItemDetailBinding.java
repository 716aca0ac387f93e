/*
 * Binds the item-detail layout to its views with no data-driven updates. The public constructor
 * has mapBindings fill fifteen slots: fourteen by view id plus the root. The private constructor
 * hands fourteen of these to the base class, keeps the root and calls invalidateAll.
 * executeBindings only clears the dirty mask and setViewModel only stores the reference, so after
 * the first pass the views change only through direct use of the public fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.R;

public class ItemDetailBinding extends ItemDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.alarm_layout, 1);
        viewIdMap.put(R.id.alarm_card, 2);
        viewIdMap.put(R.id.empty_add_message, 3);
        viewIdMap.put(R.id.alarm_content_layout, 4);
        viewIdMap.put(R.id.alarm_label_text, 5);
        viewIdMap.put(R.id.alarm_drag_button, 6);
        viewIdMap.put(R.id.alarm_detail_text, 7);
        viewIdMap.put(R.id.alarm_animation, 8);
        viewIdMap.put(R.id.alarm_footer, 9);
        viewIdMap.put(R.id.alarm_price_text, 10);
        viewIdMap.put(R.id.alarm_count_text, 11);
        viewIdMap.put(R.id.alarm_layout_close_action_button, 12);
        viewIdMap.put(R.id.alarm_layout_title_text, 13);
        viewIdMap.put(R.id.alarm_layout_title_text_layout, 14);
    }

    @NonNull
    private final RelativeLayout root;

    // Dirty flags of the pending bindings
    private long viewOffsets = -1L;

    public ItemDetailBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts,
            viewIdMap));
    }

    private ItemDetailBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
        @NonNull final Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position; if the
        // layout has a view of another class in that slot, construction throws ClassCastException.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.LinearLayout) bindings[13],
            (android.widget.TextView) bindings[8],
            (androidx.cardview.widget.CardView) bindings[6],
            (android.widget.Button) bindings[11],
            (android.widget.RelativeLayout) bindings[1],
            (android.widget.TextView) bindings[4],
            (android.widget.ImageView) bindings[7],
            (com.airbnb.lottie.LottieAnimationView) bindings[2],
            (android.widget.LinearLayout) bindings[9],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[10],
            (android.widget.TextView) bindings[3],
            (android.widget.Button) bindings[14],
            (android.widget.TextView) bindings[12]
        );
        // We then set all the views
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // We invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Variable id 7 takes the view model. A value of another type throws ClassCastException at
        // the cast, and other ids return false.
        if (7 == variableId) {
            setViewModel((com.philips.lighting.multionefieldapp.viewmodel.ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object,
        final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(
        @Nullable final com.philips.lighting.multionefieldapp.viewmodel.ProfileViewModel viewModel) {
        // No dirty bit is set and no rebind is requested here, and executeBindings reads nothing
        // from the view model.
        super.viewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (viewOffsets != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 and requesting a rebind makes hasPendingBindings return true until the
            // next executeBindings pass resets the mask to 0.
            viewOffsets = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            viewOffsets = 0;
        }
    }
}
