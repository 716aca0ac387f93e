/*
 * Maps a memory bank and the version read from it to the layout that describes the bank's content,
 * and splits that layout into the parts its callers need. getLayout is the single lookup: it
 * switches on the joined bank id, picks a layout class by version, inline or through one helper
 * per multi-version bank, and builds it from a new layout object on each call. createLayout keeps
 * only the firmware.Key fields and getBatches only the firmware.Batch entries. getBankCapability
 * answers for banks whose presence alone counts, without looking at any version. getBankIds
 * returns every bank listed here.
 */
package capability2;

import app.capabilities.CapabilityAndClockDescriptors;
import app.capabilities.ChannelCapabilityGroups;
import app.capabilities.ChannelCapabilityGroupsExtended;
import app.capabilities.ChannelCapabilityGroupsRevB;
import app.capabilities.ChannelCapabilityGroupsRevBExtended;
import app.capabilities.ConverterCurrentDescriptors;
import app.capabilities.DchCapabilityDescriptors;
import app.capabilities.DeviceUuidDescriptors;
import app.capabilities.DiagnosticsFeatureSetA;
import app.capabilities.DiagnosticsFeatureSetB;
import app.capabilities.EcoSettingsGroups;
import app.capabilities.EcoSettingsGroupsRevD;
import app.capabilities.EcoSettingsGroupsRevE;
import app.capabilities.EcoSettingsGroupsRevF;
import app.capabilities.EcoSettingsGroupsRevG;
import app.capabilities.EcoSettingsGroupsRevH;
import app.capabilities.FeatureSetCodedLight;
import app.capabilities.FeatureSetDali207;
import app.capabilities.FeatureSetDaliPlus;
import app.capabilities.FeatureSetExtended;
import app.capabilities.FeatureSetSrPower;
import app.capabilities.FeatureSetStandard;
import app.capabilities.FeatureSetStepDimming;
import app.capabilities.FirmwareDescriptors;
import app.capabilities.FirmwareDescriptorsLevel1;
import app.capabilities.FirmwareDescriptorsV2;
import app.capabilities.FullCapabilityDescriptors;
import app.capabilities.Layer10Descriptors;
import app.capabilities.Layer1Descriptors;
import app.capabilities.Layer2Descriptors;
import app.capabilities.Layer3Descriptors;
import app.capabilities.Layer4Descriptors;
import app.capabilities.Layer5Descriptors;
import app.capabilities.Layer6Descriptors;
import app.capabilities.Layer7Descriptors;
import app.capabilities.Layer8Descriptors;
import app.capabilities.Layer9Descriptors;
import app.capabilities.LuminaireTestCapabilityDescriptors;
import app.capabilities.MacAddressDescriptors;
import app.capabilities.MultiChannelDaliDescriptors;
import app.capabilities.MultiChannelDescriptors;
import app.capabilities.NominalCurrentDescriptors;
import app.capabilities.NominalCurrentDescriptorsLevel1;
import app.capabilities.NominalCurrentDescriptorsLevel2;
import app.capabilities.NominalCurrentDescriptorsLevel3;
import app.capabilities.NominalCurrentDescriptorsLevel4;
import app.capabilities.NominalCurrentDescriptorsLevel5;
import app.capabilities.NominalCurrentDescriptorsLevel6;
import app.capabilities.NominalCurrentDescriptorsLevel7;
import app.capabilities.NominalCurrentLimits;
import app.capabilities.NominalCurrentLimitsExtended;
import app.capabilities.NominalCurrentLimitsRevE;
import app.capabilities.NominalCurrentLimitsRevF;
import app.capabilities.NominalCurrentLimitsRevG;
import app.capabilities.NominalCurrentLimitsRevH;
import app.capabilities.ProhibitOffLevelDescriptors;
import app.capabilities.PwmDutyCycleDescriptors;
import app.capabilities.TunableWhiteAocDescriptors;
import app.capabilities.TunableWhiteAocOnlyDescriptors;
import app.capabilities.UuidSignatureDescriptors;
import app.capabilities.ZoningCapabilityDescriptors;
import app.capabilities.ZoningPirCapabilityDescriptors;
import app.capabilities.ZoningSensorCapabilityDescriptors;
import errors.ReadException;
import firmware.Batch;
import firmware.Key;
import firmware.PropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Which app/capabilities layout a memory bank has, by bank and bank version (the version byte at
 * bank address 3). A layout lists capability batches (firmware.Batch: one byte of capability
 * bits at the batch index) and property fields (firmware.Key: Config or LookupCache); bank 100-1
 * has both. Each family of layout classes is one bank, its classes in version order: the first
 * class is version 1, and a class named after a revision letter is that letter's version (RevD is
 * 4). A bank version with no layout is unsupported and raises ReadException.
 */
