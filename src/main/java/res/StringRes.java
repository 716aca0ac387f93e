package res;

import com.philips.lighting.multionefieldapp.R;

/**
 * Strings of the legal SDK's screens, as the app's R names them.
 */
public final class StringRes {
    /**
     * These are aliases only; the values come from the app's string resources, which Android
     * resolves per locale.
     */
    public static final int conditions_of_use_text = R.string.conditions_of_use_text;
    public static final int conditions_of_use_link = R.string.conditions_of_use_link;
    public static final int privacy_notice_text = R.string.privacy_notice_text;
    public static final int privacy_notice_link = R.string.privacy_notice_link;
    public static final int font_path = R.string.font_path;

    private StringRes() {
    }
}
