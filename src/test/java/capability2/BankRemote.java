package capability2;

import android.content.Context;

import app.nfc.memorybank.ChipResponse;
import infrared.comm.Remote;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Test driver memory: banks by the id the tag uses, each a byte array indexed by bank address
 * (address 0 = last address, 3 = bank version, as a driver answers them). Reads outside a bank,
 * or of a bank it doesn't have, answer NO_DATA like the memory-bank handler.
 */
public class BankRemote implements Remote {
    private final Map<Integer, byte[]> banks = new HashMap<>();

    /** A bank under the id the features send, with addresses 0 to lastAddress, all 0. */
    public byte[] bank(int id, int lastAddress) {
        // An existing bank is returned as it is, even if lastAddress differs.
        return banks.computeIfAbsent(id, k -> new byte[lastAddress + 1]);
    }

    /** Adds a bank with the given last address and version; the rest starts at 0. */
    byte[] addBank(int bank, int subBank, int lastAddress, int version) {
        // lastAddress must be at least 3 for the version byte to fit; it is stored as a byte, so
        // 200 is kept as -56.
        byte[] data = new byte[lastAddress + 1];
        data[0] = (byte) lastAddress;
        data[3] = (byte) version;
        // Stored under the normalized id so reads by the id the tag uses find it.
        banks.put(MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(bank, subBank)), data);
        return data;
    }

    @Override
    public ChipResponse sendCommand(int bank, int address, int length) {
        byte[] data = banks.get(bank);
        // A read past the end answers NO_DATA with zeros of the requested length, not a short
        // array.
        if (data == null || address + length > data.length) {
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, new byte[length]);
        }
        return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, Arrays.copyOfRange(data, address, address + length));
    }

    @Override
    public ChipResponse sendCommandData(int bank, int address, byte[] value) {
        byte[] data = banks.get(bank);
        if (data == null || address + value.length > data.length) {
            // A rejected write echoes the value back with NO_DATA and leaves the bank unchanged.
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, value);
        }
        System.arraycopy(value, 0, data, address, value.length);
        return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, value);
    }

    @Override
    public boolean isAvailable(Context context) {
        // Always available, so features never stop on availability.
        return true;
    }

    @Override
    public void disconnect() {
    }
}
