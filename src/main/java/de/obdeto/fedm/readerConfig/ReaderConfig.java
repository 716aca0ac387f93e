package de.obdeto.fedm.readerConfig;

/*
 * Nested configuration key classes for transponder protocols (UHF, HF, persistence,
 * blacklist, anticollision) and for system tools and power management.
 * They declare only string constants.
 */
public interface ReaderConfig {

	/**
	 * Each constant's value spells out its own nesting path, joined with dots. If a class is
	 * renamed or moved, the string stays the same, so the key and its path drift apart unless the
	 * literal is edited too.
	 */
	public final class Transponder {

		/**
		 * Classes nested in an interface are implicitly public and static, so these are reached as
		 * ReaderConfig.Transponder.Anticollision.Enable without any instance.
		 */
		public final class Anticollision{
			public static final String Enable = "Transponder.Anticollision.Enable";
		}

		/**
		 * Item1 to Item4 and Size are separate keys. Nothing here ties Size to the number of Item
		 * keys or limits it to four.
		 */
		public final class Blacklist{
			public static final String Item1 = "Transponder.Blacklist.Item1";
			public static final String Item2 = "Transponder.Blacklist.Item2";
			public static final String Item3 = "Transponder.Blacklist.Item3";
			public static final String Item4 = "Transponder.Blacklist.Item4";
			public static final String Size = "Transponder.Blacklist.Size";
		}

		/**
		 * Driver.HF and Driver.UHF sit alongside Transponder.HF and Transponder.UHF further down.
		 * Both pairs share simple class names but produce different key prefixes, so an import
		 * must pick the intended one.
		 */
		public final class Driver{

			public static final String Enable_HF = "Transponder.Driver.Enable_HF";
			public static final String Enable_UHF = "Transponder.Driver.Enable_UHF";

			/**
			 * Driver.HF.EPC_Class1Gen2 and Driver.UHF.EPC_Class1Gen2 are distinct keys, differing
			 * only in the HF or UHF segment.
			 */
			public final class HF{
				public static final String Drivers = "Transponder.Driver.HF.Drivers";
				public static final String EPC_Class1Gen2 = "Transponder.Driver.HF.EPC_Class1Gen2";
				public static final String FeliCa = "Transponder.Driver.HF.FeliCa";
				public static final String ICode1 = "Transponder.Driver.HF.ICode1";
				public static final String ICodeEPC = "Transponder.Driver.HF.ICodeEPC";
				public static final String ICodeUID = "Transponder.Driver.HF.ICodeUID";
				public static final String ISO_14443_TypeA = "Transponder.Driver.HF.ISO_14443_TypeA";
				public static final String ISO_14443_TypeB = "Transponder.Driver.HF.ISO_14443_TypeB";
				public static final String ISO_15693 = "Transponder.Driver.HF.ISO_15693";
				public static final String ISO_18000_3M3 = "Transponder.Driver.HF.ISO_18000_3M3";
				public static final String Jewel = "Transponder.Driver.HF.Jewel";
				public static final String Microchip_MCRF45x = "Transponder.Driver.HF.Microchip_MCRF45x";
				public static final String Tagit_HF = "Transponder.Driver.HF.Tagit_HF";
				public static final String SR176 = "Transponder.Driver.HF.SR176";
				public static final String SRIxx = "Transponder.Driver.HF.SRIxx";
				public static final String TTF_Protocol = "Transponder.Driver.HF.TTF_Protocol";
				public static final String Selector = "Transponder.Driver.HF.Selector";
				public static final String Keyboard = "Transponder.Driver.HF.Keyboard";

				/**
				 * Driver.HF.ISO_14443 has its own Drivers key, distinct from Driver.HF.Drivers,
				 * and also separate from the ISO_14443_TypeA and ISO_14443_TypeB keys one level
				 * up.
				 */
				public final class ISO_14443{
					public static final String Drivers = "Transponder.Driver.HF.ISO_14443.Drivers";

					public final class TypeA{
						public static final String MifareStandard = "Transponder.Driver.HF.ISO_14443.TypeA.MifareStandard";
						public static final String MifareUltraLight = "Transponder.Driver.HF.ISO_14443.TypeA.MifareUltraLight";
						public static final String MifareTypeIdentificationProcedure = "Transponder.Driver.HF.ISO_14443.TypeA.MifareTypeIdentificationProcedure";
						public static final String Part4 = "Transponder.Driver.HF.ISO_14443.TypeA.Part4";
						public static final String my_d_Proximity_SLE55Rxx = "Transponder.Driver.HF.ISO_14443.TypeA.my_d_Proximity_SLE55Rxx";
					}
				}

				/**
				 * No1 to No14 are fourteen separately named keys. The class gives no count
				 * constant, so a loop over them has to build the names or list them by hand.
				 */
				public final class UserSequenced{
					public static final String No1= "Transponder.Driver.HF.UserSequenced.No1";
					public static final String No2= "Transponder.Driver.HF.UserSequenced.No2";
					public static final String No3= "Transponder.Driver.HF.UserSequenced.No3";
					public static final String No4= "Transponder.Driver.HF.UserSequenced.No4";
					public static final String No5= "Transponder.Driver.HF.UserSequenced.No5";
					public static final String No6= "Transponder.Driver.HF.UserSequenced.No6";
					public static final String No7= "Transponder.Driver.HF.UserSequenced.No7";
					public static final String No8= "Transponder.Driver.HF.UserSequenced.No8";
					public static final String No9= "Transponder.Driver.HF.UserSequenced.No9";
					public static final String No10= "Transponder.Driver.HF.UserSequenced.No10";
					public static final String No11= "Transponder.Driver.HF.UserSequenced.No11";
					public static final String No12= "Transponder.Driver.HF.UserSequenced.No12";
					public static final String No13= "Transponder.Driver.HF.UserSequenced.No13";
					public static final String No14= "Transponder.Driver.HF.UserSequenced.No14";
				}
			}

			public final class UHF{
				public static final String Drivers = "Transponder.Driver.UHF.Drivers";
				public static final String EM4222_EM4444 = "Transponder.Driver.UHF.EM4222_EM4444";
				public static final String EPC_Class1Gen1 = "Transponder.Driver.UHF.EPC_Class1Gen1";
				public static final String EPC_Class1Gen2 = "Transponder.Driver.UHF.EPC_Class1Gen2";
				public static final String ISO_18000_6_B = "Transponder.Driver.UHF.ISO_18000_6_B";
			}
		}

		public final class HF{

			public final class CustomerCommandOptions{

				public final class NXP{
					public static final String Inventory = "Transponder.HF.CustomerCommandOptions.NXP.Inventory";
					public static final String FastReturnLink = "Transponder.HF.CustomerCommandOptions.NXP.FastReturnLink";
					public static final String InventoryReadBlock = "Transponder.HF.CustomerCommandOptions.NXP.InventoryReadBlock";
					public static final String InventoryReadPage = "Transponder.HF.CustomerCommandOptions.NXP.InventoryReadPage";
					public static final String LongRangeCommand = "Transponder.HF.CustomerCommandOptions.NXP.LongRangeCommand";
					public static final String Disable = "Transponder.HF.CustomerCommandOptions.NXP.Disable";
				}

				public final class Infineon{
					public static final String ReadWrite_Commands = "Transponder.HF.CustomerCommandOptions.Infineon.ReadWrite_Commands";
				}

				public final class Fujitsu{
					public static final String FastCommands = "Transponder.HF.CustomerCommandOptions.Fujitsu.FastCommands";
					public static final String FastInventory = "Transponder.HF.CustomerCommandOptions.Fujitsu.FastInventory";
					public static final String MB89R117_Inventory = "Transponder.HF.CustomerCommandOptions.Fujitsu.MB89R117_Inventory";
					public static final String MB89R117_Commands = "Transponder.HF.CustomerCommandOptions.Fujitsu.MB89R117_Commands";
				}

				public final class STMicroelectronics{
					public static final String FastCommands = "Transponder.HF.CustomerCommandOptions.STMicroelectronics.FastCommands";
					public static final String InitiateInventory = "Transponder.HF.CustomerCommandOptions.STMicroelectronics.InitiateInventory";
				}

				public final class Texas_Instruments{
					public static final String InventoryReadBlock = "Transponder.HF.CustomerCommandOptions.Texas_Instruments.InventoryReadBlock";
					public static final String FastSID = "Transponder.HF.CustomerCommandOptions.Texas_Instruments.FastSID";
				}

				public final class EM_Microelectronic{
					public static final String StorageQuiet = "Transponder.HF.CustomerCommandOptions.EM_Microelectronic.StorageQuiet";
				}
			}

			public final class EPC_Class1Gen2{
				public final class Anticollision{
					public static final String Session = "Transponder.HF.EPC_Class1Gen2.Anticollision.Session";
				}
			}

			public final class ICode1{
				public final class SelectionMask{
					public static final String ApplicationIdentifier = "Transponder.HF.ICode1.SelectionMask.ApplicationIdentifier";
					public static final String FamilyCode = "Transponder.HF.ICode1.SelectionMask.FamilyCode";
				}

				public final class LinkRate{
					public static final String FastMode = "Transponder.HF.ICode1.LinkRate.FastMode";
				}

				public final class Miscellaneous{
					public static final String MemoryMapping = "Transponder.HF.ICode1.Miscellaneous.MemoryMapping";
					public static final String EASLevel = "Transponder.HF.ICode1.Miscellaneous.EASLevel";
				}

				public final class Anticollision{
					public static final String Timeslots = "Transponder.HF.ICode1.Anticollision.Timeslots";
					public static final String MinimalTimeslots = "Transponder.HF.ICode1.Anticollision.MinimalTimeslots";
					public static final String MaximalTimeslots = "Transponder.HF.ICode1.Anticollision.MaximalTimeslots";
				}
			}

			/**
			 * A single class covers both ICodeUID and ICodeEPC, which the driver section names as
			 * separate keys. The values here carry the combined segment "ICodeUID_ICodeEPC".
			 */
			public final class ICodeUID_ICodeEPC{
				public final class SelectionMask{
					public static final String Mask = "Transponder.HF.ICodeUID_ICodeEPC.SelectionMask.Mask";
					public static final String MaskLength = "Transponder.HF.ICodeUID_ICodeEPC.SelectionMask.MaskLength";
				}

				public final class Anticollision{
					public static final String MinimalTimeslots = "Transponder.HF.ICodeUID_ICodeEPC.Anticollision.MinimalTimeslots";
					public static final String MaximalTimeslots = "Transponder.HF.ICodeUID_ICodeEPC.Anticollision.MaximalTimeslots";
				}
			}

			public final class ISO_14443{

				public final class Bitrate{
					public static final String Transmit = "Transponder.HF.ISO_14443.Bitrate.Transmit";
					public static final String Receive = "Transponder.HF.ISO_14443.Bitrate.Receive";
				}

				public final class Miscellaneous{
					public static final String StartupTime = "Transponder.HF.ISO_14443.Miscellaneous.StartupTime";
				}

				public final class Part4{

					public final class Miscellaneous{
						public static final String PowerLevelCheck = "Transponder.HF.ISO_14443.Part4.Miscellaneous.PowerLevelCheck";
						public static final String ErrorRetry = "Transponder.HF.ISO_14443.Part4.Miscellaneous.ErrorRetry";
					}
				}

				public final class TypeA{
					public static final String UID_Order = "Transponder.HF.ISO_14443.TypeA.UID_Order";
					public static final String OptionalInventoryInfo = "Transponder.HF.ISO_14443.TypeA.OptionalInventoryInfo";
				}

				public final class TypeB{

					public final class Miscellaneous{
						public static final String BitrateSelect = "Transponder.HF.ISO_14443.TypeB.Miscellaneous.BitrateSelect";
					}

					public final class SelectionMask{
						public static final String AFI = "Transponder.HF.ISO_14443.TypeB.SelectionMask.AFI";
					}
				}
			}

			public final class ISO_15693{
				public final class Anticollision{
					public static final String NoOfTimeslots = "Transponder.HF.ISO_15693.Anticollision.NoOfTimeslots";
				}

				public final class Miscellaneous{
					public static final String Modulation = "Transponder.HF.ISO_15693.Miscellaneous.Modulation";
					public static final String WriteOption = "Transponder.HF.ISO_15693.Miscellaneous.WriteOption";
					public static final String CommandBreak = "Transponder.HF.ISO_15693.Miscellaneous.CommandBreak";

					public final class ReadOption{
						public static final String ReadMode = "Transponder.HF.ISO_15693.Miscellaneous.ReadOption.ReadMode";
						public static final String BlockSize = "Transponder.HF.ISO_15693.Miscellaneous.ReadOption.BlockSize";
						public static final String BlockSizeSelection = "Transponder.HF.ISO_15693.Miscellaneous.ReadOption.BlockSizeSelection";
					}
				}

				public final class LinkRate{
					public static final String DataRate = "Transponder.HF.ISO_15693.LinkRate.DataRate";
					public static final String DataCoding = "Transponder.HF.ISO_15693.LinkRate.DataCoding";
				}

				public final class SelectionMask{
					public static final String Enable_AFI = "Transponder.HF.ISO_15693.SelectionMask.Enable_AFI";
					public static final String AFI1 = "Transponder.HF.ISO_15693.SelectionMask.AFI1";
					public static final String AFI2 = "Transponder.HF.ISO_15693.SelectionMask.AFI2";
					public static final String AFI3 = "Transponder.HF.ISO_15693.SelectionMask.AFI3";
					public static final String AFI4 = "Transponder.HF.ISO_15693.SelectionMask.AFI4";
				}
			}

			public final class ISO_18000_3M3{
				public final class Anticollision{
					public static final String Session = "Transponder.HF.ISO_18000_3M3.Anticollision.Session";
				}

				public final class SelectionMask{
					/**
					 * Only No1 exists for this protocol's selection mask, and its fields differ
					 * from the UHF EPC_Class1Gen2 masks: it has Bank and Operation rather than
					 * BankNo and Negation.
					 */
					public final class No1{
						public static final String FirstBit = "Transponder.HF.ISO_18000_3M3.SelectionMask.No1.FirstBit";
						public static final String MaskLength = "Transponder.HF.ISO_18000_3M3.SelectionMask.No1.MaskLength";
						public static final String Bank = "Transponder.HF.ISO_18000_3M3.SelectionMask.No1.Bank";
						public static final String Operation = "Transponder.HF.ISO_18000_3M3.SelectionMask.No1.Operation";
						public static final String Mask =  "Transponder.HF.ISO_18000_3M3.SelectionMask.No1.Mask";
					}
				}
			}
		}

		public final class UHF{

			public final class EPC_Class1Gen1{
				public final class LinkRate{
					public static final String ReturnLinkBitrate = "Transponder.UHF.EPC_Class1Gen1.LinkRate.ReturnLinkBitrate";
					public static final String UidLength = "Transponder.UHF.EPC_Class1Gen1.LinkRate.UidLength";
				}

				public final class SelectionMask{
					public static final String Mask = "Transponder.UHF.EPC_Class1Gen1.SelectionMask.Mask";
					public static final String MaskLength = "Transponder.UHF.EPC_Class1Gen1.SelectionMask.MaskLength";
					public static final String FirstBit = "Transponder.UHF.EPC_Class1Gen1.SelectionMask.FirstBit";
				}
			}

			/**
			 * TagAuthent appears both directly here and under Miscellaneous. They are two
			 * different keys whose values differ by the ".Miscellaneous" segment.
			 */
			public final class EPC_Class1Gen2{
				public static final String DualTargetMode = "Transponder.UHF.EPC_Class1Gen2.DualTargetMode";
				public static final String Enable_AutoSet = "Transponder.UHF.EPC_Class1Gen2.Enable_AutoSet";
				public static final String TagAuthent = "Transponder.UHF.EPC_Class1Gen2.TagAuthent";

				public final class Anticollision{
					public static final String Session = "Transponder.UHF.EPC_Class1Gen2.Anticollision.Session";
					public static final String AnticollisionStartValue = "Transponder.UHF.EPC_Class1Gen2.Anticollision.AnticollisionStartValue";
				}

				/**
				 * This class declares no keys, so any reference to a member of it will not
				 * compile.
				 */
				public final class LinkRate{
				}

				public final class Miscellaneous{
					public static final String WriteOption = "Transponder.UHF.EPC_Class1Gen2.Miscellaneous.WriteOption";
					public static final String TagAuthent = "Transponder.UHF.EPC_Class1Gen2.Miscellaneous.TagAuthent";
				}

				public final class SelectionMask{
					/**
					 * No1 has no Logic key, while No2 and No3 do. Code that reads the mask sets
					 * generically must not expect a Logic key for No1.
					 */
					public final class No1{
						public static final String BankNo = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No1.BankNo";
						public static final String MaskLength = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No1.MaskLength";
						public static final String FirstBit = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No1.FirstBit";
						public static final String Mask = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No1.Mask";
						public static final String Negation = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No1.Negation";
						public static final String Enable_EPCTruncation = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No1.Enable_EPCTruncation";
					}

					public final class No2{
						public static final String BankNo = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No2.BankNo";
						public static final String MaskLength = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No2.MaskLength";
						public static final String FirstBit = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No2.FirstBit";
						public static final String Mask = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No2.Mask";
						public static final String Negation = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No2.Negation";
						public static final String Enable_EPCTruncation = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No2.Enable_EPCTruncation";
						public static final String Logic = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No2.Logic";
					}

					public final class No3{
						public static final String BankNo = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No3.BankNo";
						public static final String MaskLength = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No3.MaskLength";
						public static final String FirstBit = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No3.FirstBit";
						public static final String Mask = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No3.Mask";
						public static final String Negation = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No3.Negation";
						public static final String Enable_EPCTruncation = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No3.Enable_EPCTruncation";
						public static final String Logic = "Transponder.UHF.EPC_Class1Gen2.SelectionMask.No3.Logic";
					}
				}
			}

			public final class ISO_18000_6_B{
				public final class LinkRate{
					public static final String ForwardLinkBitrate = "Transponder.UHF.ISO_18000_6_B.LinkRate.ForwardLinkBitrate";
					public static final String ForwardLinkModulation = "Transponder.UHF.ISO_18000_6_B.LinkRate.ForwardLinkModulation";
					public static final String ReturnLinkBitrate = "Transponder.UHF.ISO_18000_6_B.LinkRate.ReturnLinkBitrate";
				}

				/**
				 * The ISO_18000_6_B mask is positioned with FirstByte, while the other selection
				 * masks use FirstBit. Callers should not treat the two names as interchangeable.
				 */
				public final class SelectionMask{
					public static final String Mask = "Transponder.UHF.ISO_18000_6_B.SelectionMask.Mask";
					public static final String MaskLength = "Transponder.UHF.ISO_18000_6_B.SelectionMask.MaskLength";
					public static final String FirstByte = "Transponder.UHF.ISO_18000_6_B.SelectionMask.FirstByte";
					public static final String Operation = "Transponder.UHF.ISO_18000_6_B.SelectionMask.Operation";
				}
			}
		}

		public final class PersistenceReset{
			public static final String Mode = "Transponder.PersistenceReset.Mode";
			public static final String Time = "Transponder.PersistenceReset.Time";

			/**
			 * No1 to No4 each hold a single key with the same simple name. Only the No segment of
			 * the path keeps them apart, so importing the field name alone from two of them would
			 * clash.
			 */
			public final class Antenna{
				public final class No1{
					public static final String PersistenceResetTime = "Transponder.PersistenceReset.Antenna.No1.PersistenceResetTime";
				}

				public final class No2{
					public static final String PersistenceResetTime = "Transponder.PersistenceReset.Antenna.No2.PersistenceResetTime";
				}

				public final class No3{
					public static final String PersistenceResetTime = "Transponder.PersistenceReset.Antenna.No3.PersistenceResetTime";
				}

				public final class No4{
					public static final String PersistenceResetTime = "Transponder.PersistenceReset.Antenna.No4.PersistenceResetTime";
				}
			}
		}

		public final class Miscellaneous{
			public static final String IdentifierInterpretationMode = "Transponder.Miscellaneous.IdentifierInterpretationMode";
			public static final String TIDLength = "Transponder.Miscellaneous.TIDLength";
		}
	}

	/**
	 * RfOffTime is written with a lowercase "f" in both the field name and the value, unlike
	 * RFOnMode and RFOnTime_Min. Lookups that match on the string must use this exact casing.
	 */
	public final class PowerManagement{
		public static final String Mode = "PowerManagement.Mode";
		public static final String AutoPowerOff = "PowerManagement.AutoPowerOff";
		public static final String PowerOnTime = "PowerManagement.PowerOnTime";
		public static final String RFOnMode = "PowerManagement.RFOnMode";
		public static final String RFOnTime_Min = "PowerManagement.RFOnTime_Min";
		public static final String RFOnTime_Max = "PowerManagement.RFOnTime_Max";
		public static final String RfOffTime = "PowerManagement.RfOffTime";
		public static final String WakeUpPulse = "PowerManagement.WakeUpPulse";
	}

	public final class SystemTools{

		/**
		 * The field name ssh and its value are lowercase, unlike the other entries here. Matching
		 * on the value is case-sensitive.
		 */
		public final class Linux{
			public static final String WebServer  = "SystemTools.Linux.WebServer";
			public static final String FTPServer  = "SystemTools.Linux.FTPServer";
			public static final String Telnet     = "SystemTools.Linux.Telnet";
			public static final String ssh     = "SystemTools.Linux.ssh";
		}
	}

/*
 * Each constant is a configuration key whose string value repeats its own Java nesting path joined
 * with dots, so a key never needs to be assembled at runtime. Renaming a nested class without
 * editing the strings, or the reverse, lets the two disagree, and callers holding the string keep
 * working while code that relies on the Java path sees a different key.
 */
    /**
     * This class has no access modifier, but as a member of an interface it is implicitly public
     * and static, so it can be reached from outside the package just like the explicitly public
     * nested classes.
     */
    final class OperatingMode {
        /**
         * The simple name Mode occurs at several depths (here, ScanMode.Mode,
         * ScanMode.Trigger.Mode and DataSelector.Mode), each with a different key string. A static
         * import of one of them can shadow the others, so qualify the owning class when more than
         * one is in use.
         */
        public static final String Mode = "OperatingMode.Mode";
        public static final String PowerOnMode = "OperatingMode.PowerOnMode";
        public static final String EMV = "OperatingMode.EMV";
        /**
         * EMV and EMVco are separate keys whose strings differ only by suffix. Neither is derived
         * from the other, so setting one does not set the other.
         */
        public static final String EMVco = "OperatingMode.EMVco";

