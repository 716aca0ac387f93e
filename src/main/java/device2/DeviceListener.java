/*
 * Abstract callbacks for a changed Device and for a disconnection.
 */
package device2;

public abstract class DeviceListener
{
    public abstract void onDeviceChanged(Device device);
    public abstract void onDisconnected();
}
