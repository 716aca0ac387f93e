/*
 * Abstract base for a profile card binding. It exposes a CardView, three icons, three containers
 * and four text views as final fields, and keeps a SnoProfile whose getters supply the card's
 * texts in SnoProfileCardBinding. Subclasses resolve the views, pass them to the constructor and
 * implement the two setters, one for the profile and one for an AbstractViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.AbstractViewModel;

public abstract class SnoProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ImageView primaryIcon;
  @NonNull
  public final ImageView secondaryIcon;
  @NonNull
  public final LinearLayout mainContainer;
  @NonNull
  public final LinearLayout actionRow;
  @NonNull
  public final TextView deviceNameText;
  @NonNull
  public final TextView lastWriteText;
  @NonNull
  public final LinearLayout footerRow;
  @NonNull
  public final TextView locationText;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final ImageView iconImage;
  // variables
  protected SnoProfile profile;


  /**
   * Views arrive already cast by the subclass; SnoProfileCardBinding passes 0 for the observable
   * slot count because it observes no fields.
   */
  protected SnoProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CardView cardView
    , ImageView primaryIcon
    , ImageView secondaryIcon
    , LinearLayout mainContainer
    , LinearLayout actionRow
    , TextView deviceNameText
    , TextView lastWriteText
    , LinearLayout footerRow
    , TextView locationText
    , TextView nameText
    , ImageView iconImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.mainContainer = mainContainer;
    this.actionRow = actionRow;
    this.deviceNameText = deviceNameText;
    this.lastWriteText = lastWriteText;
    this.footerRow = footerRow;
    this.locationText = locationText;
    this.nameText = nameText;
    this.iconImage = iconImage;
  }
  /**
   * Receives the profile shown on the card; null is allowed and makes SnoProfileCardBinding write
   * null to the four texts.
   */
  public abstract void setProfile(@Nullable SnoProfile Profile);

  /**
   * Second bindable variable, taken as an AbstractViewModel; null is allowed per the annotation.
   */
  public abstract void setViewModel(@Nullable AbstractViewModel ViewModel);

}
