package res;

import com.philips.lighting.multionefieldapp.R;

/**
 * Colours of the legal SDK's screens, as the app's R names them.
 */
public final class ColorRes {
    /**
     * This is only an alias; the colour itself lives in the app's resources.
     */
    public static final int link_color = R.color.link_color;

    private ColorRes() {
    }
}
