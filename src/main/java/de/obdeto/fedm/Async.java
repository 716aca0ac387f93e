/*
 * Exposes a reader module's event queue and notification control by forwarding each call to a
 * native function, together with the module handle fetched from readerModule on every call. The
 * popEvent overloads differ only in which out-parameters they hand over: those left out reach the
 * native side as null. startNotification() without arguments likewise passes no listener.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.types.ByteRef;
import de.obdeto.fedm.types.IntRef;

public class Async {
	
	private final ReaderModule readerModule;
	
	@Rpc
	public EventType popEvent() {
		return nativePopEvent(readerModule.getHandle(), null, null);
	}
	
	@Rpc
	public int startNotification() {
		return nativeStartNotification(readerModule.getHandle(), null);
	}
	
	@Rpc
	public EventType popEvent(IntRef eventId) {
		return nativePopEvent(readerModule.getHandle(), eventId, null);
	}
	
	@Rpc
	public int startNotification(IReaderListener readerListener) {
		return nativeStartNotification(readerModule.getHandle(), readerListener);
	}
	
	@Rpc
	public EventType popEvent(IntRef eventId, ByteRef eventData) {
		return nativePopEvent(readerModule.getHandle(), eventId, eventData);
	}
	
	/**
	 * Package-private, so instances are created by code in this package and stay bound to one
	 * ReaderModule.
	 */
	Async(ReaderModule rmo) {
		readerModule = rmo;
	}
	
	private native void nativeClearEvent(int rmoHandle);
	private native long nativeEventCount(int rmoHandle);
	private native long nativeMaxEventCount(int rmoHandle);
	private native EventType nativePopEvent(int rmoHandle, IntRef eventId, ByteRef eventData);
	private native void nativeSetMaxEventCount(int rmoHandle, long queueSize);
	private native void nativeSetSendAcknowlegdeToEvents(int rmoHandle, boolean enable);
	private native int nativeStartNotification(int rmoHandle, IReaderListener readerListener);
	private native int nativeStopNotification(int rmoHandle);

	@Rpc
	public void clearEvent() {
		nativeClearEvent(readerModule.getHandle());
	}
	
	@Rpc
	public long eventCount() {
		return nativeEventCount(readerModule.getHandle());
	}

	@Rpc
	public long maxEventCount() {
		return nativeMaxEventCount(readerModule.getHandle());
	}

	@Rpc
	public void setMaxEventCount( long queueSize) {
		nativeSetMaxEventCount(readerModule.getHandle(), queueSize);
	}
	
	@Rpc
	public void setSendAcknowlegdeToEvents( boolean enable) {
		nativeSetSendAcknowlegdeToEvents(readerModule.getHandle(), enable);
	}
	
	@Rpc
	public int stopNotification() {
		return nativeStopNotification(readerModule.getHandle());
	}

}
