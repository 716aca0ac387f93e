/*
 * Abstract base type whose only constructor is protected, for subclassing.
 */
package app.base;

public abstract class BaseCommand {
    protected BaseCommand() {
    }
}
