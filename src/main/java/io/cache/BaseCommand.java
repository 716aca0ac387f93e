/*
 * Puts a per-register read cache and write buffer in front of a Remote. cacheRange fetches one
 * range per register and records its start offset. read serves later requests from those bytes by
 * subtracting that offset, or goes to the remote when nothing is cached, and evict drops the
 * cached range. allocatePending creates a buffer per register, writePending patches it in place
 * instead of sending, and flushPending sends the whole buffer; without a buffer, writes go out at
 * once. Callers therefore begin a read or write range first and finish it afterwards, and the
 * alias methods name those steps.
 */
package io.cache;

import app.nfc.memorybank.ChipResponse;

import codec.Checks;
import codec.CodecException;

import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseCommand {
    /**
     * Each register maps to the bytes of one fetch, and cachedOffsets holds the device offset of
     * the first of those bytes; both maps gain and lose a register together.
     */
    private HashMap<Integer, byte[]> cachedData;
    private HashMap<Integer, Integer> cachedOffsets;
    private HashMap<Integer, byte[]> pendingData;
    private HashMap<Integer, Integer> pendingOffsets;

    protected final Remote source;

    public BaseCommand(Remote source) {
        this.cachedData = new HashMap<>();
        this.cachedOffsets = new HashMap<>();
        this.pendingData = new HashMap<>();
        this.pendingOffsets = new HashMap<>();
        this.source = source;
    }

    /**
     * Both bounds are inclusive: with min 0 and max 5, a value of 5 passes and 6 fails, and the
     * failure message names all three numbers.
     */
    protected void checkRange(int value, int min, int max)
            throws CodecException {
        Checks.check(
                value >= min && value <= max,
                "Value is outside expected range, " +
                        "value=" + value +
                        ",min=" + min +
                        ",max=" + max
        );
    }

    protected void evict(int register) {
        // Does nothing when the register is not cached.
        if (cachedData.containsKey(register)) {
            cachedData.remove(register);
            cachedOffsets.remove(register);
        }
    }

    /**
     * The pending buffer is sent but kept, so a later flush sends it again. A send error is
     * printed and passed on to the caller.
     */
    protected void flushPending(int register) throws CodedException, IOException, ResponseException {
        // With no buffer allocated for the register, nothing is sent.
        if (pendingData.containsKey(register)) {
            try {
                int offset = pendingOffsets.get(register);
                byte[] data = pendingData.get(register);
                source.sendCommandData(
                        register,
                        offset,
                        data
                );
            }
            catch (
                    CodedException |
                    IOException |
                    ResponseException e
                    ) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    protected void cacheRange(
            int register,
            int offset,
            int length
    ) {
        try {
            // Only the first range per register is fetched, and a later call keeps the old bytes
            // until evict. For example, cacheRange(3, 10, 8) followed by cacheRange(3, 0, 4) still
            // holds offsets 10 to 17.
            if (!cachedData.containsKey(register)) {
                ChipResponse data = source.sendCommand(register, offset, length);
                cachedData.put(
                        register,
                        data.getData()
                );
                cachedOffsets.put(
                        register,
                        offset
                );
            }
        } catch (
                CodedException |
                IOException e
                ) {
            // Fetch failures are printed and swallowed, so the register stays uncached and read
            // falls back to the remote.
            e.printStackTrace();
        }
    }

    protected void allocatePending(
            int register,
            int offset,
            int length
    ) {
        // The first allocation wins and starts as zeros, so unwritten bytes are sent as zero on
        // flush.
        if (!pendingData.containsKey(register)) {
            pendingData.put(
                    register,
                    new byte[length]
            );
            pendingOffsets.put(
                    register,
                    offset
            );
        }
    }

    protected byte[] read(
            int register,
            int offset,
            int length
    )
            throws CodedException, IOException {
        if (
                cachedData.containsKey(register) &&
                        cachedOffsets.containsKey(register)
        ) {
            int cachedOffset = cachedOffsets.get(register);
            byte[] cachedBytes = cachedData.get(register);
            // With a cached range of 8 bytes starting at 10, a read at 12 of length 4 gives
            // offsetRef 2 and returns device bytes 12 to 15. A start before the cached offset
            // throws, and a range past the cached end comes back padded with zeros instead of
            // being fetched.
            int offsetRef = offset - cachedOffset;
            return Arrays.copyOfRange(
                    cachedBytes,
                    offsetRef,
                    offsetRef + length
            );
        } else {
            // Uncached reads are returned but not stored.
            return source.sendCommand(
                    register,
                    offset,
                    length
            ).getData();
        }
    }

    protected void writePending(
            int register,
            int offset,
            byte[] data
    )
            throws CodedException, ResponseException, IOException {
        if (
                pendingData.containsKey(register) &&
                        pendingOffsets.containsKey(register)
        ) {
            int pendingOffset = pendingOffsets.get(register);
            byte[] pendingBytes = pendingData.get(register);
            // Data lands at its offset relative to the buffer start: with the buffer at 4 and a
            // write at 6, copying begins at index 2. A write outside the buffer throws
            // ArrayIndexOutOfBoundsException and nothing is sent.
            System.arraycopy(
                    data,
                    0,
                    pendingBytes,
                    offset - pendingOffset,
                    data.length
            );
            pendingData.put(register, pendingBytes);
        } else {
            // Without a buffer the write goes to the device immediately.
            source.sendCommandData(
                    register,
                    offset,
                    data
            );
        }
    }

    // The device classes call the methods above under these names.
    protected byte[] readBytes(int register, int offset, int length) throws CodedException, IOException { return read(register, offset, length); }
    protected byte[] readRegister(int register, int offset, int length) throws CodedException, IOException { return read(register, offset, length); }
    protected byte[] readProperty(int register, int offset, int length) throws CodedException, IOException { return read(register, offset, length); }
    protected byte[] readValue(int register, int offset, int length) throws CodedException, IOException { return read(register, offset, length); }
    protected void write(int register, int offset, byte[] data) throws CodedException, ResponseException, IOException { writePending(register, offset, data); }
    protected void writeValue(int register, int offset, byte[] data) throws CodedException, ResponseException, IOException { writePending(register, offset, data); }
    protected void writeProperty(int register, int offset, byte[] data) throws CodedException, ResponseException, IOException { writePending(register, offset, data); }
    /**
     * Despite its name, setValue only fills the read cache; nothing is written.
     */
    protected void setValue(int register, int offset, int length) { cacheRange(register, offset, length); }
    protected void prefetch(int register, int offset, int length) { cacheRange(register, offset, length); }
    protected void beginRead(int register, int offset, int length) { cacheRange(register, offset, length); }
    protected void beginWrite(int register, int offset, int length) { allocatePending(register, offset, length); }
    /**
     * These three drop only the read cache; pending write buffers are untouched.
     */
    protected void clear(int register) { evict(register); }
    protected void release(int register) { evict(register); }
    protected void finishRead(int register) { evict(register); }
    protected void finishWrite(int register) throws CodedException, IOException, ResponseException { flushPending(register); }

    /**
     * readBlock reads the data area of the OEM traceability file (bank 1), which starts at
     * dataOffset, right after the 16-byte header at offset 4. It goes to the given remote directly,
     * past the cache.
     */
    protected int dataBank = 0x0001;
    protected int dataOffset = 20;

    /**
     * The offset is passed to the remote as given; dataOffset is not added here.
     */
    protected byte[] readBlock(Remote remote, int offset, int length) throws CodedException, IOException {
        return remote.sendCommand(dataBank, offset, length).getData();
    }
}