public abstract class MemoryBankLayoutFactory {

    // Capability banks (CapabilityModule reads these).
    static final int ECO_CAPABILITIES = 20480;            // 80-0
    /**
     * Each id is (bank << 8) + sub, so 207-50 is 207 * 256 + 50 = 53042. The switch cases below
     * and BANK_IDS both use these constants, so changing a value here moves the bank everywhere at
     * once.
     */
    static final int LIGHT_CONTROL = 25601;               // 100-1, also properties
    static final int PWM_CONFIG = 38144;                  // 149-0
    static final int MULTI_CHANNEL_CAPABILITIES = 46081;  // 180-1
    static final int SENSOR_CAPABILITIES = 48897;         // 191-1
    static final int CHANNEL_CAPABILITIES = 49409;        // 193-1
    static final int CHANNEL_CURRENT_LIMITS = 49410;      // 193-2, properties
    static final int DEVICE_INFO = 51201;                 // 200-1, properties
    static final int DIAGNOSTICS_CAPABILITIES = 52993;    // 207-1
    static final int NOMINAL_CURRENT = 53042;             // 207-50, properties
    static final int TUNABLE_WHITE_CAPABILITIES = 53505;  // 209-1
    // Property-only banks (PropertiesLoader reads these).
    static final int UUID_SIGNATURE = 13824;              // 54-0
    /**
     * Like 54-0 above, this bank and the next two have a layout for version 1 only; any other
     * version makes getLayout throw ReadException.
     */
    static final int PWM_CONVERSION = 37888;              // 148-0
    static final int MAC_ADDRESS = 48904;                 // 191-8
    static final int DEVICE_UUID = 48905;                 // 191-9
    // Bank-presence banks (no layout: answering gives their capability).
    static final int ALO_MIN = 9472;                      // 37-0
    /**
     * These banks, like 37-0 above, have no case in getLayout, so getLayout returns null for them
     * without throwing, and only getBankCapability gives them a meaning.
     */
    static final int OEM_WRITE_PROTECTION = 11008;        // 43-0
    static final int OEM_WRITE_PASSWORD = 11264;          // 44-0
    static final int MULTI_CHANNEL_OWP = 49414;           // 193-6

    /**
     * Lists all 19 bank constants above, each once; a new bank constant must be added here as well
     * to be returned by getBankIds.
     */
    private static final int[] BANK_IDS = {
            ECO_CAPABILITIES, LIGHT_CONTROL, PWM_CONFIG, MULTI_CHANNEL_CAPABILITIES, SENSOR_CAPABILITIES,
            CHANNEL_CAPABILITIES, CHANNEL_CURRENT_LIMITS, DEVICE_INFO, DIAGNOSTICS_CAPABILITIES,
            NOMINAL_CURRENT, TUNABLE_WHITE_CAPABILITIES, UUID_SIGNATURE, PWM_CONVERSION, MAC_ADDRESS,
            DEVICE_UUID, ALO_MIN, OEM_WRITE_PROTECTION, OEM_WRITE_PASSWORD, MULTI_CHANNEL_OWP};

    /**
     * The joined ids of every bank that has a layout or a bank-presence capability, the banks whose versions MemoryBankReader
     * reads.
     */
    public static int[] getBankIds() {
        // clone gives a new int array on each call, so a caller that sorts or edits its copy does
        // not change BANK_IDS.
        return BANK_IDS.clone();
    }

    /**
     * The property fields (Config and LookupCache) of the bank version, or null when the bank or
     * this version of it holds no properties.
     */
    public static List createLayout(MemoryBankKey key, PropertyDescriptor descriptor) throws ReadException {
        // getLayout throws ReadException for an unsupported version of a known bank, and this
        // passes it on; banks outside its switch give null and so an empty field list.
        List layout = getLayout(key, descriptor);
        List fields = new ArrayList();
        if (layout != null) {
            for (Object entry : layout) {
                if (entry instanceof Key) {
                    fields.add(entry);
                }
            }
        }
        // An empty result becomes null, so a bank version whose layout holds only batches reads
        // the same as a bank with no layout at all.
        return fields.isEmpty() ? null : fields;
    }

    /**
     * The capability batches of the bank version; empty when it has none.
     */
    static List getBatches(MemoryBankKey key, PropertyDescriptor descriptor) throws ReadException {
        // Same lookup and exceptions as createLayout, but only firmware.Batch entries are kept.
        List layout = getLayout(key, descriptor);
        List batches = new ArrayList();
        if (layout != null) {
            for (Object entry : layout) {
                if (entry instanceof Batch) {
                    batches.add(entry);
                }
            }
        }
        // Unlike createLayout this never returns null: a bank without a layout, or one with only
        // fields, gives an empty list.
        return batches;
    }

