/*
 * Answers the reader library's native calls from FeigReader's in-memory registry rather than from
 * a Bluetooth device. nativeConnect ties a module handle to the in-range reader whose MAC address
 * matches. Inventories, tag handlers and transparent commands then reach that reader's DriverTag
 * through FeigReader.exchange, which adds the CRC to the tag's answer.
 */
package ble.feig;

import de.obdeto.fedm.BluetoothLeManager;
import de.obdeto.fedm.BluetoothLeScanInfo;
import de.obdeto.fedm.Connector;
import de.obdeto.fedm.Hm;
import de.obdeto.fedm.IBluetoothLeListener;
import de.obdeto.fedm.IO;
import de.obdeto.fedm.InventoryParam;
import de.obdeto.fedm.OutputSetting;
import de.obdeto.fedm.ReaderInfo;
import de.obdeto.fedm.ReaderModule;
import de.obdeto.fedm.ReaderType;
import de.obdeto.fedm.TagItem;
import de.obdeto.fedm.internal.NativeLibraries;
import de.obdeto.fedm.taghandler.ThBase;
import de.obdeto.fedm.taghandler.ThIso15693;
import de.obdeto.fedm.taghandler.ThIso15693_STM;
import de.obdeto.fedm.taghandler.ThIso15693_STM_M24LR64R;
import de.obdeto.fedm.taghandler.ThIso15693_STM_M24LRxxER;
import de.obdeto.fedm.taghandler.ThIso15693_STM_ST25DVxxK;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;
import de.obdeto.fedm.utility.HexConvert;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ble.feig.FeigReader.Module;

/**
 * Stand-in (host side) for the FEIG-type reader's native library (fedm4j, feble): Robolectric
 * shadows of the native methods the app's FEIG path calls, each doing that native's work on the
 * stand-in reader (FeigReader) and the driver tag it holds. Natives not listed here keep
 * Robolectric's default (no effect, zero/null result).
 */
public final class FeigShadows {
    private FeigShadows() {
    }

    /** The native libraries are this stand-in: nothing to load. */
    @Implements(NativeLibraries.class)
    public static class ShadowNativeLibraries {
        @Implementation
        protected static void loadFedmLibrary() {
        }

        @Implementation
        protected static void loadFeBleLibrary() {
        }
    }

    @Implements(BluetoothLeManager.class)
    public static class ShadowBluetoothLeManager {
        @Implementation
        protected static int nativeStartDiscover(IBluetoothLeListener listener) {
            for (BluetoothLeScanInfo ignored : FeigReader.discover()) {
                if (listener != null) {
                    listener.onBluetoothLeEvent();
                }
            }
            return FeigReader.OK;
        }

        @Implementation
        protected static BluetoothLeScanInfo nativePopDiscover() {
            return FeigReader.popDiscovered();
        }

        @Implementation
        protected static int nativeStopDiscover() {
            return FeigReader.OK;
        }
    }

    @Implements(ReaderType.class)
    public static class ShadowReaderType {
        @Implementation
        protected static String nativeToString(long readerType) {
            return readerType == ReaderType.ECCO_Smart_HF_BLE ? "ID ECCO Smart HF-BLE"
                    : readerType == ReaderType.ECCO_Smart_2D_HF_BLE ? "ID ECCO Smart 2D HF-BLE" : "Unknown";
        }
    }

    @Implements(ReaderModule.class)
    public static class ShadowReaderModule {
        @Implementation
        protected static int nativeCreateReaderModule(int requestMode) {
            return FeigReader.createModule();
        }

        @Implementation
        protected static boolean nativeDestroyReaderModule(int handle) {
            return FeigReader.destroyModule(handle);
        }

        @Implementation
        protected int nativeConnect(int handle, Connector connector) {
            Module module = FeigReader.module(handle);
            FeigReader reader = FeigReader.reader(connector.bluetoothLeMacAddress());
            if (reader == null) {
                return module.status(FeigReader.NOT_CONNECTED, "Connection failed: no reader at " + connector.bluetoothLeMacAddress());
            }
            module.reader = reader;
            return module.status(FeigReader.OK, "OK");
        }

        @Implementation
        protected int nativeDisconnect(int handle) {
            Module module = FeigReader.module(handle);
            if (module != null) {
                module.reader = null;
            }
            return FeigReader.OK;
        }

        @Implementation
        protected boolean nativeIsConnected(int handle) {
            Module module = FeigReader.module(handle);
            return module != null && module.reader != null;
        }

        @Implementation
        protected void nativeSyncReaderInfo(int handle, ReaderInfo info) {
            Module module = FeigReader.module(handle);
            if (module != null && module.reader != null) {
                FeigReader.set(info.rfcFw(), "m_readerAssembly", (byte) (module.reader.readerType >> 8));
                FeigReader.set(info.rfcFw(), "m_swType", (byte) module.reader.readerType);
            }
        }

