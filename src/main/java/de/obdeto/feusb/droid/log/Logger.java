/*
 * Declares four message levels that every concrete logger, such as LogCatLogger, must implement.
 */
package de.obdeto.feusb.droid.log;

public abstract class Logger {

    public abstract void debug(String message);

    public abstract void error(String message);

    public abstract void info(String message);

    public abstract void warning(String message);
}