    /**
     * The capability a bank stands for by answering at all (its bank-presence capability), or
     * null: the PWM configuration bank 149-0, the ALO bank group's 200-1, ALO-min 37-0 and the OEM
     * write protection banks 43-0, 44-0 and 193-6.
     */
    static DeviceCapability getBankCapability(MemoryBankKey key) {
        // Only the bank id counts here, not its version, and nothing is thrown; 149-0 and 200-1
        // also have layouts, while the other four banks have none.
        switch (key.getBankId()) {
            case PWM_CONFIG:
                return DeviceCapability.NFC_PWM_Config_AOC;
            case DEVICE_INFO:
                return DeviceCapability.AOL;
            case ALO_MIN:
                return DeviceCapability.AloMin;
            case OEM_WRITE_PROTECTION:
            case OEM_WRITE_PASSWORD:
            case MULTI_CHANNEL_OWP:
                return DeviceCapability.OemWriteProtection;
            default:
                return null;
        }
    }

    /**
     * The whole layout of the bank version (batches and fields), or null for a bank without
     * layouts.
     */
    static List getLayout(MemoryBankKey key, PropertyDescriptor descriptor) throws ReadException {
        // Version 0 matches no case in any helper and no inline check, so it is unsupported for
        // every bank that has layouts.
        int version = descriptor.getVersion();
        List layout;
        // Each case leaves layout null for an unsupported version; only the default case returns
        // directly, so banks not listed, such as 37-0, never throw.
        switch (key.getBankId()) {
            case ECO_CAPABILITIES:
                layout = ecoLayout(version);
                break;
            case LIGHT_CONTROL:
                layout = lightControlLayout(version);
                break;
            case PWM_CONFIG:
                // Single-version banks test the version inline; anything but 1 leaves layout null.
                layout = version == 1 ? new PwmDutyCycleDescriptors().getEntries() : null;
                break;
            case MULTI_CHANNEL_CAPABILITIES:
                layout = multiChannelLayout(version);
                break;
            case SENSOR_CAPABILITIES:
                layout = sensorLayout(version);
                break;
            case CHANNEL_CAPABILITIES:
                layout = version == 1 ? new ChannelCapabilityGroups().getList()
                        : version == 2 ? new ChannelCapabilityGroupsRevB().getList() : null;
                break;
            case CHANNEL_CURRENT_LIMITS:
                layout = currentLimitsLayout(version);
                break;
            case DEVICE_INFO:
                layout = deviceInfoLayout(version);
                break;
            case DIAGNOSTICS_CAPABILITIES:
                layout = version == 1 ? new DiagnosticsFeatureSetA().getFeatures()
                        : version == 2 ? new DiagnosticsFeatureSetB().getFeatures() : null;
                break;
            case NOMINAL_CURRENT:
                layout = nominalCurrentLayout(version);
                break;
            case TUNABLE_WHITE_CAPABILITIES:
                layout = version == 1 ? new TunableWhiteAocDescriptors().getEntries()
                        : version == 2 ? new TunableWhiteAocOnlyDescriptors().getEntries() : null;
                break;
            case UUID_SIGNATURE:
                layout = version == 1 ? new UuidSignatureDescriptors().getEntries() : null;
                break;
            case PWM_CONVERSION:
                layout = version == 1 ? new ConverterCurrentDescriptors().getEntries() : null;
                break;
            case MAC_ADDRESS:
                layout = version == 1 ? new MacAddressDescriptors().getEntries() : null;
                break;
            case DEVICE_UUID:
                layout = version == 1 ? new DeviceUuidDescriptors().getEntries() : null;
                break;
            default:
                return null;
        }
        if (layout == null) {
            // The message names the bank as bank-sub text: for key 49409 at version 3 it reads
            // "193-1", since 49409 >> 8 is 193 and 49409 & 0xFF is 1.
            throw new ReadException(key.toString(), descriptor);
        }
        return layout;
    }

    /**
     * Versions 1 to 3 share one layout, then RevD to RevH take 4 to 8, matching their letters; 0
     * or anything above 8 returns null, which makes getLayout throw.
     */
    private static List ecoLayout(int version) {
        switch (version) {
            case 1:
            case 2:
            case 3:
                return new EcoSettingsGroups().getList();
            case 4:
                return new EcoSettingsGroupsRevD().getList();
            case 5:
                return new EcoSettingsGroupsRevE().getList();
            case 6:
                return new EcoSettingsGroupsRevF().getList();
            case 7:
                return new EcoSettingsGroupsRevG().getList();
            case 8:
                return new EcoSettingsGroupsRevH().getList();
            default:
                return null;
        }
    }

