package fonts;

import android.content.Context;
import android.content.ContextWrapper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The context wrapper that BaseThemeApplication applies to its base context: ViewPump's wrapper,
 * whose inflater runs the installed font interceptors.
 */
public final class ContextLocaleWrapper {

    private ContextLocaleWrapper() {
    }

    public static ContextWrapper wrap(Context base) {
        return ViewPumpContextWrapper.wrap(base);
    }
}
