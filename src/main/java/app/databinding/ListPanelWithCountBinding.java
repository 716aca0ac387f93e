/*
 * Binds a list panel layout to a StepViewModel: the view model's progress number drives the first
 * button's visibility, and the two buttons send taps to fireNext and fireBack. Setting the view
 * model or a change in the observed progress field ORs a bit into dirtyFlags and requests a
 * rebind. executeBindings then reads and clears the bits, re-registers the progress observer and
 * applies the value. Click listeners are attached only on the full refresh that the constructor
 * starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.StepViewModel;

import callback.ClickCallback;

public class ListPanelWithCountBinding extends ListPanelBinding implements ClickCallback.Listener {


    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids for the title, list and button row, placed at slots 3, 4 and 5 of the bindings array;
     * slots 0 to 2 hold the root and the two buttons.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.list_title_text, 3);
        viewIdToIndex.put(R.id.listView, 4);
        viewIdToIndex.put(R.id.list_buttons, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener firstButtonClickListener;
    private final View.OnClickListener secondButtonClickListener;

    /**
     * Pending-work bits: 0x1 progress changed, 0x2 view model replaced, 0x4 full refresh; the
     * initial -1 is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ListPanelWithCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }
    private ListPanelWithCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which tracks viewModel.progress.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.ListView) bindings[4]
                , (android.widget.TextView) bindings[3]
                );
        this.firstButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        firstButtonClickListener = new ClickCallback(this, 1);
        secondButtonClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x7 and 0x4 masks, so the next pass applies visibility and
                // attaches the listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((StepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x7, so a new view model re-reads progress and moves the
            // observer, while the listeners, gated by 0x4, are not re-attached.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the progress observable sets bit 0x1, which refreshes only the first
     * button's visibility; other ids return false.
     */
    private boolean onCountChanged(ObservableInt Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Taps on the first button call fireNext and taps on the second call fireBack; both are
        // ignored while no view model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                StepViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.fireNext();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                StepViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.fireBack();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so that a change during this pass
            // schedules a new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        StepViewModel viewModel = this.viewModel;
        // viewModel.progress.get()
        int viewModelProgressGet = 0;
        // viewModel.progress
        ObservableInt viewModelProgress = null;

        // 0x7 covers all three bits, so any pending change reads progress; for example flags 0x2
        // give 0x2 & 0x7 = 2 and the block runs.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.progress;
                }
                // Re-pointing slot 0 at the current progress field, or at null, keeps a single
                // progress observer; with no view model the value stays 0.
                updateRegistration(0, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.progress.get()
                    viewModelProgressGet = viewModelProgress.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The progress number is used directly as the visibility code.
            this.firstButton.setVisibility(viewModelProgressGet);
        }
        // Only on full refresh, so the listeners are set once after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstButton.setOnClickListener(firstButtonClickListener);
            this.secondButton.setOnClickListener(secondButtonClickListener);
        }
    }
}