        @Implementation
        protected String nativeLastErrorStatusText(int handle) {
            Module module = FeigReader.module(handle);
            return module == null ? "Invalid reader handle" : module.statusText;
        }

        @Implementation
        protected int nativeLastIsoError(int handle) {
            Module module = FeigReader.module(handle);
            return module == null ? 0 : module.isoError;
        }
    }

    /**
     * Host mode: an ISO 15693 inventory of the tag in the field (or a barcode inventory, transponder
     * type 194, of the code under a type 654 reader's scanner) into the queue, tag handlers on its items.
     */
    @Implements(Hm.class)
    public static class ShadowHm {
        @Implementation
        protected int nativeInventory(int handle, boolean all, InventoryParam param) {
            Module module = FeigReader.module(handle);
            if (module == null || module.reader == null) {
                return FeigReader.NOT_CONNECTED;
            }
            String code = module.reader.readerType == ReaderType.ECCO_Smart_2D_HF_BLE ? module.reader.code : null;
            if (code != null && param.isModeTrList() && param.trList().contains(194)) {
                // the reader hands a read code over as an item whose IDD is the code's text
                TagItem barcode = new TagItem();
                FeigReader.set(barcode, "m_idd", code.getBytes(StandardCharsets.UTF_8));
                FeigReader.set(barcode, "m_trType", 194);
                synchronized (module) {
                    module.queue.add(barcode);
                }
                return module.status(FeigReader.OK, "OK");
            }
            boolean iso15693 = !param.isModeTrList() || param.trList().contains(3);
            byte[] answer = iso15693 ? FeigReader.exchange(module, new byte[]{0x26, 0x01, 0x00}) : null;
            if (answer == null || answer[0] != 0) {
                return module.status(FeigReader.NO_TRANSPONDER, "No Transponder");
            }
            TagItem item = new TagItem();
            FeigReader.set(item, "m_idd", reversed(Arrays.copyOfRange(answer, 2, 10)));
            FeigReader.set(item, "m_iso15693_DsfId", answer[1] & 0xFF);
            FeigReader.set(item, "m_trType", 3);
            synchronized (module) {
                module.queue.add(item);
            }
            return module.status(FeigReader.OK, "OK");
        }

        @Implementation
        protected long nativeQueueItemCount(int handle) {
            Module module = FeigReader.module(handle);
            synchronized (module) {
                return module.queue.size();
            }
        }

        @Implementation
        protected TagItem nativePopItem(int handle) {
            Module module = FeigReader.module(handle);
            synchronized (module) {
                return module.queue.poll();
            }
        }

        /** The handler type follows the chip's IC reference (Get System Information). */
        @Implementation
        protected ThBase nativeCreateTagHandler(int handle, TagItem item) {
            Module module = FeigReader.module(handle);
            byte[] info = FeigReader.exchange(module, new byte[]{0x02, 0x2B});
            if (info == null || info[0] != 0 || info.length < 17) {
                return null;
            }
            ThBase handler;
            switch (info[14]) {
                case 0x24: case 0x26: case 0x50: case 0x51:
                    handler = new ThIso15693_STM_ST25DVxxK();
                    break;
                case 0x4D: case 0x4E: case 0x59: case 0x5A:
                    handler = new ThIso15693_STM_M24LRxxER();
                    break;
                default:
                    handler = new ThIso15693_STM();
            }
            synchronized (module) {
                int id = module.tagHandlers.size() + 1;
                module.tagHandlers.put(id, module.reader.tag);
                FeigReader.set(handler, "readerHandle", handle);
                FeigReader.set(handler, "jwrpTagHandlerId", id);
            }
            return handler;
        }
    }

    @Implements(IO.class)
    public static class ShadowIO {
        @Implementation
        protected int nativeGetInput(int handle, LongRef input) {
            Module module = FeigReader.module(handle);
            if (module == null || module.reader == null) {
                return FeigReader.NOT_CONNECTED;
            }
            input.setValue(module.reader.readInput());
            return FeigReader.OK;
        }

        @Implementation
        protected int nativeSetOutput(int handle, byte output, List<OutputSetting> settings) {
            Module module = FeigReader.module(handle);
            if (module == null || module.reader == null) {
                return FeigReader.NOT_CONNECTED;
            }
            synchronized (module.reader) {
                module.reader.outputs.add(new ArrayList<>(settings));
            }
            return FeigReader.OK;
        }
    }

    @Implements(ThBase.class)
    public static class ShadowThBase {
        @Implementation
        protected byte[] nativeIdd(int handle, int id) {
            byte[] answer = FeigReader.exchange(FeigReader.module(handle), new byte[]{0x26, 0x01, 0x00});
            return answer == null ? new byte[0] : reversed(Arrays.copyOfRange(answer, 2, 10));
        }

        @Implementation
        protected String nativeIddToHexString(int handle, int id) {
            return HexConvert.toHexString(nativeIdd(handle, id));
        }

        @Implementation
        protected int nativeLastIsoError(int handle, int id) {
            Integer error = FeigReader.module(handle).tagIsoErrors.get(id);
            return error == null ? 0 : error;
        }

