package protocol;

/**
 * Every setter is abstract; subclasses must implement all of them.
 */
public abstract class IntListener
{
    public abstract void onSetRange(int r, int g, int b);
    /**
     * The profile and slot callbacks take four values, one more than onSetRange.
     */
    public abstract void onSetFirstProfile(int r, int g, int b, int a);
    public abstract void onSetSecondProfile(int a, int b, int c, int d);
    public abstract void onSetThirdProfile(int a, int b, int c, int d);
    public abstract void onSetEnabled(boolean enabled);
    public abstract void onSetFirstTiming(int a, int b, int c);
    public abstract void onSetLevel(int mode);
    public abstract void onSetValue(int speed);
    public abstract void onSetDelay(int a, int b);
    public abstract void onSetCount(int count);
    public abstract void onReset();
    public abstract void onSetOffset(int x, int y);
    public abstract void onClear();
    public abstract void onSetLabel(String label);
    public abstract void onSetGain(int a, int b);
    public abstract void onSetIndex(int index);
    /**
     * The three slot callbacks share one signature and are kept apart by name.
     */
    public abstract void onSetFirstSlot(int l, int t, int r, int b);
    public abstract void onSetSecondSlot(int l, int t, int r, int b);
    public abstract void onSetThirdSlot(int x, int y, int w, int h);
    public abstract void onSetData(byte[] data);
    /**
     * onSetTriple, onSetSecondTiming and onSetThirdTiming share a signature and must be kept apart
     * by name.
     */
    public abstract void onSetTriple(int a, int b, int c);
    public abstract void onSetSecondTiming(int a, int b, int c);
    public abstract void onSetThirdTiming(int a, int b, int c);
}
