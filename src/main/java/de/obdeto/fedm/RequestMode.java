/*
 * Pairs each request mode with its int code, 1 or 2, which the ReaderModule constructor passes to
 * native creation; fromValue returns null for any other code, such as 0.
 */
package de.obdeto.fedm;

public enum RequestMode
{
    UniDirectional (1),
    BiDirectional (2);

    private final int value;

    RequestMode(int value)
    {
        this.value = value;
    }

    public static RequestMode fromValue(int value)
    {
        for (RequestMode e : values())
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
