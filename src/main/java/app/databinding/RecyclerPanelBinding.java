/*
 * Abstract base for a panel with a title, icon, footer, subtitle, action button, RecyclerView and
 * empty-state text. It holds these views as final fields and keeps a BleDeviceViewModel for
 * subclasses to bind. The views are passed in already resolved by a concrete subclass, and the
 * view model reaches subclasses through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final android.widget.Button actionButton;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final TextView emptyText;
  // variables
  protected BleDeviceViewModel viewModel;


  /**
   * Stores each view as given and hands the observable slot count to ViewDataBinding.
   */
  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout rootLayout
    , TextView titleText
    , ImageView iconImage
    , LinearLayout footerLayout
    , TextView subtitleText
    , android.widget.Button actionButton
    , RecyclerView recyclerList
    , TextView emptyText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.recyclerList = recyclerList;
    this.emptyText = emptyText;
  }
  /**
   * Null is accepted per the annotation; each subclass decides how it stores the view model and
   * rebinds.
   */
  public abstract void setViewModel(@Nullable BleDeviceViewModel ViewModel);

}
