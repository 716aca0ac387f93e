/*
 * Base class for the chip classes. It holds three things: the NfcIoAdapter for UID and password
 * calls, the Transport for raw frame exchanges, and the ChipHelper that builds command frames.
 * Subclasses implement readData, writeData and authenticate. Their block access goes through
 * readBlockRange, writeBlock and writeBlockRange, each of which asks the helper for a frame and
 * sends it through the Transport.
 */
package app.nfc.memorybank;

import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Transport;
import logging.FileLogger;

import java.io.IOException;
import java.util.Arrays;

public abstract class BaseChip {

    protected final NfcIoAdapter transport;
    protected final Transport commands;
    protected final ChipHelper helper;

    public BaseChip(NfcIoAdapter transport, Transport reader, ChipHelper helper) {
        this.transport = transport;
        this.commands = reader;
        this.helper = helper;
    }

    /**
     * Passes numberOfBlocks - 1 to the helper, so the frame carries the count minus one. The first
     * response byte is a status byte: ResponseChecker may throw on it, and it is then stripped.
     * Example: numberOfBlocks 4 sends 3, and a 17-byte response returns 16 bytes. Returns null
     * when the helper gives no frame or the response is null or empty.
     */
    protected byte[] readBlockRange(final int start, final int numberOfBlocks, final boolean alwaysWriteOption) throws CodedException, IOException {
        byte[] command = helper.buildReadCommand(start, numberOfBlocks-1);
        FileLogger.error("", "readBlocks: command = " + ByteConversions.bytesToDecimalString(command));
        if (command != null) {
            byte[] response = commands.exchange(command,alwaysWriteOption);
            FileLogger.error("", "readBlocks: response = " + ByteConversions.bytesToDecimalString(response));
            if (response != null && response.length > 0) {
                ResponseChecker.throwOnError(response);
                return Arrays.copyOfRange(response, 1, response.length);
            }
        }
        return null;
    }

    public abstract byte[] readData(final int startBlock, final int numberOfBlocks, final boolean alwaysWriteOption) throws CodedException, IOException;

    public String getUid() throws CodedException, IOException{
        return transport.readUid();
    }

    abstract public boolean authenticate(byte[] password, byte[] passwordValue) throws CodedException, IOException;

    abstract public byte[] writeData(final int startBlock, byte[] data) throws CodedException, IOException;

    /**
     * Returns the raw write response without status checking or stripping, or null when the helper
     * builds no frame.
     */
    protected byte[] writeBlock(int startBlock, byte[] data) throws CodedException, IOException {
        byte[] writeCommand = helper.buildWriteCommand(startBlock, data);
        if (writeCommand != null) {
            byte[] response = commands.write(writeCommand);
            return response;
        }
        return null;
    }

    /**
     * Unlike readBlockRange, this passes numberOfBlocks unchanged, because buildWriteBlocksCommand
     * subtracts one itself.
     */
    public byte[] writeBlockRange(int startBlock, int numberOfBlocks , byte[] data) throws CodedException, IOException {
        byte[] writeMessage = helper.buildWriteBlocksCommand(startBlock, numberOfBlocks, data);
        if (writeMessage != null) {
            byte[] response = commands.write(writeMessage);
            return response;
        }
        return null;

    }

}
