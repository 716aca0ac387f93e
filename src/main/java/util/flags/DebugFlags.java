/*
 * Exposes a constant false debug flag through isEnabled. Four ThreadLocals are created when the
 * class loads.
 */
package util.flags;

abstract public class DebugFlags {

    static final private boolean enabled = false;

    final static private ThreadLocal[] threadLocals = new ThreadLocal[4];

    static {
        // After the static block, all four slots are non-null.
        for (int index = 0; index < 4; ++index) {
            threadLocals[index] = new ThreadLocal();
        }
    }

    public final static boolean isEnabled() {
        return enabled;
    }

}
