package coroutines;

abstract class CoroutineSupport extends CoroutineBase {
    /**
     * Returns the shared marker a suspending call returns when it has suspended.
     */
    public static Object getCoroutineSuspended() {
        return CoroutineMarker.COROUTINE_SUSPENDED;
    }
}
