package app.nfc.memorybank;

import codec.ByteArrays;
import codec.HexFormatter;
import infrared.comm.CodedException;
import infrared.comm.Transport;
import logging.FileLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Connects the memory bank logic to an NFC transport: detects the chip, reads and writes blocks
 * and presents the chip passwords.
 */
public class NfcIoAdapter
{
    private final Transport transport;
    private BaseChip tag;
    private ChipHelper detector;
    public NfcIoAdapter(Transport transport)
    {
        this.transport = transport;
        this.detector = new ChipHelper(transport);
    }

    private static byte[] buildStatusCommand()
    {
        byte[] blockCount = { 0 };
        return ByteArrays.concat(new byte[]{ 38, 1 }, blockCount);
    }

    private static byte[] buildSecurityCommand() {
        return new byte[] { 2, -77, 2 };
    }

    /**
     * Mode byte 1 selects the same area as the AREA2_PWD passed to sendSecure. With
     * checkAreaPassword, AREA2 also maps to 1.
     */
    private byte[] presentPassword(byte[] password) throws IOException
    {
        byte[] payload, response;
        // The payload is the security command, then the mode byte, then the password bytes.
        payload = ByteArrays.concat(ByteArrays.concat(buildSecurityCommand(), new byte[] { 1 }), password);
        response = transport.sendSecure(payload, password, PasswordArea.AREA2_PWD);
        return response;
    }

    /**
     * Any response that matches none of the three refusal shapes counts as accepted, including an
     * empty one. A null password or a null response throws instead of returning false.
     */
    private boolean checkPassword(byte[] password) throws CodedException, IOException {

            byte[] r;
            if (null == password) throw new CodedException();
            r = presentPassword(password);
            if (null == r) throw new CodedException(); // No response
            FileLogger.error("NFCIoAdapter", "result length = " +  r.length);
            // The tag answers a rejected password with one of these error responses
            return !(r.length == 1 && r[0] == 1)
                    && !(r.length == 2 && r[1] == 15)
                    && !(r.length == 4 && r[3] == 15);
    }
    private boolean checkAreaPassword(byte[] password, PasswordArea area) throws CodedException, IOException {
        byte[] r;
        if (null == password) throw new CodedException();
        byte[] payload = buildSecurityCommand();
        // AREA1 maps to 0, AREA2 to 1, AREA3 to 2, and every other area to 3.
        byte presentPasswordMode = (byte) (area == PasswordArea.AREA1_PWD ? 0 : area == PasswordArea.AREA2_PWD ? 1 : area == PasswordArea.AREA3_PWD ? 2 : 3);

        payload = ByteArrays.concat(ByteArrays.concat(payload, new byte[] { presentPasswordMode }), password);
        r = transport.sendSecure(payload, password, area);
        if (null == r) throw new CodedException(); // No response
        FileLogger.error("NFCIoAdapter", "result length ST25DV = " +  r.length);
        // The tag answers a rejected password with one of these error responses
        FileLogger.error("NFCIoAdapter", "result = " +  Arrays.toString(r) + " (result.length == 4 && result[3] == 0x0F) = " +  (r.length == 4 && r[3] == 15));
        return !(r.length == 1 && r[0] == 1)
                && !(r.length == 2 && r[1] == 15)
                && !(r.length == 4 && r[3] == 15);
    }
    /**
     * Returns -1 only when the adapter was built without a transport.
     */
    public int getSelectedSector()
    {
        return null != transport ? transport.getTimeout() : -1;
    }

    public BaseChip getTag()
    {
        return tag;
    }

    public ChipType getChipInfo()
    {
        return null != transport ? transport.getStatus() : null;
    }

    /**
     * The detected chip is kept in tag. readBlocks, writeBlock and writeSecureBlock dereference
     * it, so detectTag must run first.
     */
    BaseChip detectTag() throws CodedException, IOException
    {
        this.tag = detector.detectChip(this);
        return tag;
    }

    byte[] readBlocks(int blockIndex, int blockCount, boolean unsecured) throws CodedException, IOException
    {
        return tag.readData(blockIndex, blockCount, unsecured);
    }

    /**
     * The UID is taken from bytes 2 to 9 of the response. copyOfRange pads a response shorter than
     * 10 bytes with zeros, but one shorter than 2 bytes throws.
     */
    String readUid() throws CodedException, IOException
    {
        byte[] response, payload = buildStatusCommand();
        response = transport.sendFrame(payload);
        if (null == response) throw new CodedException();
        // Read little-endian, so response bytes 01 02 03 04 05 06 07 08 become the long
        // 0x0807060504030201.
        ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(response, 2, 10));
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return HexFormatter.longToHexString(bb.getLong()).toUpperCase();
    }

    /**
     * Presents the area password, then the TCI password if the first is refused. True when the tag
     * refused both, i.e. a wrong password was presented.
     */
    boolean sendSt25dvSecret(byte[] secret, byte[] tciSecret, PasswordArea area) throws CodedException, IOException {
        // The TCI password is presented only when the area password is refused. r keeps the result
        // of the last attempt.
        FileLogger.error("NFCIoAdapter", "SendSecret ST25DV..");
        boolean r;
        if (!(r = checkAreaPassword(secret, area))) {
            FileLogger.error("NFCIoAdapter", "Password failed..");
            FileLogger.error("NFCIoAdapter", "Try TCI password..");
            r = checkAreaPassword(tciSecret, area);
        }
        FileLogger.error("NFCIoAdapter", "Password success..");
        // The transport is closed on both outcomes. The M24LR path resets it instead.
        transport.close();
        return !r;
    }

    /**
     * Like sendSt25dvSecret for the M24LR password: true when both passwords were refused.
     */
    boolean sendM24lrSecret(byte[] secret, byte[] tciSecret) throws CodedException, IOException {
        FileLogger.error("NFCIoAdapter", "SendSecret M24LR...");
        boolean r;
        r = checkPassword(secret);
        FileLogger.error("NFCIoAdapter", "Is password success.. " + r);
        if (!r) {
            FileLogger.error("NFCIoAdapter", "Password failed..");
            FileLogger.error("NFCIoAdapter", "Try TCI password..");
            r = checkPassword(tciSecret);
            FileLogger.error("NFCIoAdapter", "Is TCI password success.. " + r);
        }
        FileLogger.error("NFCIoAdapter", "Password success..");
        transport.reset();
        return !r;
    }

  byte[] writeBlock(int address, byte[] data) throws CodedException, IOException {
      return tag.writeData(address, data);
  }

  /**
   * Throws ClassCastException unless the detected chip is an ST25DVChip.
   */
  byte[] writeSecureBlock(int address, int bankNumber, byte[] data) throws CodedException, IOException
  {
      return ((ST25DVChip) tag).writeBlockRangeSecured(address, bankNumber, data);
  }
}
