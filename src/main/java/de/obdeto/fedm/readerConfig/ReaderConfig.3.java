package de.obdeto.fedm.readerConfig;

/**
 * Holds only string constants. Each value is the dotted path of its enclosing nested classes below
 * ReaderConfig, so moving or renaming a class without editing its strings leaves keys that no
 * longer match their location.
 */
public interface ReaderConfig {

	/**
	 * Configurable parameters for reader operating mode.
	 * 
	 */

	public final class OperatingMode {

		/**
		 * Every key under this class begins with "OperatingMode.NotificationMode.", mirroring the
		 * nesting. A new key must keep that prefix and then follow its own class path.
		 */
		public final class NotificationMode {

			/**
			 * The key string equals the class path plus the field name. Keep this rule when adding
			 * fields, since keys are plain strings and nothing checks them against the class
			 * layout.
			 */
			public final static String Interface = "OperatingMode.NotificationMode.Interface";

			public final static String InputMessage = "OperatingMode.NotificationMode.InputMessage";

			/**
			 * Configurable parameters for reader filter settings.
			 * 
			 */

			public final class Filter {

				/**
				 * Filter keys use an "Enable_" prefix for switches and plain names for values. The
				 * prefix is part of the key text itself.
				 */
				public final static String Enable_TimeoutEvent = "OperatingMode.NotificationMode.Filter.Enable_TimeoutEvent";
				public final static String TransponderValidTime = "OperatingMode.NotificationMode.Filter.TransponderValidTime";

				/**
				 * Input event switches are numbered 1 to 5, the same range as the No1 to No5
				 * classes under Trigger.Source.Input. Extending one range without the other makes
				 * the two sets disagree.
				 */
				public final static String Enable_Input1Event = "OperatingMode.NotificationMode.Filter.Enable_Input1Event";
				public final static String Enable_Input2Event = "OperatingMode.NotificationMode.Filter.Enable_Input2Event";
				public final static String Enable_Input3Event = "OperatingMode.NotificationMode.Filter.Enable_Input3Event";

				public final static String Enable_Input4Event = "OperatingMode.NotificationMode.Filter.Enable_Input4Event";
				public final static String Enable_Input5Event = "OperatingMode.NotificationMode.Filter.Enable_Input5Event";
				public final static String Enable_TriggerEvent = "OperatingMode.NotificationMode.Filter.Enable_TriggerEvent";

			}

			/**
			 * Configurable parameters for reader transmission settings.
			 * 
			 */
			public final class Transmission {

				/**
				 * Destination keeps PortNumber and ConnectionHoldTime directly on itself, while
				 * the address sits under IPv4. Port keys therefore carry no IPv4 segment in their
				 * path.
				 */
				public final class Destination {

					/**
					 * Has no members, so no key path contains "Destination.IPv6".
					 */
					public final class IPv6 {

					}

					/**
					 * Both keys here carry the ".Destination.IPv4." segment, unlike PortNumber at
					 * the Destination level.
					 */
					public final class IPv4 {
						public final static String IPAddress = "OperatingMode.NotificationMode.Transmission.Destination.IPv4.IPAddress";
						public final static String TCP_UserTimeout = "OperatingMode.NotificationMode.Transmission.Destination.IPv4.TCP_UserTimeout";

					}

					public final static String PortNumber = "OperatingMode.NotificationMode.Transmission.Destination.PortNumber";
					public final static String ConnectionHoldTime = "OperatingMode.NotificationMode.Transmission.Destination.ConnectionHoldTime";

				}

				/**
				 * The keep-alive keys are a switch and an interval kept together under one prefix.
				 */
				public final class KeepAlive {
					public final static String Enable = "OperatingMode.NotificationMode.Transmission.KeepAlive.Enable";
					public final static String IntervalTime = "OperatingMode.NotificationMode.Transmission.KeepAlive.IntervalTime";

				}

				/**
				 * These keys sit directly on Transmission, between its nested classes, and their
				 * strings omit any nested segment.
				 */
				public final static String NotifyTrigger = "OperatingMode.NotificationMode.Transmission.NotifyTrigger";

