/*
 * Binds the button bar layout to a SignalViewModel by collecting its views, wiring the three
 * buttons to click callbacks and forwarding clicks to the view model. Each ClickCallback carries
 * an id that comes back into onClick, and that id picks firePrimary or fireSecondary. The binding
 * registers no observable fields. Its pending flags therefore decide only whether the listeners
 * still need attaching on the next executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.SignalViewModel;

public class ButtonBarBinding extends ButtonBarBase implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps layout ids to slots in the array that mapBindings fills, so views that have no binding
     * tag can still be found.
     */
    private static final SparseIntArray sViewIds;

    static {
        includedLayouts = null;
        sViewIds = new SparseIntArray();
        ButtonBarBinding.sViewIds.put(R.id.icon, 4);
        ButtonBarBinding.sViewIds.put(R.id.background_image, 5);
        ButtonBarBinding.sViewIds.put(R.id.subtitle, 6);
        ButtonBarBinding.sViewIds.put(R.id.title, 7);
        ButtonBarBinding.sViewIds.put(R.id.borderTop, 8);
    }

    private final RelativeLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private long pendingFlags;

    public ButtonBarBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Nine is the size of the array mapBindings fills; the private constructor reads indices 0
        // to 8, and each of them must fall within it.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, ButtonBarBinding.includedLayouts, ButtonBarBinding.sViewIds));
    }

    private ButtonBarBinding(final DataBindingComponent dataBindingComponent, final View view,
                             final Object[] array) {
        // Views are taken out of the array by slot: slot 3 becomes firstButton, 2 secondButton and
        // 1 thirdButton. The 0 means this binding has no observable slots to register.
        super(dataBindingComponent, view, 0, (Button) array[3], (Button) array[2], (Button) array[1], (ImageView) array[5], (LinearLayout) array[8], (RelativeLayout) array[4], (TextView) array[7], (TextView) array[6]);
        // Marks everything dirty until invalidateAll, further down, narrows the flags to the
        // full-invalidation bit.
        this.pendingFlags = -1L;
        this.firstButton.setTag((Object) null);
        this.secondButton.setTag((Object) null);
        this.thirdButton.setTag((Object) null);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // The ids 1 to 3 are the values onClick switches on, so a new callback needs a matching
        // case there.
        this.firstClickListener = new ClickCallback(this, 1);
        this.secondClickListener = new ClickCallback(this, 2);
        this.thirdClickListener = new ClickCallback(this, 3);
        // Schedules the first executeBindings pass, and that pass attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n, final View view) {
        // Ids 2 and 3 both call firePrimary and id 1 calls fireSecondary. As executeBindings wires
        // them, firstButton and secondButton reach firePrimary and thirdButton reaches
        // fireSecondary. If no view model is set, a click does nothing.
        switch (n) {
            default: {
                break;
            }
            case 3: {
                // The view model is read when the click happens, so a newly set one takes effect
                // without waiting for a rebind.
                final SignalViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.firePrimary();
                    return;
                }
                break;
            }
            case 2: {
                final SignalViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.firePrimary();
                    return;
                }
                break;
            }
            case 1: {
                final SignalViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.fireSecondary();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets them again and triggers another pass instead of being lost.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Listeners are attached only after a full invalidation.
        if ((pendingFlags & 0x2L) != 0x0L) {
            // firstButton gets the id-3 callback and thirdButton the id-1 callback; swapping these
            // changes which button calls fireSecondary.
            this.firstButton.setOnClickListener(this.thirdClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.thirdButton.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public void setViewModel(final SignalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings never tests bit 0x1, so this only schedules a pass; no view here
            // shows values from the view model.
            this.pendingFlags |= 0x1L;
        }
        // Twelve is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the bit that attaches the listeners remains set.
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable is registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (12 == n) {
            this.setViewModel((SignalViewModel) o);
            return true;
        }
        return false;
    }
}
