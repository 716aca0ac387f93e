/*
 * Builds a version-keyed table that maps each device sub-capability to a reader object able to
 * fetch its data over a given remote protocol. buildEntries creates one FeatureEntry per supported
 * pair of sub-capability and version. Each entry holds a FeatureVersion, made of a version string
 * and a Tier, and a BaseReader handler that wraps a protocol-bound command or reader and a fresh
 * model. The same Remote instance is handed to every command, so all handlers share one channel,
 * while no command or model instance is shared between entries. A sub-capability can appear
 * several times, once per version, so a lookup has to go by both getFeature and getVersion to
 * single out one handler.
 */
package capability2;

import app.aoc.AocDevice;
import app.aoc.AocModel;
import app.aoc.AocWriteTask;
import app.corridor.CorridorEnabledReader;
import app.corridor.CorridorModel;
import app.corridor.CorridorRawReader;
import app.corridor.CorridorValuesReader;
import app.eldevel.EldeVelDevice;
import app.eldevel.EldeVelDeviceSession;
import app.eldevel.EldeVelModel;
import app.eldevel.EldeVelReadAction;
import app.dimming.DimmingDevice;
import app.dimming.DimmingReadAction;
import app.emergency.EmergencyDevice;
import app.emergency.EmergencyModel;
import app.emergency.EmergencyReadAction;
import app.evsalia.OemTraceabilityModel;
import app.evsalia.OemTraceabilityReadTask;
import app.evsalia.ScriptV1Reader;
import app.evsalia.ScriptV2Reader;
import app.evsalia.ScriptV3Reader;
import app.evsalia.TraceabilityReader;
import app.script.DeviceConfigPort;
import app.script.ScriptConfig;
import app.script.ScriptConfigSync;
import app.startup.StartupTimeCommand;
import app.startup.StartupTimeModel;
import app.startup.StartupTimeReadCommand;
import capability.CapabilityReader;
import capability.SwitchCapabilityModel;
import capability.SwitchCapabilityRequest;
import device.clock.ClockDataReader;
import device.clock.ClockReadCommand;
import device.clock.ClockSettingsModel;
import device.readings.ReadValues;
import device.readings.ReadValuesTask;
import device.readings.ValueReader;
import dimming.DimmingModel;
import dimming.DimmingReader;
import dimming.DimmingRegisterReader;
import energy.EnergyRegisterReader;
import energy.EnergyReportingModel;
import energy.EnergyReportingReader;
import io.cache.BaseReader;
import infrared.comm.Remote;
import infrared.state.DeviceState2;
import infrared.state.StateCommand;
import infrared.state.StateReader;
import lineswitch.LineSwitchExtendedReader;
import lineswitch.LineSwitchFullReader;
import lineswitch.LineSwitchModel;
import lineswitch.LineSwitchReader;
import lineswitch.LineSwitchStatusReader;
import minmodel.MinModel;
import minmodel.MinModelTask;
import minmodel.MinSession;
import mtp.MtpCommand;
import mtp.MtpModel;
import mtp.MtpReader;
import owp.OwpCommand;
import owp.OwpEnableModel;
import owp.OwpReader;
import scripting.AloModel;
import scripting.ScriptSession;
import scripting.ScriptTask;
import aocmain.AocMainCommand;
import aocmain.AocMainModel;
import aocmain.AocMainReader;
import ecosystem.EcoSystemCommand;
import ecosystem.EcoSystemModel;
import ecosystem.EcoSystemReader;
import ecoapp.EcoAppCommand;
import ecoapp.EcoAppModel;
import ecoapp.EcoAppReader;
import ecodiagnostics.DiagnosticsSubsetOneCommand;
import ecodiagnostics.DiagnosticsSubsetOneModel;
import ecodiagnostics.DiagnosticsSubsetOneReader;
import oemprotection.OemWriteProtectionCommand;
import oemprotection.OemWriteProtectionModel;
import oemprotection.OemWriteProtectionReader;
import oemprotection.OemWriteProtectionRegisterCommand;
import oempassword.OemPasswordCommand;
import oempassword.OemPasswordModel;
import oempassword.OemPasswordReader;
import maintenance.MaintenanceCommand;
import maintenance.MaintenanceModel;
import maintenance.MaintenanceReader;
import dwellsettings.DwellTimeSettingsCommand;
import dwellsettings.DwellTimeSettingsModel;
import dwellsettings.DwellTimeSettingsReader;
import dwellactivation.DwellTimeActivationCommand;
import dwellactivation.DwellTimeActivationModel;
import dwellactivation.DwellTimeActivationReader;
import grouping.AdvancedGroupingCommand;
import grouping.AdvancedGroupingModel;
import grouping.AdvancedGroupingReader;
import pirfilter.PirFilterCommand;
import pirfilter.PirFilterModel;
import pirfilter.PirFilterReader;
import dynadim20.Dynadim20Command;
import dynadim20.Dynadim20Model;
import dynadim20.Dynadim20Reader;
import snocontrol.SnoControlCommand;
import snocontrol.SnoControlModel;
import snocontrol.SnoControlReader;
import dynadim.DynadimCommand1;
import dynadim.DynadimCommand2;
import dynadim.DynadimCommand3;
import dynadim.DynadimCommand4;
import dynadim.DynadimModel;
import dynadim.DynadimReader;
import ampdim.AmpDimCommand1;
import ampdim.AmpDimCommand2;
import ampdim.AmpDimModel;
import ampdim.AmpDimReader;
import app.clo.CloController;
import app.clo.CloModel;
import app.clo.CloValueReader;
import lightsource.LightSourceCommand1;
import lightsource.LightSourceCommand2;
import lightsource.LightSourceModel;
import lightsource.LightSourceReader;
import endoflife.EndOfLifeCommand1;
import endoflife.EndOfLifeCommand2;
import endoflife.EndOfLifeModel;
import endoflife.EndOfLifeReader;
import diagnosticsled.DiagnosticsLedCommand;
import diagnosticsled.DiagnosticsLedModel;
import diagnosticsled.DiagnosticsLedReader;
import device.diagnostic.DiagnosticLedModel;
import device.diagnostic.DiagnosticLedReadRequest;
import device.diagnostic.DiagnosticLedReader;
import ledsubset4.DiagnosticsLedSubset4Command;
import ledsubset4.DiagnosticsLedSubset4Model;
import ledsubset4.DiagnosticsLedSubset4Reader;
import mindimlevel.MinimumDimLevelCommand1;
import mindimlevel.MinimumDimLevelCommand2;
import mindimlevel.MinimumDimLevelModel;
import mindimlevel.MinimumDimLevelReader;
import tunablewhite.TunableWhiteAocCommand1;
import tunablewhite.TunableWhiteAocCommand2;
import tunablewhite.TunableWhiteAocModel;
import tunablewhite.TunableWhiteAocReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Central registry for device control feature mappings and versioning.
 * This class defines which features are supported in which versions,
 * specifying which command and model implementations handle each feature.
 */