				public final static String Enable_Acknowledge = "OperatingMode.NotificationMode.Transmission.Enable_Acknowledge";
				public final static String ResponseTimeout = "OperatingMode.NotificationMode.Transmission.ResponseTimeout";

				public final static String TimeTriggeredTime = "OperatingMode.NotificationMode.Transmission.TimeTriggeredTime";
				public final static String DataSetsLimit = "OperatingMode.NotificationMode.Transmission.DataSetsLimit";

			}

			/**
			 * Configurable parameters for reader alarm settings.
			 * 
			 */

			public final class Alarm {

				/**
				 * Buzzer and LED both define SettlingTime and SettlingMode. The field names match,
				 * but the strings differ in the ".Buzzer." or ".LED." segment, so callers must
				 * qualify each one with its class.
				 */
				public final class Buzzer {

					public final static String SettlingTime = "OperatingMode.NotificationMode.Alarm.Buzzer.SettlingTime";
					public final static String SettlingMode = "OperatingMode.NotificationMode.Alarm.Buzzer.SettlingMode";

				}

				/**
				 * Method, TagBank, TagAddress and TagValue are keys directly under Alarm.
				 */
				public final static String Method = "OperatingMode.NotificationMode.Alarm.Method";
				public final static String TagBank = "OperatingMode.NotificationMode.Alarm.TagBank";
				public final static String TagAddress = "OperatingMode.NotificationMode.Alarm.TagAddress";

				public final static String TagValue = "OperatingMode.NotificationMode.Alarm.TagValue";

				public final class LED {

					public final static String SettlingTime = "OperatingMode.NotificationMode.Alarm.LED.SettlingTime";
					public final static String SettlingMode = "OperatingMode.NotificationMode.Alarm.LED.SettlingMode";

				}

			}

			/**
			 * Configurable parameters for reader auto write settings.
			 * 
			 */

			public final class AutoWrite {

				/**
				 * AFI1 and AFI2 are separate keys with a numeric suffix. No list or index form
				 * exists for them.
				 */
				public final static String AFI1 = "OperatingMode.NotificationMode.AutoWrite.AFI1";
				public final static String AFI2 = "OperatingMode.NotificationMode.AutoWrite.AFI2";

			}

			/**
			 * Configurable parameters for reader tag data record selection
			 * settings.
			 * 
			 */
			public final class DataSelector {

				/**
				 * Selector sits directly under DataSelector. The Mode class below uses the same
				 * prefix, followed by ".Mode.".
				 */
				public final static String Selector = "OperatingMode.NotificationMode.DataSelector.Selector";

				public final class Mode {

					/**
					 * The Mode keys all share the prefix "DataSelector.Mode.". The SeekFunction
					 * key here is a single flag, unrelated to the SeekFunction class under
					 * NotificationMode.
					 */
					public final static String Enable_AntennaPool = "OperatingMode.NotificationMode.DataSelector.Mode.Enable_AntennaPool";
					public final static String SeekFunction = "OperatingMode.NotificationMode.DataSelector.Mode.SeekFunction";
					public final static String ChangeAFI = "OperatingMode.NotificationMode.DataSelector.Mode.ChangeAFI";
					public final static String ChangeEAS = "OperatingMode.NotificationMode.DataSelector.Mode.ChangeEAS";
					public final static String ActionOnEPC = "OperatingMode.NotificationMode.DataSelector.Mode.ActionOnEPC";
					public final static String ReadCompleteEpcBank = "OperatingMode.NotificationMode.DataSelector.Mode.ReadCompleteEpcBank";
					public final static String ReadCompleteUserBank = "OperatingMode.NotificationMode.DataSelector.Mode.ReadCompleteUserBank";
					public final static String ReadCompleteTidBank = "OperatingMode.NotificationMode.DataSelector.Mode.ReadCompleteTidBank";
					public final static String ReadCompleteBank = "OperatingMode.NotificationMode.DataSelector.Mode.ReadCompleteBank";

				}

				/**
				 * Each of these keys names one record field below the DataSelector prefix.
				 */
				public final static String Data = "OperatingMode.NotificationMode.DataSelector.Data";
				public final static String RSSI = "OperatingMode.NotificationMode.DataSelector.RSSI";
				public final static String AFI = "OperatingMode.NotificationMode.DataSelector.AFI";
				public final static String EAS = "OperatingMode.NotificationMode.DataSelector.EAS";
				public final static String InputEvents = "OperatingMode.NotificationMode.DataSelector.InputEvents";

