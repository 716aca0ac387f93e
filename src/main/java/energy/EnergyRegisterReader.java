package energy;

import codec.ByteConversions;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A registerReader for the energy values.
 */
public class EnergyRegisterReader extends BaseCommand {

    public EnergyRegisterReader(Remote remote) {
        super(remote);
    }

    public int getUnit() throws CodedException, IOException {
        // The signed byte is returned as is, so values above 0x7F come back negative.
        int unit = readRegister(0x59, 0x6, 1)[0];
        return unit;
    }
    public long getEnergyConsumedTotal() throws CodedException, IOException {
        // The six bytes are placed in the low end of an eight-byte big-endian buffer, so bytes 00
        // 00 00 01 02 03 give 66051 (0x010203).
        byte[] bytes = readRegister(0x59, 0x7, 6);

        // Register code expects long type, so pad the bytes to make them sufficiently long.
        byte[] longBytes = new byte[8];

        System.arraycopy(bytes, 0, longBytes, 2, 6);

        // The resulting byte array can be converted into a long type.
        ByteBuffer byteBuffer = ByteBuffer.wrap(longBytes);
        byteBuffer.position(0);

        long longVal = byteBuffer.getLong();

        return longVal;
    }

    public boolean getReadoutStatusMeasurement() throws CodedException, IOException {
        // Only a raw value of exactly 1 counts as true.
        return ByteConversions.toUnsignedInt(readRegister(0x59, 0x4, 1)[0]) == 1;
    }
}
