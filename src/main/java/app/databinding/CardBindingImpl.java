/*
 * Binds a step item, a view model and a position to a card row, refreshing only the text views
 * whose inputs changed. Setters and item property callbacks set bits in a dirty mask and request a
 * rebind. executeBindings later takes and clears that mask under the same lock, then updates
 * title, subtitle and the action click listener from it. The bits are 0x1 item replaced, 0x2
 * position, 0x4 view model, 0x8 item field 20, 0x10 item field 8 and 0x20 full refresh. A tap on
 * the action area passes the item and position current at tap time to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel.DimStepItem;

public class CardBindingImpl extends CardBinding implements callback.ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the array that mapBindings fills; slots 4 to 6 come from
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame, 4);
        sViewsWithIds.put(R.id.leading, 5);
        sViewsWithIds.put(R.id.avatar, 6);
    }

    // views
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 3 are the root and the views that get bound values, 4 to 6 are the ids
        // listed above. The private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[5]
        );
        // The root and the three bound child views are found through layout tags, which are
        // cleared once the binding holds the views.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.actionLayout.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickCallback(this, 1);
        // Starts with the full-refresh bit, so the first executeBindings sets both texts and
        // installs the click listener. It also replaces the all-ones start value of the mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it. 0x20 alone passes every test in
            // executeBindings, because 0x39, 0x31 and 0x29 all include it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x2 and 0x4, which change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (14 == variableId) {
            setPosition((Integer) variable);
        } else if (9 == variableId) {
            setItem((DimStepItem) variable);
        } else if (11 == variableId) {
            setViewModel((DynadimViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(DimStepItem item) {
        // Observes the item as local field 0, so its property changes reach onFieldChange. This
        // replaces any earlier registration.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DynadimViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // executeBindings never tests 0x4; the view model is only read in onClick, so this
            // rebind changes nothing on screen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Like 0x4, bit 0x2 feeds no view; the position is read only when the action area is
            // tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItem((DimStepItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(DimStepItem item, int fieldId) {
        // Field id 0 means the whole item changed and sets the same bit as setItem. Ids 20 and 8
        // each refresh one text view: 0x8 the subtitle, 0x10 the title. Any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a bit set by another thread during this pass stays
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DimStepItem item = mItem;
        java.lang.String itemTime = null;
        java.lang.String titleText = null;

        // 0x39 covers every bit that feeds the item-derived texts. A pass triggered only by
        // position or view model skips this block.
        if ((dirtyFlags & 0x39L) != 0) {

            // Title mask 0x31 means item replaced, field 8 or full refresh. For example, a field-8
            // change gives flags 0x10: 0x10 & 0x31 is nonzero, so the title is recomputed, while
            // 0x10 & 0x29 is 0, so the subtitle is left alone. With no item, the format string
            // still gets applied with a null level.
            if ((dirtyFlags & 0x31L) != 0) {
                java.lang.String itemLevel = item != null ? item.getLevel() : null;
                titleText = title.getResources().getString(R.string.dim_step_level_format, itemLevel);
            }
            // Subtitle mask 0x29 means item replaced, field 20 or full refresh. With no item,
            // itemTime stays null and the subtitle is set to null.
            if ((dirtyFlags & 0x29L) != 0 && item != null) {
                itemTime = item.getTime();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemTime);
        }
        // Attached only on a full refresh. The listener reads the variables at tap time, so later
        // setter calls need no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionLayout.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Position
        Integer position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DynadimViewModel viewModel = mViewModel;
        // item
        DimStepItem item = mItem;


        // With no view model the tap does nothing; item and position are passed on even when null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.selectStep(item, position);
        }
    }
    // dirty flag
    private
    long mDirtyFlags = 0xffffffffffffffffL;
}
