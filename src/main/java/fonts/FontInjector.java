package fonts;

import io.github.inflationx.viewpump.ViewPump;

/**
 * The font injection that BaseThemeApplication installs: ViewPump's global set-up, under the name
 * the theme code uses.
 */
public final class FontInjector {

    private FontInjector() {
    }

    public static ViewPump.Builder builder() {
        return ViewPump.builder();
    }

    public static void init(ViewPump viewPump) {
        ViewPump.init(viewPump);
    }
}
