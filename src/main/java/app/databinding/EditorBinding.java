/*
 * Binds a schedule-item editor to its views with two-way text binding. setFormHandler registers
 * the item as observed local field 0, so property changes on the item reach onFieldChange and set
 * per-property dirty bits. executeBindings then copies getLevel into usernameInput and getTime
 * into passwordInput. Edits flow back through InverseBindingListener text watchers that call
 * setLevel and setTime, and the submit button calls signalApply on the view model. All scheduling
 * goes through the viewOffsets bit mask, which is set under the object lock and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel.ScheduleItem;

import callback.ClickCallback;

public class EditorBinding extends EditorBaseBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.alarm_form_root, 4);
        viewIdMap.put(R.id.title_text, 5);
        viewIdMap.put(R.id.footer_text, 6);
    }

    @NonNull
    private final ScrollView root;

    /**
     * The text watcher calls this after the username text changes; it does nothing while no form
     * item is set.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Inverse of usernameInput is formHandler.setLevel(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameInput);
            // localize variables for thread safety
            com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel.ScheduleItem formHandler = EditorBinding.this.formHandler;
            boolean formHandlerJavaLangObjectNull = false;

            formHandlerJavaLangObjectNull = (formHandler) != (null);
            if (formHandlerJavaLangObjectNull) {

                formHandler.setLevel(callbackArg_0);
            }
        }
    };
    /**
     * The same pattern applies to the password input: its current text is handed to setTime on the
     * form item, if one is set.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Inverse of passwordInput is formHandler.setTime(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel.ScheduleItem formHandler = EditorBinding.this.formHandler;
            boolean formHandlerJavaLangObjectNull = false;

            formHandlerJavaLangObjectNull = (formHandler) != (null);
            if (formHandlerJavaLangObjectNull) {

                formHandler.setTime(callbackArg_0);
            }
        }
    };

    private final android.view.View.OnClickListener clickListener;

    // Dirty flags of the pending bindings
    private long viewOffsets = -1L;

    public EditorBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are seven slots: slot 0 is the ScrollView root, slots 1 to 3 are the tagged inputs
        // and button, and slots 4 to 6 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts,
            viewIdMap));
    }

    private EditorBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
        @NonNull final Object[] bindings) {
        // localFieldCount is 1 because one observable, the form item, is tracked, under local
        // field id 0.
        super(
            bindingComponent,
            root,
            1,
            (android.widget.TextView) bindings[5],
            (android.widget.EditText) bindings[2],
            (android.widget.EditText) bindings[1],
            (android.widget.TextView) bindings[4],
            (android.widget.Button) bindings[3],
            (android.widget.TextView) bindings[6]
        );
        // We then set all the views
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.root = (ScrollView) bindings[0];
        this.root.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // We invalidate
        invalidateAll();
    }

    /**
     * Turns a property change on the form item into a dirty bit. Field id 0 sets 0x1, the same bit
     * setFormHandler uses; id 22 sets 0x4; and id 13 sets 0x8. Returning true tells
     * ViewDataBinding to schedule a rebind, while any other id returns false and changes nothing.
     */
    private boolean updateHandlerFlag(
        final ScheduleItem sender,
        final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (EditorBinding.this) {
                    viewOffsets |= 0x1L;
                }
                return true;
            case 22:
                synchronized (EditorBinding.this) {
                    viewOffsets |= 0x4L;
                }
                return true;
            case 13:
                synchronized (EditorBinding.this) {
                    viewOffsets |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Variable id 21 sets the form item and id 18 sets the view model. The casts throw
        // ClassCastException for an object of another type, and other ids return false.
        if (21 == variableId) {
            setFormHandler((ScheduleItem) variable);
            return true;
        } else if (18 == variableId) {
            setViewModel((com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object,
        final int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateHandlerFlag((ScheduleItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(
        @Nullable final com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel viewModel) {
        // Only bit 0x2 is set, and no mask in executeBindings includes it, so a new view model
        // changes no view; onClick reads this field at click time.
        super.viewModel = viewModel;
        synchronized (this) {
            viewOffsets |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setFormHandler(@Nullable final ScheduleItem formHandler) {
        // Registering before storing the field moves the change listener from the old item to the
        // new one; a null item just drops the registration.
        updateRegistration(0, formHandler);
        super.formHandler = formHandler;
        synchronized (this) {
            viewOffsets |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // 0x10 is the full-rebind bit and is part of every mask in executeBindings. The first
            // pass after construction therefore sets both texts and attaches the watchers and the
            // click listener.
            viewOffsets = 0x10L;
        }
        requestRebind();
    }

    /**
     * sourceId is not checked, so any click routed through clickListener calls signalApply on the
     * current view model; with no view model set, the click does nothing.
     */
    @Override
    public final void onClick(final int sourceId, final android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel viewModel = EditorBinding.this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.signalApply();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = viewOffsets;
            viewOffsets = 0;
        }
        // localize variables for thread safety
        com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel.ScheduleItem formHandler = this.formHandler;
        boolean formHandlerJavaLangObjectNull = false;
        java.lang.String formHandlerEmail = null;
        java.lang.String formHandlerName = null;
        // Mask 0x1d covers every bit except the view-model bit 0x2, so the form item is read only
        // when something that affects its text is dirty.
        long dirtyFlagsHandlerSubscriptionJavaLangObjectNullFormHandlerIsSubscribedInt0x29LboolDynamic = (dirtyFlags & 0x1dL);

        if ((dirtyFlagsHandlerSubscriptionJavaLangObjectNullFormHandlerIsSubscribedInt0x29LboolDynamic) != 0) {

            formHandlerJavaLangObjectNull = (formHandler) != (null);
            if (formHandlerJavaLangObjectNull) {

                // Worked case: property 22 changes, so the flags are 0x4. Since 0x4 & 0x15 is
                // nonzero, getTime is read and passwordInput is updated. Since 0x4 & 0x19 is zero,
                // usernameInput is left alone.
                if ((dirtyFlags & 0x15L) != 0) {
                    formHandlerEmail = formHandler.getTime();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    formHandlerName = formHandler.getLevel();
                }
            }
        }
        // With no form item the locals stay null, so a dirty pass sets both inputs to empty text
        // rather than keeping the old values.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, formHandlerName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, emailListener);
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, formHandlerEmail);
        }
    }
}
