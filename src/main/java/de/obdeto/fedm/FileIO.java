/*
 * Transfers files between a reader and the host by file id, exposed as RPC methods. Each method
 * passes the module handle, fetched per call, plus its arguments to a native call and returns the
 * native status int. Files can be read into or written from a DataBuffer or a local file, and
 * deleted.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.types.DataBuffer;

public class FileIO {
  private native int nativeReadFileToByteArray(int module_handle, long file_id, DataBuffer buffer);
  private native int nativeWriteFileFromByteArray(int module_handle, long file_id, DataBuffer buffer);
  private native int nativeReadFileToLocalFile(int module_handle, long file_id, String local_filename, StringBuilder converted_data);
  private native int nativeWriteFileFromLocalFile(int module_handle, long file_id, String local_filename);
  private native int nativeDeleteFile(int module_handle, long file_id);

  @Rpc
  public int deleteFile(long file_id) { return nativeDeleteFile(readerModule.getHandle(), file_id); }
  /**
   * converted_data is a reference parameter: the caller's StringBuilder goes to the native call as
   * an output alongside the local file.
   */
  @Rpc
  public int readFile(long file_id, String local_filename, @RpcRefParam StringBuilder converted_data) { return nativeReadFileToLocalFile(readerModule.getHandle(), file_id, local_filename, converted_data); }
  /**
   * The caller's DataBuffer is passed by reference to the native read as its output.
   */
  @Rpc
  public int readFile(long file_id, @RpcRefParam DataBuffer buffer) { return nativeReadFileToByteArray(readerModule.getHandle(), file_id, buffer); }
  @Rpc
  public int writeFile(long file_id, String local_filename) { return nativeWriteFileFromLocalFile(readerModule.getHandle(), file_id, local_filename); }
  @Rpc
  public int writeFile(long file_id, DataBuffer buffer) { return nativeWriteFileFromByteArray(readerModule.getHandle(), file_id, buffer); }

  FileIO(ReaderModule readerModule)
  {
    this.readerModule = readerModule;
  }
  private final ReaderModule readerModule;
}
