/*
 * Lets the user pick a time zone from a spinner filled from the time_zones XML resource and
 * returns the chosen name to the caller. onCreate creates the TimeZoneViewModel, binds it to the
 * spinner layout and observes its selected index. It then calls loadTimeZones, which selects the
 * entry matching the SNO profile's stored index and writes that index's time zone id back into the
 * profile. Both toolbar navigation and device back call saveSelectedTimeZone, which sets result
 * code 101 with the name under TIMEZONE.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import app.databinding.SpinnerBinding;
import app.screen.TimeZoneHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.TimeZoneViewModel;

public class ClockAndPositionActivity extends DataBindingToolbarActivity {


    private SpinnerBinding binding3;
    /**
     * Spinner position, first set from the profile in loadTimeZones and then updated from the view
     * model's selected index; saveSelectedTimeZone uses it to index timeZoneNames.
     */
    private int selectedIndex;
    private TimeZoneViewModel viewModel;
    private String[] timeZoneNames;

    private void onSelectedIndexChanged(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    @Override
    protected void onNavigationClicked(View v) {
        saveSelectedTimeZone();
    }


    @Override
    protected void onSecondaryClick(View v) {

    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_clock_and_position);

    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(-1);
    }

    @Override
    public void onBackPressed() {
        saveSelectedTimeZone();
        super.onBackPressed();
    }

    private void saveSelectedTimeZone() {
        Intent intent = new Intent();
        // Requires timeZoneNames to be loaded and non-empty, with selectedIndex inside its bounds.
        intent.putExtra("TIMEZONE", timeZoneNames[selectedIndex]);
        // The result code is 101 rather than RESULT_OK, so a caller must compare against 101 to
        // read the TIMEZONE extra.
        setResult(101, intent);
    }


    private void loadTimeZones() {

        TimeZoneHelper helper = new TimeZoneHelper();
        timeZoneNames = viewModel.getTimeZoneNames(getResources().getXml(R.xml.time_zones), helper);
        if (timeZoneNames != null && timeZoneNames.length != 0) {
            ArrayAdapter timeZoneAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, timeZoneNames);
            binding3.spinner.setAdapter(timeZoneAdapter);
            SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
            // The profile stores an index into the time zone table, and getPositionForIndex turns
            // it into the spinner position to select.
            int offsetLength = MultiOneFieldAppApplication.getSnoProfile().getTimeZoneIndex();
            this.selectedIndex = viewModel.getPositionForIndex(offsetLength);
            //Set selection in UI
            binding3.spinner.setSelection(this.selectedIndex);
            //Save Selected the TimeZone ID to profile
            profile.setTimeZoneId(viewModel.getTimeZoneIdForIndex(getResources().getXml(R.xml.time_zones), helper, offsetLength));


        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        viewModel = new TimeZoneViewModel();
        // The base class inflates the body as a data binding, and this cast requires
        // activity_clock_and_position to produce a SpinnerBinding.
        binding3 = (SpinnerBinding) binding;
        binding3.setViewModel(viewModel);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // The observer is attached before loadTimeZones, so selectedIndex is first set directly
        // from the profile and later follows the view model's updates.
        viewModel.getSelectedIndex().observe(this, this::onSelectedIndexChanged);
        loadTimeZones();
    }


}
