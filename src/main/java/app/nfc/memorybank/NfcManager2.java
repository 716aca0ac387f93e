package app.nfc.memorybank;

import android.content.Context;

import codec.ApiKeyDecoder;
import codec.ByteConversions;
import codec.CodecException;
import errors.ErrorCode;
import errors.UnsupportedMemoryBankVersionException;
import infrared.comm.CodeTranslator;
import infrared.comm.CodedException;
import infrared.comm.FrameException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;
import infrared.comm.UnsupportedHeaderException;
import logging.FileLogger;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements Remote over an NfcIoAdapter. It reads the tag header to pick a memory bank driver,
 * sorts banks into configurable and unknown, copies configurable banks and writes them back.
 */
public class NfcManager2 implements Remote {

    /**
     * copiedBanks, the id lists and configurableBanks are static. They are shared by every
     * instance and keep their content across tags until cleared.
     */
    private static final Map copiedBanks = new HashMap();
    private static final Map bankIndex = new HashMap();
    private final NfcIoAdapter transport;
    public static int specialBankId = 43;
    private MemoryBankHandler driver;
    private HeaderMapper tagProfile;
    private boolean copying = false;
    private BaseChip tag;
    /**
     * Banks written in this session. As a set it holds each bank once, and it is passed to the
     * driver on disconnect.
     */
    private Set pendingBanks;
    private static ArrayList configBankIds = new ArrayList<>();
    private static ArrayList nonConfigBankIds = new ArrayList<>();
    private static Map configurableBanks = new HashMap();

    public NfcManager2(NfcIoAdapter transport) {
        this.transport = transport;
        pendingBanks = new HashSet();
    }

