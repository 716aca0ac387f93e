/*
 * Abstract base for a list panel binding: holds a container, two buttons, a list view and a title
 * view, each set once in the constructor, plus a StepViewModel that concrete subclasses store and
 * bind through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.StepViewModel;

public abstract class ListPanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final android.widget.Button firstButton;
  @NonNull
  public final android.widget.Button secondButton;
  @NonNull
  public final ListView itemList;
  @NonNull
  public final TextView titleText;
  // variables
  protected StepViewModel viewModel;


  /**
   * The subclass supplies the views already cast from its bindings array and the count of
   * observable slots it uses.
   */
  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout container
    , android.widget.Button firstButton
    , android.widget.Button secondButton
    , ListView itemList
    , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.itemList = itemList;
    this.titleText = titleText;
  }
  /**
   * ListPanelWithCountBinding stores the view model here and schedules a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable StepViewModel ViewModel);

}
