package res;

/**
 * Window animations between the legal SDK's screens: the platform's fade in and out.
 */
public final class ActivityTransitions {
    /**
     * These are platform animations, so they exist whatever the app's own resources hold.
     */
    public static final int enter_anim = android.R.anim.fade_in;
    public static final int exit_anim = android.R.anim.fade_out;

    private ActivityTransitions() {
    }
}
