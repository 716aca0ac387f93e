package de.obdeto.fedm.readerConfig;

/**
 * Holds configuration keys for the reader's operating modes as string constants, grouped in nested
 * classes. Each constant's value is the dotted path of the classes that enclose it, followed by
 * the constant's own name. For example, Mode inside OperatingMode holds "OperatingMode.Mode".
 * Classes nested in an interface are implicitly public and static, so every key can be reached as
 * ReaderConfig.OperatingMode.X without an instance. All values are compile-time constant strings,
 * so Java copies them into the calling classes when those are compiled. If a value changes here,
 * callers must be recompiled to see the new string. Renaming a nested class or a constant does not
 * change any value, so the value must be edited by hand to keep it matching the path.
 */
public interface ReaderConfig {
  /**
   * This namespace contains the configuration of the operating modes.
   */
  final class OperatingMode {
    /**
     * The value specifies the active mode.
     */
    public static final String Mode = "OperatingMode.Mode";
    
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
}