        @Implementation
        protected long nativeTagHandlerType(int handle, int id) {
            return typeOf(handle, id);
        }

        @Implementation
        protected String nativeTransponderName(int handle, int id) {
            long type = typeOf(handle, id);
            return type == ThBase.TypeIso15693_STM_ST25DVxxK ? "ISO 15693 STM ST25DVxxK"
                    : type == ThBase.TypeIso15693_STM_M24LRxxER ? "ISO 15693 STM M24LRxxER" : "ISO 15693 STM";
        }

        private static long typeOf(int handle, int id) {
            byte[] info = FeigReader.exchange(FeigReader.module(handle), new byte[]{0x02, 0x2B});
            int icRef = info == null || info.length < 17 ? 0 : info[14];
            return icRef == 0x24 || icRef == 0x26 || icRef == 0x50 || icRef == 0x51 ? ThBase.TypeIso15693_STM_ST25DVxxK
                    : icRef == 0x4D || icRef == 0x4E || icRef == 0x59 || icRef == 0x5A ? ThBase.TypeIso15693_STM_M24LRxxER
                    : ThBase.TypeIso15693_STM;
        }
    }

    @Implements(ThIso15693.class)
    public static class ShadowThIso15693 extends ShadowThBase {
        @Implementation
        protected int nativeGetSystemInformation(int handle, int id, ThIso15693.SystemInfo info, boolean useCache) {
            byte[] answer = request(handle, id, new byte[]{0x02, 0x2B});
            if (answer == null || answer[0] != 0) {
                return status(answer);
            }
            info.clear();
            FeigReader.set(info, "m_infoFlags", answer[1]);
            FeigReader.set(info, "m_idd", reversed(Arrays.copyOfRange(answer, 2, 10)));
            FeigReader.set(info, "m_dsfId", answer[10]);
            FeigReader.set(info, "m_afi", answer[11]);
            FeigReader.set(info, "m_blockCount", (long) (answer[12] & 0xFF) + 1);
            FeigReader.set(info, "m_blockSize", (long) (answer[13] & 0x1F) + 1);
            FeigReader.set(info, "m_icReference", answer[14]);
            return FeigReader.OK;
        }

        /** Transparent mode: the request goes to the tag as it is; the response is its whole answer. */
        @Implementation
        protected int nativeTransparentCommand(int handle, int id, byte flags, long address, long length, long mask, long value, DataBuffer cmd, DataBuffer response) {
            byte[] answer = request(handle, id, cmd.data());
            response.setData(answer == null ? new byte[0] : answer);
            return status(answer);
        }
    }

    @Implements(ThIso15693_STM_ST25DVxxK.class)
    public static class ShadowThIso15693_STM_ST25DVxxK extends ShadowThIso15693 {
        @Implementation
        protected int nativePresentPassword(int handle, int id, ThIso15693_STM.PasswordNumber number, DataBuffer password) {
            return presentPassword(handle, id, number, password);
        }
    }

    @Implements(ThIso15693_STM_M24LR64R.class)
    public static class ShadowThIso15693_STM_M24LR64R extends ShadowThIso15693 {
        @Implementation
        protected int nativePresentSectorPassword(int handle, int id, ThIso15693_STM.PasswordNumber number, DataBuffer password) {
            return presentPassword(handle, id, number, password);
        }
    }

    /** ST Present Password (0xB3, IC manufacturer 0x02): password number, then the password bytes. */
    static int presentPassword(int handle, int id, ThIso15693_STM.PasswordNumber number, DataBuffer password) {
        byte[] pwd = password.data();
        byte[] req = new byte[4 + pwd.length];
        req[0] = 0x02;
        req[1] = (byte) 0xB3;
        req[2] = 0x02;
        req[3] = (byte) number.getValue();
        System.arraycopy(pwd, 0, req, 4, pwd.length);
        return status(request(handle, id, req));
    }

    /** Sends a request to the handler's tag; keeps the ISO error code of an error answer. */
    static byte[] request(int handle, int id, byte[] req) {
        Module module = FeigReader.module(handle);
        byte[] answer = module.reader != null && module.tagHandlers.get(id) == module.reader.tag ? FeigReader.exchange(module, req) : null;
        int isoError = answer != null && (answer[0] & 0x01) != 0 ? answer[1] & 0xFF : 0;
        module.tagIsoErrors.put(id, isoError);
        module.isoError = isoError;
        module.status(status(answer), answer == null ? "No Transponder" : isoError != 0 ? "ISO Error" : "OK");
        return answer;
    }

    static int status(byte[] answer) {
        return answer == null ? FeigReader.NO_TRANSPONDER : (answer[0] & 0x01) != 0 ? FeigReader.ISO_ERROR : FeigReader.OK;
    }

    static byte[] reversed(byte[] bytes) {
        byte[] copy = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            copy[i] = bytes[bytes.length - 1 - i];
        }
        return copy;
    }
}
