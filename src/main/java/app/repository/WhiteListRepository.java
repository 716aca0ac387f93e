/*
 * connect asks ServerApi for the whitelist and hands the payload back in a LiveData Resource.
 * loadDeviceDetails converts that payload to WhiteListedDevice rows and stores them on a new
 * thread, posting TRUE when it finishes. pairDevice reads the rows back through whiteListDao and
 * passes them to a callback. The database is the only state shared by storing and reading, so
 * pairDevice sees the new list only after loadDeviceDetails' LiveData has fired.
 */
package app.repository;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.philips.iotsdk.models.whitelisteddevices.Devices;
import com.philips.iotsdk.models.whitelisteddevices.Payload;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevicesDetails;
import com.philips.lighting.multionefieldapp.viewmodel.WhiteListViewModel;

import server.ServerApi;

import callback.WhiteListCallback;

import java.util.ArrayList;
import java.util.List;

import logging.FileLogger;

/**
 * Whitelisted devices (the drivers whose AOC features are unlocked): fetched from the cloud,
 * kept in the WhiteListedDevices table and read back for the whitelist check of a read driver.
 */
public class WhiteListRepository extends BaseRepository {
    private ServerApi serverApi;
    private AppDatabase database;

    public WhiteListRepository(ServerApi serverApi, AppDatabase database, Activity activity) {
        super(activity);
        this.serverApi = serverApi;
        this.database = database;
    }

    public LiveData connect() {
        MutableLiveData liveData = new MutableLiveData();
        serverApi.getWhiteListedDevices(new WhiteListCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failure yields a success Resource with null data, and errorCode and errorMsg
                // are not passed on, so an observer sees the same result as for an answer without
                // a payload.
                liveData.setValue(Resource.successWithData(null));
            }

            @Override
            public void onSuccess(Payload payload) {
                liveData.setValue(Resource.successWithData(payload));
            }
        });
        return liveData;
    }

    public MutableLiveData<Boolean> loadDeviceDetails(Payload payload) {
        FileLogger.debug("WhiteListRepository", "insertWhiteListedDevicesToDB " + payload);
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        //run thread to save the whitelisted devices into Database
        Thread thread = new Thread(new SaveWhiteListTask(result, convertPayload(payload), database));
        thread.start();
        return result;
    }

    /**
     * Delivers the stored devices on the caller's thread.
     */
    public void pairDevice(Context context, WhiteListViewModel.DetailsCallback detailsCallback) {
        FileLogger.debug("WhiteListRepository", "get whitelisted devices from DB.");
        // The query and the callback both run before pairDevice returns; context is not used.
        List<WhiteListedDevice> devices = database.whiteListDao().getAll();
        detailsCallback.onDetailsReceived(new WhiteListedDevicesDetails(devices));
    }

    private List<WhiteListedDevice> convertPayload(Payload payload) {
        List<WhiteListedDevice> devices = new ArrayList<>();
        // A null payload or a null device list gives an empty list, which SaveWhiteListTask stores
        // nothing for. So after a failed fetch, where connect delivers null, the whitelist saved
        // earlier stays.
        if (payload != null && payload.getDevices() != null) {
            for (Devices device : payload.getDevices()) {
                devices.add(new WhiteListedDevice(device.getDeviceName(), device.getDevice12nc(), device.getDeviceSwVersion()));
            }
        }
        return devices;
    }

    private static class SaveWhiteListTask implements Runnable {
        private final MutableLiveData<Boolean> result;
        private final List<WhiteListedDevice> devices;
        private final AppDatabase database;

        SaveWhiteListTask(MutableLiveData<Boolean> result, List<WhiteListedDevice> devices, AppDatabase database) {
            this.result = result;
            this.devices = devices;
            this.database = database;
        }

        @Override
        public void run() {
            // replace the stored list only when there is something to store
            if (!devices.isEmpty()) {
                // Deleting first means the stored list is replaced, not merged, so devices missing
                // from the new payload are dropped.
                database.whiteListDao().deleteAll();
                database.whiteListDao().insertAll(devices);
            }
            // postValue is used because this runs on the worker thread. TRUE is posted even when
            // nothing was written, so it means the task finished, not that the data changed.
            result.postValue(Boolean.TRUE);
        }
    }
}
