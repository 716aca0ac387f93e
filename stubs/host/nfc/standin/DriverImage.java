package nfc.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in (host side): reads a driver memory image (JSON, see src/test/resources/nfc/) into a
 * DriverTag, laying it out as the driver writes its tag: the bank directory (header) in blocks
 * 32-63 and each bank's data area from the data start block on.
 * <p>
 * "chip": icRef, uid (MSB first), dsfid, blocks, config (ST register -> value, e.g. ENDA1-3 at
 * 0x05/0x07/0x09), passwords (number -> hex), areas (area -> password, readProtected,
 * writeProtected). "header": version 1-5, tagType, dirtyBits (block 33), lockFlags (block 63),
 * dataStartBlock. "banks": id as the header names it (one byte on versions 2-4, two on 1 and 5:
 * bank << 8 | sub on version 5), lastAddress, version, enabled, firstAddress (the address stored first: 4, or 3
 * for banks 0 and 1), optional start (byte address), and fields: at (bank address) with hex bytes
 * or text (zero padded to length).
 */
final class DriverImage {

    private static final int HEADER = 32 * 4;

    private DriverImage() {
    }

    static DriverTag read(String resource) {
        InputStream in = DriverImage.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalArgumentException("No driver memory image " + resource);
        }
        JsonObject image = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject chip = image.getAsJsonObject("chip");
        DriverTag tag = new DriverTag(number(chip.get("icRef")), hex(chip.get("uid").getAsString()),
                (byte) number(chip.get("dsfid")), number(chip.get("blocks")));
        if (chip.has("config")) {
            for (Map.Entry<String, JsonElement> e : chip.getAsJsonObject("config").entrySet()) {
                tag.config.put(number(e.getKey()), number(e.getValue()));
            }
        }
        if (chip.has("passwords")) {
            for (Map.Entry<String, JsonElement> e : chip.getAsJsonObject("passwords").entrySet()) {
                tag.passwords.put(number(e.getKey()), hex(e.getValue().getAsString()));
            }
        }
        if (chip.has("areas")) {
            for (Map.Entry<String, JsonElement> e : chip.getAsJsonObject("areas").entrySet()) {
                JsonObject area = e.getValue().getAsJsonObject();
                tag.protection.put(number(e.getKey()), new int[]{number(area.get("password")),
                        flag(area, "readProtected", false) ? 1 : 0, flag(area, "writeProtected", false) ? 1 : 0});
            }
        }
        layOut(tag.memory, image.getAsJsonObject("header"), image.getAsJsonArray("banks"));
        return tag;
    }

    private static void layOut(byte[] memory, JsonObject header, JsonArray banks) {
        int version = number(header.get("version"));
        int entrySize = version == 5 ? 7 : 6;
        int maxEntries = version == 1 ? 20 : version == 5 ? 16 : 19;
        int firstEntry = version == 1 ? 6 : 10;
        if (banks.size() > maxEntries) {
            throw new IllegalArgumentException("A version " + version + " header holds " + maxEntries + " banks");
        }
        byte[] h = new byte[128];
        int next = number(header.get("dataStartBlock")) * 4;
        for (int i = 0; i < banks.size(); i++) {
            JsonObject bank = banks.get(i).getAsJsonObject();
            int id = number(bank.get("id"));
            int last = number(bank.get("lastAddress"));
            int first = bank.has("firstAddress") ? number(bank.get("firstAddress")) : 4;
            int start = bank.has("start") ? number(bank.get("start")) : next;
            int end = start + last - first + 1;
            next = Math.max(next, (end + 3) / 4 * 4);
            if (end > memory.length || (start < HEADER + 128 && end > HEADER)) {
                throw new IllegalArgumentException("Bank " + bank.get("id") + " does not fit beside the header");
            }
            if (bank.has("fields")) {
                for (JsonElement f : bank.getAsJsonArray("fields")) {
                    JsonObject field = f.getAsJsonObject();
                    int at = number(field.get("at"));
                    byte[] value = field.has("text") ? text(field.get("text").getAsString(), number(field.get("length")))
                            : hex(field.get("hex").getAsString());
                    if (at < first || at + value.length - 1 > last) {
                        throw new IllegalArgumentException("Field at " + at + " outside bank " + bank.get("id"));
                    }
                    System.arraycopy(value, 0, memory, start + at - first, value.length);
                }
            }
            int e = firstEntry + i * entrySize;
            if (version == 1) {
                h[e] = (byte) (id >> 8);
                h[e + 1] = (byte) id;
            } else if (version == 5) {
                h[e] = (byte) (id >> 8);
                h[e + 6] = (byte) id;
            } else {
                h[e] = (byte) id;
            }
            if (version != 1) {
                h[e + 1] = (byte) (flag(bank, "enabled", true) ? 0x01 : 0x00);
            }
            h[e + 2] = (byte) (start >> 8);
            h[e + 3] = (byte) start;
            h[e + 4] = (byte) last;
            h[e + 5] = (byte) number(bank.get("version"));
        }
        h[1] = (byte) version;
        h[2] = (byte) number(header.get("tagType"));
        int checked;
        if (version == 1) {
            h[5] = (byte) banks.size();
            checked = 0;
        } else {
            h[3] = (byte) banks.size();
            System.arraycopy(hex(header.get("dirtyBits").getAsString()), 0, h, 4, 4);
            System.arraycopy(hex(header.get("lockFlags").getAsString()), 0, h, 124, 4);
            checked = 4; // bytes 4-7 (the dirty bits) are not part of the checksum
        }
        // LRC: the checksum byte makes the checked bytes add up to zero
        int sum = 0;
        for (int i = 1; i < firstEntry + banks.size() * entrySize; i++) {
            if (i < 4 || i >= 4 + checked) {
                sum += h[i];
            }
        }
        h[0] = (byte) -sum;
        System.arraycopy(h, 0, memory, HEADER, h.length);
    }

    private static boolean flag(JsonObject object, String name, boolean otherwise) {
        return object.has(name) ? object.get(name).getAsBoolean() : otherwise;
    }

    private static int number(JsonElement element) {
        return element.getAsJsonPrimitive().isNumber() ? element.getAsInt() : number(element.getAsString());
    }

    private static int number(String text) {
        return text.startsWith("0x") ? Integer.parseInt(text.substring(2), 16) : Integer.parseInt(text);
    }

    static byte[] hex(String text) {
        String digits = text.replace(" ", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static byte[] text(String text, int length) {
        byte[] bytes = new byte[length];
        byte[] ascii = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(ascii, 0, bytes, 0, Math.min(ascii.length, length));
        return bytes;
    }
}
