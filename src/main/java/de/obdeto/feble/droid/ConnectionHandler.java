package de.obdeto.feble.droid;

import de.obdeto.feble.droid.exception.FeBleConnectionException;

import java.nio.ByteBuffer;

/**
 *
 * This interface can be used to represent an underlying connection. It can be used to create
 * multiple underlying connections with the same high level API.
 *
 */
public interface ConnectionHandler {

    /**
     * Closes the connection.
     *
     * @return the result code of closing the connection.
     * @throws InterruptedException
     *          if the calling thread is interrupted while this method is waiting.
     */
    int disconnect() throws InterruptedException;

    /**
     * The MAC address of the connected device.
     *
     * @return MAC address in hex format (00:11:22:33:44:55)
     */
    String getMacAddress();

    /**
     * Returns the already internally allocated {@linkplain ByteBuffer} if it can hold at least
     * {@code minSize} bytes, otherwise a new instance with more bytes is allocated. Note that the
     * transmit buffer will not be freed up until this object will be garbage-collected by the JVM.
     *
     * @param minSize The minimum capacity of the buffer.
     * @return a buffer which must be flipped before using it with {@linkplain #transmit(ByteBuffer)}.
     */
    ByteBuffer getTransmitBuffer(int minSize) throws InterruptedException;

    /**
     * Receives a complete protocol frame.
     *
     * @return the received frame or {@code null} if nothing was received.
     * @throws FeBleConnectionException
     *          if an error occurred while receiving.
     * @throws InterruptedException
     *          if the calling thread is interrupted while this method is waiting.
     */
    ByteBuffer receive() throws FeBleConnectionException, InterruptedException;

    /**
     * Sends the data to the connected device.
     *
     * @param buffer the buffer after {@code Buffer#flip()} has been called
     * @throws FeBleConnectionException
     *          in case an error occured during transmitting
     * @throws InterruptedException
     *          if the calling thread is interrupted while this method is waiting.
     */
    void transmit(ByteBuffer buffer) throws FeBleConnectionException, InterruptedException;
}
