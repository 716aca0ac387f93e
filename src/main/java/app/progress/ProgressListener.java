/*
 * Callback interface through which work reports an integer progress value.
 */
package app.progress;

public interface ProgressListener {
    void onProgress(int progress);
}
