package de.obdeto.fedm;

import de.obdeto.fedm.taghandler.ThBase;

/**
 * @brief The TagEvent class includes the event handling for new received tag events of an RFID reader. It
 * also includes the functionality for the reader buffer.
 */
public class TagEvent {
	/**
	 * @brief Modifies the tag event layout of the reader.
	 *
	 * @param tagEventLayout configuration structure to be written to the reader
	 * @param flags flags passed to the reader module
	 */
	@Rpc
	public int changeReaderTagEventLayout(TagEventLayout tagEventLayout, int flags) {
		// Every call forwards the handle of the owning reader module, so this object is only
		// usable while that module holds a valid handle.
		return nativeChangeReaderTagEventLayout(readerModule.getHandle(), tagEventLayout, flags);
	}

	/**
	 * @brief clear all not read tag events in the internal tag event queue
	 */
	@Rpc
	public void clearQueue() {
		// Empties only the queue held on this side; clearReaderBuffer is the call that clears
		// storage inside the reader.
		nativeClearQueue(readerModule.getHandle());
	}

	/**
	 * @brief clears the internal reader buffer (reader internal storage)
	 */
	@Rpc
	public int clearReaderBuffer() {
		return nativeClearReaderBuffer(readerModule.getHandle());
	}

	/**
	 * @brief Initializes the reader buffer
	 */
	@Rpc
	public int initializeReaderBuffer() {
		return nativeInitializeReaderBuffer(readerModule.getHandle());
	}

	/**
	 * @brief return the number of items in the tag event queue
	 */
	@Rpc
	public long queueItemCount() {
		return nativeQueueItemCount(readerModule.getHandle());
	}

	/**
	 * @brief returns the maximum size of the tag event queue
	 */
	@Rpc
	public long queueMaxItemCount() {
		return nativeQueueMaxItemCount(readerModule.getHandle());
	}

	/**
	 * @brief Reads the content of the reader buffer
	 * @param index data index
	 */
	@Rpc
	public int readReaderBuffer(long index) {
		// The index is passed to the native side as a page index.
		return nativeReadReaderBuffer(readerModule.getHandle(), index);
	}

	/**
	 * @brief Returns information about a reader buffer
	 */
	@Rpc
	public int readReaderBufferInfo(@RpcRefParam BufferInfo bufferInfo) {
		// The result is written into the given BufferInfo, which the caller supplies and reads
		// after the call.
		return nativeReadReaderBufferInfo(readerModule.getHandle(), bufferInfo);
	}

	/**
	 * @brief Sets the maximum size of the tag event queue.
	 *
	 * @param maxItemCount maximum possible queue size
	 */
	@Rpc
	public void setQueueMaxItemCount(long maxItemCount) {
		// Takes the same unit that queueMaxItemCount reports, the number of queued tag events.
		nativeSetQueueMaxItemCount(readerModule.getHandle(), maxItemCount);
	}

	/**
	 * @brief Enables the trigger input of a barcode reader
	 *
	 * @param triggerValue The enable state of the trigger input
	 */
	@Rpc
	public int triggerStartBarcodeEvent(int triggerValue) {
		return nativeTriggerStartBarcodeEvent(readerModule.getHandle(), triggerValue);
	}

	/**
	 * @brief Enables the RFID polling mode of the reader instance.
	 *
	 * @param processingMode value that defines the processing mode for the reader background thread
	 */
	@Rpc
	public int triggerStartRfidEvent(int processingMode) {
		return nativeTriggerStartRfidEvent(readerModule.getHandle(), processingMode);
	}

	/**
	 * @brief Enables the RFID polling mode with processing mode 0
	 *
	 * See function with parameter
	 */
	public int triggerStartRfidEvent() {
		// Not marked Rpc itself; it only forwards to the Rpc overload with processing mode 0.
		return triggerStartRfidEvent(0);
	}

	/**
	 * @brief Disables the RFID polling mode of the reader instance.
	 */
	@Rpc
	public int triggerStopRfidEvent() {
		return nativeTriggerStopRfidEvent(readerModule.getHandle());
	}

	/**
	 * @internal
	 * @brief creates a tag handler for the tag of the given event item
	 * @param tagEventItem tag event item
	 * @return tag handler
	 */
	public ThBase createTagHandler(TagEventItem tagEventItem) {
		// Uses only the tag part of the event item; the other sectors of the event play no part in
		// choosing the handler.
		return nativeCreateTagHandler(readerModule.getHandle(), tagEventItem.tag());
	}

	/**
	 * @internal
	 * @brief return the next tag event of the queue
	 */
	public TagEventItem popItem() {
		// Removes the event from the queue, so each event can be popped once; queueItemCount drops
		// by one per pop.
		return nativePopItem(readerModule.getHandle());
	}

	private native int nativeChangeReaderTagEventLayout(int readerModuleHandle, TagEventLayout tagEventLayout, int flags);

	private native void nativeClearQueue(int readerModuleHandle);

	private native int nativeClearReaderBuffer(int readerModuleHandle);

	private native ThBase nativeCreateTagHandler(int readerModuleHandle, TagItem tagItem);

	private native int nativeInitializeReaderBuffer(int readerModuleHandle);

	private native TagEventItem nativePopItem(int readerModuleHandle);

	private native long nativeQueueItemCount(int readerModuleHandle);

	private native long nativeQueueMaxItemCount(int readerModuleHandle);

	private native int nativeReadReaderBuffer(int readerModuleHandle, long pageIndex);

	private native int nativeReadReaderBufferInfo(int readerModuleHandle, BufferInfo bufferInfo);

	private native void nativeSetQueueMaxItemCount(int readerModuleHandle, long maxItemCount);

	private native int nativeTriggerStartBarcodeEvent(int readerModuleHandle, int triggerValue);

	private native int nativeTriggerStartRfidEvent(int readerModuleHandle, int processingMode);

	private native int nativeTriggerStopRfidEvent(int readerModuleHandle);

	/**
	 * Package-private, so instances are created with their owning reader module inside this
	 * package.
	 */
	TagEvent(ReaderModule readerModule) {
		super();
		this.readerModule = readerModule;
	}

	private final ReaderModule readerModule;
}