				public final static String Date = "OperatingMode.NotificationMode.DataSelector.Date";

				public final static String Time = "OperatingMode.NotificationMode.DataSelector.Time";
				public final static String Direction = "OperatingMode.NotificationMode.DataSelector.Direction";

				public final static String AntennaNo = "OperatingMode.NotificationMode.DataSelector.AntennaNo";

				public final static String MacAddress = "OperatingMode.NotificationMode.DataSelector.MacAddress";

				public final static String UID = "OperatingMode.NotificationMode.DataSelector.UID";
				public final static String ExtensionFlag1 = "OperatingMode.NotificationMode.DataSelector.ExtensionFlag1";
				public final static String ExtensionFlag2 = "OperatingMode.NotificationMode.DataSelector.ExtensionFlag2";

			}

			/**
			 * Configurable parameters for reader data source settings.
			 * 
			 */

			public final class DataSource {

				/**
				 * Two addressing families share this level: block based (FirstDataBlock,
				 * NoOfDataBlocks) and bank/byte based (BankNo, FirstByte, NoOfBytes).
				 */
				public final static String FirstDataBlock = "OperatingMode.NotificationMode.DataSource.FirstDataBlock";
				public final static String NoOfDataBlocks = "OperatingMode.NotificationMode.DataSource.NoOfDataBlocks";
				public final static String BankNo = "OperatingMode.NotificationMode.DataSource.BankNo";
				public final static String FirstByte = "OperatingMode.NotificationMode.DataSource.FirstByte";
				public final static String NoOfBytes = "OperatingMode.NotificationMode.DataSource.NoOfBytes";

				/**
				 * This key shares its field name with ISO_14443.Part4.ByteOrderOfData, but the two
				 * strings differ, so they are distinct keys.
				 */
				public final static String ByteOrderOfData = "OperatingMode.NotificationMode.DataSource.ByteOrderOfData";

				public final class Mifare {

					public final class Classic {

						/**
						 * Classic and DESFire both have an AppID field. Their full strings differ
						 * by the card-family segment.
						 */
						public final static String KeyType = "OperatingMode.NotificationMode.DataSource.Mifare.Classic.KeyType";
						public final static String KeyAddress = "OperatingMode.NotificationMode.DataSource.Mifare.Classic.KeyAddress";
						public final static String AppID = "OperatingMode.NotificationMode.DataSource.Mifare.Classic.AppID";

					}

					public final class DESFire {
						/**
						 * Enable_Authentication and ReaderKeyIndex appear under DESFire,
						 * Plus.SecurityLevel1, Plus.SecurityLevel3 and Ultralight (Ultralight has
						 * only Enable_Authentication). In each case the enclosing class path tells
						 * them apart.
						 */
						public final static String Enable_Authentication = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.Enable_Authentication";
						public final static String KeyNumber = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.KeyNumber";
						public final static String ReaderKeyIndex = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.ReaderKeyIndex";
						public final static String FileType = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.FileType";
						public final static String FileNumber = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.FileNumber";
						public final static String AppID = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.AppID";
						public final static String FileOffset = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.FileOffset";
						public final static String FileLength = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.FileLength";
						public final static String FileCommSettings = "OperatingMode.NotificationMode.DataSource.Mifare.DESFire.FileCommSettings";

					}

					public final class Plus {

						/**
						 * SecurityLevel1 and SecurityLevel3 are siblings under Plus, and no
						 * SecurityLevel2 class is defined.
						 */
						public final class SecurityLevel1 {

							public final static String Enable_Authentication = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel1.Enable_Authentication";
							public final static String ReaderKeyIndex = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel1.ReaderKeyIndex";

						}

						public final class SecurityLevel3 {

