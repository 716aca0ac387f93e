package protocol;

/**
 * Every setter is abstract; subclasses must implement all of them.
 */
public abstract class IntListener
{
    public abstract void onSetRange(int r, int g, int b);
    /**
     * Takes four components, one more than onSetRange.
     */
    public abstract void onSetColor(int r, int g, int b, int a);
    public abstract void onSetTiming(int a, int b, int c, int d);
    public abstract void onSetLevels(int a, int b, int c, int d);
    public abstract void onSetEnabled(boolean enabled);
    public abstract void onSetPair(int a, int b, int c);
    public abstract void onSetMode(int mode);
    public abstract void onSetSpeed(int speed);
    public abstract void onSetDelay(int a, int b);
    public abstract void onSetCount(int count);
    public abstract void onReset();
    public abstract void onSetOffset(int x, int y);
    public abstract void onClear();
    public abstract void onSetLabel(String label);
    public abstract void onSetGain(int a, int b);
    public abstract void onSetIndex(int index);
    /**
     * onSetWindow and onSetBounds take left, top, right, bottom, while onSetArea takes position
     * and size.
     */
    public abstract void onSetWindow(int l, int t, int r, int b);
    public abstract void onSetBounds(int l, int t, int r, int b);
    public abstract void onSetArea(int x, int y, int w, int h);
    public abstract void onSetData(byte[] data);
    /**
     * onSetTriple, onSetTriplet and onSetTriad share a signature and must be kept apart by name.
     */
    public abstract void onSetTriple(int a, int b, int c);
    public abstract void onSetTriplet(int a, int b, int c);
    public abstract void onSetTriad(int a, int b, int c);
}
