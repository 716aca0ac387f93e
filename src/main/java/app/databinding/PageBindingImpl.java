/*
 * Binds the page layout to an ActionViewModel: subtitleText shows the model's message field, and
 * clicks on container, firstButton and secondButton call finish, cancel and start. Changes are
 * recorded as bits in dirtyFlags under the object's lock: 0x1 when the message value changes, 0x2
 * when the model is replaced and 0x4 for full invalidation. requestRebind later runs
 * executeBindings, which takes and clears the bits and updates only the views they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.philips.lighting.multionefieldapp.R;

public class PageBindingImpl extends PageBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their slots in the nine-entry array that mapBindings fills, so these
     * views are found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.first_icon, 7);
        sViewsWithIds.put(R.id.actions, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener secondListener;
    @Nullable
    private final View.OnClickListener thirdListener;
    @Nullable
    private final View.OnClickListener firstListener;
    // dirty flag
    private  long dirtyFlags = -1L;

    public PageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.secondListener = new ClickCallback(this, 2);
        this.thirdListener = new ClickCallback(this, 3);
        this.firstListener = new ClickCallback(this, 1);
        // Invalidate all data bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full rebind, because executeBindings tests 0x7 for
                // the text and 0x4 for the listeners.
                dirtyFlags = 0x4L;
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
        // Only variable id 16 is accepted; any other id returns false, and a value of another type
        // fails the cast with ClassCastException.
        if (16 == variableId) {
            setViewModel((com.philips.lighting.multionefieldapp.viewmodel.ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.philips.lighting.multionefieldapp.viewmodel.ActionViewModel ViewModel) {
        // The field is written before the dirty bit and the rebind request, so the pass that
        // follows reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the message field, is observed; its notices with fieldId 0 set bit 0x1 and
        // return true so that a rebind is scheduled, and anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change arriving while the views are
        // updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.philips.lighting.multionefieldapp.viewmodel.ActionViewModel viewModel = this.viewModel;
        java.lang.String viewModelLabelGet = null;

        // Any of the three bits re-reads the message, because a new model may hold a different
        // field; updateRegistration moves the observer to it, or drops it when the model is null,
        // which leaves the text null. Example: a message change alone gives flags 0x1, so the text
        // is refreshed but the 0x4 listener step is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.ObservableField<java.lang.String> viewModelLabel = viewModel != null ? viewModel.message : null;
            updateRegistration(0, viewModelLabel);
            if (viewModelLabel != null) {
                viewModelLabelGet = viewModelLabel.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(firstListener);
            this.firstButton.setOnClickListener(secondListener);
            this.secondButton.setOnClickListener(thirdListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelLabelGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at click time, so a click with no model does nothing, and a later
        // setViewModel takes effect without re-wiring listeners.
        com.philips.lighting.multionefieldapp.viewmodel.ActionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.finish();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.cancel();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.start();
                }
                break;
            }
        }
    }
}