    /**
     * Passes the banks written so far to the memory bank driver and clears them. Without pending banks a success response is returned.
     */
    private ChipResponse flushPendingBanks() throws CodedException, IOException {
        ChipResponse chipResponse = new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, null);
        if (null != driver && !pendingBanks.isEmpty()) {
            List banks = new ArrayList();
            banks.addAll(pendingBanks);
            chipResponse = driver.readList(banks);
            // Cleared only after readList returns. If it throws, the banks stay pending for the
            // next flush.
            pendingBanks.clear();
        }
        return chipResponse;
    }

    /**
     * Translates a bank number into the id used by the current driver.
     */
    private int mapBank(int bank) {
        // Stub drivers get the bank number in the high byte before translation, e.g. bank 5
        // becomes 0x500.
        if (driver instanceof StubMemoryBankHandler) {
            int hexValue = toBankId(bank);
            return CodeTranslator.translateCode(hexValue, false);
        } else if (driver instanceof ParsedResultV5) {
            // Up to 0xFF the bank moves to the high byte, so 0x12 becomes 0x1200. Larger values
            // already carry a sub-bank and pass unchanged.
            if (bank <= 0xFF) {
                return bank << 8;
            } else {
                return bank;
            }
        } else {
            return bank;
        }
    }

    /**
     * Initializes the memory bank driver from the header version and tag type in the boot block.
     */
    private void initDriver(byte[] bootBlock) throws CodedException, UnsupportedHeaderException, CodecException, IOException {
        // bootBlock needs at least 3 bytes: [1] is the header version and [2] the tag type. A tag
        // type mismatch throws before any driver is built.
        byte tagVersion;

        tagVersion = bootBlock[1];
        checkTagType((int) bootBlock[2]);

        FileLogger.error("NFCManager", "Header Version=" + tagVersion);
        // Reset on every header read because the field is public and static.
        specialBankId = 43;
        switch (tagVersion) {
            case 1:
                tagProfile = new HeaderMapperV1();
                break;
            case 2:
                tagProfile = new HeaderMapperV2();
                break;
            case 3:
                tagProfile = new HeaderMapperV3();
                break;
            case 4:
                tagProfile = new HeaderMapperV4();
                break;
            case 5:
                tagProfile = new HeaderMapperV5();
                break;
            default:
                throw new UnsupportedHeaderException(tagVersion);
        }
        driver = tagProfile.parse(transport, bootBlock);
    }

    /**
     * Type 0 accepts any chip. Types 1 and 3 need an ST25DVChip, type 2 a PwmChip. Any other type
     * throws.
     */
    private void checkTagType(int tagType) {
        switch (tagType) {
            case 0:
                break;
            case 1:
            case 3:
                if (tag instanceof ST25DVChip) return;
                else
                    throw new IllegalArgumentException("Invalid ST25DVChip");
            case 2:
                if (tag instanceof PwmChip) return;
                else
                    throw new IllegalArgumentException("Invalid ST25DVPWMChip");
            default:
                throw new IllegalArgumentException("Invalid TagType");
        }
    }

    /**
     * Moves the bank number into the high byte.
     */
    private int toBankId(int bankNumber) {
        // Same as shifting left by 8 for non-negative input: 42 gives "0x2a00" = 10752. A negative
        // number yields ten hex digits, and decode throws NumberFormatException.
        String hex = "0x" + Integer.toHexString(bankNumber) + "00";
        int convertedNumber = Integer.decode(hex);
        return convertedNumber;
    }

    /**
     * Combines a high and an optional low bank number (sub-bank 0 gives the plain bank number, as
     * the header names it); -1 if the high part is empty.
     */
    private int parseBankId(String bankNumberHigh, String bankNumberLow) {
        // "18" and "3" give (18 << 8) + 3 = 4611, while "18" with "0" or "" gives 18. Non-numeric
        // text throws NumberFormatException.
        int bankId = -1;
        if (null != bankNumberHigh && !bankNumberHigh.equalsIgnoreCase("")) {
            bankId = Integer.parseInt(bankNumberHigh);
            if (null != bankNumberLow && !bankNumberLow.equalsIgnoreCase("") && Integer.parseInt(bankNumberLow) != 0) {
                bankId = (bankId << 8) + Integer.parseInt(bankNumberLow);
            }
        }
        return bankId;
    }

    /**
     * writes configuration data to a specified memory bank on an NFC chip.
     */
    public ChipResponse writeConfigBank(int bankNumber, int offset, byte[] data) throws CodedException, ResponseException, IOException {
        // The header table is looked up with the mapped id, so a bank is writable only if the
        // mapped id is present and enabled.
        int bankId;
        ChipResponse response;

        bankId = mapBank(bankNumber);
        FileLogger.error("NFCManager", "write mb before=" + bankNumber + ",after=" + bankId);

        ChipConfig bankConfig = null == tagProfile ? null : (ChipConfig) this.tagProfile.data.getBanks().get(bankId);
        if (null == bankConfig || !bankConfig.isEnabled()) {
            FileLogger.error("NFCManager", "This driver is not Configurable");
            throw new ResponseException();
        }
        // Recorded before the write, so the bank is still flushed on disconnect if writeMemory
        // fails.
        pendingBanks.add(bankId);
        pendingBanks.add(bankId);
        response = driver.writeMemory(bankId, offset, data);
        return response;
    }

    @Override
    public boolean isAvailable(Context ctx) throws CodedException, FrameException, IOException {
        String pn = "";

        // Dropping the build suffix lets every build flavor decode the keys with the same package
        // name.
        tag = transport.detectTag();
        pn = ctx.getPackageName();
        if(pn.contains(".pilot")){
            pn = pn.replaceAll(".pilot", "");
        }else if(pn.contains(".development")){
            pn = pn.replaceAll(".development", "");
        }
        // The four keys go to checkSecret in this order: secret and secret 2, then TCI secret and
        // TCI secret 2.
        return checkSecret(ApiKeyDecoder.decryptApiKey("" +
                "", pn),
                ApiKeyDecoder.decryptApiKey("", pn),
                ApiKeyDecoder.decryptApiKey("" +
                        "", pn),
                ApiKeyDecoder.decryptApiKey("" +
                        "" +
                        "" +
                        "", pn)
        );
    }

    @Override
    public ChipResponse sendCommand(int bank, int offset, int size) throws CodedException, IOException {
        // Reading needs readHeader to have built the driver.
        if (null == driver)
            throw new CodedException();

        int mappedBank = mapBank(bank);
        return driver.readMemory(mappedBank, offset, size);
    }

    @Override
    public ChipResponse sendCommandData(int bank, int offset, byte[] data) throws CodedException, ResponseException, IOException {
        // Same enable check as writeConfigBank, on the mapped id.
        int bankNumber;
        ChipResponse response;

        bankNumber = mapBank(bank);
        FileLogger.error("NFCManager", "write mb before=" + bank + ",after=" + bankNumber);
        ChipConfig bankConfig = null == tagProfile ? null : (ChipConfig) this.tagProfile.data.getBanks().get(bankNumber);
        if (null == bankConfig || !bankConfig.isEnabled()) {
            FileLogger.error("NFCManager", "This driver is not Configurable");
            throw new ResponseException();
        }
        pendingBanks.add(bankNumber);
        pendingBanks.add(bankNumber);
        // The check compares the mapped id, not the caller's bank. During restoreBanks copying is
        // set and this branch is skipped.
        if ((73 == bankNumber || 114 == bankNumber) && tag instanceof PwmChip && !copying) {
            pendingBanks.add(mapBank(149));
            response = driver.writeMemory(bankNumber, offset, data);
            // getData()[1] needs at least two data bytes in the response, otherwise this line
            // throws.
            FileLogger.error("NFCManager", "ALO-Value " + response.getStatus() + " , " + response.getData()[1]);
            driver.updateDutyCycle();
        } else {
            response = driver.writeMemory(bankNumber, offset, data);
        }
        return response;
    }

    @Override
    public void disconnect() throws CodedException, IOException {
        // Succeeds at once when nothing is pending. Any flush status other than SUCCESS becomes
        // FINALIZE_FAILED.
        FileLogger.error("NFCManager", "Finalize Communication");
        ChipResponse chipResponse = flushPendingBanks();

        // throw an exception if there is a problem with flushing banks
        if (chipResponse.getStatus() != ChipResponse.ResponseStatus.SUCCESS) {
            throw new CodedException(ErrorCode.FINALIZE_FAILED);
        }
    }

    /**
     * An empty high part adds nothing. Repeated ids are kept, since the list is an ArrayList.
     */
    public void addConfigBank(String bankNumberHigh, String bankNumberLow) {
        int bankId = parseBankId(bankNumberHigh, bankNumberLow);
        if (bankId != -1) {
            configBankIds.add(bankId);
            FileLogger.error("NFCManager", "added config MB =" + bankNumberHigh);
        }
    }

    public void addNonConfigBank(String bankNumberHigh, String bankNumberLow) {
        int bankId = parseBankId(bankNumberHigh, bankNumberLow);
        if (bankId != -1) {
            nonConfigBankIds.add(bankId);
            FileLogger.error("NFCManager", "added non config MB =" + bankNumberHigh);
        }
    }

    /**
     * Needs readHeader first, because tagProfile and driver are dereferenced. From version 3 the
     * banks come from the last scanBanks; older headers take every enabled bank with security mode
     * >= 0.
     */
    public Map getConfigurableBanks() throws InvalidObjectException {
        Set bankIds = new HashSet();
        Map bankData;
        if (getVersion() >= 3) {
            bankIds.addAll(this.configurableBanks.keySet());
        } else {
            Iterator bankIterator = this.tagProfile.data.getBanks().entrySet().iterator();
            while (bankIterator.hasNext()) {
                Map.Entry bankEntry = (Map.Entry) bankIterator.next();
                Integer id = (Integer) bankEntry.getKey();
                ChipConfig config = (ChipConfig) bankEntry.getValue();
                if (config.isEnabled() && config.getSecurityMode() >= 0) {
                    bankIds.add(id);
                }
            }
        }

        bankData = this.driver.readBlocks(bankIds);
        return bankData;
    }

    /**
     * Lets the checked CodedException leave undeclared, so callers cannot rely on the signature to
     * see it.
     */
    @SneakyThrows
    public void scanBanks() {
        configurableBanks.clear();
        List availableBanks = new ArrayList();
        List unknownBanks = new ArrayList();
        boolean isUnknwonPresent = false;
        Integer localId = null;
        Iterator iterator = tagProfile.data.getBanks().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Integer bankNumber = (Integer) entry.getKey();
            ChipConfig bankConfig = (ChipConfig) entry.getValue();
            availableBanks.add(bankNumber);
            // Taking the first byte as the high byte, a zero low byte reduces a v5 key to the
            // plain bank number: 0x1200 gives 18, while 0x1203 stays 4611, as parseBankId builds
            // them.
            if (tagProfile.data.getVersion() == 5) {
                byte tempBytes[] = ByteConversions.intToUnsignedShortBytes(bankNumber);
                int firstByte = ByteConversions.unsignedByte(tempBytes[0]);
                int secondByte = ByteConversions.unsignedByte(tempBytes[1]);
                if (secondByte == 0)
                    localId = firstByte;
                else
                    localId = (firstByte << 8) + secondByte;
            }
            if (tagProfile.data.getVersion() == 5) {
                if (configBankIds.contains(localId)) {
                    configurableBanks.put(bankNumber, bankConfig);
                } else if (!nonConfigBankIds.contains(localId) && localId != 0xff && localId != 0xe0) {
                    unknownBanks.add(localId);
                    isUnknwonPresent = true;
                }
            } else if (tagProfile.data.getVersion() < 5) {
                if (configBankIds.contains(bankNumber)) {
                    configurableBanks.put(bankNumber, bankConfig);
                } else if (!nonConfigBankIds.contains(bankNumber) && bankNumber != 0xff) {
                    unknownBanks.add(bankNumber);
                    isUnknwonPresent = true;
                }
            }
        }

        FileLogger.debug("NFCManager", "Available MBs= " + availableBanks.toString());
        FileLogger.debug("NFCManager", "Available MBs Count= " + availableBanks.size());
        // Unknown banks abort only from version 3 up. Older headers just log them.
        if (isUnknwonPresent && tagProfile.data.getVersion() >= 3) {
            FileLogger.debug("NFCManager", "Clone Status= 401 (Unknown memory bank)");
            FileLogger.debug("NFCManager", "Unknown Memory Banks= " + unknownBanks.toString());
            throw new CodedException(ErrorCode.UNKNOWN_MEMORY_BANK);
        }
    }

    public void clearBankLists() {
        // configurableBanks is not cleared here; scanBanks clears it.
        configBankIds.clear();
        nonConfigBankIds.clear();
    }

    @SneakyThrows
    public void copyBanksToMemory() {
        // Earlier copies are discarded even if the version check below throws.
        copiedBanks.clear();
        if (tagProfile.data.getVersion() < 3) {
            throw new CodedException(ErrorCode.UNSUPPORTED_VERSION);
        } else {
            Iterator iterator = configurableBanks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Integer bankNumber = (Integer) entry.getKey();
                ChipConfig bankConfig = (ChipConfig) entry.getValue();

                // Both modes are read unsigned, so a negative byte counts as above zero.
                if (ByteConversions.toUnsignedInt(bankConfig.getSecurityMode()) > 0 && ByteConversions.toUnsignedInt(bankConfig.getAccessMode()) > 0) {
                    if (bankNumber != 0xff) {
                        ChipResponse response;
                        // Reads start at offset 4. The length is the security mode minus 2 for
                        // bank 1 and minus 3 otherwise, e.g. mode 20 reads 17 bytes. A failed read
                        // throws READ_FAILED and leaves the banks copied so far.
                        if (bankNumber == 1)
                            response = sendCommand(bankNumber, 4, (ByteConversions.toUnsignedInt(bankConfig.getSecurityMode()) - 2));
                        else
                            response = sendCommand(bankNumber, 4, (ByteConversions.toUnsignedInt(bankConfig.getSecurityMode()) - 3));
                        if (response.getStatus() != ChipResponse.ResponseStatus.SUCCESS) {
                            throw new CodedException(ErrorCode.READ_FAILED);
                        }
                        FileLogger.debug("NFCManager", "Copying memory bank =" + bankNumber);
                        copiedBanks.put(bankNumber, response.getData());
                    }
                    FileLogger.debug("NFCManager", "Configurable MBs Count= " + copiedBanks.size());
                }
            }
        }
    }

    public int getVersion() {
        if (tagProfile != null && tagProfile.data != null)
            return tagProfile.data.getVersion();
        return -1;
    }
    public int getTagType() {
        if (transport != null)
            return transport.getSelectedSector();
        return -1;
    }

    public ChipType getChip() {
        if (transport != null)
            return transport.getChipInfo();
        return null;
    }

    /**
     * Returns true only when the special bank is in the header and in the copy, and the current
     * read of it has some byte above 0.
     */
    public boolean hasSourceData() throws CodedException, IOException {

        if (tagProfile.data.getVersion() >= 3 || tagProfile.data.getVersion() == 3) {

            if (tagProfile.data.getBanks().containsKey(specialBankId)) {

                if (copiedBanks.containsKey(specialBankId)) {

                    FileLogger.debug("NFCManager", "sourceData=" + Arrays.toString((byte[]) copiedBanks.get(specialBankId)));
                    ChipConfig bankConfig = (ChipConfig) tagProfile.data.getBanks().get(specialBankId);
                    ChipResponse targetResponse = sendCommand(specialBankId, 4, (bankConfig.getSecurityMode() - 3));
                    if (targetResponse.getStatus() == ChipResponse.ResponseStatus.SUCCESS) {

                        byte[] targetData = targetResponse.getData();
                        FileLogger.debug("NFCManager", "targetData=" + Arrays.toString(targetData));

                        // Bytes are signed, so 0x80 to 0xFF do not count as data.
                        for (byte c : targetData) {
                            if (c > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        } else {
            throw new CodedException(ErrorCode.UNSUPPORTED_VERSION);
        }
        return false;
    }

    public void restoreBanks() throws CodedException, ResponseException, IOException {

        FileLogger.error("NFCManager", "start Copying");
        // Makes sendCommandData skip the extra PwmChip handling for banks 73 and 114.
        this.copying = true;
        if (tagProfile.data.getVersion() < 3) {
            throw new CodedException(ErrorCode.UNSUPPORTED_VERSION);
        } else {

            Iterator iterator = copiedBanks.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry bankEntry = (Map.Entry) iterator.next();
                Integer id = (Integer) bankEntry.getKey();
                byte[] bData = (byte[]) bankEntry.getValue();
                Iterator bankIterator = tagProfile.data.getBanks().entrySet().iterator();

                while (bankIterator.hasNext()) {

                    Map.Entry bankeEntry = (Map.Entry) bankIterator.next();
                    Integer bankId = (Integer) bankeEntry.getKey();
                    // A copied bank is written only if the current header still lists it. A bank
                    // that is not enabled throws ResponseException and stops the remaining writes.
                    if (bankId.equals(id)) {
                        FileLogger.error("NFCManager", "Copying MB= " + bankId + " data= " + Arrays.toString(bData));
                        sendCommandData(bankId, 4, bData);
                    }
                }
            }
            FileLogger.error("NFCManager", "end Copying");
            FileLogger.debug("NFCManager", "Cloned MBs= " + copiedBanks.keySet().toString());
            FileLogger.debug("NFCManager", "Clone Status= 200(Success)");
        }
    }

    /**
     * Reads 32 blocks from block 32. Codec and version errors return false; other exceptions
     * propagate.
     */
    public boolean readHeader() throws CodedException, UnsupportedHeaderException, IOException {
        byte[] header = transport.readBlocks(32, 32, false);
        FileLogger.debug("NFCManager", "read bytes=" + Arrays.toString(header));
        try {
            initDriver(header);
            return true;
        } catch (UnsupportedMemoryBankVersionException ex) {
            FileLogger.error("NFCManager", "UnsupportedMemoryBankVersionException" + ex);
            return false;
        } catch (CodecException ex) {
            FileLogger.error("NFCManager", "ValidationException" + ex);
            return false;
        }
    }

    public String getTagUid() throws CodedException, IOException {
        return tag.getUid();
    }

    public void lockBank(int bankNumber) throws CodedException, IOException {
        driver.readBlock(mapBank(bankNumber));
    }

    public void protectBanks() throws CodedException, IOException {
        driver.readBlockList(new ArrayList(this.copiedBanks.keySet()));
    }

    public void commitLock() throws CodedException, IOException {
        driver.readConfig();
    }

    /**
     * Plain ST25DV chips, not PwmChip, use the second key of each pair; all other chips use the
     * first.
     */
    public boolean checkSecret(byte[] deviceSecretHex, byte[] deviceSecretHex2, byte[] deviceTCISecretHex, byte[] deviceTCISecretHex2) throws CodedException, IOException {
        if (tag instanceof ST25DVChip && !(tag instanceof PwmChip))
            return tag.authenticate(deviceSecretHex2, deviceTCISecretHex2);
        else
            return tag.authenticate(deviceSecretHex, deviceTCISecretHex);
    }
}
