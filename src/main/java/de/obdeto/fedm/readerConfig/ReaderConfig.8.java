package de.obdeto.fedm.readerConfig;

// Nested constant holders for the air interface and access protection configuration keys.
public interface ReaderConfig
{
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