							public final static String Enable_Authentication = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.Enable_Authentication";
							public final static String KeyType = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.KeyType";
							public final static String ReaderKeyIndex = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.ReaderKeyIndex";
							public final static String ReadCommand = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.ReadCommand";
							public final static String AppID = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.AppID";
							public final static String BlockNumber = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.BlockNumber";
							public final static String FirstByte = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.FirstByte";
							public final static String NoOfBytes = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.NoOfBytes";
							/**
							 * The key string ends in "Ext" exactly as the field name does.
							 */
							public final static String Ext = "OperatingMode.NotificationMode.DataSource.Mifare.Plus.SecurityLevel3.Ext";

						}

					}

					public final class Ultralight {
						public final static String Enable_Authentication = "OperatingMode.NotificationMode.DataSource.Mifare.Ultralight.Enable_Authentication";
						public final static String KeyAddress = "OperatingMode.NotificationMode.DataSource.Mifare.Ultralight.KeyAddress";

					}

				}

				public final class Miscellaneous {

					/**
					 * The nesting gives a deep key path ending in
					 * "ISO_14443.Part4.ByteOrderOfData".
					 */
					public final class ISO_14443 {

						public final class Part4 {

							public final static String ByteOrderOfData = "OperatingMode.NotificationMode.DataSource.Miscellaneous.ISO_14443.Part4.ByteOrderOfData";
						}

					}

				}

			}

			/**
			 * Configurable parameters for reader seek function settings.
			 * 
			 */
			public final class SeekFunction {
				/**
				 * Password and Enable_Password are separate keys. One holds the value and the
				 * other switches it on.
				 */
				public final static String NewAFI = "OperatingMode.NotificationMode.SeekFunction.NewAFI";
				public final static String NewEAS = "OperatingMode.NotificationMode.SeekFunction.NewEAS";
				public final static String Password = "OperatingMode.NotificationMode.SeekFunction.Password";
				public final static String Enable_Password = "OperatingMode.NotificationMode.SeekFunction.Enable_Password";
				public final static String MaskLength = "OperatingMode.NotificationMode.SeekFunction.MaskLength";
				public final static String MaskStartAddress = "OperatingMode.NotificationMode.SeekFunction.MaskStartAddress";

				/**
				 * Has no members. Mask settings appear only as MaskLength and MaskStartAddress,
				 * which sit on SeekFunction itself.
				 */
				public final class Mask {

				}

			}

			/**
			 * Configurable parameters for reader EAS settings.
			 * 
			 */
			public final class EAS {

				public final static String TagType = "OperatingMode.NotificationMode.EAS.TagType";
				public final static String AlarmMode = "OperatingMode.NotificationMode.EAS.AlarmMode";

			}

			/**
			 * GatePeopleCounter has its own Transmission.Destination subtree. Its IPAddress and
			 * PortNumber keys are distinct strings from those under NotificationMode.Transmission.
			 */
			public final class GatePeopleCounter {

				public final class Transmission {

					public final class Destination {

						public final class IPv4 {
							public final static String IPAddress = "OperatingMode.NotificationMode.GatePeopleCounter.Transmission.Destination.IPv4.IPAddress";

						}

						public final static String PortNumber = "OperatingMode.NotificationMode.GatePeopleCounter.Transmission.Destination.PortNumber";

					}

				}

			}

			public final class Trigger {

				public final class Source {

					public final class Input {

						/**
						 * No1 to No5 all use the same two field names. The input number in the
						 * class name is the only part of each string that changes.
						 */
						public final class No1 {

							public final static String TriggerUse = "OperatingMode.NotificationMode.Trigger.Source.Input.No1.TriggerUse";
							public final static String HoldTime = "OperatingMode.NotificationMode.Trigger.Source.Input.No1.HoldTime";

						}

						public final class No2 {

							public final static String TriggerUse = "OperatingMode.NotificationMode.Trigger.Source.Input.No2.TriggerUse";
							public final static String HoldTime = "OperatingMode.NotificationMode.Trigger.Source.Input.No2.HoldTime";

						}

						public final class No3 {

							public final static String TriggerUse = "OperatingMode.NotificationMode.Trigger.Source.Input.No3.TriggerUse";
							public final static String HoldTime = "OperatingMode.NotificationMode.Trigger.Source.Input.No3.HoldTime";

						}

						public final class No4 {

							public final static String TriggerUse = "OperatingMode.NotificationMode.Trigger.Source.Input.No4.TriggerUse";
							public final static String HoldTime = "OperatingMode.NotificationMode.Trigger.Source.Input.No4.HoldTime";

						}

