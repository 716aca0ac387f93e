/*
 * Exposes the diagnostic functions of one reader module as RPC methods, each forwarding to a
 * native call together with the module's handle. The handle is read from the module on every call,
 * not stored here. The methods cover two groups: a queue of DiagEventItem objects (pop, count,
 * capacity, clear) and reader-side operations (read or clear the diagnostic buffer, read the
 * reader diagnostic). data() builds a new ReaderDiag and has the native side fill it. Methods
 * returning int pass the native status straight through.
 */
package de.obdeto.fedm;

public class Diagnostic {
  private native void nativeClearQueue(int module_handle);
  private native DiagEventItem nativePopItem(int module_handle);
  private native long nativeQueueItemCount(int module_handle);
  private native long nativeQueueMaxItemCount(int module_handle);
  private native void nativeSetQueueMaxItemCount(int module_handle, long queue_size);
  private native int nativeClearDiagnosticBuffer(int module_handle);
  private native void nativeSyncReaderDiagnositc(int module_handle, ReaderDiag reader_diag);
  private native int nativeReadDiagnosticBuffer(int module_handle, long diag_events_format);
  private native int nativeReadReaderDiagnostic(int module_handle);

  @Rpc
  public int clearDiagnosticBuffer() { return nativeClearDiagnosticBuffer(readerModule.getHandle()); }

  @Rpc
  public void clearQueue() { nativeClearQueue(readerModule.getHandle()); }
  @Rpc
  @RpcNested
  public ReaderDiag data() {
    // A new ReaderDiag on every call, so the native sync fills a fresh object and callers never
    // share one snapshot instance.
    ReaderDiag reader_diag = new ReaderDiag();
    nativeSyncReaderDiagnositc(readerModule.getHandle(), reader_diag);
    return reader_diag;
  }
  @Rpc
  public DiagEventItem popItem() { return nativePopItem(readerModule.getHandle()); }
  @Rpc
  public long queueItemCount() { return nativeQueueItemCount(readerModule.getHandle()); }
  @Rpc
  public long queueMaxItemCount() { return nativeQueueMaxItemCount(readerModule.getHandle()); }
  @Rpc
  public void setQueueMaxItemCount(long queue_size) { nativeSetQueueMaxItemCount(readerModule.getHandle(), queue_size); }
  @Rpc
  public int readDiagnosticBuffer(long diag_events_format) {
    return nativeReadDiagnosticBuffer(readerModule.getHandle(), diag_events_format);
  }
  @Rpc
  public int readReaderDiagnostic() { return nativeReadReaderDiagnostic(readerModule.getHandle()); }


  /**
   * Package-private, so instances can only be created by code in this package around an existing
   * ReaderModule.
   */
  Diagnostic(ReaderModule readerModule)
  {
    this.readerModule = readerModule;
  }
  private final ReaderModule readerModule;
}
