package features;

import android.content.Context;

import app.nfc.memorybank.ChipResponse;
import infrared.comm.Remote;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Test driver memory as the program hands it to the features: banks by the id the features send,
 * each a byte array indexed by bank address. Reads and writes outside a bank answer NO_DATA.
 */
class MemoryRemote implements Remote {
    private final Map<Integer, byte[]> banks = new HashMap<>();

    /** A bank with addresses 0 to lastAddress, all 0. */
    byte[] bank(int id, int lastAddress) {
        return banks.computeIfAbsent(id, k -> new byte[lastAddress + 1]);
    }

    @Override
    public ChipResponse sendCommand(int bank, int address, int length) {
        byte[] data = banks.get(bank);
        if (data == null || address + length > data.length) {
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, new byte[length]);
        }
        return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, Arrays.copyOfRange(data, address, address + length));
    }

    @Override
    public ChipResponse sendCommandData(int bank, int address, byte[] value) {
        byte[] data = banks.get(bank);
        if (data == null || address + value.length > data.length) {
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, value);
        }
        System.arraycopy(value, 0, data, address, value.length);
        return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, value);
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void disconnect() {
    }
}