    /**
     * Versions 1 to 5 are the light-control batch sets, 6 to 14 the layouts built on the fifth
     * set (from 12 on with the prohibit-off flag), 15 and 16 the step-dimming sets of SR drivers.
     */
    private static List lightControlLayout(int version) {
        switch (version) {
            case 1:
                return new FeatureSetStandard().getGroups();
            case 2:
                return new FeatureSetExtended().getGroups();
            case 3:
                return new FeatureSetDaliPlus().getGroups();
            case 4:
                return new FeatureSetCodedLight().getGroups();
            case 5:
                return new FeatureSetDali207().getGroups();
            case 6:
                return new ChannelCapabilityGroupsExtended().getGroups();
            case 7:
                return new ChannelCapabilityGroupsRevBExtended().getGroups();
            case 8:
                return new Layer5Descriptors().getGroups();
            case 9:
                return new Layer6Descriptors().getGroups();
            case 10:
                return new Layer7Descriptors().getGroups();
            case 11:
                return new Layer8Descriptors().getGroups();
            case 12:
                return new ProhibitOffLevelDescriptors().getGroups();
            case 13:
                return new Layer9Descriptors().getGroups();
            case 14:
                return new Layer10Descriptors().getGroups();
            case 15:
                return new FeatureSetSrPower().getGroups();
            // Version 16 takes its list from getFeatures instead of getGroups, unlike the other
            // light-control versions.
            case 16:
                return new FeatureSetStepDimming().getFeatures();
            default:
                return null;
        }
    }

    /**
     * Three versions, one class each; 0 and 4 or above are unsupported.
     */
    private static List multiChannelLayout(int version) {
        switch (version) {
            case 1:
                return new MultiChannelDescriptors().getEntries();
            case 2:
                return new MultiChannelDaliDescriptors().getEntries();
            case 3:
                return new DchCapabilityDescriptors().getEntries();
            default:
                return null;
        }
    }

    /**
     * Versions 1 to 6, one class each; 0 or anything above 6 is unsupported.
     */
    private static List sensorLayout(int version) {
        switch (version) {
            case 1:
                return new ZoningCapabilityDescriptors().getEntries();
            case 2:
                return new ZoningPirCapabilityDescriptors().getEntries();
            case 3:
                return new ZoningSensorCapabilityDescriptors().getEntries();
            case 4:
                return new LuminaireTestCapabilityDescriptors().getEntries();
            case 5:
                return new CapabilityAndClockDescriptors().getEntries();
            case 6:
                return new FullCapabilityDescriptors().getEntries();
            default:
                return null;
        }
    }

    /**
     * As with the eco bank, versions 1 to 3 share one layout; here version 4 is the Extended
     * class, and RevE to RevH follow as 5 to 8.
     */
    private static List currentLimitsLayout(int version) {
        switch (version) {
            case 1:
            case 2:
            case 3:
                return new NominalCurrentLimits().getList();
            case 4:
                return new NominalCurrentLimitsExtended().getList();
            case 5:
                return new NominalCurrentLimitsRevE().getList();
            case 6:
                return new NominalCurrentLimitsRevF().getList();
            case 7:
                return new NominalCurrentLimitsRevG().getList();
            case 8:
                return new NominalCurrentLimitsRevH().getList();
            default:
                return null;
        }
    }

    /**
     * Four versions for bank 200-1. Version 5 or more makes getLayout throw, while
     * getBankCapability still reports this bank's capability whatever its version.
     */
    private static List deviceInfoLayout(int version) {
        switch (version) {
            case 1:
                return new FirmwareDescriptors().getDescriptors();
            case 2:
                return new FirmwareDescriptorsLevel1().getDescriptors();
            case 3:
                return new FirmwareDescriptorsV2().getDescriptors();
            case 4:
                return new Layer1Descriptors().getDescriptors();
            default:
                return null;
        }
    }

    /**
     * Versions 1 to 11, each with its own class: the eight nominal-current classes first, then the
     * layer classes as 9 to 11. 0 and 12 or above are unsupported.
     */
    private static List nominalCurrentLayout(int version) {
        switch (version) {
            case 1:
                return new NominalCurrentDescriptors().getDescriptors();
            case 2:
                return new NominalCurrentDescriptorsLevel1().getDescriptors();
            case 3:
                return new NominalCurrentDescriptorsLevel2().getDescriptors();
            case 4:
                return new NominalCurrentDescriptorsLevel3().getDescriptors();
            case 5:
                return new NominalCurrentDescriptorsLevel4().getDescriptors();
            case 6:
                return new NominalCurrentDescriptorsLevel5().getDescriptors();
            case 7:
                return new NominalCurrentDescriptorsLevel6().getDescriptors();
            case 8:
                return new NominalCurrentDescriptorsLevel7().getDescriptors();
            case 9:
                return new Layer2Descriptors().getDescriptors();
            case 10:
                return new Layer3Descriptors().getDescriptors();
            case 11:
                return new Layer4Descriptors().getDescriptors();
            default:
                return null;
        }
    }
}
