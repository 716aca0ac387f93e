/*
 * Gives Java callers Kotlin's coroutine-suspended marker value through a static method.
 */
package coroutines;

abstract class CoroutineSupport {
    public static Object getCoroutineSuspended() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
