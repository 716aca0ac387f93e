/*
 * Carries framed protocol data over a Bluetooth serial socket. The constructor starts a background
 * thread running run(), which reads the socket one byte at a time, cuts the stream into frames
 * using the length taken from each three-byte header, and queues each complete frame for receive()
 * to poll. transmit() writes straight to the socket's output stream on the caller's thread.
 * socketAlive is shared between the threads: run() clears it when reading ends, after which
 * receive() and transmit() throw. disconnect() closes the socket and waits on disconnectLatch
 * until disconnectSuccessful() counts it down or the disconnect timeout passes.
 */
package de.obdeto.feble.droid.spp;

import android.bluetooth.BluetoothSocket;

import de.obdeto.feble.droid.ConnectionHandler;
import de.obdeto.feble.droid.FeBle;
import de.obdeto.feble.droid.FeBleErrorCodes;
import de.obdeto.feble.droid.IScanProtocol;
import de.obdeto.feble.droid.exception.FeBleConnectionException;
import de.obdeto.feble.droid.logging.LogCatLogger;
import de.obdeto.feble.droid.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SppConnectionHandler implements ConnectionHandler, Runnable {

	/** Singelton logger instance */
	final static Logger		LOGGER						= new LogCatLogger("de.obdeto.febth.spp");

	private Thread			readThread;
	private BluetoothSocket	bluetoothSocket;
	private InputStream		inputStream;
	private OutputStream	outputStream;
	/**
	 * Created on the first getTransmitBuffer call and reused by later calls.
	 */
	private ByteBuffer		transmitBuffer				= null;
	private static final int DEFAULT_INPUT_BUFFER_SIZE = 2048;
	/**
	 * Upper bound for resizeInputBuffer; a frame whose header announces more than this cannot be
	 * buffered.
	 */
	private static final int MAX_INPUT_BUFFER_SIZE = 65536;
	private byte[]			inputBuffer;
	/**
	 * Number of bytes of the current frame held in inputBuffer; only the read thread changes it.
	 */
	private int				inputBufferPos;
	private LinkedBlockingQueue<ByteBuffer>	receivedProtocols			= new LinkedBlockingQueue<ByteBuffer>();
	/**
	 * Milliseconds receive() waits for a frame. It is read on every call, so a value set through
	 * setPortParameter applies from the next receive.
	 */
	private AtomicInteger							receiveTimeoutMs			= new AtomicInteger(300);
	/**
	 * Milliseconds disconnect() waits for disconnectSuccessful().
	 */
	private AtomicInteger							disconnectTimeout			= new AtomicInteger(10000);
	private AtomicBoolean							socketAlive					= new AtomicBoolean(false);
	/**
	 * One-shot: once counted down, every later disconnect() call returns OK at once.
	 */
	private CountDownLatch disconnectLatch			= new CountDownLatch(1);
	
	public SppConnectionHandler(BluetoothSocket bluetoothSocket) {
		super();
		this.bluetoothSocket = bluetoothSocket;
		try {
			this.inputStream = bluetoothSocket.getInputStream();
			this.outputStream = bluetoothSocket.getOutputStream();
		} catch (IOException e) {

		}
		this.inputBuffer = new byte[DEFAULT_INPUT_BUFFER_SIZE];
		this.inputBufferPos = 0;
		// Set before the thread starts, so receive() and transmit() accept calls immediately.
		this.socketAlive.set(true);
		// Started last, so the streams and the buffer are set before run() uses them.
		readThread = new Thread(this);
		readThread.start();
	}

	private void initializeDisconnect() {
		// Closing the socket makes a blocked read() in run() fail and end the loop; the interrupt
		// by itself is only checked after a complete frame.
		readThread.interrupt();
		try {
			bluetoothSocket.close();
		} catch (IOException e) {
			//ignore
		}
	}
	
	private void resizeInputBuffer(int newLength) {
		// Grows in 1024-byte steps from the current length: with 2048 bytes and a frame length of
		// 3000, the loop stops at 3072.
		int resizedLength = inputBuffer.length;
		while(resizedLength < newLength) resizedLength += 1024;
		if(resizedLength > MAX_INPUT_BUFFER_SIZE) {
			// run() does not catch this exception, so it ends the read thread and the finally
			// block there marks the socket dead.
			throw new IllegalStateException("Maximum input buffer size of " + MAX_INPUT_BUFFER_SIZE + " is reached");
		}
		byte[] newBuffer = new byte[resizedLength];
		// Only called right after the third header byte arrives, so those three bytes are all the
		// buffer holds.
		System.arraycopy(inputBuffer, 0, newBuffer, 0, 3); // copy the frame header
		inputBuffer = newBuffer;
	}
	
	@Override
	public int disconnect() throws InterruptedException {
		initializeDisconnect();
		// OK only when disconnectSuccessful() counts the latch down within the timeout.
		if (disconnectLatch.await(disconnectTimeout.get(),TimeUnit.MILLISECONDS)) {
			return FeBleErrorCodes.OK.getErrorCode();
		} else {
			// On timeout the connection for this MAC address is cleared in FeBthSpp before the
			// timeout code is returned.
			FeBthSpp.getInstance().clearConnection(bluetoothSocket.getRemoteDevice().getAddress());
			return FeBthSppErrorCodes.BTHSPP_DISCONNECT_TIMEOUT.getErrorCode();
		}
	}
	
	public void disconnectSuccessful() {
		disconnectLatch.countDown();
		// If the read thread is still running, the socket is closed and the thread interrupted
		// here as well.
		if (socketAlive.get()) {
			initializeDisconnect();
		}
	}
	
	@Override
	public String getMacAddress() {
		return bluetoothSocket.getRemoteDevice().getAddress();
	}

	@Override
	public ByteBuffer getTransmitBuffer(int minSize) {
		// The first buffer has at least 512 bytes; later it is replaced only when too small, and
		// then with exactly minSize. Example: minSize 100 gives 512, a later 1000 gives 1000, and
		// a following 600 returns that same 1000-byte buffer with its position and limit as the
		// last user left them.
		if (transmitBuffer == null) {
			transmitBuffer = ByteBuffer.allocate(minSize >= 512 ? minSize : 512);
		} else if (transmitBuffer.array().length < minSize) {
			transmitBuffer = ByteBuffer.allocate(minSize);
		}
		return transmitBuffer;
	}

	@Override
	public synchronized ByteBuffer receive() throws FeBleConnectionException, InterruptedException {
		// Once the read thread has ended, this throws even if frames are still queued.
		if (!socketAlive.get()) {
			throw new FeBleConnectionException(FeBthSppErrorCodes.BTHSPP_NOT_CONNECTED, "Device is not connected anymore");
		}
		// poll returns null when no frame arrives within the timeout.
		return receivedProtocols.poll(receiveTimeoutMs.get(),TimeUnit.MILLISECONDS);
	}
	
	@Override
	public void run() {
		
		// -1 means the header of the current frame has not been parsed yet.
		int protocolLength = -1;	
		
		try
		{
			int readData = -1;
			// read() returns -1 at end of stream; a closed socket instead throws IOException,
			// caught below.
			while ((readData = inputStream.read()) != -1) {
				inputBuffer[inputBufferPos++] = (byte)readData;
				if (protocolLength == -1) {
					if (inputBufferPos >= 3) {
						try {
							// Parsed once per frame, as soon as the first three bytes are in.
							protocolLength = IScanProtocol.readProtocolLength(inputBuffer);
							if  (protocolLength > inputBuffer.length) {
								resizeInputBuffer(protocolLength);
							}
							// A frame must be longer than its three-byte header; otherwise the
							// bytes are dropped and parsing restarts with the next byte.
							if (protocolLength <= 3) {
								LOGGER.error("Received invalid protocol header: ", String.format("%02X %02X %02X ...",inputBuffer[0], inputBuffer[1], inputBuffer[2]));
								protocolLength = -1;
								inputBufferPos = 0;
								continue;
							}
						} catch (IllegalArgumentException e) {
							LOGGER.error("Cannot parse protocol frame: ", e.getMessage());
							// protocolLength stays -1 and the header is dropped, so a new length
							// is read from the bytes that follow.
							inputBufferPos = 0;
							continue;
						}
					} else {
						// Fewer than three bytes so far: wait for more before parsing.
						continue;
					}
				}
				// Example: a header giving 10 collects bytes until inputBufferPos reaches 10, then
				// those 10 bytes are queued as one frame.
				if (inputBufferPos == protocolLength) {
					// Each frame is copied into its own buffer because inputBuffer is reused; flip
					// makes the copy readable from position 0.
					ByteBuffer receivedProtocol = ByteBuffer.allocate(protocolLength);
					receivedProtocol.put(inputBuffer,0,protocolLength);
					receivedProtocol.flip();
					receivedProtocols.add(receivedProtocol);
					Arrays.fill(inputBuffer, 0, protocolLength, (byte)0);
					inputBufferPos = 0;
					// Thread.interrupted also clears the flag; an interrupt is only seen here,
					// between frames.
					if (Thread.interrupted()) return; //interrupt check
					protocolLength = -1;
				}
			}
		}
		catch (IOException e)
		{

		} finally {
			// Runs on every exit path, including the interrupt return, so receive() and transmit()
			// start rejecting calls.
			socketAlive.set(false);
		}
	}

	public int setPortParameter(FeBthSppPortParameter parameter, String valueString) {
		switch (parameter) {
		case TIMEOUT:
			// Both timeouts go through FeBle.parsePositiveInt and are stored in atomics, so other
			// threads see the new value without locking.
			int parsedTimeout = FeBle.parsePositiveInt(valueString);
			receiveTimeoutMs.set(parsedTimeout);
			break;
		case DISCONNECT_TIMEOUT:
			int parsedDisconnectTimeout = FeBle.parsePositiveInt(valueString);
			disconnectTimeout.set(parsedDisconnectTimeout);
			break;
		default:
			// Parameters not handled above return an error and change nothing.
			return FeBleErrorCodes.INVALID_PORT_PARAMETER_NAME.getErrorCode();
		}
		return FeBleErrorCodes.OK.getErrorCode();
	}

	@Override
	public void transmit(ByteBuffer txBuffer) throws FeBleConnectionException {
		if (!socketAlive.get()) {
			throw new FeBleConnectionException(FeBthSppErrorCodes.BTHSPP_NOT_CONNECTED, "Device is not connected anymore");
		}
		// Writes the bytes from position to limit of the backing array, so the buffer must be
		// array-backed; its position is not advanced.
		int length = txBuffer.remaining();
		try {
			outputStream.write(txBuffer.array(), txBuffer.position(), length);
		}
		catch (IOException e)
		{
			LOGGER.error(e, "Transmit failed");
			throw new FeBleConnectionException(FeBthSppErrorCodes.BTHSPP_TRANSMIT_FAILED, "Failed to transmit data: " + e.getMessage());
		}		
	}

}