        /**
         * Keys for the scan mode. Every string here starts with "OperatingMode.ScanMode.", the
         * prefix that groups them under one section.
         */
        public final class ScanMode {
            public static final String Mode = "OperatingMode.ScanMode.Mode";
            public static final String HIDKeyStrokeDelay = "OperatingMode.ScanMode.HIDKeyStrokeDelay";
            public static final String Interface = "OperatingMode.ScanMode.Interface";
            public static final String Framing = "OperatingMode.ScanMode.Framing";
            public static final String RecordDelay = "OperatingMode.ScanMode.RecordDelay";

            /**
             * Trigger keys. Mode at this level is a different key from ScanMode.Mode and
             * OperatingMode.Mode, even though the simple names are the same.
             */
            public final class Trigger {
                public static final String Enable = "OperatingMode.ScanMode.Trigger.Enable";
                public static final String Condition = "OperatingMode.ScanMode.Trigger.Condition";
                /**
                 * The underscore is part of the key string itself, so it has to stay exactly as
                 * written. It does not stand for a deeper nesting level.
                 */
                public static final String Enable_UnlimitTransponderValidTime = "OperatingMode.ScanMode.Trigger.Enable_UnlimitTransponderValidTime";
                public static final String RFOffAfterRead = "OperatingMode.ScanMode.Trigger.RFOffAfterRead";
                public static final String NoReadSignalization = "OperatingMode.ScanMode.Trigger.NoReadSignalization";
                public static final String Mode = "OperatingMode.ScanMode.Trigger.Mode";

                public final class Source {
                    /**
                     * Input numbering is one based, running from No1 to No5, and the same number
                     * appears in both the class name and the key. Adding an input means adding a
                     * class with both HoldTime and TriggerUse, so every input keeps the same pair
                     * of keys.
                     */
                    public final class Input {
                        public final class No1 {
                            public static final String HoldTime = "OperatingMode.ScanMode.Trigger.Source.Input.No1.HoldTime";
                            public static final String TriggerUse = "OperatingMode.ScanMode.Trigger.Source.Input.No1.TriggerUse";
                        }

                        public final class No2 {
                            public static final String HoldTime = "OperatingMode.ScanMode.Trigger.Source.Input.No2.HoldTime";
                            public static final String TriggerUse = "OperatingMode.ScanMode.Trigger.Source.Input.No2.TriggerUse";
                        }

                        public final class No3 {
                            public static final String HoldTime = "OperatingMode.ScanMode.Trigger.Source.Input.No3.HoldTime";
                            public static final String TriggerUse = "OperatingMode.ScanMode.Trigger.Source.Input.No3.TriggerUse";
                        }

                        public final class No4 {
                            public static final String HoldTime = "OperatingMode.ScanMode.Trigger.Source.Input.No4.HoldTime";
                            public static final String TriggerUse = "OperatingMode.ScanMode.Trigger.Source.Input.No4.TriggerUse";
                        }

                        public final class No5 {
                            public static final String HoldTime = "OperatingMode.ScanMode.Trigger.Source.Input.No5.HoldTime";
                            public static final String TriggerUse = "OperatingMode.ScanMode.Trigger.Source.Input.No5.TriggerUse";
                        }
                    }
                }
            }

            public final class Filter {
                public static final String TransponderValidTime = "OperatingMode.ScanMode.Filter.TransponderValidTime";
                public static final String ResponseMode = "OperatingMode.ScanMode.Filter.ResponseMode";
            }

            public final class EAS {
                public static final String AlarmMode = "OperatingMode.ScanMode.EAS.AlarmMode";
                public static final String TagType = "OperatingMode.ScanMode.EAS.TagType";
            }

            /**
             * Generic data source keys, such as FirstByte, NoOfBytes and FirstDataBlock, live at
             * this level. The transponder-specific classes below repeat some of those names with
             * longer key strings, so the two sets are distinct keys that can hold different
             * values.
             */
            public final class DataSource {
                public static final String BankNo = "OperatingMode.ScanMode.DataSource.BankNo";
                public static final String FirstByte = "OperatingMode.ScanMode.DataSource.FirstByte";
                public static final String NoOfBytes = "OperatingMode.ScanMode.DataSource.NoOfBytes";
                public static final String NoOfDataBlocks = "OperatingMode.ScanMode.DataSource.NoOfDataBlocks";
                public static final String FirstDataBlock = "OperatingMode.ScanMode.DataSource.FirstDataBlock";
                public static final String ByteOrderOfData = "OperatingMode.ScanMode.DataSource.ByteOrderOfData";
                /**
                 * This is a separate key from ByteOrderOfData. The suffix is part of the string
                 * and is not a nested path.
                 */
                public static final String ByteOrderOfData_ProcessorCards = "OperatingMode.ScanMode.DataSource.ByteOrderOfData_ProcessorCards";
                public static final String Engine = "OperatingMode.ScanMode.DataSource.Engine";

                public final class ISO_14443_3 {
                    public static final String FirstByte = "OperatingMode.ScanMode.DataSource.ISO_14443_3.FirstByte";
                    public static final String FirstDataBlock = "OperatingMode.ScanMode.DataSource.ISO_14443_3.FirstDataBlock";
                    public static final String NoOfBytes = "OperatingMode.ScanMode.DataSource.ISO_14443_3.NoOfBytes";
                }

                public final class Mifare {
                    /**
                     * PLUS has one class per security level, and the two do not share keys.
                     * SecurityLevel1 only has authentication and a key index, while SecurityLevel3
                     * adds the application ID, the block range, the key type and the read command.
                     */
                    public final class PLUS {
                        public final class SecurityLevel1 {
                            public static final String EnableAuthentication = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel1.EnableAuthentication";
                            public static final String ReaderKeyIndex = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel1.ReaderKeyIndex";
                        }

                        public final class SecurityLevel3 {
                            public static final String EnableAuthentication = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel3.EnableAuthentication";
                            public static final String AppID = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel3.AppID";
                            public static final String FirstDataBlock = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel3.FirstDataBlock";
                            public static final String NoOfDataBlocks = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel3.NoOfDataBlocks";
                            public static final String KeyType = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel3.KeyType";
                            public static final String ReaderKeyIndex = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel3.ReaderKeyIndex";
                            public static final String ReadCommand = "OperatingMode.ScanMode.DataSource.Mifare.PLUS.SecurityLevel3.ReadCommand";
                        }
                    }

                    /**
                     * UltralightC and Classic use KeyAddress, while PLUS and DESFire use
                     * ReaderKeyIndex. These are different key strings, so code that is generic
                     * over card families cannot use one name for all of them.
                     */
                    public final class UltralightC {
                        public static final String EnableAuthentication = "OperatingMode.ScanMode.DataSource.Mifare.UltralightC.EnableAuthentication";
                        public static final String KeyAddress = "OperatingMode.ScanMode.DataSource.Mifare.UltralightC.KeyAddress";
                    }

                    public final class Classic {
                        public static final String AppID = "OperatingMode.ScanMode.DataSource.Mifare.Classic.AppID";
                        public static final String KeyType = "OperatingMode.ScanMode.DataSource.Mifare.Classic.KeyType";
                        public static final String KeyAddress = "OperatingMode.ScanMode.DataSource.Mifare.Classic.KeyAddress";
                    }

                    /**
                     * DESFire addresses its data by file, using FileNumber, FileOffset and
                     * FileLength, and not by block like the other Mifare families.
                     */
                    public final class DESFire {
                        public static final String AppID = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.AppID";
                        public static final String ReaderKeyIndex = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.ReaderKeyIndex";
                        public static final String FileNumber = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.FileNumber";
                        public static final String EnableAuthentication = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.EnableAuthentication";
                        public static final String KeyNumber = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.KeyNumber";
                        public static final String FileOffset = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.FileOffset";
                        public static final String FileLength = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.FileLength";
                        public static final String FileCommSettings = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.FileCommSettings";
                        public static final String FileType = "OperatingMode.ScanMode.DataSource.Mifare.DESFire.FileType";
                    }
                }

                public final class IDD {
                    public static final String Format = "OperatingMode.ScanMode.DataSource.IDD.Format";
                }

                public final class ISO_15693_18000 {
                    public static final String FirstByte = "OperatingMode.ScanMode.DataSource.ISO_15693_18000.FirstByte";
                    public static final String FirstDataBlock = "OperatingMode.ScanMode.DataSource.ISO_15693_18000.FirstDataBlock";
                    public static final String NoOfBytes = "OperatingMode.ScanMode.DataSource.ISO_15693_18000.NoOfBytes";
                }

                /**
                 * This class holds only BankNo, which is a distinct key from DataSource.BankNo one
                 * level up.
                 */
                public final class ISO_18000_3M3 {
                    public static final String BankNo = "OperatingMode.ScanMode.DataSource.ISO_18000_3M3.BankNo";
                }

                /**
                 * EpcBank and UserBank each carry a Format key, but TidBank has none. Code that
                 * walks the three banks in a loop must not assume every bank has Format.
                 */
                public final class EpcBank {
                    public static final String FirstByte = "OperatingMode.ScanMode.DataSource.EpcBank.FirstByte";
                    public static final String Format = "OperatingMode.ScanMode.DataSource.EpcBank.Format";
                    public static final String NoOfBytes = "OperatingMode.ScanMode.DataSource.EpcBank.NoOfBytes";
                }

                public final class TidBank {
                    public static final String FirstByte = "OperatingMode.ScanMode.DataSource.TidBank.FirstByte";
                    public static final String NoOfBytes = "OperatingMode.ScanMode.DataSource.TidBank.NoOfBytes";
                }

                public final class UserBank {
                    public static final String FirstByte = "OperatingMode.ScanMode.DataSource.UserBank.FirstByte";
                    public static final String Format = "OperatingMode.ScanMode.DataSource.UserBank.Format";
                    public static final String NoOfBytes = "OperatingMode.ScanMode.DataSource.UserBank.NoOfBytes";
                }
            }

            public final class Transmission {
                public static final String Timeout = "OperatingMode.ScanMode.Transmission.Timeout";

                public final class Destination {
                    public static final String Mode = "OperatingMode.ScanMode.Transmission.Destination.Mode";
                    public static final String PortNumber = "OperatingMode.ScanMode.Transmission.Destination.PortNumber";

                    public final class IPv4 {
                        public static final String IPAddress = "OperatingMode.ScanMode.Transmission.Destination.IPv4.IPAddress";
                        public static final String Hostname = "OperatingMode.ScanMode.Transmission.Destination.IPv4.Hostname";
                    }
                }
            }

            /**
             * Data selector keys. Most of them pick a field to include in a scan record. Mode
             * below is a nested class of flags and not a key itself, so DataSelector.Mode cannot
             * be passed as a key string.
             */
            public final class DataSelector {
                public static final String Selector = "OperatingMode.ScanMode.DataSelector.Selector";
                public static final String EAS = "OperatingMode.ScanMode.DataSelector.EAS";
                public static final String IDD = "OperatingMode.ScanMode.DataSelector.IDD";
                public static final String Data = "OperatingMode.ScanMode.DataSelector.Data";
                public static final String UID = "OperatingMode.ScanMode.DataSelector.UID";
                public static final String Date = "OperatingMode.ScanMode.DataSelector.Date";
                public static final String Time = "OperatingMode.ScanMode.DataSelector.Time";
                public static final String AntennaNo = "OperatingMode.ScanMode.DataSelector.AntennaNo";
                public static final String Direction = "OperatingMode.ScanMode.DataSelector.Direction";
                public static final String RSSI = "OperatingMode.ScanMode.DataSelector.RSSI";
                public static final String MifareAppID = "OperatingMode.ScanMode.DataSelector.MifareAppID";
                public static final String InputEvents = "OperatingMode.ScanMode.DataSelector.InputEvents";
                public static final String ExtensionFlag1 = "OperatingMode.ScanMode.DataSelector.ExtensionFlag1";
                public static final String ExtensionFlag2 = "OperatingMode.ScanMode.DataSelector.ExtensionFlag2";
                public static final String ScannerID = "OperatingMode.ScanMode.DataSelector.ScannerID";

                public final class Mode {
                    public static final String ReadCompleteBank = "OperatingMode.ScanMode.DataSelector.Mode.ReadCompleteBank";
                    public static final String Enable_IndependentTransmission = "OperatingMode.ScanMode.DataSelector.Mode.Enable_IndependentTransmission";
                    public static final String Enable_AntennaPool = "OperatingMode.ScanMode.DataSelector.Mode.Enable_AntennaPool";
                }
            }

            /**
             * The character keys come in numbered families that start at 1, and the families have
             * different sizes. UserEndChar, EndChar, HeaderChar and UserHeaderChar all go up to 1
             * through 3 or 1 through 4. UserEndChar and EndChar also have a form with no number,
             * which is its own key next to the numbered ones.
             */
            public final class DataFormat {
                public static final String Format = "OperatingMode.ScanMode.DataFormat.Format";
                public static final String SeparationChar = "OperatingMode.ScanMode.DataFormat.SeparationChar";
                public static final String SeparationChar1 = "OperatingMode.ScanMode.DataFormat.SeparationChar1";
                public static final String SeparationChar2 = "OperatingMode.ScanMode.DataFormat.SeparationChar2";
                public static final String UserSeparationChar = "OperatingMode.ScanMode.DataFormat.UserSeparationChar";
                public static final String UseRawData = "OperatingMode.ScanMode.DataFormat.UseRawData";
                /**
                 * The spelling "DoNoTransmitPCofEPC" is part of the key string and has to match
                 * exactly. Correcting the spelling would change the key.
                 */
                public static final String DoNoTransmitPCofEPC = "OperatingMode.ScanMode.DataFormat.DoNoTransmitPCofEPC";
                public static final String UseRawIDD = "OperatingMode.ScanMode.DataFormat.UseRawIDD";
                public static final String UidInBcd = "OperatingMode.ScanMode.DataFormat.UidInBcd";
                /**
                 * NoOfUserEndChars and NoOfUserHeaderChars are separate count keys next to the
                 * numbered character keys. The constants do not tie a count to how many numbered
                 * keys exist.
                 */
                public static final String NoOfUserEndChars = "OperatingMode.ScanMode.DataFormat.NoOfUserEndChars";
                public static final String UserEndChar = "OperatingMode.ScanMode.DataFormat.UserEndChar";
                public static final String UserEndChar1 = "OperatingMode.ScanMode.DataFormat.UserEndChar1";
                public static final String UserEndChar2 = "OperatingMode.ScanMode.DataFormat.UserEndChar2";
                public static final String UserEndChar3 = "OperatingMode.ScanMode.DataFormat.UserEndChar3";
                public static final String EndChar = "OperatingMode.ScanMode.DataFormat.EndChar";
                public static final String EndChar1 = "OperatingMode.ScanMode.DataFormat.EndChar1";
                public static final String EndChar2 = "OperatingMode.ScanMode.DataFormat.EndChar2";
                public static final String EndChar3 = "OperatingMode.ScanMode.DataFormat.EndChar3";
                public static final String EndChar4 = "OperatingMode.ScanMode.DataFormat.EndChar4";
                public static final String NoOfUserHeaderChars = "OperatingMode.ScanMode.DataFormat.NoOfUserHeaderChars";
                public static final String UserHeaderChar1 = "OperatingMode.ScanMode.DataFormat.UserHeaderChar1";
                public static final String UserHeaderChar2 = "OperatingMode.ScanMode.DataFormat.UserHeaderChar2";
                public static final String UserHeaderChar3 = "OperatingMode.ScanMode.DataFormat.UserHeaderChar3";
                public static final String UserHeaderChar4 = "OperatingMode.ScanMode.DataFormat.UserHeaderChar4";
                public static final String HeaderChar1 = "OperatingMode.ScanMode.DataFormat.HeaderChar1";
                public static final String HeaderChar2 = "OperatingMode.ScanMode.DataFormat.HeaderChar2";
                public static final String HeaderChar3 = "OperatingMode.ScanMode.DataFormat.HeaderChar3";
                public static final String HeaderChar4 = "OperatingMode.ScanMode.DataFormat.HeaderChar4";
                public static final String BusAddressPrefix = "OperatingMode.ScanMode.DataFormat.BusAddressPrefix";
                public static final String Prefix = "OperatingMode.ScanMode.DataFormat.Prefix";
                /**
                 * Prefix and Suffix each have a matching length key, kept as a separate entry.
                 */
                public static final String PrefixLength = "OperatingMode.ScanMode.DataFormat.PrefixLength";
                public static final String Suffix = "OperatingMode.ScanMode.DataFormat.Suffix";
                public static final String SuffixLength = "OperatingMode.ScanMode.DataFormat.SuffixLength";
            }
        }

        public final class Payment {
            public static final String Interface = "OperatingMode.Payment.Interface";

            /**
             * The lowercase class name matches the lowercase segment in its key strings.
             * Capitalizing the class does not change the keys, but the two would then no longer
             * line up.
             */
            public final class girogo {
                public static final String MerchantReferenceNo = "OperatingMode.Payment.girogo.MerchantReferenceNo";
                public static final String CreditDisplay = "OperatingMode.Payment.girogo.CreditDisplay";
                public static final String PaymentAck = "OperatingMode.Payment.girogo.PaymentAck";
                public static final String Functions = "OperatingMode.Payment.girogo.Functions";
                public static final String ConfirmPayment = "OperatingMode.Payment.girogo.ConfirmPayment";

                public final class SmartCard {
                    public static final String Enable = "OperatingMode.Payment.girogo.SmartCard.Enable";
                }

                public final class AutomaticAccountReconciliation {
                    public static final String TransactionLimit = "OperatingMode.Payment.girogo.AutomaticAccountReconciliation.TransactionLimit";
                }
            }
        }

/*
 * Holds only string constants. Each value is the dotted path of its enclosing nested classes below
 * ReaderConfig, so moving or renaming a class without editing its strings leaves keys that no
 * longer match their location.
 */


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

/*
 * Holds configuration keys for the reader's operating modes as string constants, grouped in nested
 * classes. Each constant's value is the dotted path of the classes that enclose it, followed by
 * the constant's own name. For example, Mode inside OperatingMode holds "OperatingMode.Mode".
 * Classes nested in an interface are implicitly public and static, so every key can be reached as
 * ReaderConfig.OperatingMode.X without an instance. All values are compile-time constant strings,
 * so Java copies them into the calling classes when those are compiled. If a value changes here,
 * callers must be recompiled to see the new string. Renaming a nested class or a constant does not
 * change any value, so the value must be edited by hand to keep it matching the path.
 */

    
    /**
     * This namespace contains the options for the buffered read mode.
     */
    public final class BufferedReadMode {
      /**
       * This namespace contains the options for the trigger source of the
       * buffered read mode.
       */
      public final class Trigger {
        /**
         * Condition of a trigger event.  
         * Rising edge is not possible at the moment.  
         * In normal mode the action on a trigger is started after the configured hold
         * time is expired and no new trigger event occurs in this time.
         */
        public static final String Condition = "OperatingMode.BufferedReadMode.Trigger.Condition";
        
        /**
         * Enable trigger source.  
         * This parameter enables the possibility to start the buffered read mode with a defined event and to suspend the mode again with a different event.
         */
        public static final String Enable = "OperatingMode.BufferedReadMode.Trigger.Enable";
        
        /**
         * Limitation of the transponder valid time.  
         * In normal mode the reader will keep a transponder in his list until this time is over and there is no new transponder detection. 
         * After this time a detection of the transponder is a new event.  
         * The timer is restarted if there is a new detection of the transponder.  
         * With Enable Trigger source this parameter is set by default to Unlimited and cannot be edited.
         */
        public static final String Enable_UnlimitTransponderValidTime = "OperatingMode.BufferedReadMode.Trigger.Enable_UnlimitTransponderValidTime";
        
        /**
         * Mode of the trigger display in case of no-read.
         */
        public static final String NoReadSignalization = "OperatingMode.BufferedReadMode.Trigger.NoReadSignalization";
        
        /**
         * Defines if stopping buffered read mode will switch off the RF field at the same time.  
         * If this parameter is set to Yes, the RF field output is disabled after the buffered read mode has been stopped. The background search is deactivated. 
         * Setting this parameter to No has no effect if the RF Field state is controlled by the normal trigger / filter events.
         */
        public static final String RFOffAfterRead = "OperatingMode.BufferedReadMode.Trigger.RFOffAfterRead";
        
        /**
         * This namespace contains the options for the trigger source of the
         * buffered read mode.
         */
        public final class Source {
          /**
           * This namespace contains the options for the trigger inputs of the
           * buffered read mode.
           */
          public final class Input {
            /**
             * Options of trigger input 5.
             */
            public final class No5 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No5.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No5.TriggerUse";
            }
            
            /**
             * Options of trigger input 4.
             */
            public final class No4 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No4.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No4.TriggerUse";
            }
            
            /**
             * Options of trigger input 3.
             */
            public final class No3 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No3.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No3.TriggerUse";
            }
            
            /**
             * Options of trigger input 2.
             */
            public final class No2 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No2.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No2.TriggerUse";
            }
            
