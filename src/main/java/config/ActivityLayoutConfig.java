package config;

/**
 * The body layout of a toolbar screen: the layout resource that the base activity inflates
 * below its toolbar.
 */
public class ActivityLayoutConfig {
    private final int layoutRes;

    /**
     * A layout resource id; it is not checked here.
     */
    public ActivityLayoutConfig(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
