/*
 * Runs two dongle scan tasks at once on a cached thread pool and merges their results when the
 * scan is stopped. startScan checks Bluetooth, tells the listener the scan started and submits
 * both tasks; stopScan interrupts the pool, asks each task to stop, waits for both Futures and
 * hands the combined list to the listener. The two calls are meant to be paired, start then stop,
 * and the task objects are reused by every scan.
 */
package app.scan;

import app.obdeto.FeigScanTask;
import app.broadcast.TertiumScanTask;
import app.ble.BleUtils;
import logging.FileLogger;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class BleDongleScanner {
    private ExecutorService executor;
    private Future tertiumResult;
    private Future feigResult;

    private ArrayList<DongleInfo> dongles = new ArrayList<>();
    private Context context;
    private ScanListener listener;
    /**
     * Static, so one flag is shared by every scanner instance; isScanning reports the last start
     * or stop made by any of them.
     */
    private static boolean scanning;
    private TertiumScanTask tertiumScanTask;
    private FeigScanTask feigScanTask;

    public BleDongleScanner(Context context, ScanListener listener) {
        this.context = context;
        this.listener = listener;
        tertiumScanTask = new TertiumScanTask(context);
        feigScanTask = new FeigScanTask(context);
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan(String[] names) {
        if (names == null) {
            names = ScanDefaults.DEFAULT_NAMES;
        }

        if (BleUtils.isBluetoothEnabled(this.context)) {
            // A second start interrupts the tasks of the previous pool before new ones are
            // submitted.
            if (this.executor != null) {
                this.executor.shutdownNow();
            }

            scanning = true;
            this.listener.onScanStarted();


            // A cached pool gives each submitted task its own thread, so both tasks run
            // concurrently.
            this.executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
            FileLogger.error("BleDongleScan", "Start scanning");

            // These Futures are read only in stopScan, where get blocks until each task returns.
            tertiumResult = executor.submit(tertiumScanTask);
            feigResult = executor.submit(feigScanTask);

        } else {
            scanning = false;
            // Bluetooth is not enabled
            this.listener.onScanError(1);
        }
    }

    public void stopScan() {
        FileLogger.error("BleDongleScan", "Stop scanning - executor shutdown..");
        scanning = false;
        if (this.executor != null) {
            this.executor.shutdownNow();
        }
        // Each task is also told to stop directly, so one that does not react to the interrupt
        // still finishes and get can return.
        tertiumScanTask.stopScan();
        feigScanTask.stopScan();

        // The listener receives this same list object, so it is cleared again by the next
        // stopScan.
        dongles.clear();
        try {
            // With Bluetooth off startScan submitted no tasks, so there is nothing to collect.
            if (tertiumResult != null) {
                // Both Futures are set together in startScan, so testing one covers the other;
                // each result is cast to a list.
                FileLogger.error("BleDongleScan", "tertium dongles = " + ((ArrayList) tertiumResult.get()).size());
                FileLogger.error("BleDongleScan", "feig dongles = " + ((ArrayList) feigResult.get()).size());

                dongles.addAll( (Collection) tertiumResult.get() );
                dongles.addAll( (Collection) feigResult.get() );
                FileLogger.error("BleDongleScan", "bleDongles total list = " + dongles.size());
            }
        } catch (ExecutionException | InterruptedException e) {
            // A task that failed or an interrupted wait surfaces here as an unchecked exception,
            // and the listener callbacks below are then skipped.
            throw new RuntimeException(e);
        }
        this.listener.onDonglesFound(dongles );
        this.listener.onScanFinished();
    }
}
