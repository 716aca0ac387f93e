/*
 * Forwards operations on a reader's data buffer and on an item queue to native functions, passing
 * the handle of the owning ReaderModule on every call. readReaderBuffer reads from a given buffer
 * offset, popItem returns queued BrmItem entries, and createTagHandler builds a tag handler from
 * the tag carried by such an item. readReaderBufferInfo hands the caller's BufferInfo to the
 * native side, and the parameter is marked as a reference for RPC.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.taghandler.ThBase;

public class Brm {
	
	private final ReaderModule readerModule;

	Brm(ReaderModule readerModule) {
		super();
		this.readerModule = readerModule;
	}
	
	private native void nativeClearQueue(int rmoHandle);
	private native int nativeClearReaderBuffer(int rmoHandle);
	private native ThBase nativeCreateTagHandler(int rmoHandle, TagItem tagItem);
	private native int nativeInitializeReaderBuffer(int rmoHandle);
	private native BrmItem nativePopItem(int rmoHandle);
	private native long nativeQueueItemCount(int rmoHandle);
	private native long nativeQueueMaxItemCount(int rmoHandle);
	private native int nativeReadReaderBuffer(int rmoHandle, long bufferOffset);
	private native int nativeReadReaderBufferInfo(int rmoHandle, BufferInfo info);
	private native void nativeSetQueueMaxItemCount(int rmoHandle, long size);
	private native void nativeSetSendAcknowlegdeToBrmEvent_0x22(int rmoHandle, boolean enable);
	private native int nativeTriggerNotification(int rmoHandle);
	
	@Rpc
	public void clearQueue() {
		nativeClearQueue(readerModule.getHandle());
	}
	
	@Rpc
	public int clearReaderBuffer() {
		return nativeClearReaderBuffer(readerModule.getHandle());
	}

	public ThBase createTagHandler(BrmItem brmItem) {
		// Only the item's tag reaches the native side; the rest of the BrmItem is not used.
		return nativeCreateTagHandler(readerModule.getHandle(), brmItem.tag());
	}
	
	@Rpc
	public int initializeReaderBuffer() {
		return nativeInitializeReaderBuffer(readerModule.getHandle());
	}
	
	public BrmItem popItem() {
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
	
	@Rpc
	public int readReaderBuffer(long start) {
		return nativeReadReaderBuffer(readerModule.getHandle(), start);
	}
	
	@Rpc
	public int readReaderBufferInfo(@RpcRefParam BufferInfo bufferInfo) {
		return nativeReadReaderBufferInfo(readerModule.getHandle(), bufferInfo);
	}
	
	@Rpc
	public void setQueueMaxItemCount( long size) {
		nativeSetQueueMaxItemCount(readerModule.getHandle(), size);
	}
	
	@Rpc
	public void setSendAcknowlegdeToBrmEvent_0x22(boolean enable) {
		nativeSetSendAcknowlegdeToBrmEvent_0x22(readerModule.getHandle(), enable);
	}
	
	@Rpc
	public int triggerNotification() {
		return nativeTriggerNotification(readerModule.getHandle());
	}

}
