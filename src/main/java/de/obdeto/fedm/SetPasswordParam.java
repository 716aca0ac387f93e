/*
 * Holds the parameters for a password operation: an Operation code and a privilege level, both
 * serialized by Jackson under the names shown. The constructor calls clear, so a fresh object
 * starts as Write with level 0.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SetPasswordParam
{
    public enum Operation
    {
        Write (0),
        Delete (1);

        private final int value;

        Operation(int value)
        {
            this.value = value;
        }

        /**
         * Searches the enum values in order and returns null for a code other than 0 or 1.
         */
        public static Operation fromValue(int value)
        {
            for (Operation e : values())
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

    @JsonProperty("operation")
    private Operation m_operation;

    @JsonProperty("privLevel")
    private int m_privLevel;

    public SetPasswordParam()
    {
        clear();
    }

    /**
     * Restores the same defaults the constructor sets, so one object can be reused between
     * operations.
     */
    public void clear()
    {
        m_operation = Operation.Write;
        m_privLevel = 0;
    }

    public Operation operation()
    {
        return m_operation;
    }

    public int privLevel()
    {
        return m_privLevel;
    }

    public void setOperation(Operation operation)
    {
        m_operation = operation;
    }

    public void setPrivLevel(int privLevel)
    {
        m_privLevel = privLevel;
    }
}
