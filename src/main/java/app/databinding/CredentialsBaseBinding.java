/*
 * Declares the abstract view-binding base for a credentials screen. It holds the submit button,
 * the two text inputs and the status label as public final references, and leaves handling of the
 * view model to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.AbstractSettingsViewModel;

public abstract class CredentialsBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.EditText usernameInput;
    @NonNull
    public final android.widget.EditText passwordInput;
    @NonNull
    public final android.widget.TextView statusText;

    /**
     * The views arrive already located and cast by the subclass. localFieldCount goes straight to
     * ViewDataBinding and sets how many observable fields can be registered.
     */
    protected CredentialsBaseBinding(
        @Nullable final Object bindingComponent, @NonNull final View root,
        final int localFieldCount,
        @NonNull final android.widget.Button submitButton,
        @NonNull final android.widget.EditText usernameInput,
        @NonNull final android.widget.EditText passwordInput,
        @NonNull final android.widget.TextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.submitButton = submitButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable AbstractSettingsViewModel viewModel);
}
