package res;

import com.philips.lighting.multionefieldapp.R;

/**
 * View ids of the legal SDK's screens, as the app's R names them.
 */
public final class IdRes {
    /**
     * Each constant only aliases R, so renaming or removing a view id in the layouts stops this
     * class compiling.
     */
    public static final int title_text = R.id.title_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int link_text = R.id.link_text;
    public static final int section_text = R.id.section_text;
    public static final int footer_text = R.id.footer_text;
    public static final int accept_button = R.id.accept_button;
    public static final int decline_link = R.id.decline_link;
    public static final int close_button = R.id.close_button;

    private IdRes() {
    }
}
