/*
 * Empty base class that makes the coroutine-suspended marker accessor available to its subclasses.
 */
package coroutines;

public abstract class SuspendBase extends CoroutineSupport {

}
