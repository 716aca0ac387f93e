package de.obdeto.fedm.readerConfig;

// The nested HostInterface class declares string constants naming the host interface
// settings (LAN, WLAN, USB, serial, Bluetooth and related options).
public interface ReaderConfig {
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
}
