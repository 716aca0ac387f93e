/*
 * Holds a device's name, address and integer type, all set only in the constructor; equality and
 * hashing both use the address alone.
 */
package device2;

public class Device
{
    private String address;
    private String name;
    private int type;

    public Device(String name, String address, int i)
    {
        this.name = name;
        this.address = address;
        this.type = i;
    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    // devices are identified by address alone
    public boolean equals(Object obj) {
        return (obj instanceof Device) && this.address.equals(((Device) obj).getAddress());
    }

    public int hashCode() {
        // Hashes only the address, matching equals, so a HashSet keeps one Device per address
        // whatever its name or type.
        return this.address.hashCode();
    }
}
