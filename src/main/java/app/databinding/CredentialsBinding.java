/*
 * Binds the credentials layout to its views and keeps pending view updates in a bit mask of dirty
 * flags. The public constructor lets ViewDataBinding.mapBindings collect the views into an array,
 * and the private one unpacks it, creates the click listener and calls invalidateAll. Setters and
 * invalidateAll set flag bits and ask for a rebind. executeBindings later takes and clears the
 * bits under the object lock and runs only the work those bits select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.lighting.multionefieldapp.R;

import callback.ClickCallback;
import util.Checks;

public class CredentialsBinding extends CredentialsBaseBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.status_text, 4);
    }

    @NonNull
    private final RelativeLayout root;

    // The edited text is read but not stored anywhere
    private InverseBindingListener usernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TextViewBindingAdapter.getTextString(usernameInput);
        }
    };
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TextViewBindingAdapter.getTextString(passwordInput);
        }
    };

    private final android.view.View.OnClickListener clickListener;

    // Dirty flags of the pending bindings
    private long viewOffsets = -1L;

    public CredentialsBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are five slots: slot 0 is the root, slots 1 to 3 are the tagged views and slot 4
        // is the id-mapped status text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts,
            viewIdMap));
    }

    private CredentialsBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
        @NonNull final Object[] bindings) {
        super(
            bindingComponent,
            root,
            0,
            (android.widget.Button) bindings[3],
            (android.widget.EditText) bindings[2],
            (android.widget.EditText) bindings[1],
            (android.widget.TextView) bindings[4]
        );
        // We then set all the views
        this.submitButton.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // We invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Variable id 17 is the only id this binding accepts; any other id returns false, so the
        // caller knows it was not handled.
        if (17 == variableId) {
            Checks.validateIsInstance(variable);
            setViewModel(null);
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
        @Nullable final com.philips.lighting.multionefieldapp.viewmodel.AbstractSettingsViewModel viewModel) {
        // Bit 0x1 marks the view model dirty. The lock guards viewOffsets because executeBindings
        // reads and resets it under the same monitor.
        synchronized (this) {
            viewOffsets |= 1L;
        }
        notifyPropertyChanged(17);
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
            // This assigns rather than ORs: 0x2 is the full-rebind bit, and executeBindings treats
            // it as covering both the listener setup and the text reset.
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
            // Taking the flags and zeroing them in one locked step means a setter that runs during
            // this pass sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = viewOffsets;
            viewOffsets = 0;
        }
        // Mask 0x3 selects either the view-model bit or the full-rebind bit. After setViewModel
        // the flags are 0x1, so only the text reset below runs; after invalidateAll they are 0x2,
        // so both blocks run.
        long dirtyFlagsViewModel = (dirtyFlags & 0x3L);
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only on a full rebind, so repeated view-model changes do not
            // re-register the click listener or the text watchers.
            this.submitButton.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
        }
        if (dirtyFlagsViewModel != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, null);
            TextViewBindingAdapter.setText(this.passwordInput, null);
        }
    }
}
