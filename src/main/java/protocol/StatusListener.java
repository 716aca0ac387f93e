/*
 * Abstract status callbacks for bulk data, flags, counts, ranges, rates, names and start/stop
 * events. Every method is abstract, so a concrete subclass must implement all of them even if it
 * ignores most.
 */
package protocol;

public abstract class StatusListener
{
    public abstract void onBulkData(byte[] data);
    public abstract void onPair(int a, int b);
    /**
     * Many callbacks here take a single int, and several take two ints, so calls with the same
     * signature are told apart by method name only.
     */
    public abstract void onByte(int b);
    public abstract void onCount(int c);
    public abstract void onFlag(int a, boolean b);
    public abstract void onDualFlag(boolean a, boolean b);
    public abstract void onIndex(int i);
    public abstract void onBuffer(byte[] data);
    public abstract void onRange(int a, int b);
    public abstract void onSize(int w, int h);
    public abstract void onLevel(int v);
    public abstract void onToggle(boolean b);
    public abstract void onScale(float s);
    public abstract void onMode(int m);
    public abstract void onStep(int s);
    public abstract void onRate(float a, int b);
    public abstract void onLimit(float a, float b);
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onWindow(int a, int b);
    public abstract void onName(String name);
    public abstract void onOffset(int x, int y);
    public abstract void onTick(int t);
    public abstract void onCode(int c);
    public abstract void onId(int id);
    public abstract void onState(int state);
    public abstract void onRaw(byte[] payload);
}
