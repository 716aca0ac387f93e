/*
 * Holds the views of a value-input screen. The constructor stores thirteen view references as
 * public final fields and passes the binding component, root and observable slot count on to
 * ViewDataBinding. Subclasses supply setViewModel and keep the ValueInputViewModel in the
 * protected viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.lighting.multionefieldapp.util.TimePicker24Hours;
import com.philips.lighting.multionefieldapp.viewmodel.ValueInputViewModel;

public abstract class ScheduleEditBindingBase extends ViewDataBinding {

	/**
	 * This class never assigns the field; only a subclass's setViewModel is placed to set it.
	 */
	protected ValueInputViewModel viewModel;


	public final LinearLayout buttonBar;

	public final Button cancelButton;

	public final Button saveButton;

	public final RelativeLayout contentLayout;

	public final TextView titleText;

	public final LinearLayout rowLayout;

	public final SeekBar progressBar;

	public final LinearLayout sectionLayout;

	public final EditText inputField;

	public final TextView statusText;

	public final TextView summaryText;

	public final RelativeLayout footerLayout;

	public final TimePicker24Hours timePicker;

	protected ScheduleEditBindingBase(Object bindingComponent, View root,
			int localFieldCount, LinearLayout buttonBar, Button cancelButton,
			Button saveButton, RelativeLayout contentLayout, TextView titleText, LinearLayout rowLayout,
			SeekBar progressBar, LinearLayout sectionLayout, EditText inputField,
			TextView statusText, TextView summaryText, RelativeLayout footerLayout,
			TimePicker24Hours timePicker) {
		// localFieldCount is the number of observable slots the subclass registers through
		// updateRegistration.
		super(bindingComponent, root, localFieldCount);
		this.buttonBar = buttonBar;
		this.cancelButton = cancelButton;
		this.saveButton = saveButton;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.rowLayout = rowLayout;
		this.progressBar = progressBar;
		this.sectionLayout = sectionLayout;
		this.inputField = inputField;
		this.statusText = statusText;
		this.summaryText = summaryText;
		this.footerLayout = footerLayout;
		this.timePicker = timePicker;
}

	/**
	 * Implementations store the model and schedule a rebind so the views pick up its values.
	 */
	public abstract void setViewModel(ValueInputViewModel viewModel);

}
