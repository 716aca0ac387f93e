/*
 * Lists three reset modes, each with an int code from 0 to 2; fromValue finds a mode by linear
 * search over values() and returns null for any other code, such as 3.
 */
package de.obdeto.fedm;

public enum ReaderResetMode
{
    LimitedFactoryReset (0),
    FullConfigReset (1),
    LimitedConfigReset (2);

    private final int value;

    ReaderResetMode(int value)
    {
        this.value = value;
    }

    public static ReaderResetMode fromValue(int value)
    {
        for (ReaderResetMode e : values())
        {
            if (e.value == value)
            {
                return e;
            }
        }

        return null;
    }

    public int getValue()
    {
        return value;
    }
}
