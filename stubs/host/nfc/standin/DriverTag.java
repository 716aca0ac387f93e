package nfc.standin;

import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in (host side): the NFC-V tag of a lighting driver, as the phone sees it. It holds the
 * chip's memory (4-byte blocks), its system info (UID, DSFID, IC reference), ST configuration
 * registers (ENDA1-3 area ends), area passwords and which areas they protect, and answers the
 * ISO 15693 and ST/M24LR commands the app sends: inventory, get system info, read and write
 * single/multiple blocks (also with the protocol-extension flag and the extended 0x3x forms),
 * get multiple block security status, ST read configuration and present password. Memory comes
 * from a driver memory image (DriverImage); the tag works nothing out for the app.
 */
public class DriverTag {

    private static final Map<Tag, DriverTag> TAGS = Collections.synchronizedMap(new WeakHashMap<>());

    private static final byte OK = 0x00;
    private static final byte ERROR = 0x01;
    private static final byte NOT_SUPPORTED = 0x01;
    private static final byte NOT_RECOGNISED = 0x02;
    private static final byte UNKNOWN_ERROR = 0x0F;
    private static final byte BLOCK_NOT_AVAILABLE = 0x10;
    private static final byte BLOCK_LOCKED = 0x12;
    private static final byte BLOCK_READ_PROTECTED = 0x15;

    final int icRef;
    final byte[] uid;
    final byte dsfid;
    final byte[] memory;
    final Map<Integer, Integer> config = new HashMap<>();
    final Map<Integer, byte[]> passwords = new HashMap<>();
    /** Area number (1-4) -> {password number, read protected (0/1), write protected (0/1)}. */
    final Map<Integer, int[]> protection = new HashMap<>();

    private final Set<Integer> presented = new HashSet<>();
    private final List<byte[]> requests = new ArrayList<>();
    private boolean inField = true;

    DriverTag(int icRef, byte[] uid, byte dsfid, int blocks) {
        this.icRef = icRef;
        this.uid = uid;
        this.dsfid = dsfid;
        this.memory = new byte[blocks * 4];
    }

    /** The tag described by a driver memory image on the class path, e.g. "nfc/typical_driver.json". */
    public static DriverTag load(String resource) {
        return DriverImage.read(resource);
    }

    /** The same memory, registers and passwords on another chip (IC reference and size). */
    public DriverTag onChip(int newIcRef, int blocks) {
        DriverTag copy = new DriverTag(newIcRef, uid, dsfid, blocks);
        System.arraycopy(memory, 0, copy.memory, 0, Math.min(memory.length, copy.memory.length));
        copy.config.putAll(config);
        copy.passwords.putAll(passwords);
        copy.protection.putAll(protection);
        return copy;
    }