            /**
             * Options of trigger input 1.
             */
            public final class No1 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No1.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.BufferedReadMode.Trigger.Source.Input.No1.TriggerUse";
            }
          }
        }
      }
      
      /**
       * This namespace contains the options for the seek function of the
       * buffered read mode.
       */
      public final class SeekFunction {
        /**
         * Sets the access password of the searched transponders
         */
        public static final String Password = "OperatingMode.BufferedReadMode.SeekFunction.Password";
        
        /**
         * Start address of the bit mask.
         */
        public static final String MaskStartAddress = "OperatingMode.BufferedReadMode.SeekFunction.MaskStartAddress";
        
        /**
         * Specifies with which AFI the transponders will be write.  
         * Therefore the mode Auto AFI must be deactivated and Write AFI on Select must be activated.
         */
        public static final String NewAFI = "OperatingMode.BufferedReadMode.SeekFunction.NewAFI";
        
        /**
         * Enables the access password of the searched transponders
         */
        public static final String Enable_Password = "OperatingMode.BufferedReadMode.SeekFunction.Enable_Password";
        
        /**
         * Bit mask for the masked search mode.
         */
        public final class Mask {}
        
        /**
         * Length of the bit mask for the masked search mode.
         */
        public static final String MaskLength = "OperatingMode.BufferedReadMode.SeekFunction.MaskLength";
        
        /**
         * Specifies with which EAS-state the transponder will be write.
         */
        public static final String NewEAS = "OperatingMode.BufferedReadMode.SeekFunction.NewEAS";
      }
      
      /**
       * This namespace contains miscellaneous options for reader configuration.
       * Some of the options are only valid for this operating mode.
       */
      public final class Miscellaneous {
        /**
         * Key for the blacklist option of the buffered read mode. The value follows the enclosing
         * path OperatingMode.BufferedReadMode.Miscellaneous, so moving this constant to another
         * class would also require changing its string.
         */
        public static final String Blacklist = "OperatingMode.BufferedReadMode.Miscellaneous.Blacklist";
        
        /**
         * Defines whether or not the no-HF detection period is carried out during an inventory run. If the value "No" is configured, there will be no gap between inventory runs.
         */
        public static final String DetectionSensitivity = "OperatingMode.BufferedReadMode.Miscellaneous.DetectionSensitivity";
        
        /**
         * This parameter defines the behavior of the reader during the processing of the buffered read mode in case of an error within the user commands.  
         * If the parameter is set as well as reader parameter Reset Timer for Host Comm. Errors to reset and reader parameter Application / No-RF Reset the reader enters the idle state for two seconds.  
         * This time is used by the master controller to perform a timeout if the communication to the reader is not working. In this case all remaining events do not cause a switch to normal mode but trigger the "No-RF" timer of reader parameter Application / No-RF Reset.
         */
        public static final String NoRfReset = "OperatingMode.BufferedReadMode.Miscellaneous.NoRfReset";
      }
      
      /**
       * This namespace contains all filters for the buffered read mode.
       */
      public final class Filter {
        /**
         * Limitation of the transponder valid time.  
         * In normal mode the reader will keep a transponder in his list until this time is over and there is no new transponder detection. 
         * After this time a detection of the transponder is a new event.  
         * The timer is restarted if there is a new detection of the transponder.  
         * With Enable Trigger source this parameter is set by default to Unlimited and cannot be edited.
         */
        public static final String TransponderValidTime = "OperatingMode.BufferedReadMode.Filter.TransponderValidTime";
        
        /**
         * This parameter enables the possibility to define filter events. In this case the mode only starts processing user commands if the defined filter event occurs.
         */
        public static final String Enable_TriggerEvent = "OperatingMode.BufferedReadMode.Filter.Enable_TriggerEvent";
        
        /**
         * This parameter enables the possibility to define timeout events. In this case the mode only starts processing user commands if the defined timeout event occurs.
         */
        public static final String Enable_TimeoutEvent = "OperatingMode.BufferedReadMode.Filter.Enable_TimeoutEvent";
        
        /**
         * This parameter enables the possibility to define input 1 events. In this case the mode only starts processing user commands if the defined input 1 event occurs.
         */
        public static final String Enable_Input1Event = "OperatingMode.BufferedReadMode.Filter.Enable_Input1Event";
        
        /**
         * This parameter enables the possibility to define input 2 events. In this case the mode only starts processing user commands if the defined input 2 event occurs.
         */
        public static final String Enable_Input2Event = "OperatingMode.BufferedReadMode.Filter.Enable_Input2Event";
        
        /**
         * This parameter enables the possibility to define input 3 events. In this case the mode only starts processing user commands if the defined input 3 event occurs.
         */
        public static final String Enable_Input3Event = "OperatingMode.BufferedReadMode.Filter.Enable_Input3Event";
        
        /**
         * This parameter enables the possibility to define input 4 events. In this case the mode only starts processing user commands if the defined input 4 event occurs.
         */
        public static final String Enable_Input4Event = "OperatingMode.BufferedReadMode.Filter.Enable_Input4Event";
        
        /**
         * This parameter enables the possibility to define input 5 events. In this case the mode only starts processing user commands if the defined input 5 event occurs.
         */
        public static final String Enable_Input5Event = "OperatingMode.BufferedReadMode.Filter.Enable_Input5Event";
      }
      
      /**
       * This namespace contains the EAS options of the buffered read mode.
       */
      public final class EAS {
        /**
         * Specifies if the EAS alert function is enabled.  
         * The alarm is only triggered when a transponder is detected with an EAS status of 1.
         */
        public static final String AlarmMode = "OperatingMode.BufferedReadMode.EAS.AlarmMode";
        
        /**
         * Tag type for sensormatic transponders
         */
        public static final String TagType = "OperatingMode.BufferedReadMode.EAS.TagType";
      }
      
      /**
       * This namespace contains the source specificiations for buffered read mode.
       */
      public final class DataSource {
        /**
         * The number of data blocks to be read.
         */
        public static final String NoOfDataBlocks = "OperatingMode.BufferedReadMode.DataSource.NoOfDataBlocks";
        
        /**
         * Sets the order of the transmission of the data bytes in the data block.
         */
        public static final String ByteOrderOfData = "OperatingMode.BufferedReadMode.DataSource.ByteOrderOfData";
        
        /**
         * Specifies the memory area from which the data will be read.
         */
        public static final String BankNo = "OperatingMode.BufferedReadMode.DataSource.BankNo";
        
        /**
         * The address of the first data block to be read.
         */
        public static final String FirstDataBlock = "OperatingMode.BufferedReadMode.DataSource.FirstDataBlock";
      }
      
      /**
       * This namespace contains the data selector definitions for the buffered
       * read mode.
       */
      public final class DataSelector {
        /**
         * This parameter defines whether the date of the detection will be added in ASCII-format to the dataset of the inventory.  
         * Date will be incrementing over the midnight.
         */
        public static final String Date = "OperatingMode.BufferedReadMode.DataSelector.Date";
        
        /**
         * This parameter defines whether the time when the transponder was detected will be added in ASCII-format to the dataset of the inventory.
         */
        public static final String Time = "OperatingMode.BufferedReadMode.DataSelector.Time";
        
        /**
         * This parameter defines whether the antenna number will be added to the dataset of the inventory.
         */
        public static final String AntennaNo = "OperatingMode.BufferedReadMode.DataSelector.AntennaNo";
        
        /**
         * Key for the data selector's Selector option in the buffered read mode. The auto read
         * modes define a constant with the same name under their own DataSelector, and only the
         * path prefix of the value tells the two apart.
         */
        public static final String Selector = "OperatingMode.BufferedReadMode.DataSelector.Selector";
        
        /**
         * This parameter defines whether the selected transponder data will be added in binary format to the dataset of the inventory.  
         * If this parameter is set to NONE no data will be added.
         */
        public static final String Data = "OperatingMode.BufferedReadMode.DataSelector.Data";
        
        /**
         * This parameter defines whether the unique identifier of the transponder will be added in binary format with UID length maximum of 8 bytes to the dataset.
         */
        public static final String UID = "OperatingMode.BufferedReadMode.DataSelector.UID";
        
        /**
         * This parameter defines whether information relating to RSSI of the antennas when detecting the transponder will be added to the dataset of the inventory.
         */
        public static final String RSSI = "OperatingMode.BufferedReadMode.DataSelector.RSSI";
        
        /**
         * This parameter enables a second optional Ext Flag field for vendor-specific purpose.
         */
        public static final String ExtensionFlag2 = "OperatingMode.BufferedReadMode.DataSelector.ExtensionFlag2";
        
        /**
         * Key for the TagStatistic entry of the buffered read mode's data selector. Like its
         * siblings, its value ends in the constant's own name, prefixed by
         * OperatingMode.BufferedReadMode.DataSelector.
         */
        public static final String TagStatistic = "OperatingMode.BufferedReadMode.DataSelector.TagStatistic";
        
        /**
         * Key for the EAS entry of the data selector. This is a separate key from the
         * BufferedReadMode.EAS namespace above; they share a simple name but have different
         * values.
         */
        public static final String EAS = "OperatingMode.BufferedReadMode.DataSelector.EAS";
        
        /**
         * This parameter defines whether the direction of movement of the detected transponder will be added in ASCII-format to the dataset of the inventory.
         */
        public static final String Direction = "OperatingMode.BufferedReadMode.DataSelector.Direction";
        
        /**
         * This parameter defines whether information about the input events of each transponder will be added to the dataset of the inventory.
         */
        public static final String InputEvents = "OperatingMode.BufferedReadMode.DataSelector.InputEvents";
        
        /**
         * This parameter enables a reserved bit in the Ext Flag field of this profile for vendor-specific purpose.
         */
        public static final String ExtensionFlag1 = "OperatingMode.BufferedReadMode.DataSelector.ExtensionFlag1";
        
        /**
         * This parameter defines whether the Application Family Identifier of the transponder will be added to the dataset of the inventory in binary form.
         */
        public static final String AFI = "OperatingMode.BufferedReadMode.DataSelector.AFI";
        
        /**
         * This namespace contains the options for the data selector in the
         * buffered read mode.
         */
        public final class Mode {
          /**
           * Key for the SeekFunction option in the data selector's Mode namespace. It sits under
           * DataSelector.Mode, so its value differs from the keys declared in the
           * BufferedReadMode.SeekFunction class.
           */
          public static final String SeekFunction = "OperatingMode.BufferedReadMode.DataSelector.Mode.SeekFunction";
          
          /**
           * Key for the ChangeEAS option of the data selector mode. Its value uses the full path
           * including the inner class Mode, not the outer constant DataSelector.Mode.
           */
          public static final String ChangeEAS = "OperatingMode.BufferedReadMode.DataSelector.Mode.ChangeEAS";
          
          /**
           * Key for Enable_AntennaPool in the buffered read mode's data selector mode. The
           * underscore after Enable matches the naming of the other Enable_ keys in this interface
           * and is part of the string.
           */
          public static final String Enable_AntennaPool = "OperatingMode.BufferedReadMode.DataSelector.Mode.Enable_AntennaPool";
          
          /**
           * Key for ReadCompleteBank. In the auto read modes, the same kind of option is split
           * into one key per bank: ReadCompleteEpcBank, ReadCompleteTidBank and
           * ReadCompleteUserBank.
           */
          public static final String ReadCompleteBank = "OperatingMode.BufferedReadMode.DataSelector.Mode.ReadCompleteBank";
          
          /**
           * Key for ChangeAFI of the buffered read mode's data selector mode. The value is spelled
           * with the prefix OperatingMode.BufferedReadMode.DataSelector.Mode.
           */
          public static final String ChangeAFI = "OperatingMode.BufferedReadMode.DataSelector.Mode.ChangeAFI";
          
          /**
           * Extracts digit triples from an EPC test field and delivers it as standard reply.
           */
          public static final String ActionOnEPC = "OperatingMode.BufferedReadMode.DataSelector.Mode.ActionOnEPC";
        }
      }
      
      /**
       * This namespace contains the options for the alarm function of the buffered
       * read mode.
       */
      public final class Alarm {
        /**
         * This parameter defines the address of the transponder that is used for the alarm function.  
         * With the values Disabled or Immediately the alarm is triggered if a transponder is detected at all.
         */
        public static final String TagAddress = "OperatingMode.BufferedReadMode.Alarm.TagAddress";
        
        /**
         * This parameter defines the method of alarm signalization. A suboption after selecting the method defines the kind of alarm signalization.
         */
        public static final String Method = "OperatingMode.BufferedReadMode.Alarm.Method";
        
        /**
         * This parameter defines the type of comparison between the received transponder data or address and the expected transponder data or address.
         */
        public static final String TagValue = "OperatingMode.BufferedReadMode.Alarm.TagValue";
        
        /**
         * The memory bank where the compare value for the alarm function is stored.
         */
        public static final String TagBank = "OperatingMode.BufferedReadMode.Alarm.TagBank";
        
        /**
         * This namespace contains the settling options for different alarm
         * methods.
         */
        public final class LED {
          /**
           * Time to hold the LED indication in normal state after the alarm is deactivated.
           */
          public static final String SettlingTime = "OperatingMode.BufferedReadMode.Alarm.LED.SettlingTime";
          
          /**
           * Mode of the alarm settling. Use this mode to have the alarm signal until time T,
           * either until host or until alarm settling time is expired.
           */
          public static final String SettlingMode = "OperatingMode.BufferedReadMode.Alarm.LED.SettlingMode";
        }
        
        /**
         * This namespace contains the settling options for different alarm
         * methods.
         */
        public final class Buzzer {
          /**
           * Mode of the alarm settling. Use this mode to have the alarm signal until time T,
           * either until host or until alarm settling time is expired.
           */
          public static final String SettlingMode = "OperatingMode.BufferedReadMode.Alarm.Buzzer.SettlingMode";
          
          /**
           * Time to hold the buzzer indication in normal state after the alarm is deactivated.
           */
          public static final String SettlingTime = "OperatingMode.BufferedReadMode.Alarm.Buzzer.SettlingTime";
        }
      }
    }
    
    /**
     * This namespace contains the options for the auto read modes.
     */
    public final class AutoReadModes {
      /**
       * This namespace contains the options for the possible trigger sources of
       * the auto read modes.
       */
      public final class Trigger {
        /**
         * This parameter enables the possibility to start the auto read mode with a defined event and to suspend the mode again with a different event.
         */
        public static final String Enable = "OperatingMode.AutoReadModes.Trigger.Enable";
        
        /**
         * Specifies the access mode of the timer.
         */
        public static final String Mode = "OperatingMode.AutoReadModes.Trigger.Mode";
        
        /**
         * Condition of a trigger event.  
         * Rising edge is not possible at the moment.  
         * In normal mode the action on a trigger is started after the configured hold time is expired and no new trigger event occurs in this time.
         */
        public static final String Condition = "OperatingMode.AutoReadModes.Trigger.Condition";
        
        /**
         * Specifies whether the RF field is switched off if there is no transponder after the transponder validation time (reader parameter Application / Transponder Validation Time) has elapsed.
         */
        public static final String RfOffAfterRead = "OperatingMode.AutoReadModes.Trigger.RfOffAfterRead";
        
        /**
         * Specifies whether the output is set after the transponder validation time (reader parameter Application / Transponder Validation Time) has elapsed if no transponder has been detected.  
         * In this period of time no new trigger event shall occur.
         */
        public static final String NoReadSignalization = "OperatingMode.AutoReadModes.Trigger.NoReadSignalization";
        
        /**
         * This namespace contains the options for the possible trigger sources of
         * the auto read modes.
         */
        public final class Source {
          /**
           * This namespace contains the trigger inputs of the auto read modes.
           */
          public final class Input {
            /**
             * Options of trigger input 3.
             */
            public final class No3 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.AutoReadModes.Trigger.Source.Input.No3.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.AutoReadModes.Trigger.Source.Input.No3.TriggerUse";
            }
            
            /**
             * Options of trigger input 2.
             */
            public final class No2 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.AutoReadModes.Trigger.Source.Input.No2.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.AutoReadModes.Trigger.Source.Input.No2.TriggerUse";
            }
            
            /**
             * Options of trigger input 1.
             */
            public final class No1 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.AutoReadModes.Trigger.Source.Input.No1.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.AutoReadModes.Trigger.Source.Input.No1.TriggerUse";
            }
          }
        }
      }
      
      /**
       * This namespace contains all filters for the auto read modes.
       */
      public final class Filter {
        /**
         * This parameter enables the possibility to define filter events. In this case the mode only starts processing user commands if the defined filter event occurs.
         */
        public static final String Enable_TriggerEvent = "OperatingMode.AutoReadModes.Filter.Enable_TriggerEvent";
        
        /**
         * Limitation of the transponder valid time.  
         * In normal mode the reader will keep a transponder in his list until this time is over and there is no new transponder detection.  
         * After this time a detection of the transponder is a new event.  
         * The timer is restarted if there is a new detection of the transponder.  
         * With Enable Trigger source this parameter is set by default to Unlimited and cannot be edited.
         */
        public static final String TransponderValidTime = "OperatingMode.AutoReadModes.Filter.TransponderValidTime";
        
        /**
         * This parameter enables the possibility to define timeout events. In this case the mode only starts processing user commands if the defined timeout event occurs.
         */
        public static final String Enable_TimeoutEvent = "OperatingMode.AutoReadModes.Filter.Enable_TimeoutEvent";
        
        /**
         * This parameter enables the possibility to define input 1 events. In this case the mode only starts processing user commands if the defined input 1 event occurs.
         */
        public static final String Enable_Input1Event = "OperatingMode.AutoReadModes.Filter.Enable_Input1Event";
        
        /**
         * This parameter enables the possibility to define input 2 events. In this case the mode only starts processing user commands if the defined input 2 event occurs.
         */
        public static final String Enable_Input2Event = "OperatingMode.AutoReadModes.Filter.Enable_Input2Event";
        
        /**
         * This parameter enables the possibility to define input 3 events. In this case the mode only starts processing user commands if the defined input 3 event occurs.
         */
        public static final String Enable_Input3Event = "OperatingMode.AutoReadModes.Filter.Enable_Input3Event";
      }
      
      /**
       * This namespace contains the options for the duty cycle of the auto read
       * modes.
       */
      public final class DutyCycle {
        /**
         * This parameter enables the internally generated trigger event that triggers the mode in fixed intervals.
         */
        public static final String Enable = "OperatingMode.AutoReadModes.DutyCycle.Enable";
        
        /**
         * If there occurs no new detection in this time after a successful detection the RF field will switched off.  
         * The validation time of the transponder is restarted with every new detection or a matching aktive trigger event. 
         * If there occurs no new event in this time all detected transponders will be removed from list.
         */
        public static final String HoldTimeOn = "OperatingMode.AutoReadModes.DutyCycle.HoldTimeOn";
        
        /**
         * Key for HoldTimeOff of the auto read modes' duty cycle, the counterpart of HoldTimeOn
         * above. Both values share the prefix OperatingMode.AutoReadModes.DataSelector... no: the
         * prefix OperatingMode.AutoReadModes.DutyCycle.
         */
        public static final String HoldTimeOff = "OperatingMode.AutoReadModes.DutyCycle.HoldTimeOff";
        
        /**
         * Key for RFOffAfterRead of the duty cycle. Its capitalisation differs from
         * Trigger.RfOffAfterRead in the same mode, and the two strings are different keys.
         */
        public static final String RFOffAfterRead = "OperatingMode.AutoReadModes.DutyCycle.RFOffAfterRead";
        
        /**
         * Specifies whether the output is set after the transponder validation time (reader parameter Application / Transponder Validation Time) has elapsed if no transponder has been detected.  
         * In this period of time no new trigger event shall occur.
         */
        public static final String NoReadSignalization = "OperatingMode.AutoReadModes.DutyCycle.NoReadSignalization";
      }
      
      /**
       * This namespace contains the data source options of the auto read modes.
       */
      public final class DataSource {
        /**
         * This list contains the configuration data for each transponder engine.  
         * It is only possible to read one memory bank in the auto read modes even if a transponder may support more than one memory bank.  
         * This means for a list with different configurations:  
         * Depending on which transponder engine was used the corresponding memory bank is selected.  
         * The memory bank can not be selected by user directly.
         */
        public static final String Engine = "OperatingMode.AutoReadModes.DataSource.Engine";
        
        /**
         * This list contains the configuration data for each transponder engine.  
         * It is only possible to read one memory bank in the auto read modes even if a transponder may support more than one memory bank.  
         * This means for a list with different configurations:  
         * Depending on which transponder engine was used the corresponding memory bank is selected.  
         * The memory bank can not be selected by user directly.
         */
        public final class UserBank {
          /**
           * Address of the data block to read first.
           */
          public static final String FirstDataBlock = "OperatingMode.AutoReadModes.DataSource.UserBank.FirstDataBlock";
          
          /**
           * Number of data blocks to be read
           */
          public static final String NoOfDataBlocks = "OperatingMode.AutoReadModes.DataSource.UserBank.NoOfDataBlocks";
        }
        
        /**
         * This list contains the configuration data for each transponder engine.  
         * It is only possible to read one memory bank in the auto read modes even if a transponder may support more than one memory bank.  
         * This means for a list with different configurations:  
         * Depending on which transponder engine was used the corresponding memory bank is selected.  
         * The memory bank can not be selected by user directly.
         */
        public final class TidBank {
          /**
           * Address of the data block to read first.
           */
          public static final String FirstDataBlock = "OperatingMode.AutoReadModes.DataSource.TidBank.FirstDataBlock";
          
          /**
           * Number of data blocks to be read
           */
          public static final String NoOfDataBlocks = "OperatingMode.AutoReadModes.DataSource.TidBank.NoOfDataBlocks";
        }
        
        /**
         * This list contains the configuration data for each transponder engine.  
         * It is only possible to read one memory bank in the auto read modes even if a transponder may support more than one memory bank.  
         * This means for a list with different configurations:  
         * Depending on which transponder engine was used the corresponding memory bank is selected.  
         * The memory bank can not be selected by user directly.
         */
        public final class ReservedBank {
          /**
           * Address of the data block to read first.
           */
          public static final String FirstDataBlock = "OperatingMode.AutoReadModes.DataSource.ReservedBank.FirstDataBlock";
          
          /**
           * Number of data blocks to be read
           */
          public static final String NoOfDataBlocks = "OperatingMode.AutoReadModes.DataSource.ReservedBank.NoOfDataBlocks";
        }
        
        /**
         * This list contains the configuration data for each transponder engine.  
         * It is only possible to read one memory bank in the auto read modes even if a transponder may support more than one memory bank.  
         * This means for a list with different configurations:  
         * Depending on which transponder engine was used the corresponding memory bank is selected.  
         * The memory bank can not be selected by user directly.
         */
        public final class EpcBank {
          /**
           * Address of the data block to read first.
           */
          public static final String FirstDataBlock = "OperatingMode.AutoReadModes.DataSource.EpcBank.FirstDataBlock";
          
          /**
           * Number of data blocks to be read
           */
          public static final String NoOfDataBlocks = "OperatingMode.AutoReadModes.DataSource.EpcBank.NoOfDataBlocks";
        }
      }
      
      /**
       * This namespace contains the options for the data selector of the auto
       * read modes.
       */
      public final class DataSelector {
        /**
         * This parameter defines whether the Data Element bytes of the transponder will be added to the dataset of the inventory in binary form.
         */
        public static final String DataUserMem = "OperatingMode.AutoReadModes.DataSelector.DataUserMem";
        
        /**
         * This parameter defines whether the data read from transponder memory will be added to the dataset of the inventory in binary form. In the case of the transponder-specific memory add "Only TID" here if you wish to add the transponder ID.  
         * "None" is the default setting.
         */
        public static final String DataTidMem = "OperatingMode.AutoReadModes.DataSelector.DataTidMem";
        
        /**
         * Use this parameter for optional storage of the data from the reserved memory.  
         * "None" is the default setting.
         */
        public static final String DataReservedMem = "OperatingMode.AutoReadModes.DataSelector.DataReservedMem";
        
        /**
         * This parameter defines whether the countable unique identifier of the transponder will be added in binary format (MGM-specific: with UID length maximum of 8 bytes) to the dataset.
         */
        public static final String DataEpcMem = "OperatingMode.AutoReadModes.DataSelector.DataEpcMem";
        
        /**
         * This parameter defines whether the status of the inputs and outputs will be added in binary format to the dataset of the inventory.
         */
        public static final String Signals = "OperatingMode.AutoReadModes.DataSelector.Signals";
        
        /**
         * This parameter defines whether information relating to the Application Family Identifier will be added in binary format to the dataset of the inventory.  
         * Therefore the mode Auto AFI must be deactivated and Write AFI on Select must be activated.  
         * The option Enable when Auto AFI active is only possible in classic-pro mode.
         */
        public static final String AFI = "OperatingMode.AutoReadModes.DataSelector.AFI";
        
        /**
         * This parameter defines whether the antenna number will be added in binary format to the dataset.
         */
        public static final String Antenna = "OperatingMode.AutoReadModes.DataSelector.Antenna";
        
        /**
         * Identifies the reader that read the transponder data. Settings: 00 - FF hex
         */
        public static final String ReaderID = "OperatingMode.AutoReadModes.DataSelector.ReaderID";
        
        /**
         * This parameter defines if the input events are added to the dataset of the inventory
         */
        public static final String InputEvents = "OperatingMode.AutoReadModes.DataSelector.InputEvents";
        
        /**
         * Defines which fields of the command extension shall be transferred in the ISO18000-3 Mode3 buffer (g/ER) under the corresponding extension flags.  
         * The sequence of fields in g/ER is: AFI;EAS;Input Event / Event Count
         */
        public static final String Selector = "OperatingMode.AutoReadModes.DataSelector.Selector";
        
        /**
         * Key for the IDD entry of the auto read modes' data selector. The access mode has its own
         * IDD key under Transmission.DataLayout, with a different path.
         */
        public static final String IDD = "OperatingMode.AutoReadModes.DataSelector.IDD";
        
        /**
         * If the parameter Antenna Multiplexing is either set to Event Driven or to Cycle Sequence, selecting Enable here allows you to add information on any antenna detections of the transponder to the inventory dataset.  
         * The order in which the data are sent in the data block is: antenna 1, antenna 2, etc.
         */
        public static final String AntennaPool = "OperatingMode.AutoReadModes.DataSelector.AntennaPool";
        
        /**
         * This parameter defines whether the time when the transponder was detected will be added in ASCII-format to the dataset of the inventory.  
         * This parameter has no function in the event of active slave mode (Slave Mode = Active).
         */
        public static final String Time = "OperatingMode.AutoReadModes.DataSelector.Time";
        
        /**
         * Key for the Date entry of the auto read modes' data selector. Its value differs from the
         * buffered read mode's DataSelector.Date only by the AutoReadModes segment.
         */
        public static final String Date = "OperatingMode.AutoReadModes.DataSelector.Date";
        
        /**
         * This namespace contains the options for the data selector in the
         * auto read modes.
         */
        public final class Mode {
          /**
           * Key for reading the complete EPC bank in the auto read modes. It is one of three
           * per-bank keys that differ only in the bank name.
           */
          public static final String ReadCompleteEpcBank = "OperatingMode.AutoReadModes.DataSelector.Mode.ReadCompleteEpcBank";
          
          /**
           * Key for reading the complete TID bank. Its value matches the per-bank pattern of the
           * sibling keys, with TidBank in the last segment.
           */
          public static final String ReadCompleteTidBank = "OperatingMode.AutoReadModes.DataSelector.Mode.ReadCompleteTidBank";
          
          /**
           * Key for reading the complete user bank. It ends in UserBank like the
           * DataSource.UserBank class, but it is a single key under DataSelector.Mode.
           */
          public static final String ReadCompleteUserBank = "OperatingMode.AutoReadModes.DataSelector.Mode.ReadCompleteUserBank";
          
          /**
           * This parameter defines the action that shall be carried out upon receipt of the data telegram.
           */
          public static final String ActionOnEpc = "OperatingMode.AutoReadModes.DataSelector.Mode.ActionOnEpc";
          
          /**
           * Specifies the behavior of the reader during an system alarm or tamper alarm.
           */
          public static final String EAS_Alarm = "OperatingMode.AutoReadModes.DataSelector.Mode.EAS_Alarm";
          
          /**
           * Defines the order in which user data shall be transferred in the data block depending on the selected data format.
           */
          public static final String ByteOrderUserBank = "OperatingMode.AutoReadModes.DataSelector.Mode.ByteOrderUserBank";
        }
        
        /**
         * This parameter defines whether the direction of movement of the detected transponder will be added in ASCII-format to the dataset of the inventory.
         */
        public static final String Direction = "OperatingMode.AutoReadModes.DataSelector.Direction";
      }
      
      /**
       * This namespace contains the options for the buffer management.
       */
      public final class DataBuffer {
        /**
         * In this mode the reader saves the read data in internal buffers. The transmission to the host occurs after read mode has been deactivated or the buffer has been filled.
         */
        public static final String BatchMode = "OperatingMode.AutoReadModes.DataBuffer.BatchMode";
      }
    }
    
    /**
     * This namespace contains the options for the access mode.
     */
    public final class AccessMode {
      /**
       * This namespace contains the options for the trigger source of the access
       * mode.
       */
      public final class Trigger {
        /**
         * This parameter enables the possibility to start the access mode with a defined event and to suspend the access mode again with a different event.
         */
        public static final String Enable = "OperatingMode.AccessMode.Trigger.Enable";
        
        /**
         * Key for Enable_UnlimitTransponderValidTime in the access mode trigger. The buffered read
         * mode has a key with the same name, and only the AccessMode segment distinguishes the
         * two.
         */
        public static final String Enable_UnlimitTransponderValidTime = "OperatingMode.AccessMode.Trigger.Enable_UnlimitTransponderValidTime";
        
        /**
         * Condition of a trigger event.  
         * Rising edge is not possible at the moment.  
         * In normal mode the action on a trigger is started after the configured hold time is expired and no new trigger event occurs in this time.
         */
        public static final String Condition = "OperatingMode.AccessMode.Trigger.Condition";
        
        /**
         * This namespace contains the options for the trigger source of the access
         * mode.
         */
        public final class Source {
          /**
           * This namespace contains the trigger inputs of the access mode.
           */
          public final class Input {
            /**
             * This parameter allows to assign inputs directly to antenna numbers.
             */
            public static final String AntennaAssignment = "OperatingMode.AccessMode.Trigger.Source.Input.AntennaAssignment";
            
            /**
             * Options of trigger input 2.
             */
            public final class No2 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.AccessMode.Trigger.Source.Input.No2.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.AccessMode.Trigger.Source.Input.No2.TriggerUse";
            }
            
            /**
             * Options of trigger input 1.
             */
            public final class No1 {
              /**
               * Hold time of the trigger event at this input.
               */
              public static final String HoldTime = "OperatingMode.AccessMode.Trigger.Source.Input.No1.HoldTime";
              
              /**
               * Trigger use.  
               * If the active event at the input is set to a falling edge, the event will trigger at the moment the input switches to low again.
               */
              public static final String TriggerUse = "OperatingMode.AccessMode.Trigger.Source.Input.No1.TriggerUse";
            }
          }
        }
      }
      
      /**
       * This namespace contains the options for the transmission of the access
       * mode.
       */
      public final class Transmission {
        /**
         * This namespace contains the options for the transmission keep-alive of
         * the access mode.
         */
        public final class KeepAlive {
          /**
           * Reader and host use the Keep Alive signal independently of each other.
           */
          public static final String IntervalTime = "OperatingMode.AccessMode.Transmission.KeepAlive.IntervalTime";
          
          /**
           * Key that enables the keep-alive of the access mode transmission. IntervalTime above is
           * a separate key under the same KeepAlive path.
           */
          public static final String Enable = "OperatingMode.AccessMode.Transmission.KeepAlive.Enable";
        }
        
        /**
         * This namespace contains the options for the transmission destination of
         * the access mode.
         */
        public final class Destination {
          /**
           * Port number of the host interface of the access mode.  
           * Option with protocol is only possible in classic-pro mode.
           */
          public static final String PortNumber = "OperatingMode.AccessMode.Transmission.Destination.PortNumber";
          
          /**
           * Period of time to retain an open connection to the host.
           */
          public static final String ConnectionHoldTime = "OperatingMode.AccessMode.Transmission.Destination.ConnectionHoldTime";
          
          /**
           * IP address of the host interface of the access mode.
           */
          public final class IPv4 {
            /**
             * IP address of the host interface of the access mode.
             */
            public static final String IPAddress = "OperatingMode.AccessMode.Transmission.Destination.IPv4.IPAddress";
          }
        }
        
        /**
         * This namespace contains the options for the transmission data layout of
         * the access mode.
         */
        public final class DataLayout {
          /**
           * This parameter defines whether information relating to the transmission time will be added to the inventory dataset transferred from the reader to the host computer.
           */
          public static final String TimeStamp = "OperatingMode.AccessMode.Transmission.DataLayout.TimeStamp";
          
          /**
           * This parameter defines whether the unique identifier of the transponder will be added to the inventory dataset transferred from the reader to the host computer.
           */
          public static final String IDD = "OperatingMode.AccessMode.Transmission.DataLayout.IDD";
          
          /**
           * This parameter defines if the input signals are added to the dataset.
           */
          public static final String Input = "OperatingMode.AccessMode.Transmission.DataLayout.Input";
          
          /**
           * This parameter defines whether status information will be added to the inventory dataset transferred from the reader to the host computer.
           */
          public static final String Status = "OperatingMode.AccessMode.Transmission.DataLayout.Status";
          
          /**
           * The antenna number will be added to the inventory dataset transferred from the reader to the host computer.
           */
          public static final String AntennaNo = "OperatingMode.AccessMode.Transmission.DataLayout.AntennaNo";
        }
      }
      
      /**
       * This namespace contains all filters for the access mode.
       */
      public final class Filter {
        /**
         * This parameter enables the possibility to define event notification events. In this case the mode only starts processing user commands if the defined event notification event occurs.
         */
        public static final String Enable_EventNotification = "OperatingMode.AccessMode.Filter.Enable_EventNotification";
        
        /**
         * Limitation of the transponder valid time.  
         * In normal mode the reader will keep a transponder in his list until this time is over and there is no new transponder detection.  
         * After this time a detection of the transponder is a new event.  
         * The timer is restarted if there is a new detection of the transponder.  
         * With Enable Trigger source this parameter is set by default to Unlimited and cannot be edited.
         */
        public static final String TransponderValidTime = "OperatingMode.AccessMode.Filter.TransponderValidTime";
        
        /**
         * This parameter enables the possibility to define access events. In this case the mode only starts processing user commands if the defined access event occurs.
         */
        public static final String Enable_AccessEvent = "OperatingMode.AccessMode.Filter.Enable_AccessEvent";
        
        /**
         * This parameter enables the possibility to define alarm events. In this case the mode only starts processing user commands if the defined alarm event occurs.
         */
        public static final String Enable_AlarmEvent = "OperatingMode.AccessMode.Filter.Enable_AlarmEvent";
        
        /**
         * This parameter enables the possibility to define input events. In this case the mode only starts processing user commands if the defined input event occurs.
         */
        public static final String Enable_InputEvent = "OperatingMode.AccessMode.Filter.Enable_InputEvent";
      }
      
      /**
       * This namespace contains the source specificiations for access mode.
       */
      public final class DataSource {
        /**
         * Key for the FirstByte option of the access mode data source. Mifare.Plus.SecurityLevel3
         * declares its own FirstByte key with a longer path.
         */
        public static final String FirstByte = "OperatingMode.AccessMode.DataSource.FirstByte";
        
        /**
         * Specifies the memory area from which the data will be read.  
         * By clicking on the symbol next to the parameter you have access to the memory contents of the currently detected transponder.
         */
        public static final String BankNo = "OperatingMode.AccessMode.DataSource.BankNo";
        
        /**
         * Sets the order of the transmission of the data bytes in the data block.
         */
        public static final String ByteOrderOfData = "OperatingMode.AccessMode.DataSource.ByteOrderOfData";
        
        /**
         * The number of data blocks to be read.  
         * By clicking on the symbol next to the parameter you have access to the memory contents of the currently detected transponder starting from the defined memory bank and the first data block address.
         */
        public static final String NoOfDataBlocks = "OperatingMode.AccessMode.DataSource.NoOfDataBlocks";
        
        /**
         * The start data block address.
         */
        public static final String FirstDataBlock = "OperatingMode.AccessMode.DataSource.FirstDataBlock";
        
        /**
         * Key for the NoOfBytes option of the access mode data source. It is separate from
         * Mifare.Plus.SecurityLevel3.NoOfBytes, which has its own full path.
         */
        public static final String NoOfBytes = "OperatingMode.AccessMode.DataSource.NoOfBytes";
        
        /**
         * This namespace contains transponder-specific settings for the access
         * mode.
         */
        public final class Mifare {
          /**
           * Specification of the destination memory address.
           */
          public final class Ultralight {
            /**
             * Key for KeyAddress of Mifare Ultralight. Mifare.Classic has a KeyAddress key too;
             * the class segment in the value keeps them apart.
             */
            public static final String KeyAddress = "OperatingMode.AccessMode.DataSource.Mifare.Ultralight.KeyAddress";
            
            /**
             * Defines, whether authentication is performed.
             */
            public static final String Enable_Authentication = "OperatingMode.AccessMode.DataSource.Mifare.Ultralight.Enable_Authentication";
          }
          
          /**
           * Specification of the destination memory address.
           */
          public final class DESFire {
            /**
             * Specifies the application that the current command will temporarily select.
             */
            public static final String AppID = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.AppID";
            
            /**
             * Key for ReaderKeyIndex of Mifare DESFire. Plus.SecurityLevel1 and
             * Plus.SecurityLevel3 each declare their own ReaderKeyIndex with different values.
             */
            public static final String ReaderKeyIndex = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.ReaderKeyIndex";
            
            /**
             * Three-digit hexadecimal data that defines the file type:  
             * 00 = Standard data file  
             * 02 = Value file
             */
            public static final String FileType = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.FileType";
            
            /**
             * The DESFire security level 1 and 2 according to the specifications of NXP. Value includes Enciphered, Plain, Signed and Unused.
             */
            public static final String FileCommSettings = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.FileCommSettings";
            
            /**
             * Optional. Indicates the length in bytes of the file content when new files are created.  
             * Standard data files: 001 to 128 (depending on the chip, can be identical to the maximum value)  
             * Value files: 008 to 12 or 16 bytes, depending on the chip
             */
            public static final String FileLength = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.FileLength";
            
            /**
             * Optional. Allocates a free file identifier according to the application or system setup.  
             * 0H ... 1FH, hexadecimal number between 00 and 1F
             */
            public static final String FileNumber = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.FileNumber";
            
            /**
             * Optional. Defines the password ID from the password list in the external reader
             */
            public static final String KeyNumber = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.KeyNumber";
            
            /**
             * Optional. Defines the offset for the Read Value File command. It is specified as parameter to the command in an accompanying SAM reader.  
             * 00H ... FFH, hexadecimal number between 0 and FFFFFF
             */
            public static final String FileOffset = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.FileOffset";
            
            /**
             * Defines, whether authentication is performed.  
             * With option Enable authentication entries for the Security Module are possible.
             */
            public static final String Enable_Authentication = "OperatingMode.AccessMode.DataSource.Mifare.DESFire.Enable_Authentication";
          }
          
          /**
           * Specification of the destination memory address.
           */
          public final class Plus {
            /**
             * Specification of the destination memory address.
             */
            public final class SecurityLevel3 {
              /**
               * Defines, whether authentication specified by Key is performed.
               */
              public static final String ReaderKeyIndex = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.ReaderKeyIndex";
              
              /**
               * Defines the bytes to be read for the transparent access to Mifare Plus transponders.
               */
              public static final String NoOfBytes = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.NoOfBytes";
              
              /**
               * Defines, whether authentication is performed.
               */
              public static final String Enable_Authentication = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.Enable_Authentication";
              
              /**
               * Defines the block to be read for the transparent access to Mifare Plus transponders.
               */
              public static final String BlockNumber = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.BlockNumber";
              
              /**
               * Defines the auth.mode to be read.
               */
              public static final String KeyType = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.KeyType";
              
              /**
               * Key for the Ext option of Mifare Plus security level 3. The value is the full
               * nested path ending in SecurityLevel3.Ext.
               */
              public static final String Ext = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.Ext";
              
              /**
               * Defines the CPU Read Command for a MIFARE Plus Level 3 transponder.
               */
              public static final String ReadCommand = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.ReadCommand";
              
              /**
               * Defines the AppID of the CPU command according to the MIFARE Plus specification.
               */
              public static final String AppID = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.AppID";
              
              /**
               * Defines the first bytes to be read for the transparent access to Mifare Plus transponders.
               */
              public static final String FirstByte = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel3.FirstByte";
            }
            
            /**
             * Specification of the destination memory address.
             */
            public final class SecurityLevel1 {
              /**
               * Defines, whether authentication is performed.
               */
              public static final String Enable_Authentication = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel1.Enable_Authentication";
              
              /**
               * Optional. Defines the key that shall be used for authentication.  
               * When Enable authentication is activated you can choose between "Key" and "UseFirst Key". When the parameter ReaderKeyIndex is set to "Key", the Master Authentication Key referenced in the tag will always be used for authentication and the ReaderKeyIndex parameter will be omitted from the command. When the parameter ReaderKeyIndex is set to "Use First Key", the Session Key Authentication 1 will be used for authentication.
               */
              public static final String ReaderKeyIndex = "OperatingMode.AccessMode.DataSource.Mifare.Plus.SecurityLevel1.ReaderKeyIndex";
            }
          }
          
          /**
           * Specification of the destination memory address.
           */
          public final class Classic {
            /**
             * Key for KeyType of Mifare Classic. Its value differs from
             * Plus.SecurityLevel3.KeyType by the Classic segment.
             */
            public static final String KeyType = "OperatingMode.AccessMode.DataSource.Mifare.Classic.KeyType";
            
            /**
             * Key for AppID of Mifare Classic. DESFire and Plus.SecurityLevel3 each have their own
             * AppID key under their own class paths.
             */
            public static final String AppID = "OperatingMode.AccessMode.DataSource.Mifare.Classic.AppID";
            
            /**
             * Defines the key that shall be used for authentication.
             */
            public static final String KeyAddress = "OperatingMode.AccessMode.DataSource.Mifare.Classic.KeyAddress";
          }
        }
        
        /**
         * Specification of the destination memory address.
         */
        public final class Miscellaneous {
          /**
           * Specification of the destination memory address.
           */
          public final class ISO_14443 {
            /**
             * Specification of the destination memory address.
             */
            public final class Part4 {
              /**
               * Defines the order in which user data shall be transferred in the data block depending on the selected data format.
               */
              public static final String ByteOrderOfData = "OperatingMode.AccessMode.DataSource.Miscellaneous.ISO_14443.Part4.ByteOrderOfData";
            }
          }
        }
      }
      
      /**
       * This namespace contains the options for the data selector of the access
       * mode.
       */
      public final class DataSelector {
        /**
         * This parameter defines whether the Data Element bytes of the transponder will be added in binary form to the dataset of the inventory.
         */
        public static final String Data = "OperatingMode.AccessMode.DataSelector.Data";
        
        /**
         * This parameter defines whether the information about the unique identifier of the transponder will be added in binary format (A/J, Mifare: 4 byte serial number) to the dataset of the inventory.
         */
        public static final String UID = "OperatingMode.AccessMode.DataSelector.UID";
      }
      
      /**
       * This namespace contains the parameters for activating and configuring the
       * anti passback function of the access mode.
       */
      public final class Antipassback {
        /**
         * With this parameter you activate the anti passback function with which you can control a door together with a host computer.  
         * The mode defines the time that applies to the anti passback time lock.  
         * A transponder detected by the reader is stored in the reader list for this anti passback time lock.  
         * If the transponder is contained in the reader list within a ticket control series, the corresponding conclusion will be triggered at output A1. This output can be used to switch a barrier on the second gate.
         */
        public static final String Mode = "OperatingMode.AccessMode.Antipassback.Mode";
        
        /**
         * Time of day at which the lock will be cleared.  
         * Time format: hhmm
         */
        public static final String TimeOfDayForLockClearing = "OperatingMode.AccessMode.Antipassback.TimeOfDayForLockClearing";
      }
      
      /**
       * This namespace contains the parameters for activating and configuring the
       * access control function of the access mode.
       */
      public final class AccessControl {
        /**
         * Key for OnlineRequest of the access control function. RequestTimeout below shares the
         * path prefix OperatingMode.AccessMode.AccessControl.
         */
        public static final String OnlineRequest = "OperatingMode.AccessMode.AccessControl.OnlineRequest";
        
        /**
         * Timeout value for the arrival of a response or acknowledgment. Timeout is triggered at output A1 of the integrated relay.
         */
        public static final String RequestTimeout = "OperatingMode.AccessMode.AccessControl.RequestTimeout";
      }
      
      /**
       * The access mode offers the possibility to delete the Teach In data.  
       * This function is available in the buffered read mode, and in the access mode with protocol ALPHA.
       */
      public static final String Disable_TeachIn = "OperatingMode.AccessMode.Disable_TeachIn";
      
      /**
       * Use of transponder commands changes the selected operating mode temporarily to access mode. The parameter is then deactivated.  
       * If not changed manually by the user the parameter resets internally to normal mode when the timer State for Transponder Cmds on the tab Reader Parameter / Application / Other Settings is expired.  
       * After the transponder command a No-HF state is triggered to clear all transponders from the detection list.
       */
      public static final String Mode = "OperatingMode.AccessMode.Mode";
    }
}

    /**
     * Like OperatingMode, this class has no modifier, and as an interface member it is implicitly
     * public and static.
     */
    final class PeripheralDevice {
        public final class Output {
            public static final String SettlingMode = "PeripheralDevice.Output.SettlingMode";
            public static final String SettlingTime = "PeripheralDevice.Output.SettlingTime";
        }

        /**
         * People counter keys, whose output mapping is split by bus address. Only BusAddr1 through
         * BusAddr3 exist here, and each has outputs No1 through No3.
         */
        public final class GatePeopleCounter {
            public static final String AntennaType = "PeripheralDevice.GatePeopleCounter.AntennaType";
            public static final String DirectionMode = "PeripheralDevice.GatePeopleCounter.DirectionMode";
            public static final String DetectionMode = "PeripheralDevice.GatePeopleCounter.DetectionMode";
            public static final String NotifyChannel = "PeripheralDevice.GatePeopleCounter.NotifyChannel";

            public final class Mode {
                public static final String EnableGPC = "PeripheralDevice.GatePeopleCounter.Mode.EnableGPC";
                public static final String EnableIO = "PeripheralDevice.GatePeopleCounter.Mode.EnableIO";
                public static final String EnableNotifyCounter = "PeripheralDevice.GatePeopleCounter.Mode.EnableNotifyCounter";
            }

            public final class TriggerFilter {
                public static final String TimeLimit_TagDetectionBeforeTrigger = "PeripheralDevice.GatePeopleCounter.TriggerFilter.TimeLimit_TagDetectionBeforeTrigger";
                public static final String TimeLimit_TagDetectionAfterTrigger = "PeripheralDevice.GatePeopleCounter.TriggerFilter.TimeLimit_TagDetectionAfterTrigger";
            }

            /**
             * The bus address number appears in both the class name and the key. BusAddr1,
             * BusAddr2 and BusAddr3 have the same shape, so their leaf keys differ only by that
             * number.
             */
            public final class BusAddr1 {
                public final class Output {
                    public final class No1 {
                        /**
                         * ReadEventActivation is a class that contains only AntennaNo. The key is
                         * the full dotted path, not just "AntennaNo".
                         */
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr1.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                    public final class No2 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr1.Output.No2.ReadEventActivation.AntennaNo";
                        }
                    }
                    public final class No3 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr1.Output.No3.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr2 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr2.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                    public final class No2 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr2.Output.No2.ReadEventActivation.AntennaNo";
                        }
                    }
                    public final class No3 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr2.Output.No3.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr3 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr3.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                    public final class No2 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr3.Output.No2.ReadEventActivation.AntennaNo";
                        }
                    }
                    public final class No3 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.GatePeopleCounter.BusAddr3.Output.No3.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }
        }

        /**
         * LED controller keys. Its bus addresses run from 11 to 17 and each has only output No1,
         * which differs from the people counter's 1 to 3 with three outputs each. The numbers are
         * taken as written and are not offsets of each other.
         */
        public final class LedController {
            public static final String IdleColor = "PeripheralDevice.LedController.IdleColor";
            public static final String AlarmColor = "PeripheralDevice.LedController.AlarmColor";
            /**
             * The same ReadEventActivation.AntennaNo leaf repeats under every BusAddr class. Only
             * the bus address segment makes each key string different, so copying a block means
             * editing that number in the string as well as in the class name.
             */
            public final class BusAddr11 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.LedController.BusAddr11.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr12 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.LedController.BusAddr12.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr13 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.LedController.BusAddr13.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr14 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.LedController.BusAddr14.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr15 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.LedController.BusAddr15.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr16 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.LedController.BusAddr16.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }

            public final class BusAddr17 {
                public final class Output {
                    public final class No1 {
                        public final class ReadEventActivation {
                            public static final String AntennaNo = "PeripheralDevice.LedController.BusAddr17.Output.No1.ReadEventActivation.AntennaNo";
                        }
                    }
                }
            }
        }
    }