public abstract class FeatureRegistry2 {

    /**
     * Builds the registry of all available features and their
     * implementations for different versions. This method creates
     * the mapping between sub-capabilities, versions, and the specific
     * command/model classes that handle those features.
     *
     * @param protocol The remote communication protocol to be used by commands
     * @return A list of feature entries defining the capability mappings
     */
    static List buildEntries(Remote protocol) {
        // A new list is built on each call, so every caller gets its own entries and its own
        // handler objects, and nothing is cached between calls. The list is raw-typed, so its
        // elements come back as Object and need a cast to FeatureEntry. Entries stay in insertion
        // order, which is not sorted by version within a sub-capability: Dynadim, for example,
        // lists 34.1 before 33.2.
        List entries = new ArrayList();

        // AOC and ECO control features
        entries.add(new FeatureEntry(SubCapability.AOC,
                new FeatureVersion("7.1", Tier.DEFAULT),
                new AocMainReader(new AocMainCommand(protocol), new AocMainModel())));
        // This entry uses dimming.DimmingModel from the imports. The DaliPowerSupply entry further
        // down needs app.dimming.DimmingModel, a different class with the same simple name, and so
        // spells it out by package.
        entries.add(new FeatureEntry(SubCapability.FieldTaskTuning,
                new FeatureVersion("4.2", Tier.DEFAULT),
                new DimmingReader(new DimmingRegisterReader(protocol), new DimmingModel())));
        // Each handler has the same shape: an outer BaseReader built from a command or reader
        // constructed on protocol and a newly created model object. Swapping either argument
        // changes which data path a version uses.
        entries.add(new FeatureEntry(SubCapability.ECOControlSystemSettings,
                new FeatureVersion("6.1", Tier.DEFAULT),
                new EcoSystemReader(new EcoSystemCommand(protocol), new EcoSystemModel())));
        // ECOControlApplicationSettings is registered for both 7.1 and 9.1 with identical handler
        // types. Only the version string tells the two entries apart, so removing one drops that
        // version even though the code path is the same.
        entries.add(new FeatureEntry(SubCapability.ECOControlApplicationSettings,
                new FeatureVersion("7.1", Tier.DEFAULT),
                new EcoAppReader(new EcoAppCommand(protocol), new EcoAppModel())));
        // Built with its own EcoAppCommand and EcoAppModel rather than reusing the 7.1 objects, so
        // the two entries hold separate instances.
        entries.add(new FeatureEntry(SubCapability.ECOControlApplicationSettings,
                new FeatureVersion("9.1", Tier.DEFAULT),
                new EcoAppReader(new EcoAppCommand(protocol), new EcoAppModel())));
        // Version strings such as "15.1" are free text; nothing here parses or validates them, so
        // a malformed string is stored as given.
        entries.add(new FeatureEntry(SubCapability.ECOControlsDiagnosticsSubsetOne,
                new FeatureVersion("15.1", Tier.DEFAULT),
                new DiagnosticsSubsetOneReader(new DiagnosticsSubsetOneCommand(protocol), new DiagnosticsSubsetOneModel())));
        // Energy management gets Tier.DEFAULT like every entry in this method, so tier never
        // distinguishes entries in this list; only the version string and sub-capability do.
        entries.add(new FeatureEntry(SubCapability.ECOControlsEnergyManagement,
                new FeatureVersion("12.1", Tier.DEFAULT),
                new EnergyReportingReader(new EnergyRegisterReader(protocol), new EnergyReportingModel())));

        // Power supply features
        entries.add(new FeatureEntry(SubCapability.DaliPowerSupply,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new DimmingReadAction(new DimmingDevice(protocol), new app.dimming.DimmingModel())));
        // SRPowerSupply is added for 8.1 before 4.1, so code that expects the lower version first
        // must sort the list itself rather than rely on insertion order.
        entries.add(new FeatureEntry(SubCapability.SRPowerSupply,
                new FeatureVersion("8.1", Tier.DEFAULT),
                new ScriptConfigSync(new DeviceConfigPort(protocol), new ScriptConfig())));
        // Uses the same ScriptConfigSync, DeviceConfigPort and ScriptConfig types as the 8.1 entry
        // and differs only in the version string.
        entries.add(new FeatureEntry(SubCapability.SRPowerSupply,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new ScriptConfigSync(new DeviceConfigPort(protocol), new ScriptConfig())));

        // ALO features
        entries.add(new FeatureEntry(SubCapability.ALO,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new ScriptTask(new ScriptSession(protocol), new AloModel())));
        // ALO 5.2 repeats the 5.1 handler shape. A fresh ScriptSession is created on protocol for
        // each entry, so the two entries do not share a session object.
        entries.add(new FeatureEntry(SubCapability.ALO,
                new FeatureVersion("5.2", Tier.DEFAULT),
                new ScriptTask(new ScriptSession(protocol), new AloModel())));

        // OEM-specific features
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionCommand(protocol), new OemWriteProtectionModel())));
        // Together with the 4.1 entry above, this is one of the two OemWriteProtection versions
        // built on OemWriteProtectionCommand.
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("4.2", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionCommand(protocol), new OemWriteProtectionModel())));
        // From 10.3 on, the command becomes OemWriteProtectionRegisterCommand while the reader and
        // model types stay the same. This entry and the eight after it differ only in version
        // string, giving eleven OemWriteProtection entries in total.
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("10.3", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("11.3", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("11.4", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("11.5", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("11.6", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("12.6", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("12.7", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("12.8", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        // 13.9 is the highest OemWriteProtection version listed. Versions between the listed ones,
        // such as 12.9, have no entry of their own in this list.
        entries.add(new FeatureEntry(SubCapability.OemWriteProtection,
                new FeatureVersion("13.9", Tier.DEFAULT),
                new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(protocol), new OemWriteProtectionModel())));
        // OemWritePassword has a single 7.1 entry, separate from write protection, with its own
        // command and model.
        entries.add(new FeatureEntry(SubCapability.OemWritePassword,
                new FeatureVersion("7.1", Tier.DEFAULT),
                new OemPasswordReader(new OemPasswordCommand(protocol), new OemPasswordModel())));

        // Maintenance features
        entries.add(new FeatureEntry(SubCapability.ECOMaintenanceSettings,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new MaintenanceReader(new MaintenanceCommand(protocol), new MaintenanceModel())));

        // Switch capability
        entries.add(new FeatureEntry(SubCapability.ZGPSwitchCapability,
                new FeatureVersion("28.1", Tier.DEFAULT),
                new CapabilityReader(new SwitchCapabilityRequest(protocol), new SwitchCapabilityModel())));

        // Override switching capability
        entries.add(new FeatureEntry(SubCapability.DaylightDependentOverrideSwitching,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new EmergencyReadAction(new EmergencyDevice(protocol), new EmergencyModel())));

        // Dwell time features
        entries.add(new FeatureEntry(SubCapability.DwellTimeSettings,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new DwellTimeSettingsReader(new DwellTimeSettingsCommand(protocol), new DwellTimeSettingsModel())));
        // Dwell time activation is registered at 4.1, below the 5.1 of dwell time settings; the
        // two are distinct sub-capabilities, so their version numbers are independent of each
        // other.
        entries.add(new FeatureEntry(SubCapability.DwellTimeActivation,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new DwellTimeActivationReader(new DwellTimeActivationCommand(protocol), new DwellTimeActivationModel())));

        // Advanced grouping
        entries.add(new FeatureEntry(SubCapability.AdvancedGroupingCapability,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new AdvancedGroupingReader(new AdvancedGroupingCommand(protocol), new AdvancedGroupingModel())));

        // PIR sensor filters
        entries.add(new FeatureEntry(SubCapability.PIRFilterSettingsCapability,
                new FeatureVersion("63.1", Tier.DEFAULT),
                new PirFilterReader(new PirFilterCommand(protocol), new PirFilterModel())));

        // Dynadim 2.0 settings
        entries.add(new FeatureEntry(SubCapability.Dynadim20Settings,
                new FeatureVersion("22.1", Tier.DEFAULT),
                new Dynadim20Reader(new Dynadim20Command(protocol), new Dynadim20Model())));

        // Clock settings
        entries.add(new FeatureEntry(SubCapability.ClockSettings,
                new FeatureVersion("8.1", Tier.DEFAULT),
                new ClockReadCommand(new ClockDataReader(protocol), new ClockSettingsModel())));
        // ClockSettings 8.1 and 22.1 use the same types. Here the outer class named ...Command is
        // the handler and the protocol-bound object is a reader, the reverse of the naming in most
        // entries.
        entries.add(new FeatureEntry(SubCapability.ClockSettings,
                new FeatureVersion("22.1", Tier.DEFAULT),
                new ClockReadCommand(new ClockDataReader(protocol), new ClockSettingsModel())));

        // SnoControl and ALO
        entries.add(new FeatureEntry(SubCapability.SnoControlALO,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new SnoControlReader(new SnoControlCommand(protocol), new SnoControlModel())));

        // Astro clock features
        entries.add(new FeatureEntry(SubCapability.AstroClockSwitchSettings,
                new FeatureVersion("6.1", Tier.DEFAULT),
                new ReadValuesTask(new ValueReader(protocol), new ReadValues())));

        // Dynadim features across versions
        entries.add(new FeatureEntry(SubCapability.Dynadim,
                new FeatureVersion("34.1", Tier.DEFAULT),
                new DynadimReader(new DynadimCommand1(protocol), new DynadimModel())));
        // Dynadim has four entries, each with its own command class: DynadimCommand1 for 34.1,
        // DynadimCommand2 for 33.2, DynadimCommand3 for 58.2 and DynadimCommand4 for 78.3. The
        // command numbering follows insertion order, not version order, since 33.2 is below 34.1.
        entries.add(new FeatureEntry(SubCapability.Dynadim,
                new FeatureVersion("33.2", Tier.DEFAULT),
                new DynadimReader(new DynadimCommand2(protocol), new DynadimModel())));
        entries.add(new FeatureEntry(SubCapability.Dynadim,
                new FeatureVersion("58.2", Tier.DEFAULT),
                new DynadimReader(new DynadimCommand3(protocol), new DynadimModel())));
        // 78.3 is the highest Dynadim version listed and the only one using DynadimCommand4.
        entries.add(new FeatureEntry(SubCapability.Dynadim,
                new FeatureVersion("78.3", Tier.DEFAULT),
                new DynadimReader(new DynadimCommand4(protocol), new DynadimModel())));

        // AmpDim features
        entries.add(new FeatureEntry(SubCapability.AmpDim,
                new FeatureVersion("12.1", Tier.DEFAULT),
                new AmpDimReader(new AmpDimCommand1(protocol), new AmpDimModel())));
        // AmpDim 11.1 is added after 12.1 and uses AmpDimCommand2, so here too the command number
        // does not rise with the version.
        entries.add(new FeatureEntry(SubCapability.AmpDim,
                new FeatureVersion("11.1", Tier.DEFAULT),
                new AmpDimReader(new AmpDimCommand2(protocol), new AmpDimModel())));

        // CLO features
        entries.add(new FeatureEntry(SubCapability.CLO,
                new FeatureVersion("36.1", Tier.DEFAULT),
                new CloValueReader(new CloController(protocol), new CloModel())));
        // CLO 36.1 and 36.2 share handler types, but each still gets its own CloController on
        // protocol.
        entries.add(new FeatureEntry(SubCapability.CLO,
                new FeatureVersion("36.2", Tier.DEFAULT),
                new CloValueReader(new CloController(protocol), new CloModel())));

        // MTP features
        entries.add(new FeatureEntry(SubCapability.MTP,
                new FeatureVersion("18.1", Tier.DEFAULT),
                new MtpReader(new MtpCommand(protocol), new MtpModel())));
        // MTP is listed for 18.1, 18.2 and 18.3 with identical MtpReader, MtpCommand and MtpModel
        // types. Supporting another minor version means adding another entry like these.
        entries.add(new FeatureEntry(SubCapability.MTP,
                new FeatureVersion("18.2", Tier.DEFAULT),
                new MtpReader(new MtpCommand(protocol), new MtpModel())));
        entries.add(new FeatureEntry(SubCapability.MTP,
                new FeatureVersion("18.3", Tier.DEFAULT),
                new MtpReader(new MtpCommand(protocol), new MtpModel())));

        // Line switch features
        entries.add(new FeatureEntry(SubCapability.LineSwitch,
                new FeatureVersion("12.1", Tier.DEFAULT),
                new LineSwitchReader(new LineSwitchStatusReader(protocol), new LineSwitchModel())));
        // LineSwitch picks a different protocol-side reader per version: the status reader at
        // 12.1, the extended reader at 13.1 and the full reader at 18.1. All three are wrapped by
        // LineSwitchReader with LineSwitchModel.
        entries.add(new FeatureEntry(SubCapability.LineSwitch,
                new FeatureVersion("13.1", Tier.DEFAULT),
                new LineSwitchReader(new LineSwitchExtendedReader(protocol), new LineSwitchModel())));
        entries.add(new FeatureEntry(SubCapability.LineSwitch,
                new FeatureVersion("18.1", Tier.DEFAULT),
                new LineSwitchReader(new LineSwitchFullReader(protocol), new LineSwitchModel())));

        // Startup time
        entries.add(new FeatureEntry(SubCapability.AdjustableStartupTime,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new StartupTimeReadCommand(new StartupTimeCommand(protocol), new StartupTimeModel())));
        // StartupTimeReadCommand with StartupTimeCommand is the handler for both 5.1 and 5.2.
        entries.add(new FeatureEntry(SubCapability.AdjustableStartupTime,
                new FeatureVersion("5.2", Tier.DEFAULT),
                new StartupTimeReadCommand(new StartupTimeCommand(protocol), new StartupTimeModel())));

        // Light source operating hours
        entries.add(new FeatureEntry(SubCapability.LightSourceOperatingHours,
                new FeatureVersion("14.1", Tier.DEFAULT),
                new LightSourceReader(new LightSourceCommand2(protocol), new LightSourceModel())));
        // LightSourceCommand2 serves 14.1 and 14.2, and the 7.3 entry after it uses
        // LightSourceCommand1.
        entries.add(new FeatureEntry(SubCapability.LightSourceOperatingHours,
                new FeatureVersion("14.2", Tier.DEFAULT),
                new LightSourceReader(new LightSourceCommand2(protocol), new LightSourceModel())));
        // Listed last although its version is the lowest. Ordering by the version string with
        // String.compareTo would put "14.1" before "7.3", because '1' sorts before '7', so a
        // numeric ordering must split on the dot and compare the parts as numbers.
        entries.add(new FeatureEntry(SubCapability.LightSourceOperatingHours,
                new FeatureVersion("7.3", Tier.DEFAULT),
                new LightSourceReader(new LightSourceCommand1(protocol), new LightSourceModel())));

        // Generic emergency features
        entries.add(new FeatureEntry(SubCapability.GenericEmergency,
                new FeatureVersion("6.1", Tier.DEFAULT),
                new EldeVelReadAction(new EldeVelDevice(protocol), new EldeVelModel())));
        // 6.2 swaps EldeVelDevice for EldeVelDeviceSession while keeping the same read
        // action and model.
        entries.add(new FeatureEntry(SubCapability.GenericEmergency,
                new FeatureVersion("6.2", Tier.DEFAULT),
                new EldeVelReadAction(new EldeVelDeviceSession(protocol), new EldeVelModel())));

        // End of life indicators
        entries.add(new FeatureEntry(SubCapability.EndOfLifeIndication,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new EndOfLifeReader(new EndOfLifeCommand1(protocol), new EndOfLifeModel())));
        // EndOfLifeIndication moves from EndOfLifeCommand1 at 4.1 to EndOfLifeCommand2 at 5.1,
        // with the same reader and model types.
        entries.add(new FeatureEntry(SubCapability.EndOfLifeIndication,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new EndOfLifeReader(new EndOfLifeCommand2(protocol), new EndOfLifeModel())));


        // DiagnosticsLed at 122.1 and 156.1 uses the diagnosticsled package, while
        // DiagnosticsLedSubset1 below uses device.diagnostic classes. The similarly named
        // DiagnosticsLedModel and DiagnosticLedModel are distinct types.
        entries.add(new FeatureEntry(SubCapability.DiagnosticsLed,
                new FeatureVersion("122.1", Tier.DEFAULT),
                new DiagnosticsLedReader(new DiagnosticsLedCommand(protocol), new DiagnosticsLedModel())));
        entries.add(new FeatureEntry(SubCapability.DiagnosticsLed,
                new FeatureVersion("156.1", Tier.DEFAULT),
                new DiagnosticsLedReader(new DiagnosticsLedCommand(protocol), new DiagnosticsLedModel())));
        // DiagnosticsLedSubset1 has three entries, 23.1, 23.2 and 25.3, all with the same handler
        // types.
        entries.add(new FeatureEntry(SubCapability.DiagnosticsLedSubset1,
                new FeatureVersion("23.1", Tier.DEFAULT),
                new DiagnosticLedReadRequest(new DiagnosticLedReader(protocol), new DiagnosticLedModel())));
        entries.add(new FeatureEntry(SubCapability.DiagnosticsLedSubset1,
                new FeatureVersion("23.2", Tier.DEFAULT),
                new DiagnosticLedReadRequest(new DiagnosticLedReader(protocol), new DiagnosticLedModel())));
        entries.add(new FeatureEntry(SubCapability.DiagnosticsLedSubset1,
                new FeatureVersion("25.3", Tier.DEFAULT),
                new DiagnosticLedReadRequest(new DiagnosticLedReader(protocol), new DiagnosticLedModel())));
        // DiagnosticsLedSubset4 has a single 13.1 entry with its own reader, command and model
        // types.
        entries.add(new FeatureEntry(SubCapability.DiagnosticsLedSubset4,
                new FeatureVersion("13.1", Tier.DEFAULT),
                new DiagnosticsLedSubset4Reader(new DiagnosticsLedSubset4Command(protocol), new DiagnosticsLedSubset4Model())));


        // Corridor features
        entries.add(new FeatureEntry(SubCapability.Corridor,
                new FeatureVersion("9.1", Tier.DEFAULT),
                new CorridorValuesReader(new CorridorRawReader(protocol), new CorridorModel())));
        // Corridor 9.1 reads through CorridorRawReader and 10.1 through CorridorEnabledReader;
        // both are wrapped by CorridorValuesReader with CorridorModel.
        entries.add(new FeatureEntry(SubCapability.Corridor,
                new FeatureVersion("10.1", Tier.DEFAULT),
                new CorridorValuesReader(new CorridorEnabledReader(protocol), new CorridorModel())));


        // ALO minimum
        entries.add(new FeatureEntry(SubCapability.AloMin,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new MinModelTask(new MinSession(protocol), new MinModel())));

        // Minimum dim level
        entries.add(new FeatureEntry(SubCapability.MinimumDimLevel,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new MinimumDimLevelReader(new MinimumDimLevelCommand1(protocol), new MinimumDimLevelModel())));
        // MinimumDimLevel switches from MinimumDimLevelCommand1 at 4.1 to MinimumDimLevelCommand2
        // at 5.1.
        entries.add(new FeatureEntry(SubCapability.MinimumDimLevel,
                new FeatureVersion("5.1", Tier.DEFAULT),
                new MinimumDimLevelReader(new MinimumDimLevelCommand2(protocol), new MinimumDimLevelModel())));
        // OEMTraceability has four entries, each with a different protocol-side reader:
        // ScriptV1Reader at 60.1, ScriptV2Reader at 99.1, ScriptV3Reader at 119.2 and
        // TraceabilityReader at 254.2. All four are wrapped by OemTraceabilityReadTask.
        entries.add(new FeatureEntry(SubCapability.OEMTraceability,
                new FeatureVersion("60.1", Tier.DEFAULT),
                new OemTraceabilityReadTask(new ScriptV1Reader(protocol), new OemTraceabilityModel())));
        entries.add(new FeatureEntry(SubCapability.OEMTraceability,
                new FeatureVersion("99.1", Tier.DEFAULT),
                new OemTraceabilityReadTask(new ScriptV2Reader(protocol), new OemTraceabilityModel())));
        entries.add(new FeatureEntry(SubCapability.OEMTraceability,
                new FeatureVersion("119.2", Tier.DEFAULT),
                new OemTraceabilityReadTask(new ScriptV3Reader(protocol), new OemTraceabilityModel())));
        entries.add(new FeatureEntry(SubCapability.OEMTraceability,
                new FeatureVersion("254.2", Tier.DEFAULT),
                new OemTraceabilityReadTask(new TraceabilityReader(protocol), new OemTraceabilityModel())));
        // TunableWhiteAoc uses TunableWhiteAocCommand1 at 92.2 and TunableWhiteAocCommand2 at
        // 100.1. As strings, "100.1" sorts before "92.2", another case where text order and
        // numeric order disagree.
        entries.add(new FeatureEntry(SubCapability.TunableWhiteAoc,
                new FeatureVersion("92.2", Tier.DEFAULT),
                new TunableWhiteAocReader(new TunableWhiteAocCommand1(protocol), new TunableWhiteAocModel())));
        entries.add(new FeatureEntry(SubCapability.TunableWhiteAoc,
                new FeatureVersion("100.1", Tier.DEFAULT),
                new TunableWhiteAocReader(new TunableWhiteAocCommand2(protocol), new TunableWhiteAocModel())));
        // AocMultiChannel 9.1 and 17.1 both use AocWriteTask as the handler, each built on its own
        // AocDevice.
        entries.add(new FeatureEntry(SubCapability.AocMultiChannel,
                new FeatureVersion("9.1", Tier.DEFAULT),
                new AocWriteTask(new AocDevice(protocol), new AocModel())));
        entries.add(new FeatureEntry(SubCapability.AocMultiChannel,
                new FeatureVersion("17.1", Tier.DEFAULT),
                new AocWriteTask(new AocDevice(protocol), new AocModel())));
        // MultiChannelOwp 4.1 and 4.2 both pair OwpReader and OwpCommand with OwpEnableModel.
        entries.add(new FeatureEntry(SubCapability.MultiChannelOwp,
                new FeatureVersion("4.1", Tier.DEFAULT),
                new OwpReader(new OwpCommand(protocol), new OwpEnableModel())));
        entries.add(new FeatureEntry(SubCapability.MultiChannelOwp,
                new FeatureVersion("4.2", Tier.DEFAULT),
                new OwpReader(new OwpCommand(protocol), new OwpEnableModel())));
        // The ALO and AOC NFC PWM configuration sub-capabilities share handler types and version
        // 7.1 but get separate StateReader and DeviceState2 instances, so only their SubCapability
        // tells them apart.
        entries.add(new FeatureEntry(SubCapability.NFC_PWM_Config_ALO,
                new FeatureVersion("7.1", Tier.DEFAULT),
                new StateCommand(new StateReader(protocol), new DeviceState2())));
        entries.add(new FeatureEntry(SubCapability.NFC_PWM_Config_AOC,
                new FeatureVersion("7.1", Tier.DEFAULT),
                new StateCommand(new StateReader(protocol), new DeviceState2())));


        // The caller receives the list itself and can modify it; because each call builds a new
        // one, such changes do not affect later calls.
        return entries;
    }

    /**
     * Represents a single feature entry in the registry, binding together
     * a specific capability with its implementation handler for a particular version.
     */
    static class FeatureEntry {
        /**
         * Set once in the constructor and never reassigned, so an entry's feature, version and
         * handler are fixed for its lifetime.
         */
        private final SubCapability feature;        // Feature capability identifier
        private final FeatureVersion version;       // Version of the feature
        /**
         * Declared as BaseReader, so every handler passed in buildEntries must be a BaseReader
         * subtype, and callers need a cast to reach subtype methods.
         */
        private final BaseReader handler;             // Implementation that handles this feature

        /**
         * No argument is checked, so a null feature, version or handler is stored as given and
         * surfaces only when a getter's result is used.
         */
        public FeatureEntry(SubCapability feature, FeatureVersion version, BaseReader handler) {
            this.feature = feature;
            this.version = version;
            this.handler = handler;
        }

        /**
         * Returns the same handler object on every call; it is created once per entry in
         * buildEntries and holds the command bound to the protocol passed there.
         */
        public BaseReader getHandler() {
            return handler;
        }

        /**
         * FeatureVersion does not override equals, so comparing two versions with equals tests
         * identity; to match versions, compare getNumber and getTier instead.
         */
        public FeatureVersion getVersion() {
            return version;
        }

        /**
         * The sub-capability key; several entries can return the same value, one per registered
         * version.
         */
        public SubCapability getFeature() {
            return feature;
        }
    }

    /**
     * Represents the version of a feature implementation,
     * made of a version number and a tier.
     */
    static public class FeatureVersion {
        /**
         * Kept as text exactly as written, e.g. "11.6"; it is never split into major and minor
         * parts in this class.
         */
        public final String number;   // Version number
        /**
         * Every entry built by buildEntries uses Tier.DEFAULT.
         */
        public final Tier tier;       // Tier of the version

        /**
         * Neither argument is validated; null is stored as given.
         */
        public FeatureVersion(String number, Tier tier) {
            this.number = number;
            this.tier = tier;
        }

        /**
         * The fields are also public and final, so this getter and direct field access return the
         * same value.
         */
        public Tier getTier() {
            return tier;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Represents a tier level for feature implementation versions.
     */
    static public class Tier {
        /**
         * Level 0, and the only Tier instance created in the shown code. Because the constructor
         * is private, code outside FeatureRegistry2 cannot create new tiers and must use this
         * constant.
         */
        public static final Tier DEFAULT = new Tier(0); // Default tier
        private final int level; // Numeric tier level

        /**
         * Private, so only code inside FeatureRegistry2 can call it, which keeps the set of tiers
         * closed.
         */
        private Tier(int level) {
            this.level = level;
        }

        /**
         * The level never changes after construction, so this always returns the value passed to
         * the constructor.
         */
        public int getLevel() {
            return level;
        }

        /**
         * Equality is by level alone, so two Tier objects with the same level are equal even if
         * they are different instances.
         */
        @Override
        public boolean equals(Object obj) {
            // Identity shortcut; since DEFAULT is the only instance created here, this branch
            // covers the usual comparison.
            if (this == obj) return true;
            // instanceof is false for null, so equals(null) returns false here without a separate
            // null check.
            if (!(obj instanceof Tier)) return false;

            Tier t = (Tier) obj;
            // Compares the primitive levels; DEFAULT, at level 0, compared with any tier of level
            // 0 gives true.
            return level == t.level;
        }

        @Override
        public int hashCode() {
            // Uses the level itself as the hash, which agrees with equals: equal levels give equal
            // hashes, and DEFAULT hashes to 0.
            return level;
        }
    }
}
