/*
 * Static factory that delegates Link creation to Registry.create().
 */
package link;

public abstract class Provider
{
    public static final Link create()
    {
        return Registry.create();
    }
}
