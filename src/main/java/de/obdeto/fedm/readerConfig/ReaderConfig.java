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
}
