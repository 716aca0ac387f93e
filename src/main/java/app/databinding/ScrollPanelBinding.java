/*
 * Base binding for a scrolling panel: fourteen views handed in once, plus a single view model
 * variable whose setter a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

public abstract class ScrollPanelBinding extends ViewDataBinding {

    /**
     * Only stored here; whether it reaches any view depends on the subclass.
     */
    protected ConfigureDeviceViewModel mViewModel;
    public final TextView headerTitle;
    public final TextView subtitle;
    public final RelativeLayout infoPanel;
    public final TextView statusText;
    public final TextView valueText;
    public final RelativeLayout detailsPanel;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final Button submitButton;
    public final TextView label;
    public final RelativeLayout banner;
    public final TextView caption;
    public final LinearLayout buttonBar;
    public final ScrollView scrollView;

    /**
     * The parameter order differs from the field order: label, banner, caption and buttonBar come
     * before submitButton. A caller must follow this signature, not the field list.
     */
    protected ScrollPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerTitle, TextView subtitle, RelativeLayout infoPanel, TextView statusText, TextView valueText, RelativeLayout detailsPanel, LinearLayout leftColumn, LinearLayout rightColumn, TextView label, RelativeLayout banner, TextView caption, LinearLayout buttonBar, Button submitButton, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
        this.subtitle = subtitle;
        this.infoPanel = infoPanel;
        this.statusText = statusText;
        this.valueText = valueText;
        this.detailsPanel = detailsPanel;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.label = label;
        this.banner = banner;
        this.caption = caption;
        this.buttonBar = buttonBar;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(ConfigureDeviceViewModel viewModel);
}
