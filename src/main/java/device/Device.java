/*
 * Declares what a device exposes: type, name, enabled flag, per-capability labels, a
 * PropertyParser node and child devices looked up by capability type.
 */
package device;

public interface Device {

    int getType();
    String getName();
    PropertyParser getNode();
    String getLabel(int capabilityType);
    abstract class DeviceHelper {
        public static boolean isSupported (Device d) {
            return false;
        }
    }
    boolean isEnabled();

    public Device getChild(int capabilityType);

    public boolean hasChild(int capabilityType);
}
