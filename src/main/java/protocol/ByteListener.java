/*
 * Abstract callbacks for byte-buffer traffic; a concrete subclass must implement every one, and
 * each receives at least one byte array.
 */
package protocol;

public abstract class ByteListener
{
    public abstract void onReadBytes(byte[] buffer, int length);
    public abstract void onWriteBytes(byte[] buffer, int length);
    public abstract void onExchange(byte[] input, int offset, byte[] output);
    public abstract void onTransfer(byte[] source, int length, byte[] destination);
    public abstract void onSend(byte[] buffer, int length);
    public abstract void onReceive(byte[] buffer, int length);
    public abstract void onAck(byte[] buffer, int length);
}