// The nested HostInterface class declares string constants naming the host interface
// settings (LAN, WLAN, USB, serial, Bluetooth and related options).
  /**
   * Every constant value is the dotted path of nested class names that leads to it, so a key can
   * be read back to its place in this hierarchy; a new constant must follow the same pattern or
   * lookups by that path will not match.
   */
  final class HostInterface {
    public static final String Interfaces = "HostInterface.Interfaces";
    public static final String Hostname = "HostInterface.Hostname";
    public static final String Hostname1 = "HostInterface.Hostname1";
    public static final String Hostname2 = "HostInterface.Hostname2";
    public static final String PrioritizedRemoteInterface = "HostInterface.PrioritizedRemoteInterface";
    public static final String Enable_USB = "HostInterface.Enable_USB";
    public static final String Enable_LAN = "HostInterface.Enable_LAN";
    public static final String Enable_WLAN = "HostInterface.Enable_WLAN";
    public static final String Enable_RS232 = "HostInterface.Enable_RS232";
    public static final String Enable_RS4xx = "HostInterface.Enable_RS4xx";
    public static final String Enable_Hostname = "HostInterface.Enable_Hostname";
    public static final String Enable_SSH = "HostInterface.Enable_SSH";
    public static final String TLS = "HostInterface.TLS";
    public static final String Enable_Discovery = "HostInterface.Enable_Discovery";

    /**
     * Keys under LAN are prefixed "HostInterface.LAN." and are distinct from the same-named keys
     * under WLAN, so code that reads or writes a setting must pick the class for the interface it
     * targets.
     */
    public final class LAN {
      public static final String PortNumber = "HostInterface.LAN.PortNumber";

      public final class Autocrossing {
        public static final String Disable = "HostInterface.LAN.Autocrossing.Disable";
      }

      public final class Autonegotiation {
        public static final String Disable = "HostInterface.LAN.Autonegotiation.Disable";
        public static final String Speed = "HostInterface.LAN.Autonegotiation.Speed";
        public static final String Duplex = "HostInterface.LAN.Autonegotiation.Duplex";
      }

      public final class Discovery {
        public static final String Enable_FEUDP = "HostInterface.LAN.Discovery.Enable_FEUDP";
      }

      /**
       * This nested class shares its simple name with the string constant HostInterface.Hostname;
       * inside LAN, the unqualified name Hostname refers to this class, not to that string.
       */
      public final class Hostname {
        public static final String Enable = "HostInterface.LAN.Hostname.Enable";
        public static final String Name = "HostInterface.LAN.Hostname.Name";
        /**
         * Length is kept as its own key beside Name, so a change to Name may need a matching
         * change to Length.
         */
        public static final String Length = "HostInterface.LAN.Hostname.Length";
      }

      /**
       * IPv4 and IPv6 each carry their own Enable, DHCP, port, NTP and DNS keys; changing one
       * family leaves the other's settings untouched.
       */
      public final class IPv4 {
        public static final String Enable = "HostInterface.LAN.IPv4.Enable";
        public static final String Enable_DHCP = "HostInterface.LAN.IPv4.Enable_DHCP";
        public static final String Enable_Port = "HostInterface.LAN.IPv4.Enable_Port";
        public static final String Speed = "HostInterface.LAN.IPv4.Speed";
        public static final String IPAddress = "HostInterface.LAN.IPv4.IPAddress";
        public static final String SubnetMask = "HostInterface.LAN.IPv4.SubnetMask";
        public static final String GatewayAddress = "HostInterface.LAN.IPv4.GatewayAddress";
        public static final String TCP_UserTimeout = "HostInterface.LAN.IPv4.TCP_UserTimeout";
        public static final String PortNumber = "HostInterface.LAN.IPv4.PortNumber";

        /**
         * Static sits beside the two address keys, so Address1 and Address2 may only take effect
         * when Static is set.
         */
        public final class NTP {
          public static final String Enable = "HostInterface.LAN.IPv4.NTP.Enable";
          public static final String Address1 = "HostInterface.LAN.IPv4.NTP.Address1";
          public static final String Address2 = "HostInterface.LAN.IPv4.NTP.Address2";
          public static final String Static = "HostInterface.LAN.IPv4.NTP.Static";
        }

        /**
         * This DNS class holds per-family server keys for the LAN interface, separate from the
         * top-level HostInterface.DNS class, which uses a different key layout.
         */
        public final class DNS {
          public static final String Address1 = "HostInterface.LAN.IPv4.DNS.Address1";
          public static final String Address2 = "HostInterface.LAN.IPv4.DNS.Address2";
          public static final String Static = "HostInterface.LAN.IPv4.DNS.Static";
        }
      }

      public final class IPv6 {
        public static final String Enable = "HostInterface.LAN.IPv6.Enable";
        public static final String Enable_DHCP = "HostInterface.LAN.IPv6.Enable_DHCP";
        public static final String Enable_Port = "HostInterface.LAN.IPv6.Enable_Port";
        public static final String IPAddress = "HostInterface.LAN.IPv6.IPAddress";
        public static final String PrefixLength = "HostInterface.LAN.IPv6.PrefixLength";
        public static final String GatewayAddress = "HostInterface.LAN.IPv6.GatewayAddress";
        public static final String PortNumber = "HostInterface.LAN.IPv6.PortNumber";

        public final class NTP {
          public static final String Enable = "HostInterface.LAN.IPv6.NTP.Enable";
          public static final String Address1 = "HostInterface.LAN.IPv6.NTP.Address1";
          public static final String Address2 = "HostInterface.LAN.IPv6.NTP.Address2";
          public static final String Static = "HostInterface.LAN.IPv6.NTP.Static";
        }

        public final class DNS {
          public static final String Address1 = "HostInterface.LAN.IPv6.DNS.Address1";
          public static final String Address2 = "HostInterface.LAN.IPv6.DNS.Address2";
          public static final String Static = "HostInterface.LAN.IPv6.DNS.Static";
        }
      }

      public final class LocalHost {
        public static final String PortNumber = "HostInterface.LAN.LocalHost.PortNumber";
      }

      public final class Keepalive {
        public static final String Enable = "HostInterface.LAN.Keepalive.Enable";
        public static final String IntervalTime = "HostInterface.LAN.Keepalive.IntervalTime";
        public static final String IdleTime = "HostInterface.LAN.Keepalive.IdleTime";
        public static final String RetransmissionCount = "HostInterface.LAN.Keepalive.RetransmissionCount";
      }

      /**
       * Channel1 and Channel2 are near-identical, but Channel1 alone has an IPv4Address key, so
       * code that loops over both channels cannot assume the same set of keys.
       */
      public final class Remote {
        public final class Channel1 {
          public static final String Address = "HostInterface.LAN.Remote.Channel1.Address";
          public static final String PortNumber = "HostInterface.LAN.Remote.Channel1.PortNumber";
          public static final String IPv4Address = "HostInterface.LAN.Remote.Channel1.IPv4Address";
          public static final String ConnectionHoldTime = "HostInterface.LAN.Remote.Channel1.ConnectionHoldTime";
          public static final String ResponseTimeout = "HostInterface.LAN.Remote.Channel1.ResponseTimeout";

          public final class DiagEvent {
            public static final String Enable = "HostInterface.LAN.Remote.Channel1.DiagEvent.Enable";
          }

          public final class Heartbeat {
            public static final String Enable = "HostInterface.LAN.Remote.Channel1.Heartbeat.Enable";
            public static final String IntervalTime = "HostInterface.LAN.Remote.Channel1.Heartbeat.IntervalTime";
          }
        }

        public final class Channel2 {
          public static final String Address = "HostInterface.LAN.Remote.Channel2.Address";
          public static final String PortNumber = "HostInterface.LAN.Remote.Channel2.PortNumber";
          public static final String ConnectionHoldTime = "HostInterface.LAN.Remote.Channel2.ConnectionHoldTime";
          public static final String ResponseTimeout = "HostInterface.LAN.Remote.Channel2.ResponseTimeout";

          public final class DiagEvent {
            public static final String Enable = "HostInterface.LAN.Remote.Channel2.DiagEvent.Enable";
          }

          public final class Heartbeat {
            public static final String Enable = "HostInterface.LAN.Remote.Channel2.Heartbeat.Enable";
            public static final String IntervalTime = "HostInterface.LAN.Remote.Channel2.Heartbeat.IntervalTime";
          }
        }
      }

      public final class Security {
        public final class EAP {
          public static final String Method = "HostInterface.LAN.Security.EAP.Method";
        }
      }
    }

    /**
     * Each server here has an AddressUsage key next to both an IPv4 and an IPv6 address, so the
     * one address that takes effect may depend on AddressUsage.
     */
    public final class DNS {
      public final class Server1 {
        public static final String AddressUsage = "HostInterface.DNS.Server1.AddressUsage";
        public static final String IPv6Address = "HostInterface.DNS.Server1.IPv6Address";
        public static final String IPv4Address = "HostInterface.DNS.Server1.IPv4Address";
      }

      public final class Server2 {
        public static final String AddressUsage = "HostInterface.DNS.Server2.AddressUsage";
        public static final String IPv6Address = "HostInterface.DNS.Server2.IPv6Address";
        public static final String IPv4Address = "HostInterface.DNS.Server2.IPv4Address";
      }
    }

    /**
     * WLAN mirrors much of LAN, but the key sets differ, so the LAN classes cannot simply be
     * reused by swapping the prefix.
     */
    public final class WLAN {
      public static final String Region = "HostInterface.WLAN.Region";
      public static final String PortNumber = "HostInterface.WLAN.PortNumber";
      public static final String FrequencyBand = "HostInterface.WLAN.FrequencyBand";
      public static final String SSID = "HostInterface.WLAN.SSID";
      public static final String NetworkType = "HostInterface.WLAN.NetworkType";
      public static final String AdHocChannel = "HostInterface.WLAN.AdHocChannel";

      public final class AccessPoint {
        public static final String Channel = "HostInterface.WLAN.AccessPoint.Channel";
        public static final String SecurityMode = "HostInterface.WLAN.AccessPoint.SecurityMode";
        public static final String Enable_HTTPServer = "HostInterface.WLAN.AccessPoint.Enable_HTTPServer";
      }

      /**
       * These two flags are separate from the FrequencyBand key above, so both places may need to
       * agree when the band is changed.
       */
      public final class Frequency {
        public static final String Enable_2_4_GHz = "HostInterface.WLAN.Frequency.Enable_2_4_GHz";
        public static final String Enable_5_GHz = "HostInterface.WLAN.Frequency.Enable_5_GHz";
      }

      public final class Hostname {
        public static final String Enable = "HostInterface.WLAN.Hostname.Enable";
        public static final String Name = "HostInterface.WLAN.Hostname.Name";
        public static final String Length = "HostInterface.WLAN.Hostname.Length";
      }

      /**
       * This class has both Enable and Enable_IPv4, as well as flat DNS1 and DNS2 keys beside the
       * nested DNS class; these are distinct keys and are not aliases of each other.
       */
      public final class IPv4 {
        public static final String Enable = "HostInterface.WLAN.IPv4.Enable";
        public static final String Enable_Port = "HostInterface.WLAN.IPv4.Enable_Port";
        public static final String Enable_IPv4 = "HostInterface.WLAN.IPv4.Enable_IPv4";
        public static final String Enable_DHCP = "HostInterface.WLAN.IPv4.Enable_DHCP";
        public static final String DNS1 = "HostInterface.WLAN.IPv4.DNS1";
        public static final String DNS2 = "HostInterface.WLAN.IPv4.DNS2";
        public static final String IPAddress = "HostInterface.WLAN.IPv4.IPAddress";
        public static final String SubnetMask = "HostInterface.WLAN.IPv4.SubnetMask";
        public static final String GatewayAddress = "HostInterface.WLAN.IPv4.GatewayAddress";
        public static final String TCP_UserTimeout = "HostInterface.WLAN.IPv4.TCP_UserTimeout";
        public static final String PortNumber = "HostInterface.WLAN.IPv4.PortNumber";

        public final class NTP {
          public static final String Enable = "HostInterface.WLAN.IPv4.NTP.Enable";
          public static final String Address1 = "HostInterface.WLAN.IPv4.NTP.Address1";
          public static final String Address2 = "HostInterface.WLAN.IPv4.NTP.Address2";
          public static final String Static = "HostInterface.WLAN.IPv4.NTP.Static";
        }

        /**
         * This per-family Remote class is separate from WLAN.Remote with its channel layout; each
         * has its own key strings.
         */
        public final class Remote {
          public static final String IPAddress = "HostInterface.WLAN.IPv4.Remote.IPAddress";
          public static final String Hostname = "HostInterface.WLAN.IPv4.Remote.Hostname";
          public static final String PortNumber = "HostInterface.WLAN.IPv4.Remote.PortNumber";
          public static final String ConnectionHoldTime = "HostInterface.WLAN.IPv4.Remote.ConnectionHoldTime";
        }

        public final class DNS {
          public static final String Address1 = "HostInterface.WLAN.IPv4.DNS.Address1";
          public static final String Address2 = "HostInterface.WLAN.IPv4.DNS.Address2";
          public static final String Static = "HostInterface.WLAN.IPv4.DNS.Static";
        }
      }

      public final class IPv6 {
        public static final String Enable = "HostInterface.WLAN.IPv6.Enable";
        public static final String Enable_DHCP = "HostInterface.WLAN.IPv6.Enable_DHCP";
        public static final String Enable_Port = "HostInterface.WLAN.IPv6.Enable_Port";
        public static final String IPAddress = "HostInterface.WLAN.IPv6.IPAddress";
        public static final String PrefixLength = "HostInterface.WLAN.IPv6.PrefixLength";
        public static final String GatewayAddress = "HostInterface.WLAN.IPv6.GatewayAddress";
        public static final String PortNumber = "HostInterface.WLAN.IPv6.PortNumber";

        public final class NTP {
          public static final String Enable = "HostInterface.WLAN.IPv6.NTP.Enable";
          public static final String Address1 = "HostInterface.WLAN.IPv6.NTP.Address1";
          public static final String Address2 = "HostInterface.WLAN.IPv6.NTP.Address2";
          public static final String Static = "HostInterface.WLAN.IPv6.NTP.Static";
        }

        public final class DNS {
          public static final String Address1 = "HostInterface.WLAN.IPv6.DNS.Address1";
          public static final String Address2 = "HostInterface.WLAN.IPv6.DNS.Address2";
          public static final String Static = "HostInterface.WLAN.IPv6.DNS.Static";
        }
      }

      public final class Keepalive {
        public static final String Enable = "HostInterface.WLAN.Keepalive.Enable";
        public static final String IntervalTime = "HostInterface.WLAN.Keepalive.IntervalTime";
        public static final String IdleTime = "HostInterface.WLAN.Keepalive.IdleTime";
        public static final String RetransmissionCount = "HostInterface.WLAN.Keepalive.RetransmissionCount";
      }

      /**
       * Unlike LAN, Channel2 here has no DiagEvent key, and Channel1 lists Heartbeat before
       * DiagEvent; the order has no effect, but the missing key does.
       */
      public final class Remote {
        public final class Channel1 {
          public static final String Address = "HostInterface.WLAN.Remote.Channel1.Address";
          public static final String PortNumber = "HostInterface.WLAN.Remote.Channel1.PortNumber";
          public static final String ConnectionHoldTime = "HostInterface.WLAN.Remote.Channel1.ConnectionHoldTime";
          public static final String ResponseTimeout = "HostInterface.WLAN.Remote.Channel1.ResponseTimeout";

          public final class Heartbeat {
            public static final String Enable = "HostInterface.WLAN.Remote.Channel1.Heartbeat.Enable";
            public static final String IntervalTime = "HostInterface.WLAN.Remote.Channel1.Heartbeat.IntervalTime";
          }

          public final class DiagEvent {
            public static final String Enable = "HostInterface.WLAN.Remote.Channel1.DiagEvent.Enable";
          }
        }

        public final class Channel2 {
          public static final String Address = "HostInterface.WLAN.Remote.Channel2.Address";
          public static final String PortNumber = "HostInterface.WLAN.Remote.Channel2.PortNumber";
          public static final String ConnectionHoldTime = "HostInterface.WLAN.Remote.Channel2.ConnectionHoldTime";
          public static final String ResponseTimeout = "HostInterface.WLAN.Remote.Channel2.ResponseTimeout";

          public final class Heartbeat {
            public static final String Enable = "HostInterface.WLAN.Remote.Channel2.Heartbeat.Enable";
            public static final String IntervalTime = "HostInterface.WLAN.Remote.Channel2.Heartbeat.IntervalTime";
          }
        }
      }

      /**
       * Each scheme keeps its key and its key length as separate entries, so writing a new key may
       * also need a matching length value.
       */
      public final class Security {
        public static final String AuthenticationType = "HostInterface.WLAN.Security.AuthenticationType";
        public static final String EncryptionType = "HostInterface.WLAN.Security.EncryptionType";

        public final class WPA {
          public static final String Key = "HostInterface.WLAN.Security.WPA.Key";
          public static final String KeyLength = "HostInterface.WLAN.Security.WPA.KeyLength";
        }

        public final class WEP {
          public static final String Key = "HostInterface.WLAN.Security.WEP.Key";
          public static final String KeyLength = "HostInterface.WLAN.Security.WEP.KeyLength";
        }

        public final class WPA2 {
          public static final String Key = "HostInterface.WLAN.Security.WPA2.Key";
          public static final String KeyLength = "HostInterface.WLAN.Security.WPA2.KeyLength";
        }

        public final class EAP {
          public static final String Method = "HostInterface.WLAN.Security.EAP.Method";
          public static final String InnerMethod = "HostInterface.WLAN.Security.EAP.InnerMethod";
          public static final String Enable_OKC = "HostInterface.WLAN.Security.EAP.Enable_OKC";
          public static final String UserID = "HostInterface.WLAN.Security.EAP.UserID";
          public static final String UserPassword = "HostInterface.WLAN.Security.EAP.UserPassword";
        }

        public final class ServiceSetIdentifier {
          public static final String Enable = "HostInterface.WLAN.Security.ServiceSetIdentifier.Enable";
          public static final String SSID = "HostInterface.WLAN.Security.ServiceSetIdentifier.SSID";
          public static final String Length = "HostInterface.WLAN.Security.ServiceSetIdentifier.Length";
        }
      }
    }

    /**
     * Bluetooth holds DeviceName, PIN and HID settings both at this level and under Classic; these
     * are different keys, so an update to one copy does not change the other.
     */
    public final class Bluetooth {
      public static final String PowerOnTime = "HostInterface.Bluetooth.PowerOnTime";
      public static final String PIN = "HostInterface.Bluetooth.PIN";
      public static final String Key = "HostInterface.Bluetooth.Key";
      public static final String DeviceName = "HostInterface.Bluetooth.DeviceName";
      public static final String NameSuffix = "HostInterface.Bluetooth.NameSuffix";
      public static final String DestinationAddress = "HostInterface.Bluetooth.DestinationAddress";

      public final class Classic {
        public static final String DeviceName = "HostInterface.Bluetooth.Classic.DeviceName";
        public static final String PairingMode = "HostInterface.Bluetooth.Classic.PairingMode";
        public static final String PIN = "HostInterface.Bluetooth.Classic.PIN";
        public static final String MasterMode = "HostInterface.Bluetooth.Classic.MasterMode";

        public final class HID {
          public static final String AutoReconnect = "HostInterface.Bluetooth.Classic.HID.AutoReconnect";
          public static final String KeyStrokeDelay = "HostInterface.Bluetooth.Classic.HID.KeyStrokeDelay";
        }
      }

      public final class LowEnergy {
        public static final String KeyStrokeDelay = "HostInterface.Bluetooth.LowEnergy.KeyStrokeDelay";
        public static final String LocalShortName = "HostInterface.Bluetooth.LowEnergy.LocalShortName";
        public static final String TxPower = "HostInterface.Bluetooth.LowEnergy.TxPower";
        public static final String Services = "HostInterface.Bluetooth.LowEnergy.Services";
        public static final String Security = "HostInterface.Bluetooth.LowEnergy.Security";
      }

      /**
       * This HID class sits beside Classic.HID with the same member names but different key
       * strings.
       */
      public final class HID {
        public static final String AutoReconnect = "HostInterface.Bluetooth.HID.AutoReconnect";
        public static final String KeyStrokeDelay = "HostInterface.Bluetooth.HID.KeyStrokeDelay";
      }
    }

    public final class IrDA {
      public final class AccessPassword {
        public static final String Enable = "HostInterface.IrDA.AccessPassword.Enable";
        public static final String Password = "HostInterface.IrDA.AccessPassword.Password";
      }
    }

    /**
     * The USB HID delay key is spelled KeyStroke_Delay, unlike KeyStrokeDelay under Bluetooth; the
     * string must be used as written for lookups to match.
     */
    public final class USB {
      public static final String Enable_UniformDeviceID = "HostInterface.USB.Enable_UniformDeviceID";

      public final class HID {
        public static final String KeyStroke_Delay = "HostInterface.USB.HID.KeyStroke_Delay";
      }
    }

    public final class MultiDropBus {
      public static final String DeviceAddress = "HostInterface.MultiDropBus.DeviceAddress";
      public static final String TerminalID = "HostInterface.MultiDropBus.TerminalID";
    }

    /**
     * Baudrate and FlashloaderBaudrate are separate keys, so changing the normal baud rate leaves
     * the flashloader rate as it was.
     */
    public final class Serial {
      public static final String Baudrate = "HostInterface.Serial.Baudrate";
      public static final String FlashloaderBaudrate = "HostInterface.Serial.FlashloaderBaudrate";
      public static final String BusAddress = "HostInterface.Serial.BusAddress";
      public static final String Parity = "HostInterface.Serial.Parity";
      public static final String Stopbits = "HostInterface.Serial.Stopbits";
      public static final String Databits = "HostInterface.Serial.Databits";
      public static final String Frame = "HostInterface.Serial.Frame";
      public static final String ProtocolStartSynchronizationTime = "HostInterface.Serial.ProtocolStartSynchronizationTime";

      /**
       * This key is nested under Serial, while the flag that turns the RS4xx interface on is
       * HostInterface.Enable_RS4xx at the top level.
       */
      public final class RS4xx {
        public static final String Enable_TerminationResistors = "HostInterface.Serial.RS4xx.Enable_TerminationResistors";
      }
    }

    public final class DataClock {
      public static final String Format = "HostInterface.DataClock.Format";

      public final class Wiegand {
        public static final String Delay = "HostInterface.DataClock.Wiegand.Delay";
        public static final String PulseWidth = "HostInterface.DataClock.Wiegand.PulseWidth";
        public static final String PulseInterval = "HostInterface.DataClock.Wiegand.PulseInterval";
      }
    }

    public final class Miscellaneous {
      public static final String ProtocolSelection = "HostInterface.Miscellaneous.ProtocolSelection";
      public static final String SPSPaddingLength = "HostInterface.Miscellaneous.SPSPaddingLength";
    }

    /**
     * These keys switch local services, and they are kept apart from the Enable_* interface flags
     * at the top of HostInterface.
     */
    public final class LocalServices {
      public static final String Enable_WebInterface = "HostInterface.LocalServices.Enable_WebInterface";
      public static final String Enable_LLRP = "HostInterface.LocalServices.Enable_LLRP";
      public static final String Enable_LocalApp = "HostInterface.LocalServices.Enable_LocalApp";
    }
  }

