/*
 * Binds a list screen, with a floating action button, an empty-state group and a RecyclerView, to
 * its views. The public constructor lets mapBindings fill eight slots; the private one passes
 * slots 1 to 7 to the superclass and keeps slot 0 as the CoordinatorLayout root. Flag bits in
 * viewOffsets record pending work: 0x1 for a new view model and 0x2 for a full rebind.
 * executeBindings acts only on 0x2, attaching the click listener to the fab.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.R;

import callback.ClickCallback;
import util.Checks;

public class ListScreenBinding extends FabListBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The id map fills slots 2 to 7. Slot 1, the fab, is found through its binding tag
        // instead, which is why only its tag is reset in the constructor.
        viewIdMap.put(R.id.defaultListRoot, 2);
        viewIdMap.put(R.id.empty_icon, 3);
        viewIdMap.put(R.id.empty_message, 4);
        viewIdMap.put(R.id.empty_list, 5);
        viewIdMap.put(R.id.alarm_list, 6);
        viewIdMap.put(R.id.empty_add_message, 7);
    }

    @NonNull
    private final CoordinatorLayout root;

    private final android.view.View.OnClickListener clickListener;

    // Dirty flags of the pending bindings
    private long viewOffsets = -1L;

    public ListScreenBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts,
            viewIdMap));
    }

    private ListScreenBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
        @NonNull final Object[] bindings) {
        super(
            bindingComponent,
            root,
            0,
            (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[6],
            (android.widget.ImageView) bindings[3],
            (android.widget.TextView) bindings[4],
            (android.widget.RelativeLayout) bindings[2],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[7]
        );
        // We then set all the views
        this.fab.setTag(null);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // We invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The variable is checked, then passed on as the view model.
        if (15 == variableId) {
            Checks.validateIsInstance(variable);
            setViewModel(
                (com.philips.lighting.multionefieldapp.viewmodel.AbstractViewModel) variable);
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
        @Nullable final com.philips.lighting.multionefieldapp.viewmodel.AbstractViewModel viewModel) {
        // Only bit 0x1 is set, and executeBindings tests only 0x2, so a view-model change
        // schedules a pass that updates no view.
        synchronized (this) {
            viewOffsets |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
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
            // Replaces the mask with the full-rebind bit 0x2, which is the bit executeBindings
            // needs in order to attach the fab click listener.
            viewOffsets = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final android.view.View callbackArg_0) {
        switch (sourceId) {
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed together under the lock, so a setViewModel call during
            // this pass sets a new bit and triggers another pass.
            dirtyFlags = viewOffsets;
            viewOffsets = 0;
        }
        // Right after construction the flags are 0x2, so the fab gets its listener. After
        // setViewModel alone they are 0x1, so this test fails.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(this.clickListener);
        }
    }
}
