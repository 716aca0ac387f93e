package de.obdeto.feble.droid;

import java.util.concurrent.CountDownLatch;

public class Promise<T> {

    enum PromiseState {
        PENDING, RESOLVED, REJECTED
    }

    private final CountDownLatch latch;

    private PromiseState state;
    private T result;

    /**
     * Creates a promise that is already rejected, so await() returns at once and isRejected() is
     * true.
     */
    public static <T> Promise<T> rejected(T result) {
        Promise<T> promise = new Promise<>();
        promise.reject(result);
        return promise;
    }

    /**
     * Creates a promise that is already resolved, so await() returns at once and isResolved() is
     * true.
     */
    public static <T> Promise<T> resolved(T result) {
        Promise<T> promise = new Promise<T>();
        promise.resolve(result);
        return promise;
    }

    public Promise() {
        // A count of one means the first resolve or reject releases every waiter, and later calls
        // cannot count down again.
        latch = new CountDownLatch(1);
        state = PromiseState.PENDING;
        result = null;
    }

    /**
     * Blocks until the promise is resolved or rejected. The state check under the lock makes sure
     * the latch is counted down only once.
     */
    public void await() throws InterruptedException {
        latch.await();
    }

    /**
     * Returns the current value of the promise.
     *
     * @return The response
     */
    public synchronized T getResult() {
        return result;
    }

    /**
     * Checks if the promise is still pending.
     *
     * @return {@code true} if the state is {@link PromiseState#PENDING}, else {@code false}.
     */
    public synchronized boolean isPending() {
        return state == PromiseState.PENDING;
    }

    /**
     * Checks if the promise is rejected.
     *
     * @return {@code true} if the state is {@link PromiseState#REJECTED}, else {@code false}.
     */
    public synchronized boolean isRejected() {
        return state == PromiseState.REJECTED;
    }

    /**
     * Checks if the promise is resolved.
     *
     * @return {@code true} if the state is {@link PromiseState#RESOLVED}, else {@code false}.
     */
    public synchronized boolean isResolved() {
        return state == PromiseState.RESOLVED;
    }

    /**
     * Rejects the promise. Other threads waiting for the result of this promise are notified.
     * <p>
     * IMPORTANT: If the promise is already resolved or rejected, the result won't be updated and
     * this method returns {@code false}.
     *
     * @param result The error
     * @return {@code true} if the state could be changed, else {@code false}.
     */
    public boolean reject(T result) {
        synchronized (this) {
            // Only the first settle wins. A later resolve or reject returns false and keeps the
            // first result.
            if (state != PromiseState.PENDING) {
                return false;
            }

            state = PromiseState.REJECTED;
            this.result = result;

            latch.countDown();
        }
        return true;
    }

    /**
     * Resolves the promise. Other threads waiting for the result of this promise are notified.
     * <p>
     * IMPORTANT: If the promise is already resolved or rejected, the result won't be updated and
     * this method returns {@code false}.
     *
     * @param result The result
     * @return {@code true} if the state could be changed, else {@code false}.
     */
    public boolean resolve(T result) {
        synchronized (this) {
            if (state != PromiseState.PENDING) {
                return false;
            }

            // The state is checked and set and the result is stored under the same lock, so
            // getResult() never sees a settled state with a stale result.
            this.result = result;
            state = PromiseState.RESOLVED;
            latch.countDown();
        }
        return true;
    }
}
