/*
 * Supplies the two pages of a device pager: position 0 is a configuration page, QR-based when
 * singleMode is set, and every other position is the about page. getItem creates a new fragment on
 * each call and stores it in the matching field, which the getters expose.
 */
package app.devices.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.philips.lighting.multionefieldapp.R;

import qrconfig.AboutDeviceFragment;
import qrconfig.ConfigureFragment;
import qrconfig.ConfigureQRFragment;

public class AocPagerAdapter extends FragmentStatePagerAdapter {

    //
    // Members
    //

    private Context context;
    private ConfigureFragment firstFragment;
    private ConfigureQRFragment alternateFragment;
    private AboutDeviceFragment thirdFragment;
    private boolean singleMode = false;

    //
    // Interface
    //

    public AocPagerAdapter(FragmentManager fm, Context context, boolean isSingle) {
        super(fm);
        this.context = context;
        singleMode = isSingle;
    }

    /**
     * The getters return whichever fragment getItem created last, or null before that page has
     * been created.
     */
    public AboutDeviceFragment getThirdFragment() {
        return thirdFragment;
    }

    public ConfigureFragment getFirstFragment() {
        return firstFragment;
    }

    public ConfigureQRFragment getAlternateFragment() {
        return alternateFragment;
    }

    //
    // FragmentStatePagerAdapter Overrides
    //

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag;
        switch (position) {
            // Only one of firstFragment and alternateFragment is ever set, chosen by the mode
            // fixed in the constructor.
            case 0:
                if (singleMode) {
                    alternateFragment = new ConfigureQRFragment();
                    frag = alternateFragment;
                } else {
                    firstFragment = new ConfigureFragment();
                    frag = firstFragment;
                }
                return frag;
            default:
                thirdFragment = new AboutDeviceFragment();
                frag = thirdFragment;
                return frag;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same split as getItem: position 0 gets the configure title, anything
        // else the about title.
        if (position == 0) {
            return context.getString(R.string.title_configure);
        } else {
            return context.getString(R.string.title_About);
        }
    }
}