// Holds the nested classes that name the digital I/O, device identifier, user management
// and clock settings, each as a string constant.

        /**
         * Classes nested in an interface are implicitly public and static, so callers reach every
         * key as ReaderConfig.Device.Identifier.ReaderID without creating any object.
         */
        final class Device
        {
            //------------------------------------------------------
            // General Device Identifier
            //------------------------------------------------------
            public final class Identifier
            {
                /**
                 * Each constant is the dotted path of its own nesting, so a key can be checked
                 * against its location: Device, then Identifier, then ReaderID gives
                 * "Device.Identifier.ReaderID".
                 */
                public final static String ReaderID  = ("Device.Identifier.ReaderID");
                public final static String ScannerID  = ("Device.Identifier.ScannerID");
                public final static String CustomerParameter  = ("Device.Identifier.CustomerParameter");
            }
            /**
             * These keys sit directly under Device, so their strings carry only two segments,
             * unlike the three-segment Identifier keys above.
             */
            public final static String ConfigVersion  = ("Device.ConfigVersion");
            public final static String ConfigLayoutID  = ("Device.ConfigLayoutID");
            public final static String ConfigCustomLayoutID  = ("Device.ConfigCustomLayoutID");


            //------------------------------------------------------
            // User Management
            //------------------------------------------------------
            public final class UserManagement
            {
                /**
                 * Keys are plain strings compared by value, so renaming a constant is safe while
                 * changing its text changes which setting it names.
                 */
                public final static String ProtectedInterfaces  = ("Device.UserManagement.ProtectedInterfaces");

            }
        }

        /**
         * Clock keys start with "Clock." rather than "Device.", because each top-level class here
         * is its own root segment in the key path.
         */
        final class Clock
        {
            public final class NetworkTimeProtocol
            {
                /**
                 * The padding before the equals sign only aligns columns; the key text is what is
                 * inside the quotes.
                 */
                public final static String Mode            = ("Clock.NetworkTimeProtocol.Mode");
                public final static String TriggerTime     = ("Clock.NetworkTimeProtocol.TriggerTime");

                /**
                 * The IPv4 segment sits between NetworkTimeProtocol and IPAddress, so the address
                 * key has four segments in all.
                 */
                public final class IPv4
                {
                    public final static String IPAddress   = ("Clock.NetworkTimeProtocol.IPv4.IPAddress");

                }

                /**
                 * IPv6 declares no keys, so it cannot be used to name any setting; a new key added
                 * here should follow the pattern "Clock.NetworkTimeProtocol.IPv6.<Name>".
                 */
                public final class IPv6
                {
                }
            }
        }

	/**
	 * DigitalIO groups inputs, outputs, relays, signalers, buttons and miscellaneous keys, and
	 * every key below starts with "DigitalIO.".
	 */
	final class DigitalIO
	{
	    /**
	     * Inputs No1 to No5 each hold only a Mode key, differing only in the number segment, for
	     * example "DigitalIO.Input.No3.Mode".
	     */
	    public final class Input
	    {
		public final class No1
		{
		    /**
		     * When copying a block for another number, both the class name and the number inside
		     * the string must change, since the compiler does not check that they agree.
		     */
		    public final static String Mode     = ("DigitalIO.Input.No1.Mode");
		}
    
		public final class No2
		{
		    public final static String Mode     = ("DigitalIO.Input.No2.Mode");
		}
    
		public final class No3
		{
		    public final static String Mode     = ("DigitalIO.Input.No3.Mode");
		}
    
		public final class No4
		{
		    public final static String Mode     = ("DigitalIO.Input.No4.Mode");
		}
    
		public final class No5
		{
		    public final static String Mode     = ("DigitalIO.Input.No5.Mode");
		}
	    }  

	    /**
	     * Output holds two shared keys directly and per-output keys in the numbered classes below
	     * them.
	     */
	    public final class Output
	    {
		    /**
		     * This key and OfflineDelay have no number segment, so one value covers Output as a
		     * whole rather than a single numbered output.
		     */
		    public final static String TagDetectActiveTime = ("DigitalIO.Output.TagDetectActiveTime");
		    public final static String OfflineDelay        = ("DigitalIO.Output.OfflineDelay");
		    
		/**
		 * No1 and No2 carry the same set of keys, while No3 carries only the offline, online and
		 * tag detect states, so not every output has every key.
		 */
		public final class No1
		{
		    public final static String ActiveState       = ("DigitalIO.Output.No1.ActiveState");
		    public final static String IdleFlashMode     = ("DigitalIO.Output.No1.IdleFlashMode");
		    public final static String IdleMode          = ("DigitalIO.Output.No1.IdleMode");
		    public final static String OfflineState      = ("DigitalIO.Output.No1.OfflineState");
		    public final static String OnlineState       = ("DigitalIO.Output.No1.OnlineState");
		    public final static String SettlingTime      = ("DigitalIO.Output.No1.SettlingTime");
		    public final static String TagDetectState    = ("DigitalIO.Output.No1.TagDetectState");
    
		    /**
		     * The extra segment puts AntennaNo one level deeper, giving a five-segment key such as
		     * "DigitalIO.Output.No1.ReadEventActivation.AntennaNo".
		     */
		    public final class ReadEventActivation
		    {
			public final static String AntennaNo     = ("DigitalIO.Output.No1.ReadEventActivation.AntennaNo");
		    }
    
		    public final class AccessMode
		    {
			public final static String AccessActiveTime     = ("DigitalIO.Output.No1.AccessMode.AccessActiveTime");
		    }
		}
		public final class No2
		{
		    public final static String ActiveState       = ("DigitalIO.Output.No2.ActiveState");
		    public final static String IdleFlashMode     = ("DigitalIO.Output.No2.IdleFlashMode");
		    public final static String IdleMode          = ("DigitalIO.Output.No2.IdleMode");
		    public final static String OfflineState      = ("DigitalIO.Output.No2.OfflineState");
		    public final static String OnlineState       = ("DigitalIO.Output.No2.OnlineState");
		    public final static String SettlingTime      = ("DigitalIO.Output.No2.SettlingTime");
		    public final static String TagDetectState    = ("DigitalIO.Output.No2.TagDetectState");
    
		    public final class ReadEventActivation
		    {
			public final static String AntennaNo     = ("DigitalIO.Output.No2.ReadEventActivation.AntennaNo");
		    }
    
		    public final class AccessMode
		    {
			public final static String AccessActiveTime     = ("DigitalIO.Output.No2.AccessMode.AccessActiveTime");
		    }
		}
    
		/**
		 * Only three keys exist for output No3; there are no ActiveState, IdleMode, SettlingTime
		 * or ReadEventActivation keys at this number.
		 */
		public final class No3
		{
		    public final static String OfflineState      = ("DigitalIO.Output.No3.OfflineState");
		    public final static String OnlineState       = ("DigitalIO.Output.No3.OnlineState");
		    public final static String TagDetectState    = ("DigitalIO.Output.No3.TagDetectState");
		}
	    }

	    /**
	     * Relays No1 to No4 share a naming scheme but not a key set: OfflineState, OnlineState and
	     * TagDetectState appear only for No1, and ActiveState is absent for No4.
	     */
	    public final class Relay
	    {
		public final class No1
		{
		    public final static String ActiveState       = ("DigitalIO.Relay.No1.ActiveState");
		    public final static String IdleFlashMode     = ("DigitalIO.Relay.No1.IdleFlashMode");
		    public final static String IdleMode          = ("DigitalIO.Relay.No1.IdleMode");
		    public final static String OfflineState      = ("DigitalIO.Relay.No1.OfflineState");
		    public final static String OnlineState       = ("DigitalIO.Relay.No1.OnlineState");
		    public final static String SettlingTime      = ("DigitalIO.Relay.No1.SettlingTime");
		    public final static String TagDetectState    = ("DigitalIO.Relay.No1.TagDetectState");
    
		    public final class ReadEventActivation
		    {
			public final static String AntennaNo     = ("DigitalIO.Relay.No1.ReadEventActivation.AntennaNo");
		    }
    
		    public final class AccessMode
		    {
			/**
			 * A tab, not spaces, precedes the equals sign here; the key text still matches the
			 * nesting path.
			 */
			public final static String AccessActiveTime	= ("DigitalIO.Relay.No1.AccessMode.AccessActiveTime");
		    }
		}
		/**
		 * No2 has no AccessMode class, so AccessActiveTime is a relay key only for No1.
		 */
		public final class No2
		{
		    public final static String ActiveState       = ("DigitalIO.Relay.No2.ActiveState");
		    public final static String IdleFlashMode     = ("DigitalIO.Relay.No2.IdleFlashMode");
		    public final static String IdleMode          = ("DigitalIO.Relay.No2.IdleMode");
		    public final static String SettlingTime      = ("DigitalIO.Relay.No2.SettlingTime");
    
		    public final class ReadEventActivation
		    {
			public final static String AntennaNo     = ("DigitalIO.Relay.No2.ReadEventActivation.AntennaNo");
		    }
		}
    
		public final class No3
		{
		    public final static String ActiveState       = ("DigitalIO.Relay.No3.ActiveState");
		    public final static String IdleFlashMode     = ("DigitalIO.Relay.No3.IdleFlashMode");
		    public final static String IdleMode          = ("DigitalIO.Relay.No3.IdleMode");
		    public final static String SettlingTime      = ("DigitalIO.Relay.No3.SettlingTime");
    
		    public final class ReadEventActivation
		    {
			public final static String AntennaNo     = ("DigitalIO.Relay.No3.ReadEventActivation.AntennaNo");
		    }
		}
    
		/**
		 * No4 lacks the ActiveState key that No1 to No3 have.
		 */
		public final class No4
		{
		    public final static String IdleFlashMode     = ("DigitalIO.Relay.No4.IdleFlashMode");
		    public final static String IdleMode          = ("DigitalIO.Relay.No4.IdleMode");
		    public final static String SettlingTime      = ("DigitalIO.Relay.No4.SettlingTime");
    
		    public final class ReadEventActivation
		    {
			public final static String AntennaNo     = ("DigitalIO.Relay.No4.ReadEventActivation.AntennaNo");
		    }
		}
	    }

	    /**
	     * Signaler holds general keys directly plus nested groups for event sources, LEDs, buzzer,
	     * vibrator and traffic light.
	     */
	    public final class Signaler
	    {
		/**
		 * OfflineDelay and TagDetectActiveTime share their last segment with the Output keys of
		 * the same name, but the "Signaler" segment keeps the strings distinct.
		 */
		public final static String OfflineDelay             = ("DigitalIO.Signaler.OfflineDelay");
		public final static String TagDetectActiveTime      = ("DigitalIO.Signaler.TagDetectActiveTime");

		public final static String ActiveFlashFrequency     = ("DigitalIO.Signaler.ActiveFlashFrequency");
		public final static String ActiveState              = ("DigitalIO.Signaler.ActiveState");
		public final static String IdleFlashFrequency       = ("DigitalIO.Signaler.IdleFlashFrequency");
		public final static String IdleState                = ("DigitalIO.Signaler.IdleState");
		public final static String TagDetectFlashFrequency  = ("DigitalIO.Signaler.TagDetectFlashFrequency");
		public final static String TagDetectState           = ("DigitalIO.Signaler.TagDetectState");
	    
		public final static String AlarmTimeout                   = ("DigitalIO.Signaler.AlarmTimeout");
		public final static String Enable_StartupSignal           = ("DigitalIO.Signaler.Enable_StartupSignal");

		/**
		 * EventSource names Input1 to Input3 as single segments, unlike the Input classes that use
		 * "Input.No1" style paths.
		 */
		public final class EventSource
		{
		    public final static String OfflineDetect    = ("DigitalIO.Signaler.EventSource.OfflineDetect");
		    public final static String Input1           = ("DigitalIO.Signaler.EventSource.Input1");
		    public final static String Input2           = ("DigitalIO.Signaler.EventSource.Input2");
		    public final static String Input3           = ("DigitalIO.Signaler.EventSource.Input3");
		    public final static String StartupSignal    = ("DigitalIO.Signaler.EventSource.StartupSignal");
		    public final static String TagDetect        = ("DigitalIO.Signaler.EventSource.TagDetect");
		}
	    
		/**
		 * Mode belongs to LED as a whole, while No1 to No7 each carry the same three state keys
		 * under their own number.
		 */
		public final class LED
		{
		    public final static String Mode     = ("DigitalIO.Signaler.LED.Mode");
		    public final class No1
		    {
			public final static String TagDetectState   = ("DigitalIO.Signaler.LED.No1.TagDetectState");
			public final static String OfflineState     = ("DigitalIO.Signaler.LED.No1.OfflineState");
			public final static String OnlineState      = ("DigitalIO.Signaler.LED.No1.OnlineState");
		    }    
		    public final class No2
		    {
			public final static String TagDetectState   = ("DigitalIO.Signaler.LED.No2.TagDetectState");
			public final static String OfflineState     = ("DigitalIO.Signaler.LED.No2.OfflineState");
			public final static String OnlineState      = ("DigitalIO.Signaler.LED.No2.OnlineState");
		    }    
		    public final class No3
		    {
			public final static String TagDetectState   = ("DigitalIO.Signaler.LED.No3.TagDetectState");
			public final static String OfflineState     = ("DigitalIO.Signaler.LED.No3.OfflineState");
			public final static String OnlineState      = ("DigitalIO.Signaler.LED.No3.OnlineState");
		    }    
		    public final class No4
		    {
			public final static String TagDetectState   = ("DigitalIO.Signaler.LED.No4.TagDetectState");
			public final static String OfflineState     = ("DigitalIO.Signaler.LED.No4.OfflineState");
			public final static String OnlineState      = ("DigitalIO.Signaler.LED.No4.OnlineState");
		    }    
		    public final class No5
		    {
			public final static String TagDetectState   = ("DigitalIO.Signaler.LED.No5.TagDetectState");
			public final static String OfflineState     = ("DigitalIO.Signaler.LED.No5.OfflineState");
			public final static String OnlineState      = ("DigitalIO.Signaler.LED.No5.OnlineState");
		    }    
		    public final class No6
		    {
			public final static String TagDetectState   = ("DigitalIO.Signaler.LED.No6.TagDetectState");
			public final static String OfflineState     = ("DigitalIO.Signaler.LED.No6.OfflineState");
			public final static String OnlineState      = ("DigitalIO.Signaler.LED.No6.OnlineState");
		    }    
		    public final class No7
		    {
			public final static String TagDetectState   = ("DigitalIO.Signaler.LED.No7.TagDetectState");
			public final static String OfflineState     = ("DigitalIO.Signaler.LED.No7.OfflineState");
			public final static String OnlineState      = ("DigitalIO.Signaler.LED.No7.OnlineState");
		    }    
		    /**
		     * The color classes give each LED a name segment instead of a number, and their key
		     * sets differ: Red and Green have OfflineFlashFrequency and InputFlashFrequency, Blue
		     * does not.
		     */
		    public final class Red
		    {
				public final static String IdleFlashFrequency       = ("DigitalIO.Signaler.LED.Red.IdleFlashFrequency");
				public final static String ActiveFlashFrequency     = ("DigitalIO.Signaler.LED.Red.ActiveFlashFrequency");
				public final static String OfflineFlashFrequency    = ("DigitalIO.Signaler.LED.Red.OfflineFlashFrequency");
				public final static String InputFlashFrequency      = ("DigitalIO.Signaler.LED.Red.InputFlashFrequency");
				public final static String ActiveState              = ("DigitalIO.Signaler.LED.Red.ActiveState");
				public final static String IdleState                = ("DigitalIO.Signaler.LED.Red.IdleState");
				public final static String TagDetectState           = ("DigitalIO.Signaler.LED.Red.TagDetectState");
				public final static String OfflineState             = ("DigitalIO.Signaler.LED.Red.OfflineState");
				public final static String OnlineState              = ("DigitalIO.Signaler.LED.Red.OnlineState");
				public final static String ActivationTime           = ("DigitalIO.Signaler.LED.Red.ActivationTime");
				
				
				/**
				 * The AccessMode group exists under Red, Blue, Green and Buzzer with the same five
				 * key names, each prefixed by its own parent path.
				 */
				public final class AccessMode
			    {
				    public final static String AccessActiveTime        = ("DigitalIO.Signaler.LED.Red.AccessMode.AccessActiveTime");
				    public final static String AccessDeniedActiveTime  = ("DigitalIO.Signaler.LED.Red.AccessMode.AccessDeniedActiveTime");
				    public final static String AccessState             = ("DigitalIO.Signaler.LED.Red.AccessMode.AccessState");
				    public final static String AccessDeniedState       = ("DigitalIO.Signaler.LED.Red.AccessMode.AccessDeniedState");
				    public final static String AlarmState              = ("DigitalIO.Signaler.LED.Red.AccessMode.AlarmState");
			    }
			}
		    
		    /**
		     * Yellow has no flash frequency or AccessMode keys, but adds Time and two event
		     * activation keys found in no other color.
		     */
		    public final class Yellow
			{
		    	public final static String TagDetectState           = ("DigitalIO.Signaler.LED.Yellow.TagDetectState");
				public final static String OfflineState             = ("DigitalIO.Signaler.LED.Yellow.OfflineState");
				public final static String OnlineState              = ("DigitalIO.Signaler.LED.Yellow.OnlineState");
				/**
				 * Tabs pad this line; only the quoted text forms the key.
				 */
				public final static String Time           			= ("DigitalIO.Signaler.LED.Yellow.Time");    
				public final static String InputEventActivation     = ("DigitalIO.Signaler.LED.Yellow.InputEventActivation");
				public final static String OutputEventActivation    = ("DigitalIO.Signaler.LED.Yellow.OutputEventActivation");
			}
		    
		    public final class Blue
			{
				public final static String IdleFlashFrequency       = ("DigitalIO.Signaler.LED.Blue.IdleFlashFrequency");
				public final static String ActiveFlashFrequency     = ("DigitalIO.Signaler.LED.Blue.ActiveFlashFrequency");
				public final static String ActiveState              = ("DigitalIO.Signaler.LED.Blue.ActiveState");
				public final static String IdleState                = ("DigitalIO.Signaler.LED.Blue.IdleState");
				public final static String TagDetectState           = ("DigitalIO.Signaler.LED.Blue.TagDetectState");
				public final static String OfflineState             = ("DigitalIO.Signaler.LED.Blue.OfflineState");
				public final static String OnlineState              = ("DigitalIO.Signaler.LED.Blue.OnlineState");
				public final static String ActivationTime           = ("DigitalIO.Signaler.LED.Blue.ActivationTime");
				
				public final class AccessMode
			    {
				    public final static String AccessActiveTime        = ("DigitalIO.Signaler.LED.Blue.AccessMode.AccessActiveTime");
				    public final static String AccessDeniedActiveTime  = ("DigitalIO.Signaler.LED.Blue.AccessMode.AccessDeniedActiveTime");
				    public final static String AccessState             = ("DigitalIO.Signaler.LED.Blue.AccessMode.AccessState");
				    public final static String AccessDeniedState       = ("DigitalIO.Signaler.LED.Blue.AccessMode.AccessDeniedState");
				    public final static String AlarmState              = ("DigitalIO.Signaler.LED.Blue.AccessMode.AlarmState");
			    }
			}
		    
		    public final class Green
			{
		    	public final static String IdleFlashFrequency       = ("DigitalIO.Signaler.LED.Green.IdleFlashFrequency");
				public final static String ActiveFlashFrequency     = ("DigitalIO.Signaler.LED.Green.ActiveFlashFrequency");
				public final static String OfflineFlashFrequency    = ("DigitalIO.Signaler.LED.Green.OfflineFlashFrequency");
				public final static String InputFlashFrequency      = ("DigitalIO.Signaler.LED.Green.InputFlashFrequency");
				public final static String ActiveState              = ("DigitalIO.Signaler.LED.Green.ActiveState");
				public final static String IdleState                = ("DigitalIO.Signaler.LED.Green.IdleState");
				public final static String TagDetectState           = ("DigitalIO.Signaler.LED.Green.TagDetectState");
				public final static String OfflineState             = ("DigitalIO.Signaler.LED.Green.OfflineState");
				public final static String OnlineState              = ("DigitalIO.Signaler.LED.Green.OnlineState");
				public final static String ActivationTime           = ("DigitalIO.Signaler.LED.Green.ActivationTime");

				public final class AccessMode
			    {
				    public final static String AccessActiveTime        = ("DigitalIO.Signaler.LED.Green.AccessMode.AccessActiveTime");
				    public final static String AccessDeniedActiveTime  = ("DigitalIO.Signaler.LED.Green.AccessMode.AccessDeniedActiveTime");
				    public final static String AccessState             = ("DigitalIO.Signaler.LED.Green.AccessMode.AccessState");
				    public final static String AccessDeniedState       = ("DigitalIO.Signaler.LED.Green.AccessMode.AccessDeniedState");
				    public final static String AlarmState              = ("DigitalIO.Signaler.LED.Green.AccessMode.AlarmState");
			    }
			}
		    
		}

		/**
		 * Buzzer has every Red LED key plus Volume and ActivationSources.
		 */
		public final class Buzzer
		{
		    public final static String IdleFlashFrequency       = ("DigitalIO.Signaler.Buzzer.IdleFlashFrequency");
		    public final static String ActiveFlashFrequency     = ("DigitalIO.Signaler.Buzzer.ActiveFlashFrequency");
		    public final static String OfflineFlashFrequency    = ("DigitalIO.Signaler.Buzzer.OfflineFlashFrequency");
		    public final static String InputFlashFrequency      = ("DigitalIO.Signaler.Buzzer.InputFlashFrequency");
		    public final static String ActiveState              = ("DigitalIO.Signaler.Buzzer.ActiveState");
		    public final static String IdleState                = ("DigitalIO.Signaler.Buzzer.IdleState");
		    public final static String TagDetectState           = ("DigitalIO.Signaler.Buzzer.TagDetectState");
		    public final static String OfflineState             = ("DigitalIO.Signaler.Buzzer.OfflineState");
		    public final static String OnlineState              = ("DigitalIO.Signaler.Buzzer.OnlineState");
		    public final static String ActivationTime           = ("DigitalIO.Signaler.Buzzer.ActivationTime");
		    public final static String Volume                   = ("DigitalIO.Signaler.Buzzer.Volume");
		    public final static String ActivationSources        = ("DigitalIO.Signaler.Buzzer.ActivationSources");
		    
		    public final class AccessMode
		    {
			    public final static String AccessActiveTime        = ("DigitalIO.Signaler.Buzzer.AccessMode.AccessActiveTime");
			    public final static String AccessDeniedActiveTime  = ("DigitalIO.Signaler.Buzzer.AccessMode.AccessDeniedActiveTime");
			    public final static String AccessState             = ("DigitalIO.Signaler.Buzzer.AccessMode.AccessState");
			    public final static String AccessDeniedState       = ("DigitalIO.Signaler.Buzzer.AccessMode.AccessDeniedState");
			    public final static String AlarmState              = ("DigitalIO.Signaler.Buzzer.AccessMode.AlarmState");
		    }
		}

		/**
		 * Vibrator has only four keys, and ActivationSources is shared in name only with Buzzer.
		 */
		public final class Vibrator
		{
		    public final static String ActiveFlashFrequency     = ("DigitalIO.Signaler.Vibrator.ActiveFlashFrequency");
		    public final static String ActiveState              = ("DigitalIO.Signaler.Vibrator.ActiveState");
		    public final static String ActivationTime           = ("DigitalIO.Signaler.Vibrator.ActivationTime");
		    public final static String ActivationSources        = ("DigitalIO.Signaler.Vibrator.ActivationSources");
		}

		/**
		 * TrafficLight uses Flash keys without the Frequency suffix, so AccessFlash and
		 * ActiveFlash are distinct from the FlashFrequency keys elsewhere.
		 */
		public final class TrafficLight
		{
		    public final static String AccessFlash             = ("DigitalIO.Signaler.TrafficLight.AccessFlash");
		    public final static String AccessState             = ("DigitalIO.Signaler.TrafficLight.AccessState");
		    public final static String AccessDeniedFlash       = ("DigitalIO.Signaler.TrafficLight.AccessDeniedFlash");
		    public final static String AccessDeniedState       = ("DigitalIO.Signaler.TrafficLight.AccessDeniedState");
		    public final static String ActiveFlash             = ("DigitalIO.Signaler.TrafficLight.ActiveFlash");
		    public final static String IdleState               = ("DigitalIO.Signaler.TrafficLight.IdleState");
		    public final static String TagDetectState          = ("DigitalIO.Signaler.TrafficLight.TagDetectState");
		    public final static String Mode                    = ("DigitalIO.Signaler.TrafficLight.Mode");
		    public final static String ActivationTime           = ("DigitalIO.Signaler.TrafficLight.ActivationTime");
		    
			/**
			 * This ReadEventActivation sits under Signaler, so its key differs from the Output and
			 * Relay versions despite the same class and field names.
			 */
			public final class ReadEventActivation
		    {
				public final static String AntennaNo     = ("DigitalIO.Signaler.TrafficLight.ReadEventActivation.AntennaNo");
	    	}

		}
	    }

	    /**
	     * Buttons are named either by position (Trigger, Right, Left) or by number (Key1 to Key3);
	     * only the first three carry transfer string keys.
	     */
	    public final class Button
	    {
		/**
		 * Trigger has Enable_UnlockTrigger where Right and Left have Enable_PowerOff.
		 */
		public final class Trigger
		{
		    public final static String Function                         = ("DigitalIO.Button.Trigger.Function");
		    public final static String Enable_UnlockTrigger             = ("DigitalIO.Button.Trigger.Enable_UnlockTrigger");
		    /**
		     * TransferStringLength and TransferString are separate keys, so both exist as separate
		     * settings for each button that has them.
		     */
		    public final static String TransferStringLength             = ("DigitalIO.Button.Trigger.TransferStringLength");
		    public final static String TransferString                 = ("DigitalIO.Button.Trigger.TransferString");
		}

		public final class Right
		{
		    public final static String Function            = ("DigitalIO.Button.Right.Function");
		    public final static String Enable_PowerOff     = ("DigitalIO.Button.Right.Enable_PowerOff");
		    public final static String TransferStringLength= ("DigitalIO.Button.Right.TransferStringLength");
		    public final static String TransferString      = ("DigitalIO.Button.Right.TransferString");
		}

		public final class Left
		{
		    public final static String Function            = ("DigitalIO.Button.Left.Function");
		    public final static String Enable_PowerOff     = ("DigitalIO.Button.Left.Enable_PowerOff");
		    public final static String TransferStringLength= ("DigitalIO.Button.Left.TransferStringLength");
		    public final static String TransferString      = ("DigitalIO.Button.Left.TransferString");
		}

		public final class Key3
		{
		    public final static String Function            = ("DigitalIO.Button.Key3.Function");
		}

		public final class Key2
		{
		    public final static String Function            = ("DigitalIO.Button.Key2.Function");
		}

		public final class Key1
		{
		    public final static String Function            = ("DigitalIO.Button.Key1.Function");
		}
	    }
    
	    /**
	     * Miscellaneous keys are one level under DigitalIO with no number or device segment.
	     */
	    public final class Miscellaneous
	    {
		public final static String AFIAssignment   = ("DigitalIO.Miscellaneous.AFIAssignment");
    
		/**
		 * Underscore names such as Enable_CPRIO are kept unchanged inside the key string.
		 */
		public final static String Enable_CPRIO    = ("DigitalIO.Miscellaneous.Enable_CPRIO");
		public final static String Enable_CPRMUX   = ("DigitalIO.Miscellaneous.Enable_CPRMUX");
	    }  
	}  

