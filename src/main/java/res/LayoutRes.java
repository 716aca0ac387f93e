package res;

import com.philips.lighting.multionefieldapp.R;

/**
 * Layouts of the legal SDK's screens, as the app's R names them.
 */
public final class LayoutRes {
    /**
     * These are aliases only; renaming a layout file breaks compilation here.
     */
    public static final int activity_updated_condition_of_use = R.layout.activity_updated_condition_of_use;
    public static final int activity_updated_privacy_notice = R.layout.activity_updated_privacy_notice;

    private LayoutRes() {
    }
}
