package de.obdeto.fedm;

import de.obdeto.fedm.types.LongRef;

import java.util.List;

/**
 * Input and output access through a ReaderModule. The reader's handle is fetched on every call.
 */
public class IO {
    private final ReaderModule readerModule;

    /**
     * Package-private, so instances are created only by code in de.obdeto.fedm.
     */
    IO(ReaderModule readerModule) {
        this.readerModule = readerModule;
    }

    private native void nativeClearInQueue(int readerModuleHandle);

    private native int nativeFindReader(int readerModuleHandle, boolean flag);

    private native int nativeGetInput(int readerModuleHandle, LongRef output);

    private native long nativeInQueueItemCount(int readerModuleHandle);

    private native long nativeInQueueMaxItemCount(int readerModuleHandle);

    private native InputEventItem nativePopInItem(int readerModuleHandle);

    private native void nativeSetInQueueMaxItemCount(int readerModuleHandle, long queueMaxItems);

    private native int nativeSetOutput(int readerModuleHandle, byte output, List<OutputSetting> outputSettings);

    /**
     * Clear event queue
     */
    @Rpc
    public void clearInQueue() {
        nativeClearInQueue(readerModule.getHandle());
    }

    @Rpc
    public int findReader(boolean flag) {
        return nativeFindReader(readerModule.getHandle(), flag);
    }

    /**
     * Read state of all inputs
     *
     * output: A state of all inputs is returned as bit field.
     * Bit 0 is input 1, Bit 1 is input 2, .... Bit = 1 means input is set.
     */
    @Rpc
    public int getInput(@RpcRefParam LongRef output) {
        // The return value is the error code; the input bits arrive in output. For example, output
        // 0x05 means inputs 1 and 3 are set.
        return nativeGetInput(readerModule.getHandle(), output);
    }

    @Rpc
    public long inQueueItemCount() {
        return nativeInQueueItemCount(readerModule.getHandle());
    }

    @Rpc
    public long inQueueMaxItemCount() {
        return nativeInQueueMaxItemCount(readerModule.getHandle());
    }

    /**
     * Read an inputItem from queue
     *
     * @return returns an input item or null
     */
    @Rpc
    public InputEventItem popInItem() {
        return nativePopInItem(readerModule.getHandle());
    }

    /**
     * QueueMaxItems = 0 yields no limitation, only the maximum physical memory limits the number of queue items
     */
    @Rpc
    public void setInQueueMaxItemCount(long queueMaxItems) {
        nativeSetInQueueMaxItemCount(readerModule.getHandle(), queueMaxItems);
    }

    /**
     * bit0 = out1 ..
     * Configuration of existing outputs or inputs
     */
    public int setOutput(int output, List<OutputSetting> outputSettings) {
        // The cast keeps only the low 8 bits, so only outputs 1 to 8 can be addressed. For
        // example, 0x103 becomes 0x03.
        return nativeSetOutput(readerModule.getHandle(), (byte)output, outputSettings);
    }
}
