package device.diagnostic;

import codec.ByteConversions;
import codec.CodecException;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import io.cache.BaseCommand;

import java.io.IOException;

/**
 * handles searching the cache for appropirate data.
 */
public class DiagnosticLedReader extends BaseCommand {

    private int systemOnTimeOffset;
    private int startsCountOffset;
    private int lampOnTimeOffset;

    public DiagnosticLedReader(Remote remote) {
        super(remote);
        // Offsets inside subset 38: starts count 4 to 5 (2 bytes), system on time 6 to 9 and lamp
        // on time 10 to 13 (4 bytes each).
        systemOnTimeOffset = 0x06;
        startsCountOffset = 0x04;
        lampOnTimeOffset = 0x0A;
    }

    /** evicts the diagnostic subset */
    public void resetDiagnostics() {
        // After this, read has to cache the range again through writeConfig.
        evict(38);
    }

    /** caches the diagnostic subset range */
    public void writeConfig() {
        // Starts at startsCountOffset, the lowest offset of the three fields. Changing an offset
        // may need this range to change as well.
        cacheRange(38, startsCountOffset, 0x0A);
    }

    /** reads system on time */
    public int readSystemOnTime() throws CodedException, CodecException, IOException {
        byte[] bytes = read(38, systemOnTimeOffset, 4);
        return ByteConversions.bytes4ToInt(bytes);
    }

    /** reads system starts count */
    public int readSystemStartsCount() throws CodedException, CodecException, IOException {
        // Only two bytes are read, unlike the two 4-byte fields.
        byte[] bytes = read(38, startsCountOffset, 2);
        return ByteConversions.bytes2ToInt(bytes);
    }

    /** reads the lamp on time */
    public int readLampOnTime() throws CodedException, CodecException, IOException {
        byte[] bytes = read(38, lampOnTimeOffset, 4);
        return ByteConversions.bytes4ToInt(bytes);
    }
}
