/*
 * Binds a schedule-editing screen's views to a ConfigureDeviceViewModel in both directions. Each
 * observable field of the view model has a bit in mDirtyFlags. Change callbacks and setViewModel
 * set bits and request a rebind. executeBindings then reads and clears the bits, re-registers the
 * observables and pushes only the affected values into the views. User input flows back two ways:
 * four inverse listeners write seek bar progress and edit text into observables, and numbered
 * click and progress callbacks are routed by source id to view-model actions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import callback.ProgressCallback;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

public class ScheduleEditBinding extends ScreenLayoutBinding implements
		ProgressCallback.Listener, ClickCallback.Listener {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Maps ids of views that need no expression to their slot in the bindings array. These are
		// slots 14 to 60, above the lower slots that the constructor reads for the views it
		// untags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_label, 14);
		sViewsWithIds.put(R.id.viewGroup, 15);
		sViewsWithIds.put(R.id.search_layout, 16);
		sViewsWithIds.put(R.id.search_layout_image, 17);
		sViewsWithIds.put(R.id.assigned_title, 18);
		sViewsWithIds.put(R.id.assigned_list_layout, 19);
		sViewsWithIds.put(R.id.assigned_list_by, 20);
		sViewsWithIds.put(R.id.assigned_list, 21);
		sViewsWithIds.put(R.id.assigned_list_label, 22);
		sViewsWithIds.put(R.id.assigned_background_layout, 23);
		sViewsWithIds.put(R.id.assigned_background, 24);
		sViewsWithIds.put(R.id.content_layout, 25);
		sViewsWithIds.put(R.id.add_new_assigned_title, 26);
		sViewsWithIds.put(R.id.add_new_assigned_layout, 27);
		sViewsWithIds.put(R.id.add_new_assigned_edittext, 28);
		sViewsWithIds.put(R.id.add_new_assigned_body_layout, 29);
		sViewsWithIds.put(R.id.add_new_assigned_body, 30);
		sViewsWithIds.put(R.id.content_layout_title, 31);
		sViewsWithIds.put(R.id.button_group_layout, 32);
		sViewsWithIds.put(R.id.button_cancel, 33);
		sViewsWithIds.put(R.id.add_list_by_category_label, 34);
		sViewsWithIds.put(R.id.add_list_one_label, 35);
		sViewsWithIds.put(R.id.add_list_one_search_edit_text, 36);
		sViewsWithIds.put(R.id.add_list_by_category_button, 37);
		sViewsWithIds.put(R.id.add_list_two_label, 38);
		sViewsWithIds.put(R.id.add_list_one_layout, 39);
		sViewsWithIds.put(R.id.add_list_one_expand_button, 40);
		sViewsWithIds.put(R.id.add_list_three_label, 41);
		sViewsWithIds.put(R.id.add_list_one_layout_add, 42);
		sViewsWithIds.put(R.id.add_list_one_add_button, 43);
		sViewsWithIds.put(R.id.add_list_two_search_edit_text, 44);
		sViewsWithIds.put(R.id.text_number, 45);
		sViewsWithIds.put(R.id.set_pir_overlay_layout, 46);
		sViewsWithIds.put(R.id.select_start_time, 47);
		sViewsWithIds.put(R.id.display_layout_time_one, 48);
		sViewsWithIds.put(R.id.selected_text_time_one, 49);
		sViewsWithIds.put(R.id.select_end_time, 50);
		sViewsWithIds.put(R.id.display_layout_time_two, 51);
		sViewsWithIds.put(R.id.set_pir_apply_none_checkbox, 52);
		sViewsWithIds.put(R.id.set_pir_apply_none_layout, 53);
		sViewsWithIds.put(R.id.pir_time_schedule2_layout, 54);
		sViewsWithIds.put(R.id.set_pir_day_recyclerview, 55);
		sViewsWithIds.put(R.id.set_pir_day_title, 56);
		sViewsWithIds.put(R.id.set_pir_apply_none_textview, 57);
		sViewsWithIds.put(R.id.time_picker, 58);
		sViewsWithIds.put(R.id.schedule1_layout, 59);
		sViewsWithIds.put(R.id.schedule1_time, 60);
	}

	// views
	private final RelativeLayout mboundView0;
	/**
	 * These two views have no public field and are kept here only to attach click callbacks 4 and
	 * 6.
	 */
	private final TextView mboundView5;
	private final TextView mboundView8;

	/**
	 * Two-way path for brightnessSeekBar: on change it copies the bar's progress into
	 * viewModel.brightness, and drops the value when there is no view model or no brightness
	 * field. Setting the observable makes onChangeViewModelBrightness raise bit 32, so the next
	 * pass sets the bar to that same progress.
	 */
	private InverseBindingListener progressListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			int progress = brightnessSeekBar.getProgress();
			ConfigureDeviceViewModel viewModel = ScheduleEditBinding.this.mViewModel;
			if (viewModel != null) {
				ObservableInt brightness = viewModel.brightness;
				if (brightness != null) {
					brightness.set(progress);
				}
			}
		}
	};

	/**
	 * Same two-way path for saturationSeekBar, writing into viewModel.dimOffset, which raises bit
	 * 64 through onChangeViewModelDimOffset.
	 */
	private InverseBindingListener valueProgressListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			int progress = saturationSeekBar.getProgress();
			ConfigureDeviceViewModel viewModel = ScheduleEditBinding.this.mViewModel;
			if (viewModel != null) {
				ObservableInt dimOffset = viewModel.dimOffset;
				if (dimOffset != null) {
					dimOffset.set(progress);
				}
			}
		}
	};

	/**
	 * Copies the text typed into nameEditText into viewModel.brightnessText. That raises bit 4,
	 * and the next pass writes the text back into the same field.
	 */
	private InverseBindingListener textListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String textString = TextViewBindingAdapter
					.getTextString(nameEditText);
			ConfigureDeviceViewModel viewModel = ScheduleEditBinding.this.mViewModel;
			if (viewModel != null) {
				ObservableField observableField = viewModel.brightnessText;
				if (observableField != null) {
					observableField.set(textString);
				}
			}
		}
	};

	/**
	 * Copies searchEditText's text into viewModel.label, so the subtitle, which shows the label
	 * with an mA suffix, follows what is typed.
	 */
	private InverseBindingListener valueTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String textString = TextViewBindingAdapter
					.getTextString(searchEditText);
			ConfigureDeviceViewModel viewModel = ScheduleEditBinding.this.mViewModel;
			if (viewModel != null) {
				ObservableField observableField = viewModel.label;
				if (observableField != null) {
					observableField.set(textString);
				}
			}
		}
	};

	/**
	 * Pending-work bits: 1 label, 2 unitText, 4 brightnessText, 8 valueText, 16 maxValue, 32
	 * brightness, 64 dimOffset, 128 view model replaced, 256 full rebind including listener setup.
	 * Every read and write is under the lock on this. The constructor's invalidateAll overwrites
	 * the starting -1 with 256.
	 */
	private long mDirtyFlags = -1L;
	private final View.OnClickListener mCallback1;
	private final SeekBarBindingAdapter.OnProgressChanged mCallback3;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback5;
	private final View.OnClickListener mCallback4;
	private final View.OnClickListener mCallback7;
	private final SeekBarBindingAdapter.OnProgressChanged mCallback6;
	private final View.OnClickListener mCallback8;

	/**
	 * mapBindings walks the view tree under root and fills a 61-slot array, putting each view
	 * listed in sViewsWithIds at its mapped slot.
	 */
	public ScheduleEditBinding(DataBindingComponent bindingComponent, View root) {
		this(
				bindingComponent,
				root,
				mapBindings(bindingComponent, root, 61, sIncludes,
						sViewsWithIds));
	}

	private ScheduleEditBinding(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// 7 is the number of observable slots, 0 to 6, that executeBindings fills with
		// updateRegistration and onFieldChange dispatches on.
		super(bindingComponent, root, 7, (RelativeLayout) bindings[19],
				(TextView) bindings[20], (RelativeLayout) bindings[18],
				(SeekBar) bindings[6], (LinearLayout) bindings[22],
				(LinearLayout) bindings[21], (EditText) bindings[4],
				(ImageView) bindings[27], (TextView) bindings[11],
				(RelativeLayout) bindings[29], (TextView) bindings[32],
				(RelativeLayout) bindings[37], (TextView) bindings[43],
				(RelativeLayout) bindings[46], (TextView) bindings[47],
				(TextView) bindings[42], (RecyclerView) bindings[38],
				(TextView) bindings[40], (RelativeLayout) bindings[28],
				(SeekBar) bindings[12], (LinearLayout) bindings[41],
				(LinearLayout) bindings[39], (LinearLayout) bindings[33],
				(EditText) bindings[7], (RelativeLayout) bindings[44],
				(TextView) bindings[45], (TextView) bindings[16],
				(ImageView) bindings[17], (Button) bindings[1],
				(RelativeLayout) bindings[55], (TextView) bindings[56],
				(TextView) bindings[60], (TextView) bindings[59],
				(RelativeLayout) bindings[54], (CheckBox) bindings[58],
				(ImageView) bindings[53], (ImageView) bindings[48],
				(TextView) bindings[50], (RelativeLayout) bindings[13],
				(TextView) bindings[51], (ImageView) bindings[26],
				(ImageView) bindings[31], (TextView) bindings[24],
				(TextView) bindings[23], (LinearLayout) bindings[25],
				(LinearLayout) bindings[30], (LinearLayout) bindings[57],
				(LinearLayout) bindings[49], (LinearLayout) bindings[14],
				(ImageView) bindings[52], (Button) bindings[2],
				(ScrollView) bindings[15], (RelativeLayout) bindings[3],
				(RelativeLayout) bindings[34], (TextView) bindings[35],
				(TextView) bindings[9], (TextView) bindings[36],
				(TextView) bindings[10]);
		// The source ids given to the callbacks do not follow the field suffixes: mCallback5
		// carries 3, mCallback7 carries 6, mCallback3 carries 5 and mCallback6 carries 7. Match
		// onClick and onProgressChanged cases by id, not by field name.
		this.mCallback3 = new ProgressCallback(this, 5);
		this.mCallback1 = new ClickCallback(this, 1);
		this.mCallback8 = new ClickCallback(this, 8);
		this.mCallback6 = new ProgressCallback(this, 7);
		this.mCallback4 = new ClickCallback(this, 4);
		this.mCallback2 = new ClickCallback(this, 2);
		this.mCallback7 = new ClickCallback(this, 6);
		this.mCallback5 = new ClickCallback(this, 3);
		// Clears the tag markers that mapBindings used to find these views in the layout.
		this.brightnessSeekBar.setTag(null);
		this.nameEditText.setTag(null);
		this.subtitleText.setTag(null);
		this.saturationSeekBar.setTag(null);
		this.searchEditText.setTag(null);
		this.confirmButton.setTag(null);
		this.modeLayout.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView5 = (TextView) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView8 = (TextView) bindings[8];
		this.mboundView8.setTag(null);
		this.saveButton.setTag(null);
		this.overlayLayout.setTag(null);
		this.labelTwoText.setTag(null);
		this.labelFourText.setTag(null);
		setRootTag(root);
		// Sets the full-rebind bit so the first executeBindings attaches every listener and pushes
		// every value.
		invalidateAll();
	}

	@Override
	public void onClick(int sourceId, View callbackView) {
		// Ids as wired in executeBindings: 1 confirmButton, 2 saveButton, 3 overlayLayout, 4
		// mboundView5, 6 mboundView8, 8 modeLayout. Seek bar ids 5 and 7 match no case here. The
		// view model is read at click time, so a click while it is null does nothing.
		switch (sourceId) {
		case 1:
			ConfigureDeviceViewModel vm1 = mViewModel;
			if (vm1 != null) {
				vm1.fireRedraw();
			}
			break;
		case 2:
			ConfigureDeviceViewModel vm2 = mViewModel;
			// viewModel != null
			if (vm2 != null) {
				vm2.onNext();
			}
			break;
		case 3:
			ConfigureDeviceViewModel vm3 = mViewModel;
			// viewModel != null
			if (vm3 != null) {
				vm3.fireUpdate();
			}
			break;
		case 4:
			ConfigureDeviceViewModel vm4 = mViewModel;
			// viewModel != null
			if (vm4 != null) {
				vm4.fireFinish();
			}
			break;
		case 6:
			ConfigureDeviceViewModel vm6 = mViewModel;
			// viewModel != null
			if (vm6 != null) {
				vm6.fireDone();
			}
			break;
		case 8:
			ConfigureDeviceViewModel vm8 = mViewModel;
			// viewModel != null
			if (vm8 != null) {
				vm8.onBack();
			}
			break;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		String viewModelLabelValue = null;
		String viewModelLabelFpAppCommonJavaLangStringMA = null;
		String viewModelUnitTextValue = null;
		String viewModelBrightnessTextValue = null;
		String viewModelValueTextValue = null;
		ObservableField<String> viewModelLabel3 = null;
		int viewModelMaxValueValue = 0;
		ObservableField<String> viewModelBrightnessText4 = null;
		int viewModelBrightness5 = 0;
		ObservableField<String> viewModelUnitText6 = null;
		ObservableField<String> viewModelValueText8 = null;
		ObservableInt viewModelMaxValue9 = null;
		ObservableInt viewModelBrightness10 = null;
		int viewModelDimOffsetValue = 0;
		ObservableInt viewModelDimOffset13 = null;

		synchronized (this) {
			// Takes the bits and clears them inside the lock. A change that arrives during this
			// pass sets fresh bits and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ConfigureDeviceViewModel viewModel = mViewModel;
		// 511 covers all nine bits. Each mask below is one field bit plus 128 and 256. For
		// example, 385 = 256 + 128 + 1 for the label, so a new view model or a full rebind
		// refreshes every field.
		if ((dirtyFlags & 511) != 0) {

			if ((dirtyFlags & 385) != 0) {

				if (viewModel != null) {
					viewModelLabel3 = viewModel.label;
				}
				// Moves the listener on slot 0 to the current label observable. When it is null,
				// whether because there is no view model or no field, the slot is left with no
				// listener.
				updateRegistration(0, viewModelLabel3);

				if (viewModelLabel3 != null) {
					viewModelLabelValue = viewModelLabel3.get();
				}

				// When the label observable or its value is null, the string concatenation yields
				// the text null followed by mA.
				viewModelLabelFpAppCommonJavaLangStringMA = viewModelLabelValue
						+ "mA";
			}
			if ((dirtyFlags & 386) != 0) {

				if (viewModel != null) {
					viewModelUnitText6 = viewModel.unitText;
				}
				updateRegistration(1, viewModelUnitText6);

				if (viewModelUnitText6 != null) {
					viewModelUnitTextValue = viewModelUnitText6.get();
				}
			}
			if ((dirtyFlags & 388) != 0) {

				if (viewModel != null) {
					viewModelBrightnessText4 = viewModel.brightnessText;
				}
				updateRegistration(2, viewModelBrightnessText4);

				if (viewModelBrightnessText4 != null) {
					viewModelBrightnessTextValue = viewModelBrightnessText4
							.get();
				}
			}
			if ((dirtyFlags & 392) != 0) {

				if (viewModel != null) {
					viewModelValueText8 = viewModel.valueText;
				}
				updateRegistration(3, viewModelValueText8);

				if (viewModelValueText8 != null) {
					viewModelValueTextValue = viewModelValueText8.get();
				}
			}
			if ((dirtyFlags & 400) != 0) {

				if (viewModel != null) {
					viewModelMaxValue9 = viewModel.maxValue;
				}
				updateRegistration(4, viewModelMaxValue9);

				if (viewModelMaxValue9 != null) {
					viewModelMaxValueValue = viewModelMaxValue9.get();
				}
			}
			if ((dirtyFlags & 416) != 0) {

				if (viewModel != null) {
					viewModelBrightness10 = viewModel.brightness;
				}
				updateRegistration(5, viewModelBrightness10);

				if (viewModelBrightness10 != null) {
					viewModelBrightness5 = viewModelBrightness10.get();
				}
			}
			if ((dirtyFlags & 448) != 0) {

				if (viewModel != null) {
					viewModelDimOffset13 = viewModel.dimOffset;
				}
				updateRegistration(6, viewModelDimOffset13);

				if (viewModelDimOffset13 != null) {
					viewModelDimOffsetValue = viewModelDimOffset13.get();
				}
			}
		}
		// batch finished
		if ((dirtyFlags & 416) != 0) {

			SeekBarBindingAdapter.setProgress(brightnessSeekBar,
					viewModelBrightness5);
		}
		// Listeners are attached only on bit 256, once per invalidateAll. setViewModel does not
		// re-attach them, which works because each listener reads mViewModel when it fires.
		if ((dirtyFlags & 256) != 0) {

			// Besides the inverse listener, mCallback3 receives each progress change and forwards
			// it to onProgressChanged with source 5.
			SeekBarBindingAdapter.setOnSeekBarChangeListener(brightnessSeekBar,
					null, null, this.mCallback3, progressListener);
			TextViewBindingAdapter.setTextWatcher(this.nameEditText, null,
					null, null, textListener);
			SeekBarBindingAdapter.setOnSeekBarChangeListener(
					saturationSeekBar, null, null, mCallback6,
					valueProgressListener);
			TextViewBindingAdapter.setTextWatcher(this.searchEditText, null,
					null, null, valueTextListener);
			this.confirmButton.setOnClickListener(mCallback1);
			this.modeLayout.setOnClickListener(mCallback8);
			this.mboundView5.setOnClickListener(mCallback4);
			this.mboundView8.setOnClickListener(mCallback7);
			this.saveButton.setOnClickListener(mCallback2);
			this.overlayLayout.setOnClickListener(mCallback5);
		}
		if ((dirtyFlags & 388) != 0) {

			TextViewBindingAdapter.setText(this.nameEditText,
					viewModelBrightnessTextValue);
		}
		if ((dirtyFlags & 385) != 0) {

			TextViewBindingAdapter.setText(this.subtitleText,
					viewModelLabelFpAppCommonJavaLangStringMA);
			// searchEditText shows the raw label while subtitleText shows it with the suffix. Both
			// are refreshed by the same bit 1.
			TextViewBindingAdapter.setText(this.searchEditText,
					viewModelLabelValue);
		}
		if ((dirtyFlags & 448) != 0) {

			SeekBarBindingAdapter.setProgress(saturationSeekBar,
					viewModelDimOffsetValue);
		}
		if ((dirtyFlags & 400) != 0) {

			this.mboundView0.setVisibility(viewModelMaxValueValue);
		}
		if ((dirtyFlags & 392) != 0) {

			TextViewBindingAdapter.setText(this.labelTwoText,
					viewModelValueTextValue);
		}
		if ((dirtyFlags & 386) != 0) {

			TextViewBindingAdapter.setText(this.labelFourText,
					viewModelUnitTextValue);
		}
	}

	@Override
	public void onProgressChanged(int source, SeekBar seekBar, int progress,
			boolean fromUser) {
		// Source 5 comes from brightnessSeekBar and 7 from saturationSeekBar. These calls run in
		// addition to the inverse listeners that write brightness and dimOffset. A null view model
		// makes each a no-op.
		switch (source) {
		case 5:
			ConfigureDeviceViewModel vm5 = mViewModel;
			// viewModel != null
			if (vm5 != null) {
				vm5.setBrightness(progress);
			}
			break;
		case 7:
			ConfigureDeviceViewModel vm7 = mViewModel;
			// viewModel != null
			if (vm7 != null) {
				vm7.setDimLevel(progress);
			}
			break;
		}
	}

	/**
	 * Sets the viewModel variable.
	 *
	 * @param ViewModel
	 *            The viewModel variable.
	 */
	@Override
	public void setViewModel(ConfigureDeviceViewModel ViewModel) {
		// The model is stored before bit 128 is raised, so the rebind that follows reads the new
		// model. Id 5 matches the id that setVariable accepts.
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 128;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Returns true from construction until the first executeBindings clears the bits, and
			// again after any change callback.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, which drops pending field bits. Nothing is lost, because
			// every mask in executeBindings includes 256, so all values are refreshed.
			mDirtyFlags = 256;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// localFieldId is the slot number given to updateRegistration. Any id outside 0 to 6
		// reports no change.
		switch (localFieldId) {
		case 0:
			return onChangeViewModelLabel((ObservableField<String>) object,
					fieldId);
		case 1:
			return onChangeViewModelUnitText((ObservableField<String>) object,
					fieldId);
		case 2:
			return onChangeViewModelBrightnessText(
					(ObservableField<String>) object, fieldId);
		case 3:
			return onChangeViewModelValueText(
					(ObservableField<String>) object, fieldId);
		case 4:
			return onChangeViewModelMaxValue((ObservableInt) object, fieldId);
		case 5:
			return onChangeViewModelBrightness((ObservableInt) object, fieldId);
		case 6:
			return onChangeViewModelDimOffset((ObservableInt) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelLabel(ObservableField<String> viewModelLabel,
			int fieldId) {
		// fieldId 0 is the whole-value change that ObservableField and ObservableInt report on
		// set. Any other id is ignored and returns false. The same rule holds for the six handlers
		// below.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelUnitText(
			ObservableField<String> viewModelUnitText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelBrightnessText(
			ObservableField<String> viewModelBrightnessText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelValueText(
			ObservableField<String> viewModelValueText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelMaxValue(ObservableInt viewModelMaxValue,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 16;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelBrightness(
			ObservableInt viewModelBrightness, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 32;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelDimOffset(ObservableInt viewModelDimOffset,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 64;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only id 5, the view model, is accepted. Other ids return false so the caller knows the
		// variable was not taken.
		switch (variableId) {
		case 5:
			setViewModel((ConfigureDeviceViewModel) variable);
			return true;
		}
		return false;
	}

}