						public final class No5 {

							public final static String TriggerUse = "OperatingMode.NotificationMode.Trigger.Source.Input.No5.TriggerUse";
							public final static String HoldTime = "OperatingMode.NotificationMode.Trigger.Source.Input.No5.HoldTime";

						}

					}

				}

				/**
				 * These keys sit directly on Trigger, after the Source subtree, so their strings
				 * have no ".Source." segment.
				 */
				public final static String Condition = "OperatingMode.NotificationMode.Trigger.Condition";
				public final static String Enable = "OperatingMode.NotificationMode.Trigger.Enable";
				public final static String NoReadSignalization = "OperatingMode.NotificationMode.Trigger.NoReadSignalization";
				public final static String RFOffAfterRead = "OperatingMode.NotificationMode.Trigger.RFOffAfterRead";

				public final static String Enable_UnlimitTransponderValidTime = "OperatingMode.NotificationMode.Trigger.Enable_UnlimitTransponderValidTime";
			}
			
			/**
			 * The keys here contain "NotificationMode.Miscellaneous". They are separate from
			 * OperatingMode.Miscellaneous further down.
			 */
			public final class Miscellaneous {
				
				public final static String Blacklist = "OperatingMode.NotificationMode.Miscellaneous.Blacklist";
				public final static String DetectionSensitivity = "OperatingMode.NotificationMode.Miscellaneous.DetectionSensitivity";
				
			}

		}

		/**
		 * This is the only key directly on OperatingMode. Its string is just "OperatingMode.Mode".
		 */
		public final static String Mode = "OperatingMode.Mode";

		/**
		 * These keys begin with "OperatingMode.Miscellaneous." and skip NotificationMode, because
		 * the class sits next to NotificationMode rather than inside it.
		 */
		public final class Miscellaneous {

			public final class TransponderIdentification {

				public final static String Source = "OperatingMode.Miscellaneous.TransponderIdentification.Source";
				public final static String DataBlockNo = "OperatingMode.Miscellaneous.TransponderIdentification.DataBlockNo";
				public final static String NoOfDataBlocks = "OperatingMode.Miscellaneous.TransponderIdentification.NoOfDataBlocks";

			}

			public final class Logging {
				public final static String Enable = "OperatingMode.Miscellaneous.Logging.Enable";
			}

			public final class AutoRead {

				public final static String DisableEventAcknowledge = "OperatingMode.Miscellaneous.AutoRead.DisableEventAcknowledge";
				/**
				 * The "_0x22" suffix is part of the key string, so it must be matched exactly.
				 */
				public final static String EnableEventAcknowledge_0x22 = "OperatingMode.Miscellaneous.AutoRead.EnableEventAcknowledge_0x22";
				public final static String EnableLegacyEventMode = "OperatingMode.Miscellaneous.AutoRead.EnableLegacyEventMode";
			}

			public final class HF {

				/**
				 * The five synchronization keys share the prefix
				 * "Miscellaneous.HF.ReaderSynchronization.".
				 */
				public final class ReaderSynchronization {
					public final static String Enable_Synchronization = "OperatingMode.Miscellaneous.HF.ReaderSynchronization.Enable_Synchronization";
					public final static String Is_Master = "OperatingMode.Miscellaneous.HF.ReaderSynchronization.Is_Master";
					public final static String SynchronizationTimeout = "OperatingMode.Miscellaneous.HF.ReaderSynchronization.SynchronizationTimeout";
					public final static String RfOffCondition = "OperatingMode.Miscellaneous.HF.ReaderSynchronization.RfOffCondition";
					public final static String SwitchCondition = "OperatingMode.Miscellaneous.HF.ReaderSynchronization.SwitchCondition";
				}

			}

		}

		/**
		 * HostMode is the second mode subtree next to NotificationMode. Both hold a Filter class,
		 * and their key strings differ in the mode segment.
		 */
		public final class HostMode {

			public final static String InventoryAbortCondition = "OperatingMode.HostMode.InventoryAbortCondition";

			public final class Filter {
				public final static String ResponseMode = "OperatingMode.HostMode.Filter.ResponseMode";
			}

		}

	}

}