/*
 * Holds only nested classes of string constants; no member here reads or writes a reader, so these
 * keys are plain names handed to code elsewhere.
 */


  // Setting keys for barcode options, symbology types and sensitivity.
  public static final class Barcode
  {


    /**
     * Every key repeats its full nesting path with dots, so the class path and the string must be
     * changed together or lookups by string will stop matching the constant.
     */
    public static final String Aiming = "Barcode.Aiming";
    public static final String DisplayMode = "Barcode.DisplayMode";
    public static final String Light = "Barcode.Light";
    public static final String MirroredImage = "Barcode.MirroredImage";
    public static final String PicklistMode = "Barcode.PicklistMode";
    public static final String ScanTime = "Barcode.ScanTime";
    public static final String TransmitCodeIDCharacter = "Barcode.TransmitCodeIDCharacter";
    public static final String VideoReverse = "Barcode.VideoReverse";


    /**
     * Type2D and its members are declared without static, yet this is legal because member types
     * of an interface and its nested classes are implicitly static, so they are reached as
     * Barcode.Type2D.QR_Code without an instance.
     */
    public final class Type2D
    {


      /**
       * Keys here follow the pattern "Barcode.Type2D.<symbology>.<option>", where the symbology
       * part is the exact nested class name, underscores included.
       */
      public final class QR_Code
      {
        public static final String CharacterEncoding = "Barcode.Type2D.QR_Code.CharacterEncoding";
        public static final String Enable = "Barcode.Type2D.QR_Code.Enable";
        public static final String EnableECIOutput = "Barcode.Type2D.QR_Code.EnableECIOutput";
        public static final String ForwardBackward = "Barcode.Type2D.QR_Code.ForwardBackward";
        /**
         * Min and max length are separate keys; the code puts no check on their order, so a min
         * above a max is not rejected here.
         */
        public static final String MaxMessageLength = "Barcode.Type2D.QR_Code.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.QR_Code.MinMessageLength";
        public static final String SingleTwin = "Barcode.Type2D.QR_Code.SingleTwin";
      }


      public final class PDF417
      {
        public static final String CharacterEncoding = "Barcode.Type2D.PDF417.CharacterEncoding";
        public static final String Enable = "Barcode.Type2D.PDF417.Enable";
        public static final String EnableECIOutput = "Barcode.Type2D.PDF417.EnableECIOutput";
        public static final String ForwardBackward = "Barcode.Type2D.PDF417.ForwardBackward";
        public static final String MaxMessageLength = "Barcode.Type2D.PDF417.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.PDF417.MinMessageLength";
        public static final String SingleTwin = "Barcode.Type2D.PDF417.SingleTwin";
      }


      public final class DotCode
      {
        /**
         * DotCode has no length keys, unlike QR_Code, PDF417, DataMatrix and
         * Chinese_Sensible_Code, so a loop over symbologies cannot assume every class holds
         * MinMessageLength.
         */
        public static final String Enable = "Barcode.Type2D.DotCode.Enable";
        public static final String Inverse = "Barcode.Type2D.DotCode.Inverse";
        public static final String Mirrored = "Barcode.Type2D.DotCode.Mirrored";
        public static final String Prioritize = "Barcode.Type2D.DotCode.Prioritize";
      }


      public final class DataMatrix
      {
        public static final String CharacterEncoding = "Barcode.Type2D.DataMatrix.CharacterEncoding";
        /**
         * This option exists only under DataMatrix; no other 2D class declares it.
         */
        public static final String DisableRectangularSymbols = "Barcode.Type2D.DataMatrix.DisableRectangularSymbols";
        public static final String Enable = "Barcode.Type2D.DataMatrix.Enable";
        public static final String EnableECIOutput = "Barcode.Type2D.DataMatrix.EnableECIOutput";
        public static final String ForwardBackward = "Barcode.Type2D.DataMatrix.ForwardBackward";
        public static final String Inverse = "Barcode.Type2D.DataMatrix.Inverse";
        public static final String MaxMessageLength = "Barcode.Type2D.DataMatrix.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.DataMatrix.MinMessageLength";
        public static final String MirrorImages = "Barcode.Type2D.DataMatrix.MirrorImages";
        public static final String SingleTwin = "Barcode.Type2D.DataMatrix.SingleTwin";
      }


      public final class Chinese_Sensible_Code
      {
        public static final String Enable = "Barcode.Type2D.Chinese_Sensible_Code.Enable";
        public static final String ForwardBackward = "Barcode.Type2D.Chinese_Sensible_Code.ForwardBackward";
        public static final String MaxMessageLength = "Barcode.Type2D.Chinese_Sensible_Code.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.Chinese_Sensible_Code.MinMessageLength";
        public static final String SingleTwin = "Barcode.Type2D.Chinese_Sensible_Code.SingleTwin";
      }


      /**
       * Aztec carries only Enable and Inverse, the smallest 2D set next to DotCode.
       */
      public final class Aztec
      {
        public static final String Enable = "Barcode.Type2D.Aztec.Enable";
        public static final String Inverse = "Barcode.Type2D.Aztec.Inverse";
      }
    }


    /**
     * Type1D mixes one key of its own with per-symbology classes, so a scan of its members meets a
     * string field before the nested types.
     */
    public final class Type1D
    {


      /**
       * This key sits at "Barcode.Type1D.Inverse", one level above any symbology, and so has no
       * symbology segment in its path.
       */
      public static final String Inverse = "Barcode.Type1D.Inverse";


      public final class UPC_E1
      {
        public static final String Enable = "Barcode.Type1D.UPC_E1.Enable";
        public static final String TransmitCheckDigit = "Barcode.Type1D.UPC_E1.TransmitCheckDigit";
      }


      public final class UPC_E
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.UPC_E.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.UPC_E.Enable";
        /**
         * The addenda keys are spelled "2Bits"/"5Bits" for UPC and EAN_13 but
         * "2BitsExpandCharacters"/"5BitsExpandCharacters" under EAN_8, so code that builds these
         * names from a pattern must handle both spellings.
         */
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.UPC_E.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.UPC_E.Enable5BitsAddendaCode";
        public static final String ExpandToUPC_A = "Barcode.Type1D.UPC_E.ExpandToUPC_A";
        public static final String TransmitCheckDigit = "Barcode.Type1D.UPC_E.TransmitCheckDigit";
        public static final String TransmitPrecursor = "Barcode.Type1D.UPC_E.TransmitPrecursor";
      }


      public final class UPC_A
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.UPC_A.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.UPC_A.Enable";
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.UPC_A.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.UPC_A.Enable5BitsAddendaCode";
        public static final String TransmitCheckDigit = "Barcode.Type1D.UPC_A.TransmitCheckDigit";
        public static final String TransmitPrecursor = "Barcode.Type1D.UPC_A.TransmitPrecursor";
      }


      /**
       * UPC holds only the quiet-zone option, apart from UPC_A and UPC_E, so it shares no Enable
       * key.
       */
      public final class UPC
      {
        public static final String ReducedQuietZone = "Barcode.Type1D.UPC.ReducedQuietZone";
      }


      public final class UCC_EAN_128
      {
        public static final String Enable = "Barcode.Type1D.UCC_EAN_128.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.UCC_EAN_128.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.UCC_EAN_128.MinMessageLength";
      }


      public final class Standard_25
      {
        public static final String Enable = "Barcode.Type1D.Standard_25.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Standard_25.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Standard_25.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Standard_25.TransmitCheckDigit";
      }


      public final class Plessey
      {
        public static final String Enable = "Barcode.Type1D.Plessey.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Plessey.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Plessey.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Plessey.TransmitCheckDigit";
      }


      public final class MSI_Plessey
      {
        public static final String CheckDigitVerification = "Barcode.Type1D.MSI_Plessey.CheckDigitVerification";
        public static final String Enable = "Barcode.Type1D.MSI_Plessey.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.MSI_Plessey.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.MSI_Plessey.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.MSI_Plessey.TransmitCheckDigit";
      }


      public final class Matrix_25
      {
        public static final String Enable = "Barcode.Type1D.Matrix_25.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Matrix_25.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Matrix_25.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Matrix_25.TransmitCheckDigit";
      }


      public final class ITF_6
      {
        public static final String Enable = "Barcode.Type1D.ITF_6.Enable";
      }


      public final class ITF_14
      {
        public static final String Enable = "Barcode.Type1D.ITF_14.Enable";
      }


      public final class ISSN
      {
        public static final String Enable = "Barcode.Type1D.ISSN.Enable";
      }


      public final class ISBT_128
      {
        public static final String Enable = "Barcode.Type1D.ISBT_128.Enable";
      }


      public final class ISBN
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.ISBN.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.ISBN.Enable";
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.ISBN.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.ISBN.Enable5BitsAddendaCode";
        public static final String Format = "Barcode.Type1D.ISBN.Format";
      }


      public final class Interleaved_2of5
      {
        public static final String CheckDigitVerification = "Barcode.Type1D.Interleaved_2of5.CheckDigitVerification";
        public static final String Enable = "Barcode.Type1D.Interleaved_2of5.Enable";
        /**
         * Length1 and Length2 stand next to Min and MaxMessageLength as separate keys; the code
         * ties none of the four to another.
         */
        public static final String Length1 = "Barcode.Type1D.Interleaved_2of5.Length1";
        public static final String Length2 = "Barcode.Type1D.Interleaved_2of5.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Interleaved_2of5.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Interleaved_2of5.MinMessageLength";
        public static final String ReducedQuietZone = "Barcode.Type1D.Interleaved_2of5.ReducedQuietZone";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Interleaved_2of5.TransmitCheckDigit";
        /**
         * These two keys name ITF_14 and ITF_6 but live under Interleaved_2of5, while ITF_14 and
         * ITF_6 classes hold only Enable.
         */
        public static final String TransmitCheckDigit_ITF_14 = "Barcode.Type1D.Interleaved_2of5.TransmitCheckDigit_ITF_14";
        public static final String TransmitCheckDigit_ITF_6 = "Barcode.Type1D.Interleaved_2of5.TransmitCheckDigit_ITF_6";
      }


      public final class Industrial_25
      {
        public static final String Enable = "Barcode.Type1D.Industrial_25.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Industrial_25.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Industrial_25.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Industrial_25.TransmitCheckDigit";
      }


      public final class GS1_DataBar
      {
        public static final String Enable = "Barcode.Type1D.GS1_DataBar.Enable";
        public static final String TransmitApplicationID = "Barcode.Type1D.GS1_DataBar.TransmitApplicationID";
      }


      public final class GS1_128
      {
        public static final String Enable = "Barcode.Type1D.GS1_128.Enable";
      }


      public final class EAN_8
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.EAN_8.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.EAN_8.Enable";
        /**
         * EAN_8 alone uses the "ExpandCharacters" spelling for its add-on keys; string matches
         * written against EAN_13 will miss them.
         */
        public static final String Enable2BitsExpandCharacters = "Barcode.Type1D.EAN_8.Enable2BitsExpandCharacters";
        public static final String Enable5BitsExpandCharacters = "Barcode.Type1D.EAN_8.Enable5BitsExpandCharacters";
        public static final String ExpandToEAN_13 = "Barcode.Type1D.EAN_8.ExpandToEAN_13";
        public static final String TransmitCheckDigit = "Barcode.Type1D.EAN_8.TransmitCheckDigit";
      }


      public final class EAN_13
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.EAN_13.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.EAN_13.Enable";
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.EAN_13.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.EAN_13.Enable5BitsAddendaCode";
        public static final String TransmitCheckDigit = "Barcode.Type1D.EAN_13.TransmitCheckDigit";
      }


      public final class Code_93
      {
        public static final String Enable = "Barcode.Type1D.Code_93.Enable";
        public static final String Length1 = "Barcode.Type1D.Code_93.Length1";
        public static final String Length2 = "Barcode.Type1D.Code_93.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_93.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_93.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Code_93.TransmitCheckDigit";
      }


      public final class Code_39
      {
        public static final String ASCIIDecode = "Barcode.Type1D.Code_39.ASCIIDecode";
        public static final String CheckDigitVerification = "Barcode.Type1D.Code_39.CheckDigitVerification";
        /**
         * Code_39 has the largest option set of the 1D classes, including the Code32 conversion
         * and its prefix as two independent keys.
         */
        public static final String ConvertCode39ToCode32 = "Barcode.Type1D.Code_39.ConvertCode39ToCode32";
        public static final String Enable = "Barcode.Type1D.Code_39.Enable";
        public static final String Length1 = "Barcode.Type1D.Code_39.Length1";
        public static final String Length2 = "Barcode.Type1D.Code_39.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_39.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_39.MinMessageLength";
        public static final String ReducedQuietZone = "Barcode.Type1D.Code_39.ReducedQuietZone";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Code_39.TransmitCheckDigit";
        public static final String TransmitCode32Prefix = "Barcode.Type1D.Code_39.TransmitCode32Prefix";
        public static final String TransmitStartStopCharacters = "Barcode.Type1D.Code_39.TransmitStartStopCharacters";
      }


      public final class Code_128
      {
        public static final String Enable = "Barcode.Type1D.Code_128.Enable";
        public static final String Length1 = "Barcode.Type1D.Code_128.Length1";
        public static final String Length2 = "Barcode.Type1D.Code_128.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_128.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_128.MinMessageLength";
        public static final String ReducedQuietZone = "Barcode.Type1D.Code_128.ReducedQuietZone";
      }


      public final class Code_11
      {
        public static final String CheckDigitVerification = "Barcode.Type1D.Code_11.CheckDigitVerification";
        public static final String Enable = "Barcode.Type1D.Code_11.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_11.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_11.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Code_11.TransmitCheckDigit";
      }


      public final class Codabar
      {
        public static final String Enable = "Barcode.Type1D.Codabar.Enable";
        /**
         * Letter and StartStopCharacters are distinct from TransmitStartStopCharacters; all three
         * are separate strings with no shared prefix beyond the class path.
         */
        public static final String Letter = "Barcode.Type1D.Codabar.Letter";
        public static final String MaxMessageLength = "Barcode.Type1D.Codabar.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Codabar.MinMessageLength";
        public static final String StartStopCharacters = "Barcode.Type1D.Codabar.StartStopCharacters";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Codabar.TransmitCheckDigit";
        public static final String TransmitStartStopCharacters = "Barcode.Type1D.Codabar.TransmitStartStopCharacters";
      }


      public final class AIM_128
      {
        public static final String Enable = "Barcode.Type1D.AIM_128.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.AIM_128.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.AIM_128.MinMessageLength";
      }
    }


    /**
     * Sensitivity sits directly under Barcode, not under Type1D or Type2D, so its key has no
     * symbology level: "Barcode.Sensitivity.Threshold".
     */
    public final class Sensitivity
    {
      public static final String Threshold = "Barcode.Sensitivity.Threshold";
    }
  }

