/*
 * Provides smart-card access for one ReaderModule. Each method reads the module's current handle
 * and forwards it to native code, which returns a slot status, a card item or a new
 * SmartCardHandler. Because the handle is read at call time, calls made after the module is closed
 * pass -1.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.types.LongRef;

public class SmartCard
{
    private final ReaderModule readerModule;

    SmartCard(ReaderModule readerModule)
    {
        this.readerModule = readerModule;
    }

    private native SmartCardHandler nativeCreateSmartCardHandler(int readerModuleHandle, SmartCardItem cardItem);

    private native int nativeGetSlots(int readerModuleHandle, LongRef activeSlots);

    private native SmartCardItem nativeGetSmartCardItem(int readerModuleHandle, int slot);

    @RpcInstance
    @Rpc
    public SmartCardHandler createSmartCardHandler(SmartCardItem cardItem)
    {
        return nativeCreateSmartCardHandler(readerModule.getHandle(), cardItem);
    }

    @Rpc
    public int getSlots(@RpcRefParam LongRef activeSlots)
    {
        return nativeGetSlots(readerModule.getHandle(), activeSlots);
    }

    public SmartCardItem getSmartCardItem(int slot)
    {
        return nativeGetSmartCardItem(readerModule.getHandle(), slot);
    }
}
