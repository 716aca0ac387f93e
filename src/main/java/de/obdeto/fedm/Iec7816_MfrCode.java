/*
 * Provides named int constants for chip manufacturer codes and a static toString lookup that hands
 * a code to native code and returns its String. The class holds only statics: its private
 * constructor blocks instances. Its static block loads the native library when the class is
 * initialized, which is before toString can reach its native method.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class Iec7816_MfrCode
{
    private Iec7816_MfrCode() { }

    private static native String nativeToString(int mfrCode);

    static {
        // Runs when the class is initialized. Reading one of the constants below does not trigger
        // this, because compile-time constants are copied into the code that uses them, so only a
        // toString call is sure to load the library.
        NativeLibraries.loadFedmLibrary();
    }

    /**
     * These values are copied into calling classes at compile time, so changing one requires
     * recompiling those callers. The block is not in numeric order (0x2D precedes 0x2C, and 0x47
     * sits near the end) and it skips values such as 0x17, so look a code up by value, not by
     * position.
     */
    @SuppressWarnings("unused")
    public static final int
            Motorola = 0x01,
            Stm = 0x02,
            Hitachi = 0x03,
            Nxp = 0x04,
            Infineon = 0x05,
            Cylink = 0x06,
            Ti = 0x07,
            Fujitsu = 0x08,
            Matushita = 0x09,
            Nec = 0x0A,
            Oki = 0x0B,
            Toshiba = 0x0C,
            Mitsubishi = 0x0D,
            Samsung = 0x0E,
            Hyundai = 0x0F,
            Lg = 0x10,
            Emosyn_em = 0x11,
            Inside = 0x12,
            Orga = 0x13,
            Sharp = 0x14,
            Microchip = 0x15,
            Em = 0x16,
            Zmd = 0x18,
            Xicor = 0x19,
            Sony = 0x1A,
            Malaysia = 0x1B,
            Emosyn = 0x1C,
            Shanghai_fudan = 0x1D,
            Magellan = 0x1E,
            Melexis = 0x1F,
            Renesas_tec = 0x20,
            Tagsys = 0x21,
            Transcore = 0x22,
            Shanghai_belling = 0x23,
            Masktech = 0x24,
            Innovision = 0x25,
            Hitachi_ulsi = 0x26,
            Cypak = 0x27,
            Ricoh = 0x28,
            Ask = 0x29,
            Unicore = 0x2A,
            Rightplug = 0x2D,
            Impinj = 0x2C,
            Broadcom = 0x2E,
            Mstar = 0x2F,
            Eedar = 0x30,
            Rfidsec = 0x31,
            Schweizer = 0x32,
            Amic = 0x33,
            Mirkron_jsc = 0x34,
            Fraunhofer_ipms = 0x35,
            Kovio = 0x37,
            Hmt = 0x38,
            Silicon_craft = 0x39,
            Adv_film_dev = 0x3A,
            Nitecrest = 0x3B,
            Verayo = 0x3C,
            Hid = 0x3D,
            Prod_eng = 0x3E,
            Austria_micro = 0x3F,
            Gemalto = 0x40,
            Renesas_electr = 0x41,
            Three_alogigcs = 0x42,
            Top_troniq = 0x43,
            Gentag = 0x44,
            Invengo = 0x45,
            Guangzhou_sysur = 0x46,
            Shanghai_quanray = 0x48,
            Media_tek = 0x49,
            Angstrem_pjsc = 0x4A,
            Celisic = 0x4B,
            Legic = 0x4C,
            Balluff = 0x4D,
            Oberthur = 0x4E,
            Silterra = 0x4F,
            Delta = 0x50,
            Giesecke_devrien = 0x51,
            Shenzhen = 0x52,
            Shanghai_feiju = 0x53,
            Intel = 0x54,
            Microsensys = 0x55,
            Qualcomm = 0x57,
            Sonix = 0x56,
            Realtek = 0x58,
            Freevision = 0x59,
            Giantec = 0x5A,
            Jsc_angstrem = 0x5B,
            Starchip = 0x5C,
            Spirtech = 0x5D,
            Gantner = 0x5E,
            Nordic = 0x5F,
            Verisiti = 0x60,
            Wearlinks = 0x61,
            Userstar = 0x62,
            Pragmatic = 0x63,
            Lsi_tec = 0x64,
            Tendyron = 0x65,
            Muto_smart = 0x66,
            On = 0x67,
            Tuebitak_bilge = 0x68,
            Huada = 0x69,
            Ceitec = 0x47,
            Issm = 0x6B,
            Seveney = 0x6A,
            Wisesec = 0x6C,
            Holtek = 0x7E;

    /**
     * Any int is passed through unchanged; nothing here checks it against the constants above.
     */
    public static String toString(int mfrCode) {
        return nativeToString(mfrCode);
    }
}