// Nested constant holders for the air interface and access protection configuration keys.
	/**
	 * Keys for the reader's access protection block; every value is the nested path
	 * "AccessProtection." followed by the field name, so a key string and its constant name must
	 * be changed together.
	 */
	final class AccessProtection
	{ 
		public final static String CryptoMode = "AccessProtection.CryptoMode";
		public final static String Lock_CFG0 = "AccessProtection.Lock_CFG0";
		public final static String Lock_CFG1 = "AccessProtection.Lock_CFG1";
		public final static String Lock_CFG2 = "AccessProtection.Lock_CFG2";
		public final static String Lock_CFG3 = "AccessProtection.Lock_CFG3";
		public final static String Lock_CFG4 = "AccessProtection.Lock_CFG4";
		public final static String Lock_CFG5 = "AccessProtection.Lock_CFG5";
		public final static String Lock_CFG6 = "AccessProtection.Lock_CFG6";
		public final static String Lock_CFG7 = "AccessProtection.Lock_CFG7";
		public final static String Lock_CFG8 = "AccessProtection.Lock_CFG8";
		public final static String Lock_CFG9 = "AccessProtection.Lock_CFG9";
		public final static String Lock_CFG10 = "AccessProtection.Lock_CFG10";
		public final static String Lock_CFG11 = "AccessProtection.Lock_CFG11";
		public final static String Lock_CFG12 = "AccessProtection.Lock_CFG12";
		public final static String Lock_CFG13 = "AccessProtection.Lock_CFG13";
		public final static String Lock_CFG14 = "AccessProtection.Lock_CFG14";
		public final static String Lock_CFG15 = "AccessProtection.Lock_CFG15";
		public final static String Lock_CFG16 = "AccessProtection.Lock_CFG16";
		public final static String Lock_CFG17 = "AccessProtection.Lock_CFG17";
		public final static String Lock_CFG18 = "AccessProtection.Lock_CFG18";
		public final static String Lock_CFG19 = "AccessProtection.Lock_CFG19";
		public final static String Lock_CFG20 = "AccessProtection.Lock_CFG20";
		public final static String Lock_CFG21 = "AccessProtection.Lock_CFG21";
		/**
		 * Range keys such as Lock_CFG22_29 cover several configuration blocks with one entry,
		 * while single-block keys sit beside them; the two styles overlap in coverage, as
		 * Lock_CFG30_39 does with Lock_CFG30_35 and Lock_CFG36 to Lock_CFG39.
		 */
		public final static String Lock_CFG22_29 = "AccessProtection.Lock_CFG22_29";
		public final static String Lock_CFG30_39 = "AccessProtection.Lock_CFG30_39";
		/**
		 * Lock_CFG30_35 and the single keys that follow are separate strings from Lock_CFG30_39,
		 * so a lookup by one never matches the other.
		 */
		public final static String Lock_CFG30_35 = "AccessProtection.Lock_CFG30_35";
		public final static String Lock_CFG36 = "AccessProtection.Lock_CFG36";
		public final static String Lock_CFG37 = "AccessProtection.Lock_CFG37";
		public final static String Lock_CFG38 = "AccessProtection.Lock_CFG38";
		public final static String Lock_CFG39 = "AccessProtection.Lock_CFG39";
		public final static String Lock_CFG40_49 = "AccessProtection.Lock_CFG40_49";
		/**
		 * Lock_CFG48 falls inside the range of Lock_CFG40_49 but is its own key with its own
		 * string.
		 */
		public final static String Lock_CFG48 = "AccessProtection.Lock_CFG48";
		public final static String Lock_CFG50_59 = "AccessProtection.Lock_CFG50_59";
		public final static String Lock_CFG60_62 = "AccessProtection.Lock_CFG60_62";
		public final static String Lock_CFG63 = "AccessProtection.Lock_CFG63";
		public final static String Lock_CFG64_86 = "AccessProtection.Lock_CFG64_86";
		public final static String Password = "AccessProtection.Password";
	}

	/**
	 * Keys for the air interface; the nesting of the classes mirrors the dot-separated path in
	 * each string, so a constant's qualified name, minus the leading ReaderConfig part, reads the
	 * same as its value.
	 */
	final class AirInterface
	{
		public final static String RFOnHoldTime = "AirInterface.RFOnHoldTime";
		public final static String RFPower = "AirInterface.RFPower";
		public final static String RFProfile = "AirInterface.RFProfile";
		public final static String ScanTime = "AirInterface.ScanTime";
		public final static String TimeLimit = "AirInterface.TimeLimit";

		/**
		 * Per-antenna keys are split by HF and UHF; the same leaf names recur under each numbered
		 * antenna and differ only in the path segment.
		 */
		public final class Antenna
		{
			public final class HF
			{
				/**
				 * HF antenna No1 carries more keys than No2 to No4, which each hold only
				 * Enable_DCPower.
				 */
				public final class No1
				{
					public final static String EnableDCTagDetect = "AirInterface.Antenna.HF.No1.EnableDCTagDetect";
					public final static String Enable_DCPower = "AirInterface.Antenna.HF.No1.Enable_DCPower";
					public final static String OutputPower = "AirInterface.Antenna.HF.No1.OutputPower";
					public final static String PowerOnTime = "AirInterface.Antenna.HF.No1.PowerOnTime";

					/**
					 * A class level here adds the segment "Filter" to the key path, giving the
					 * full string below.
					 */
					public final class Filter
					{
						public final static String SensitivityLevel = "AirInterface.Antenna.HF.No1.Filter.SensitivityLevel";
					}

				}

				public final class No2
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.HF.No2.Enable_DCPower";
				}

				public final class No3
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.HF.No3.Enable_DCPower";
				}

				public final class No4
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.HF.No4.Enable_DCPower";
				}

				public final class Miscellaneous
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.HF.Miscellaneous.Enable_DCPower";
					public final static String Enable_PowerUpTuning = "AirInterface.Antenna.HF.Miscellaneous.Enable_PowerUpTuning";
					public final static String Enable_TagDetect = "AirInterface.Antenna.HF.Miscellaneous.Enable_TagDetect";
					public final static String MinimumLevel = "AirInterface.Antenna.HF.Miscellaneous.MinimumLevel";
					public final static String MinimumLevelMode = "AirInterface.Antenna.HF.Miscellaneous.MinimumLevelMode";
				}

			}

			public final class UHF
			{
				/**
				 * Int is a path segment of its own next to the numbered antennas and has no
				 * Enable_DCPower key.
				 */
				public final class Int
				{
					public final static String OutputPower = "AirInterface.Antenna.UHF.Int.OutputPower";
					public final static String RSSIFilter = "AirInterface.Antenna.UHF.Int.RSSIFilter";
				}

				public final class No1
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.UHF.No1.Enable_DCPower";
					public final static String OutputPower = "AirInterface.Antenna.UHF.No1.OutputPower";
					public final static String RSSIFilter = "AirInterface.Antenna.UHF.No1.RSSIFilter";
				}

				public final class No2
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.UHF.No2.Enable_DCPower";
					public final static String OutputPower = "AirInterface.Antenna.UHF.No2.OutputPower";
					public final static String RSSIFilter = "AirInterface.Antenna.UHF.No2.RSSIFilter";
				}

				public final class No3
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.UHF.No3.Enable_DCPower";
					public final static String OutputPower = "AirInterface.Antenna.UHF.No3.OutputPower";
					public final static String RSSIFilter = "AirInterface.Antenna.UHF.No3.RSSIFilter";
				}

				public final class No4
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.UHF.No4.Enable_DCPower";
					public final static String OutputPower = "AirInterface.Antenna.UHF.No4.OutputPower";
					public final static String RSSIFilter = "AirInterface.Antenna.UHF.No4.RSSIFilter";
				}

				public final class Miscellaneous
				{
					public final static String Enable_DCPower = "AirInterface.Antenna.UHF.Miscellaneous.Enable_DCPower";
					public final static String Gain = "AirInterface.Antenna.UHF.Miscellaneous.Gain";
					public final static String RSSIStartLevel = "AirInterface.Antenna.UHF.Miscellaneous.RSSIStartLevel";
					public final static String Type = "AirInterface.Antenna.UHF.Miscellaneous.Type";
				}

			}

		}

		/**
		 * Miscellaneous keys for the HF side, grouped per protocol; each protocol with an
		 * ErrorHandling class holds one WeakCollision key whose string differs only by the
		 * protocol segment.
		 */
		public final class Miscellaneous
		{
			public final class HF
			{
				public final static String Modulation = "AirInterface.Miscellaneous.HF.Modulation";
				public final static String ReceiverChannel = "AirInterface.Miscellaneous.HF.ReceiverChannel";
				public final static String ReceiverSensitivity = "AirInterface.Miscellaneous.HF.ReceiverSensitivity";

				public final class ASK_Modulation
				{
					public final class ErrorHandling
					{
						public final static String WeakCollision = "AirInterface.Miscellaneous.HF.ASK_Modulation.ErrorHandling.WeakCollision";
					}

				}

				public final class ICodeUID_ICodeEPC
				{
					public final class ErrorHandling
					{
						public final static String WeakCollision = "AirInterface.Miscellaneous.HF.ICodeUID_ICodeEPC.ErrorHandling.WeakCollision";
					}

				}

				public final class ISO_15693
				{
					public final static String Modulation = "AirInterface.Miscellaneous.HF.ISO_15693.Modulation";
					public final static String SubCarrier = "AirInterface.Miscellaneous.HF.ISO_15693.SubCarrier";
				}

				public final class ISO_15693_ICode1
				{
					public final class ErrorHandling
					{
						public final static String WeakCollision = "AirInterface.Miscellaneous.HF.ISO_15693_ICode1.ErrorHandling.WeakCollision";
					}

				}

				public final class ISO_18000_3M3
				{
					public final class ErrorHandling
					{
						public final static String WeakCollision = "AirInterface.Miscellaneous.HF.ISO_18000_3M3.ErrorHandling.WeakCollision";
					}

				}

				/**
				 * Holds no keys; referencing it gives only the class itself, with no string value.
				 */
				public final class NoiseLevel
				{
				}

			}

		}

		/**
		 * Multiplexer keys: top-level switches apply to both bands, and the HF and UHF branches
		 * below hold band-specific settings.
		 */
		public final class Multiplexer
		{
			public final static String Enable = "AirInterface.Multiplexer.Enable";
			public final static String EnableAntennas = "AirInterface.Multiplexer.EnableAntennas";
			public final static String SelectedDefaultAntenna = "AirInterface.Multiplexer.SelectedDefaultAntenna";

			public final class HF
			{
				/**
				 * The external HF multiplexer has eight per-antenna ActiveTime keys but only four
				 * Output entries, so antenna numbers and output numbers are separate ranges.
				 */
				public final class External
				{
					public final static String InputChannelMode = "AirInterface.Multiplexer.HF.External.InputChannelMode";
					public final static String NoOfOutputChannels = "AirInterface.Multiplexer.HF.External.NoOfOutputChannels";
					public final static String SwitchCondition = "AirInterface.Multiplexer.HF.External.SwitchCondition";
					public final static String Type = "AirInterface.Multiplexer.HF.External.Type";

					/**
					 * No1 to No8 give one ActiveTime key per antenna; code that builds these by
					 * index must stay within 1 to 8, since no No0 or No9 class exists.
					 */
					public final class Antenna
					{
						public final class No1
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No1.ActiveTime";
						}

						public final class No2
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No2.ActiveTime";
						}

						public final class No3
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No3.ActiveTime";
						}

						public final class No4
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No4.ActiveTime";
						}

						public final class No5
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No5.ActiveTime";
						}

						public final class No6
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No6.ActiveTime";
						}

						public final class No7
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No7.ActiveTime";
						}

						public final class No8
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.External.Antenna.No8.ActiveTime";
						}

					}

					public final class Output
					{
						public final class No1
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.HF.External.Output.No1.SelectedAntennas";
						}

						public final class No2
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.HF.External.Output.No2.SelectedAntennas";
						}

						public final class No3
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.HF.External.Output.No3.SelectedAntennas";
						}

						public final class No4
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.HF.External.Output.No4.SelectedAntennas";
						}

					}

				}

				/**
				 * The internal HF multiplexer also defines eight per-antenna ActiveTime keys, No1
				 * to No8.
				 */
				public final class Internal
				{
					public final static String AntennaSelectionMode = "AirInterface.Multiplexer.HF.Internal.AntennaSelectionMode";
					public final static String NoOfAntennas = "AirInterface.Multiplexer.HF.Internal.NoOfAntennas";
					public final static String SelectedAntennas = "AirInterface.Multiplexer.HF.Internal.SelectedAntennas";

					public final class Antenna
					{
						public final class No1
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No1.ActiveTime";
						}

						public final class No2
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No2.ActiveTime";
						}

						public final class No3
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No3.ActiveTime";
						}

						public final class No4
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No4.ActiveTime";
						}

						public final class No5
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No5.ActiveTime";
						}

						public final class No6
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No6.ActiveTime";
						}

						public final class No7
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No7.ActiveTime";
						}

						public final class No8
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.HF.Internal.Antenna.No8.ActiveTime";
						}

					}

				}

			}

			public final class UHF
			{
				/**
				 * The external UHF multiplexer defines only Output entries, No1 to No4, and none
				 * of the per-antenna or switching keys present on the HF side.
				 */
				public final class External
				{
					public final class Output
					{
						public final class No1
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.UHF.External.Output.No1.SelectedAntennas";
						}

						public final class No2
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.UHF.External.Output.No2.SelectedAntennas";
						}

						public final class No3
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.UHF.External.Output.No3.SelectedAntennas";
						}

						public final class No4
						{
							public final static String SelectedAntennas = "AirInterface.Multiplexer.UHF.External.Output.No4.SelectedAntennas";
						}

					}

				}

				/**
				 * Unlike HF Internal, the UHF internal multiplexer carries SwitchCondition and
				 * only four per-antenna ActiveTime keys, No1 to No4.
				 */
				public final class Internal
				{
					public final static String AntennaSelectionMode = "AirInterface.Multiplexer.UHF.Internal.AntennaSelectionMode";
					public final static String NoOfAntennas = "AirInterface.Multiplexer.UHF.Internal.NoOfAntennas";
					public final static String SelectedAntennas = "AirInterface.Multiplexer.UHF.Internal.SelectedAntennas";
					public final static String SwitchCondition = "AirInterface.Multiplexer.UHF.Internal.SwitchCondition";

					public final class Antenna
					{
						public final class No1
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.UHF.Internal.Antenna.No1.ActiveTime";
						}

						public final class No2
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.UHF.Internal.Antenna.No2.ActiveTime";
						}

						public final class No3
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.UHF.Internal.Antenna.No3.ActiveTime";
						}

						public final class No4
						{
							public final static String ActiveTime = "AirInterface.Multiplexer.UHF.Internal.Antenna.No4.ActiveTime";
						}

					}

				}

			}

		}

		public final class RFPowerMode
		{
			public final static String Startup = "AirInterface.RFPowerMode.Startup";
		}

		/**
		 * Regional channel keys for UHF; each region class nests Channel, and the key string
		 * repeats the full path, for example "AirInterface.Region.UHF.FCC.Channel.LowerChannel".
		 */
		public final class Region
		{
			public final class UHF
			{
				public final static String Regulation = "AirInterface.Region.UHF.Regulation";

				public final class EU
				{
					public final class Channel
					{
						public final class EN300220
						{
							public final static String Disable_869MHz_FallbackChannel = "AirInterface.Region.UHF.EU.Channel.EN300220.Disable_869MHz_FallbackChannel";
						}

						public final class EN302208_4_ChannelPlan
						{
							public final class PreferredChannels
							{
								/**
								 * ChannelNo1 to ChannelNo4 are the preferred channel slots;
								 * NoOfChannels sits next to them in the same group.
								 */
								public final static String ChannelNo1 = "AirInterface.Region.UHF.EU.Channel.EN302208_4_ChannelPlan.PreferredChannels.ChannelNo1";
								public final static String ChannelNo2 = "AirInterface.Region.UHF.EU.Channel.EN302208_4_ChannelPlan.PreferredChannels.ChannelNo2";
								public final static String ChannelNo3 = "AirInterface.Region.UHF.EU.Channel.EN302208_4_ChannelPlan.PreferredChannels.ChannelNo3";
								public final static String ChannelNo4 = "AirInterface.Region.UHF.EU.Channel.EN302208_4_ChannelPlan.PreferredChannels.ChannelNo4";
								public final static String NoOfChannels = "AirInterface.Region.UHF.EU.Channel.EN302208_4_ChannelPlan.PreferredChannels.NoOfChannels";
							}

						}

						public final class EN302208_with_LBT
						{
							/**
							 * One enable key per listed channel, fifteen in all, from 865MHz1 to
							 * 867MHz9 in steps shown by the names; each name is used exactly as
							 * written inside its key string.
							 */
							public final static String Enable_865MHz1 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_865MHz1";
							public final static String Enable_865MHz3 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_865MHz3";
							public final static String Enable_865MHz5 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_865MHz5";
							public final static String Enable_865MHz7 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_865MHz7";
							public final static String Enable_865MHz9 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_865MHz9";
							public final static String Enable_866MHz1 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_866MHz1";
							public final static String Enable_866MHz3 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_866MHz3";
							public final static String Enable_866MHz5 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_866MHz5";
							public final static String Enable_866MHz7 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_866MHz7";
							public final static String Enable_866MHz9 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_866MHz9";
							public final static String Enable_867MHz1 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_867MHz1";
							public final static String Enable_867MHz3 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_867MHz3";
							public final static String Enable_867MHz5 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_867MHz5";
							public final static String Enable_867MHz7 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_867MHz7";
							public final static String Enable_867MHz9 = "AirInterface.Region.UHF.EU.Channel.EN302208_with_LBT.Enable_867MHz9";
						}

						public final class Morocco
						{
							public final static String ChannelNo1 = "AirInterface.Region.UHF.EU.Channel.Morocco.ChannelNo1";
						}

					}

				}

				public final class FCC
				{
					public final class Channel
					{
						public final static String ChannelAllocationMode = "AirInterface.Region.UHF.FCC.Channel.ChannelAllocationMode";
						public final static String LowerChannel = "AirInterface.Region.UHF.FCC.Channel.LowerChannel";
						public final static String UpperChannel = "AirInterface.Region.UHF.FCC.Channel.UpperChannel";

						/**
						 * Japan is nested under the FCC channel group, so its keys carry the FCC
						 * segment in the path even though they sit apart from the FCC LowerChannel
						 * and UpperChannel keys.
						 */
						public final class Japan
						{
							public final static String LowerChannel = "AirInterface.Region.UHF.FCC.Channel.Japan.LowerChannel";
							public final static String UpperChannel = "AirInterface.Region.UHF.FCC.Channel.Japan.UpperChannel";
						}

					}

				}

				/**
				 * Korea repeats the FCC set of ChannelAllocationMode, LowerChannel and
				 * UpperChannel with a different region segment, so the two sets never collide as
				 * strings.
				 */
				public final class Korea
				{
					public final class Channel
					{
						public final static String ChannelAllocationMode = "AirInterface.Region.UHF.Korea.Channel.ChannelAllocationMode";
						public final static String LowerChannel = "AirInterface.Region.UHF.Korea.Channel.LowerChannel";
						public final static String UpperChannel = "AirInterface.Region.UHF.Korea.Channel.UpperChannel";
					}

				}

			}

		}

	}
}