    /**
     * The Tag Android hands the app when this tag enters the field: tech NfcV with its extras,
     * made through the framework's own (hidden) Tag.createMockTag.
     */
    public Tag newTag() {
        Bundle extras = new Bundle();
        extras.putByte(NfcV.EXTRA_RESP_FLAGS, (byte) 0);
        extras.putByte(NfcV.EXTRA_DSFID, dsfid);
        byte[] id = reversed(uid);
        int[] techs = {5}; // TagTechnology.NFC_V
        Tag tag;
        try {
            try {
                Method create = Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class);
                tag = (Tag) create.invoke(null, id, techs, new Bundle[]{extras}, 1L);
            } catch (NoSuchMethodException e) {
                Method create = Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class);
                tag = (Tag) create.invoke(null, id, techs, new Bundle[]{extras});
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an NfcV Tag", e);
        }
        TAGS.put(tag, this);
        return tag;
    }

    static DriverTag of(Tag tag) {
        return TAGS.get(tag);
    }

    public boolean isInField() {
        return inField;
    }

    /** Taking the phone away: every later command fails as a lost tag. */
    public void setInField(boolean inField) {
        this.inField = inField;
        if (!inField) {
            presented.clear();
        }
    }

    /** Sets an ST configuration register, e.g. ENDA1 (0x05), where area 1 ends. */
    public DriverTag register(int index, int value) {
        config.put(index, value);
        return this;
    }

    /** Protects an area (1-4) with a password number, for reading and/or writing. */
    public DriverTag protect(int area, int password, boolean read, boolean write) {
        protection.put(area, new int[]{password, read ? 1 : 0, write ? 1 : 0});
        return this;
    }

    /** Bytes of the memory at a byte address, as the chip holds them now. */
    public byte[] bytes(int byteAddress, int length) {
        return Arrays.copyOfRange(memory, byteAddress, byteAddress + length);
    }

    /** Changes memory behind the app's back (e.g. to damage a header). */
    public void poke(int byteAddress, byte... values) {
        System.arraycopy(values, 0, memory, byteAddress, values.length);
    }

    /** Every frame received, in order. */
    public List<byte[]> requests() {
        return requests;
    }

    public byte[] answer(byte[] request) {
        requests.add(request.clone());
        if (request.length < 2) {
            return error(NOT_RECOGNISED);
        }
        int flags = request[0] & 0xFF;
        int command = request[1] & 0xFF;
        if ((flags & 0x04) != 0) {
            return command == 0x01 ? inventory() : error(NOT_SUPPORTED);
        }
        boolean wideAddress = (flags & 0x08) != 0;
        Frame frame = new Frame(request, 2);
        try {
            switch (command) {
                case 0x2B:
                    return systemInfo();
                case 0x20:
                    return readBlocks(frame.address(wideAddress), 1);
                case 0x21:
                    return writeBlocks(frame.address(wideAddress), 1, frame.rest());
                case 0x23: {
                    int first = frame.address(wideAddress);
                    return readBlocks(first, frame.u8() + 1);
                }
                case 0x24: {
                    int first = frame.address(wideAddress);
                    return writeBlocks(first, frame.u8() + 1, frame.rest());
                }
                case 0x2C: {
                    int first = frame.address(wideAddress);
                    return securityStatus(first, frame.u8() + 1);
                }
                case 0x30:
                    return isSt() ? readBlocks(frame.u16(), 1) : error(NOT_SUPPORTED);
                case 0x31:
                    return isSt() ? writeBlocks(frame.u16(), 1, frame.rest()) : error(NOT_SUPPORTED);
                case 0x33: {
                    if (!isSt()) return error(NOT_SUPPORTED);
                    int first = frame.u16();
                    return readBlocks(first, frame.u16() + 1);
                }
                case 0x34: {
                    if (!isSt()) return error(NOT_SUPPORTED);
                    int first = frame.u16();
                    return writeBlocks(first, frame.u16() + 1, frame.rest());
                }
                case 0x3C: {
                    if (!isSt()) return error(NOT_SUPPORTED);
                    int first = frame.u16();
                    return securityStatus(first, frame.u16() + 1);
                }
                case 0xA0:
                    frame.u8(); // IC manufacturer code
                    return isSt() ? readConfiguration(frame.u8()) : error(NOT_SUPPORTED);
                case 0xB3:
                    frame.u8(); // IC manufacturer code
                    return presentPassword(frame.u8(), frame.rest());
                default:
                    return error(NOT_SUPPORTED);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return error(NOT_RECOGNISED);
        }
    }

    private boolean isSt() {
        return !isM24lr();
    }

    private boolean isM24lr() {
        return icRef == 0x59 || icRef == 0x5A || icRef == 0x4D || icRef == 0x4E;
    }

    private int blockCount() {
        return memory.length / 4;
    }

    private byte[] inventory() {
        byte[] reply = new byte[10];
        reply[0] = OK;
        reply[1] = dsfid;
        System.arraycopy(reversed(uid), 0, reply, 2, 8);
        return reply;
    }

    private byte[] systemInfo() {
        byte[] reply = new byte[15];
        reply[0] = OK;
        reply[1] = 0x0F; // DSFID, AFI, memory size and IC reference follow
        System.arraycopy(reversed(uid), 0, reply, 2, 8);
        reply[10] = dsfid;
        reply[11] = 0x00; // AFI
        reply[12] = (byte) Math.min(blockCount() - 1, 0xFF);
        reply[13] = 0x03; // block size - 1
        reply[14] = (byte) icRef;
        return reply;
    }

    private byte[] readBlocks(int first, int count) {
        if (first < 0 || count < 1 || first + count > blockCount()) {
            return error(BLOCK_NOT_AVAILABLE);
        }
        for (int block = first; block < first + count; block++) {
            if (isProtected(block, 1)) {
                return error(BLOCK_READ_PROTECTED);
            }
        }
        byte[] reply = new byte[1 + count * 4];
        reply[0] = OK;
        System.arraycopy(memory, first * 4, reply, 1, count * 4);
        return reply;
    }

    private byte[] writeBlocks(int first, int count, byte[] data) {
        if (data.length != count * 4) {
            return error(NOT_RECOGNISED);
        }
        if (first < 0 || first + count > blockCount()) {
            return error(BLOCK_NOT_AVAILABLE);
        }
        for (int block = first; block < first + count; block++) {
            if (isProtected(block, 2)) {
                return error(BLOCK_LOCKED);
            }
        }
        System.arraycopy(data, 0, memory, first * 4, data.length);
        return new byte[]{OK};
    }

    /** One status byte per block: bit 0 set while the block's area is protected and locked. */
    private byte[] securityStatus(int first, int count) {
        if (first < 0 || first + count > blockCount()) {
            return error(BLOCK_NOT_AVAILABLE);
        }
        byte[] reply = new byte[1 + count];
        reply[0] = OK;
        for (int i = 0; i < count; i++) {
            reply[1 + i] = (byte) (isProtected(first + i, 1) || isProtected(first + i, 2) ? 0x01 : 0x00);
        }
        return reply;
    }

    private byte[] readConfiguration(int pointer) {
        Integer value = config.get(pointer);
        return value == null ? error(BLOCK_NOT_AVAILABLE) : new byte[]{OK, (byte) (int) value};
    }

    private byte[] presentPassword(int number, byte[] password) {
        byte[] stored = passwords.get(number);
        if (stored == null || !Arrays.equals(stored, password)) {
            return error(UNKNOWN_ERROR);
        }
        presented.add(number);
        return new byte[]{OK};
    }

    /** Area 1-4 of a block from the ENDA1-3 registers (0x05, 0x07, 0x09): area i ends at ENDAi * 8 + 7. */
    private int areaOf(int block) {
        int[] ends = {0x05, 0x07, 0x09};
        for (int i = 0; i < ends.length; i++) {
            Integer enda = config.get(ends[i]);
            if (enda == null || block <= enda * 8 + 7) {
                return i + 1;
            }
        }
        return 4;
    }

    /** index 1: read protection, 2: write protection; lifted once the area's password was presented. */
    private boolean isProtected(int block, int index) {
        int[] rule = protection.get(areaOf(block));
        return rule != null && rule[index] != 0 && !presented.contains(rule[0]);
    }

    private static byte[] error(byte code) {
        return new byte[]{ERROR, code};
    }

    static byte[] reversed(byte[] bytes) {
        byte[] copy = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            copy[i] = bytes[bytes.length - 1 - i];
        }
        return copy;
    }

    /** Reads the parameters of a request; block numbers and counts on two bytes are LSB first. */
    private static final class Frame {
        private final byte[] bytes;
        private int position;

        Frame(byte[] bytes, int position) {
            this.bytes = bytes;
            this.position = position;
        }

        int u8() {
            return bytes[position++] & 0xFF;
        }

        int u16() {
            int low = u8();
            return low | (u8() << 8);
        }

        int address(boolean wide) {
            return wide ? u16() : u8();
        }

        byte[] rest() {
            byte[] rest = Arrays.copyOfRange(bytes, position, bytes.length);
            position = bytes.length;
            return rest;
        }
    }
}
