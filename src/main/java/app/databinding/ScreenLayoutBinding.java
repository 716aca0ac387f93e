/*
 * Holds public final references to the views of a screen layout, together with a bindable
 * ConfigureDeviceViewModel, for a data binding subclass to fill in. The only constructor takes
 * every view as a separate positional parameter, passes the component, root and local field count
 * up to ViewDataBinding, and then copies each parameter into the field of the same name.
 * setViewModel is abstract, so storing the view model and rebinding views when it changes are left
 * to the concrete subclass, along with the abstract binding methods of ViewDataBinding.
 */
package app.databinding;

import android.view.View;

/**
 * Abstract, so it can't be created directly. A concrete subclass must supply all the views and
 * implement setViewModel, executeBindings and the other abstract ViewDataBinding methods.
 */
public abstract class ScreenLayoutBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout headerLayout;
    /**
     * Like every view field here, this is final and set exactly once in the constructor. NonNull
     * is only an annotation, so a null passed by a subclass is stored as is.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout contentLayout;
    /**
     * The two SeekBar fields share a type, so swapping them at the call site would compile and
     * quietly bind the wrong bar.
     */
    @androidx.annotation.NonNull
    public final android.widget.SeekBar brightnessSeekBar;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout leftPanel;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rightPanel;
    /**
     * The name and search EditTexts share a type, so the order of their parameters must be kept at
     * the call site.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText nameEditText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout footerLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView hintText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout colorLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView colorText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout powerLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView powerText;
    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;
    /**
     * Only the field is held here; this class sets no adapter or layout manager on the list.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout timerLayout;
    @androidx.annotation.NonNull
    public final android.widget.SeekBar saturationSeekBar;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout sceneContainer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout groupContainer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lightContainer;
    @androidx.annotation.NonNull
    public final android.widget.EditText searchEditText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout dimmerLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView dimmerText;
    @androidx.annotation.NonNull
    public final android.widget.TextView durationText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView closeImage;
    /**
     * The confirm and save buttons are both Button parameters, so they too must be passed in
     * declared order.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button confirmButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout alarmLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView alarmTitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView alarmTimeText;
    @androidx.annotation.NonNull
    public final android.widget.TextView alarmDaysText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout switchLayout;
    /**
     * The only CheckBox, so its parameter position is checked by type, unlike the many TextView
     * and layout slots.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox enableCheckBox;
    @androidx.annotation.NonNull
    public final android.widget.ImageView upIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView downIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView modeText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout modeLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView modeValueText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView playImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView pauseImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView volumeText;
    @androidx.annotation.NonNull
    public final android.widget.TextView lengthText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomBar;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topBar;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout toolbarRow;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout actionRow;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout extraRow;
    @androidx.annotation.NonNull
    public final android.widget.ImageView menuImage;
    @androidx.annotation.NonNull
    public final android.widget.Button saveButton;
    @androidx.annotation.NonNull
    public final android.widget.ScrollView contentScroll;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout overlayLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout backgroundLayout;
    /**
     * The four label text views sit next to each other in the parameter list, so reordering them
     * at the call site compiles without error.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView labelOneText;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelTwoText;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelThreeText;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelFourText;
    /**
     * Nothing in this class reads or writes the view model; a subclass sets it in setViewModel,
     * and it can be null because setViewModel accepts null. Bindable makes it visible to the data
     * binding library as a bindable property.
     */
    @androidx.databinding.Bindable
    protected com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel mViewModel;

    /**
     * Views are matched to fields only by position. Many neighbouring parameters share a type
     * (TextView, LinearLayout, RelativeLayout), so the subclass call must list them in exactly
     * this order or views end up bound to the wrong fields with no compile error.
     */
    protected ScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout headerLayout
        , android.widget.TextView titleText
        , android.widget.RelativeLayout contentLayout
        , android.widget.SeekBar brightnessSeekBar
        , android.widget.LinearLayout leftPanel
        , android.widget.LinearLayout rightPanel
        , android.widget.EditText nameEditText
        , android.widget.ImageView iconImage
        , android.widget.TextView subtitleText
        , android.widget.RelativeLayout footerLayout
        , android.widget.TextView hintText
        , android.widget.RelativeLayout colorLayout
        , android.widget.TextView colorText
        , android.widget.RelativeLayout powerLayout
        , android.widget.TextView powerText
        , android.widget.TextView statusText
        , androidx.recyclerview.widget.RecyclerView itemList
        , android.widget.TextView emptyText
        , android.widget.RelativeLayout timerLayout
        , android.widget.SeekBar saturationSeekBar
        , android.widget.LinearLayout sceneContainer
        , android.widget.LinearLayout groupContainer
        , android.widget.LinearLayout lightContainer
        , android.widget.EditText searchEditText
        , android.widget.RelativeLayout dimmerLayout
        , android.widget.TextView dimmerText
        , android.widget.TextView durationText
        , android.widget.ImageView closeImage
        , android.widget.Button confirmButton
        , android.widget.RelativeLayout alarmLayout
        , android.widget.TextView alarmTitleText
        , android.widget.TextView alarmTimeText
        , android.widget.TextView alarmDaysText
        , android.widget.RelativeLayout switchLayout
        , android.widget.CheckBox enableCheckBox
        , android.widget.ImageView upIcon
        , android.widget.ImageView downIcon
        , android.widget.TextView modeText
        , android.widget.RelativeLayout modeLayout
        , android.widget.TextView modeValueText
        , android.widget.ImageView playImage
        , android.widget.ImageView pauseImage
        , android.widget.TextView volumeText
        , android.widget.TextView lengthText
        , android.widget.LinearLayout bottomBar
        , android.widget.LinearLayout topBar
        , android.widget.LinearLayout toolbarRow
        , android.widget.LinearLayout actionRow
        , android.widget.LinearLayout extraRow
        , android.widget.ImageView menuImage
        , android.widget.Button saveButton
        , android.widget.ScrollView contentScroll
        , android.widget.RelativeLayout overlayLayout
        , android.widget.RelativeLayout backgroundLayout
        , android.widget.TextView labelOneText
        , android.widget.TextView labelTwoText
        , android.widget.TextView labelThreeText
        , android.widget.TextView labelFourText
        ) {
        // Must come first in the constructor. The local field count tells ViewDataBinding how many
        // observable slots to reserve, so every id a subclass later passes to updateRegistration
        // must be below it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies the parameter of the same name. Because the fields are final,
        // these are the only places they can be set, and a view omitted here could not be assigned
        // later.
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.nameEditText = nameEditText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
        this.colorLayout = colorLayout;
        this.colorText = colorText;
        this.powerLayout = powerLayout;
        this.powerText = powerText;
        this.statusText = statusText;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.timerLayout = timerLayout;
        this.saturationSeekBar = saturationSeekBar;
        this.sceneContainer = sceneContainer;
        this.groupContainer = groupContainer;
        this.lightContainer = lightContainer;
        this.searchEditText = searchEditText;
        this.dimmerLayout = dimmerLayout;
        this.dimmerText = dimmerText;
        this.durationText = durationText;
        this.closeImage = closeImage;
        this.confirmButton = confirmButton;
        this.alarmLayout = alarmLayout;
        this.alarmTitleText = alarmTitleText;
        this.alarmTimeText = alarmTimeText;
        this.alarmDaysText = alarmDaysText;
        this.switchLayout = switchLayout;
        this.enableCheckBox = enableCheckBox;
        this.upIcon = upIcon;
        this.downIcon = downIcon;
        this.modeText = modeText;
        this.modeLayout = modeLayout;
        this.modeValueText = modeValueText;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        this.volumeText = volumeText;
        this.lengthText = lengthText;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.toolbarRow = toolbarRow;
        this.actionRow = actionRow;
        this.extraRow = extraRow;
        this.menuImage = menuImage;
        this.saveButton = saveButton;
        this.contentScroll = contentScroll;
        this.overlayLayout = overlayLayout;
        this.backgroundLayout = backgroundLayout;
        this.labelOneText = labelOneText;
        this.labelTwoText = labelTwoText;
        this.labelThreeText = labelThreeText;
        this.labelFourText = labelFourText;
    }

    /**
     * The parameter may be null. The data binding library can call this through setVariable, so an
     * implementation is expected to store the value in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel ViewModel);

}
