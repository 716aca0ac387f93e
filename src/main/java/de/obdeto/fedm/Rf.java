/*
 * Groups RF-field operations for one ReaderModule. Each call reads the module's current handle and
 * forwards it with its arguments to a native method, returning the native int result.
 */
package de.obdeto.fedm;

public class Rf
{
    /**
     * Holds the module rather than a copied handle, so calls made after the module is closed pass
     * -1 to native code.
     */
    private final ReaderModule readerModule;


    Rf(ReaderModule readerModule)
    {
        this.readerModule = readerModule;
    }

    private native int nativeGetNoiseLevel(int readerModuleHandle, NoiseLevel level);

    private native int nativeOff(int readerModuleHandle);

    private native int nativeOn(int readerModuleHandle, int antennaNumber, boolean freqScanContinuous, boolean synchToInventory);

    private native int nativeReset(int readerModuleHandle);    

    @Rpc
    public int getNoiseLevel(@RpcRefParam NoiseLevel level)
    {
        return nativeGetNoiseLevel(readerModule.getHandle(), level);
    }

    @Rpc
    public int off()
    {
        return nativeOff(readerModule.getHandle());
    }

    @Rpc
    public int on(int antennaNumber, boolean freqScanContinuous, boolean synchToInventory)
    {
        return nativeOn(readerModule.getHandle(), antennaNumber, freqScanContinuous, synchToInventory);
    }

    public int on(int antennaNumber, boolean freqScanContinuous)
    {
        return on(antennaNumber, freqScanContinuous, false);
    }

    /**
     * Fills in both flags as false, so on(2) is the same as on(2, false, false).
     */
    public int on(int antennaNumber)
    {
        return on(antennaNumber, false, false);
    }

    @Rpc
    public int reset()
    {
        return nativeReset(readerModule.getHandle());
    }
}
