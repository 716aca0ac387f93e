/*
 * Defines the abstract binding base for a schedule-item editor form. It holds six public view
 * references, fixed at construction, plus two nullable protected fields: the form item and the
 * view model. A subclass fills both fields through the abstract setters and reads them while
 * binding and while handling edits and clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel.ScheduleItem;

public abstract class EditorBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.EditText usernameInput;
    @NonNull
    public final android.widget.EditText passwordInput;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * This field is protected and nullable: subclass listeners and executeBindings read it and
     * must check for null before calling into it.
     */
    @Nullable
    protected ScheduleItem formHandler;
    @Nullable
    protected com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel viewModel;

    /**
     * Each located view is stored unchanged; the subclass decides which bindings-array slot
     * becomes which field, so parameter order must match the slots it passes.
     */
    protected EditorBaseBinding(
        @Nullable final Object bindingComponent, @NonNull final View root,
        final int localFieldCount,
        @NonNull final android.widget.TextView titleText,
        @NonNull final android.widget.EditText usernameInput,
        @NonNull final android.widget.EditText passwordInput,
        @NonNull final android.widget.TextView statusText,
        @NonNull final android.widget.Button submitButton,
        @NonNull final android.widget.TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.statusText = statusText;
        this.submitButton = submitButton;
        this.footerText = footerText;
    }

    public abstract void setViewModel(
        @Nullable com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel viewModel);

    public abstract void setFormHandler(@Nullable ScheduleItem formHandler);
}
