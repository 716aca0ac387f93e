package de.obdeto.fedm.readerConfig;

// Holds the nested classes that name the digital I/O, device identifier, user management
// and clock settings, each as a string constant.
public interface ReaderConfig  {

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

}
