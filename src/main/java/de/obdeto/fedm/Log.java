package de.obdeto.fedm;

/**
 * Forwards log queue operations to the native layer for the reader module it was created with.
 */
public class Log {
    /**
     * <p>Returns the number of strings waiting to be received (popped) by {@link Log#popItem()}.</p>
     *
     * @return The count of items of the local queue.
     *
     * @see Log#queueMaxItemCount()
     * @see Log#setQueueMaxItemCount(long)
     */
    @Rpc
    public long queueItemCount() {
        // Counts strings held in the native-side queue for this reader, not in any Java
        // collection.
        return nativeQueueItemCount(readerModule.getHandle());
    }

    /**
     * <p>Clears the local received string queue.</p>
     */
    @Rpc
    public void clearQueue() {
        nativeClearQueue(readerModule.getHandle());
    }

    /**
     * <p>Sets the maximum number of strings in the local queue.</p>
     *
     * @param maxItemCount The maximum number of items in the receive queue.
     *
     * @see Log#queueItemCount()
     * @see Log#queueMaxItemCount()
     */
    @Rpc
    public void setQueueMaxItemCount(long maxItemCount) {
        // The limit is applied by native code; behaviour when the queue is full is decided there.
        nativeSetQueueMaxItemCount(readerModule.getHandle(), maxItemCount);
    }

    /**
     * <p>Returns the maximum number of items in the receive queue.</p>
     *
     * @return The maximum number of items in the receive queue.
     *
     * @see Log#queueItemCount()
     * @see Log#setQueueMaxItemCount(long)
     */
    @Rpc
    public long queueMaxItemCount() {
        return nativeQueueMaxItemCount(readerModule.getHandle());
    }

    /**
     * <p>Starts logging with the given parameters. Received log strings can be taken
     * from the local queue using {@link Log#popItem()}.</p>
     *
     * @param loggingParam The logging parameters.
     * @return The error code.
     *
     * @see Log#popItem()
     * @see Log#stopLogging()
     */
    @Rpc
    public int startLogging(AppLoggingParam loggingParam) {
        // Log strings collected after this call accumulate in the queue until popped or cleared.
        return nativeStartLogging(readerModule.getHandle(), loggingParam);
    }

    /**
     * <p>Stops logging.</p>
     *
     * @return The error code.
     *
     * @see Log#startLogging(AppLoggingParam)
     */
    @Rpc
    public int stopLogging() {
        return nativeStopLogging(readerModule.getHandle());
    }

    /**
     * Appends a log message.
     *
     * @param message The log message.
     */
    @Rpc
    public void appendLogMessage(String message) {
        nativeAppendLogMessage(readerModule.getHandle(), message);
    }

    /**
     * <p>Removes and returns the first string in the local queue.</p>
     *
     * @return The first received string.
     *
     * @see Log#startLogging(AppLoggingParam)
     * @see Log#stopLogging()
     * @see Log#clearQueue()
     * @see Log#queueItemCount()
     */
    @Rpc
    public String popItem() {
        // Each call removes the item it returns, so a string can only be read once.
        return nativePopItem(readerModule.getHandle());
    }

    /**
     * Package-private, so each Log is tied to one reader module and uses its handle on every call.
     */
    Log(ReaderModule readerModule) {
        this.readerModule = readerModule;
    }
    private final ReaderModule readerModule;

    private native int nativeStopLogging(int readerHandle);

    private native int nativeStartLogging(int readerHandle,AppLoggingParam param);

    private native String nativePopItem(int readerHandle);

    private native void nativeSetQueueMaxItemCount(int readerHandle,long value);

    private native void nativeClearQueue(int readerHandle);

    private native long nativeQueueMaxItemCount(int readerHandle);

    private native long nativeQueueItemCount(int readerHandle);

    private native void nativeAppendLogMessage(int readerHandle,String message);

}
