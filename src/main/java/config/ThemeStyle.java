package config;

/**
 * The title of a toolbar screen: a string resource (or a style for the title's look), or NONE (-1)
 * for a screen without a title.
 */
public class ThemeStyle {
    public static final int NONE = -1;

    private final int titleRes;

    public ThemeStyle(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * False only for NONE; any other value, even 0, counts as a title.
     */
    public boolean hasTitle() {
        return titleRes != NONE;
    }
}
