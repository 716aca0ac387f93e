/*
 * Fills a profile card from a SnoProfile: the profile's location, device name, name and last-write
 * string are copied into four text views whenever a new profile is set or a full refresh runs.
 * setProfile and setViewModel each OR a bit into dirtyFlags and request a rebind, and
 * executeBindings reads and clears the bits and updates only the parts they select. Nothing is
 * observed, so the profile's texts are re-read only when setProfile or invalidateAll is called
 * again. Click listeners for the card and two icons are attached on the full refresh that the
 * constructor starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.AbstractViewModel;

import callback.ClickCallback;
import util.Checks;

public class SnoProfileCardBinding extends SnoProfileBinding implements ClickCallback.Listener {


    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the row, button bar and card icon ids to slots 8, 9 and 10; slots 0 to 7 hold the
     * container, the card, two icons and four texts.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.sno_profile_card_row, 8);
        viewIdToIndex.put(R.id.button_bar, 9);
        viewIdToIndex.put(R.id.sno_profile_card_icon, 10);
    }
    // listeners
    private final View.OnClickListener primaryIconClickListener;
    private final View.OnClickListener secondaryIconClickListener;
    private final View.OnClickListener cardViewClickListener;

    /**
     * Pending-work bits: 0x1 profile replaced, 0x2 view model replaced, 0x4 full refresh; the -1
     * start value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public SnoProfileCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex));
    }
    private SnoProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                );
        this.cardView.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        // Unlike the other bound views, the main container keeps a string tag instead of having it
        // cleared.
        this.mainContainer.setTag("cards main container");
        this.deviceNameText.setTag(null);
        this.lastWriteText.setTag(null);
        this.locationText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        primaryIconClickListener = new ClickCallback(this, 2);
        secondaryIconClickListener = new ClickCallback(this, 3);
        cardViewClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x4 and 0x5 masks, so the next pass attaches the listeners
                // and fills the texts.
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
        // The view model is passed to Checks.check, then on to setViewModel.
        if (15 == variableId) {
            Checks.check(variable);
            setViewModel((AbstractViewModel) variable);
        }
        else if (19 == variableId) {
            setProfile((SnoProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AbstractViewModel ViewModel) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable SnoProfile Profile) {
        this.profile = Profile;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x5, so the next pass re-reads all four profile strings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so that a change made during this pass
            // schedules another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // profile != null
        boolean profileNotNull = false;
        // profile.getLocation()
        java.lang.String profileLocation = null;
        // profile
        SnoProfile profile = this.profile;
        // profile.getLastWriteString()
        java.lang.String profileLastWriteString = null;
        // profile.getDeviceName()
        java.lang.String profileDeviceName = null;
        // profile.getName()
        java.lang.String profileName = null;



        // The null check runs on every pass; with flags 0x1 and a null profile, the four strings
        // stay null and are written to the texts as null.
        profileNotNull = (profile) != (null);
        // Getters are called only when a profile change or a full refresh is pending; for example
        // the constructor's flags 0x4 give 0x4 & 0x5 = 4, so the strings are read on the first
        // pass.
        if ((dirtyFlags & 0x5L) != 0 && profileNotNull) {


            profileLocation = profile.getLocation();
            profileDeviceName = profile.getDeviceName();
            profileName = profile.getName();
            profileLastWriteString = profile.getLastWriteString();
        }
        // Listeners are set only on full refresh, so once after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(cardViewClickListener);
            this.primaryIcon.setOnClickListener(primaryIconClickListener);
            this.secondaryIcon.setOnClickListener(secondaryIconClickListener);
        }
        // Same mask as the read above, so the texts always get the values read in this pass, or
        // null when there is no profile.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.deviceNameText, profileDeviceName);
            TextViewBindingAdapter.setText(this.lastWriteText, profileLastWriteString);
            TextViewBindingAdapter.setText(this.locationText, profileLocation);
            TextViewBindingAdapter.setText(this.nameText, profileName);
        }
    }
}
