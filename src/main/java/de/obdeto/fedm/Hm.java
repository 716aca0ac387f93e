/*
 * Forwards each tag call to native code, passing the handle of the ReaderModule given at
 * construction. The handle is fetched anew on every call and never cached here. The methods cover
 * running an inventory, reading the tag table by index, reading the event queue, and creating or
 * selecting ThBase tag handlers. Convenience overloads fill in default arguments and delegate to
 * the fuller forms.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.taghandler.ThBase;

public class Hm {
    /**
     * Set once by the package-private constructor; if it is null, every public method throws
     * NullPointerException when it calls getHandle.
     */
    private final ReaderModule readerModule;

    @Rpc
    @RpcInstance
    public ThBase createTagHandler(TagItem tagItem) {
        return nativeCreateTagHandler(readerModule.getHandle(), tagItem);
    }

    @Rpc
    public int inventory(boolean flag, InventoryParam inventoryParam) {
        return nativeInventory(readerModule.getHandle(), flag, inventoryParam);
    }

    /**
     * The string value gives this overload a name of its own, separate from the other select
     * overloads, which share the Java method name.
     */
    @Rpc("selectByTagItemAndTagDriver")
    @RpcInstance
    public ThBase select(TagItem tagItem, TagDriverForSelect tagDriver) {
        // tagDriver becomes its int code through getValue before the native call, so a null
        // tagDriver throws NullPointerException on the Java side.
        return nativeSelect(readerModule.getHandle(), tagItem, tagDriver.getValue());
    }

    @Rpc("createTagHandlerByIndex")
    @RpcInstance
    public ThBase createTagHandler(long index) {
        return nativeCreateTagHandlerByIndex(readerModule.getHandle(), index);
    }

    private native void nativeClearQueue(int readerModuleHandle);

    private native ThBase nativeCreateNonAddressedTagHandler(int readerModuleHandle, long index);

    private native ThBase nativeCreateTagHandler(int readerModuleHandle, TagItem tagItem);

    private native ThBase nativeCreateTagHandlerByIndex(int readerModuleHandle, long index);

    private native long nativeGetTagHandlerType(int readerModuleHandle, long index);

    private native int nativeInventory(int readerModuleHandle, boolean flag, InventoryParam inventoryParam);

    private native long nativeItemCount(int readerModuleHandle);

    private native TagItem nativePopItem(int readerModuleHandle);

    private native long nativeQueueItemCount(int readerModuleHandle);

    private native long nativeQueueMaxItemCount(int readerModuleHandle);

    private native ThBase nativeSelect(int readerModuleHandle, TagItem tagItem, int tagDriver);

    private native ThBase nativeSelectByIndex(int readerModuleHandle, int tableIndex, int tagDriver);

    private native void nativeSetQueueMaxItemCount(int readerModuleHandle, long queueMaxItems);

    private native void nativeSetUsageMode(int readerModuleHandle, UsageMode tagTableUsage);

    private native TagItem nativeTagItem(int readerModuleHandle, long index);

    /**
     * Clear event queue
     */
    @Rpc
    public void clearQueue() {
        nativeClearQueue(readerModule.getHandle());
    }

    /**
     * non-addressed tag handlers getter
     */
    @Rpc
    @RpcInstance
    public ThBase createNonAddressedTagHandler(long index) {
        return nativeCreateNonAddressedTagHandler(readerModule.getHandle(), index);
    }

    @Rpc
    public long getTagHandlerType(long tagHandlerIndex) {
        return nativeGetTagHandlerType(readerModule.getHandle(), tagHandlerIndex);
    }

    @Rpc
    public long itemCount() {
        return nativeItemCount(readerModule.getHandle());
    }

    public TagItem popItem() {
        return nativePopItem(readerModule.getHandle());
    }

    @Rpc
    public long queueItemCount() {
        return nativeQueueItemCount(readerModule.getHandle());
    }

    @Rpc
    public long queueMaxItemCount() {
        return nativeQueueMaxItemCount(readerModule.getHandle());
    }

    /**
     * QueueMaxItems = 0 yields no limitation, only the maximum physical memory limits
     * the number of queue items
     */
    @Rpc
    public void setQueueMaxItemCount(long queueMaxItems) {
        nativeSetQueueMaxItemCount(readerModule.getHandle(), queueMaxItems);
    }

    public void setUsageMode(UsageMode tagTableUsage) {
        nativeSetUsageMode(readerModule.getHandle(), tagTableUsage);
    }

    @Rpc
    public TagItem tagItem(long tableIndex) {
        return nativeTagItem(readerModule.getHandle(), tableIndex);
    }

    /**
     * Package-private, so instances are created only by code in de.obdeto.fedm.
     */
    Hm(ReaderModule readerModule) {
        this.readerModule = readerModule;
    }

    @Rpc
    @RpcInstance
    public ThBase select(TagItem tagItem) {
        // Same as the two-argument select, with the code of TagDriverForSelect.None as the driver.
        return nativeSelect(readerModule.getHandle(), tagItem, TagDriverForSelect.None.getValue());
    }

    @Rpc("selectByIndexAndTagDriver")
    @RpcInstance
    public ThBase select(int tableIndex, TagDriverForSelect tagDriver) {
        return nativeSelectByIndex(readerModule.getHandle(), tableIndex, tagDriver.getValue());
    }

    @Rpc("selectByIndex")
    @RpcInstance
    public ThBase select(int tableIndex) {
        // Index-based counterpart of select(TagItem), also passing the code of
        // TagDriverForSelect.None.
        return nativeSelectByIndex(readerModule.getHandle(), tableIndex, TagDriverForSelect.None.getValue());
    }

    public int inventory(boolean flag) {
        // A fresh InventoryParam on each call means auto is true, mode is 0, there are no
        // antennas, the response time is -1 and the transponder list is empty.
        return inventory(flag, new InventoryParam());
    }

    public int inventory() {
        // Shorthand for inventory(true), with the same default parameters.
        return inventory(true, new InventoryParam());
    }

    /**
     * Tag table usage mode, sent as an int code: UseTable is 1 and UseQueue is 2.
     */
    public enum UsageMode {
        UseTable(1),
        UseQueue(2);

        private final int value;

        private UsageMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over values(). fromValue(2) returns UseQueue, while any other code, such as
         * 0 or 3, returns null, so callers must check the result.
         */
        public static UsageMode fromValue(int id) {
            for (UsageMode usage : UsageMode.values()) {
                if (usage.value == id) {
                    return usage;
                }
            }

            return null;
        }
    }
}
