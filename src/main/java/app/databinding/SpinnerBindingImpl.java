/*
 * Connects a spinner's item selection to a TimeZoneViewModel: when the user picks an entry, its
 * position is passed to selectTimeZone on the model held at that moment. There are no observed
 * fields, so only two dirty bits exist: 0x1 when the model is replaced and 0x2 for full
 * invalidation. executeBindings acts only on 0x2, by installing the selection listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import callback.IndexedItemSelectedListener;
import com.philips.lighting.multionefieldapp.R;

public class SpinnerBindingImpl extends SpinnerBinding implements IndexedItemSelectedListener.ItemSelectedHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.row, 2);
        sViewsWithIds.put(R.id.spinner, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected onItemSelectedListener;
    // dirty flag
    private  long dirtyFlags = -1L;

    public SpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        this.onItemSelectedListener = new IndexedItemSelectedListener(this, 1);
        // Invalidate all data bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one executeBindings reacts to, so this call is what installs
                // the spinner listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.philips.lighting.multionefieldapp.viewmodel.TimeZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.philips.lighting.multionefieldapp.viewmodel.TimeZoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes a rebind pending, but executeBindings changes no view for it; the new
            // model is used at the next selection.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes during this pass set bits for a
        // later one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Nulls for the nothing-selected handler and the inverse binding listener mean only
            // actual selections are reported and no two-way binding is set up.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) onItemSelectedListener, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int sourceId, android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        com.philips.lighting.multionefieldapp.viewmodel.TimeZoneViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no model set, a selection is ignored; callbackArg_2 is the selected position, so
        // picking the fourth entry passes 3.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.selectTimeZone(callbackArg_2);
        }
    }
}
