package de.obdeto.fedm.readerConfig;

/**
 * Each constant is a configuration key whose string value repeats its own Java nesting path joined
 * with dots, so a key never needs to be assembled at runtime. Renaming a nested class without
 * editing the strings, or the reverse, lets the two disagree, and callers holding the string keep
 * working while code that relies on the Java path sees a different key.
 */
public interface ReaderConfig {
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
}
