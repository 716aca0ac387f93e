package bluetooth;

/**
 * A BLE access point (peripheral) an EasyAirDevice was found through. EasyAirDevice takes one in
 * its constructor without keeping it, and nothing reads it, so it carries no members yet.
 */
public class AccessPoint {
}
