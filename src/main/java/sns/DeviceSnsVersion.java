/*
 * Keeps one sensor version in a static field shared by all instances and maps it to a name. 1
 * gives SNS100, 2 gives SNS102, 0 and 3 give Unknown, and any other value gives SNS200.
 */
package sns;

public class DeviceSnsVersion {
    private static int sensorVersion;

    public static int getVersion() {
        return sensorVersion;
    }

    public static void setVersion(int i) {
        sensorVersion = i;
    }

    public String getVersionName() {
        return getVersion() != 0 ? getVersion() != 1 ? getVersion() != 2 ? getVersion() != 3 ? "SNS200" : "Unknown" : "SNS102" : "SNS100" : "Unknown";
    }
}
