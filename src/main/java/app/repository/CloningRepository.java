/*
 * Moves clone details, which are lists of configurable and other memory banks, between the server,
 * the app database and a bundled asset. fetchCloneDetails wraps the server payload in a Resource
 * inside LiveData. saveCloningDetails converts a payload to CloneDetails and writes it to the
 * database on a new thread. readCloneDetails reads the database and falls back to the cloning.json
 * asset when either stored list is empty. The serverApi and database given at construction serve
 * all these paths.
 */
package app.repository;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.philips.iotsdk.models.cloning.Configurable;
import com.philips.iotsdk.models.cloning.IOTCloningDetailsResponse;
import com.philips.iotsdk.models.cloning.Other;
import com.philips.iotsdk.models.cloning.Payload;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.model.cloning.CloneDetails;
import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;
import com.philips.lighting.multionefieldapp.viewmodel.CloneViewModel;

import server.ServerApi;

import callback.CloningCallback;

import app.screen.FileUtil;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.List;

import logging.FileLogger;

public class CloningRepository extends BaseRepository {
    private ServerApi serverApi;
    private AppDatabase database;

    public CloningRepository(ServerApi serverApi, AppDatabase database, Activity activity) {
        super(activity);
        this.serverApi = serverApi;
        this.database = database;
    }
    /**
     * Static entry point to the same database-then-asset read, usable without a repository
     * instance; it runs on the calling thread.
     */
    static CloneDetails loadCloneDetails(AppDatabase database, Context context) {
        return readCloneDetails(database, context);
    }

    /**
     * Copies each memory bank and sub memory bank pair into the app model, keeping their order. A
     * null payload gives two empty lists. A payload with two configurable entries and no other
     * list gives two ConfigMB and an empty NonConfigMB list.
     */
    private CloneDetails convertPayload(Payload payload) {
        if(payload != null) {
            List<ConfigMB> configMBS = new ArrayList<>(orEmpty(payload.getConfigurable()).size());
            List<NonConfigMB> nonConfigMBS = new ArrayList<>(orEmpty(payload.getOther()).size());

            for (Configurable configurable : orEmpty(payload.getConfigurable())) {
                configMBS.add(new ConfigMB(configurable.getMemoryBank(), configurable.getSubMemoryBank()));
            }

            for (Other other : orEmpty(payload.getOther())) {
                nonConfigMBS.add(new NonConfigMB(other.getMemoryBank(), other.getSubMemoryBank()));
            }

            return new CloneDetails(configMBS, nonConfigMBS);
        }
        return new CloneDetails(new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Returns the database lists when both hold rows. If either is empty, the asset is parsed, and
     * when it has a payload both lists come from it. When it has none, the database lists are
     * returned as read, one of them possibly empty.
     */
    private static CloneDetails readCloneDetails(AppDatabase database, Context context) {
        FileLogger.debug("CloningRepository", "get config and non-config MBs from DB.");
        List<ConfigMB> configMBS = database.cloningDao().getConfigMBs();
        List<NonConfigMB> nonConfigMBS = database.cloningDao().getNonConfigMBs();

        if (configMBS.isEmpty() || nonConfigMBS.isEmpty()) {
            FileLogger.debug("CloningRepository", "database empty.. load config and non-config MBs from json file...");
            String clone = FileUtil.readAssetText(context, "cloning.json");
            Gson gson = new Gson();
            IOTCloningDetailsResponse cloningDetailsResponse = gson.fromJson(clone, IOTCloningDetailsResponse.class);
            if (cloningDetailsResponse != null && cloningDetailsResponse.getPayload() != null) {
                // the asset replaces both lists, so a list still in the DB gets no duplicates
                configMBS = new ArrayList<>();
                nonConfigMBS = new ArrayList<>();
                for (Configurable configurable : orEmpty(cloningDetailsResponse.getPayload().getConfigurable())) {
                    configMBS.add(new ConfigMB(configurable.getMemoryBank(), configurable.getSubMemoryBank()));
                }

                for (Other other : orEmpty(cloningDetailsResponse.getPayload().getOther())) {
                    nonConfigMBS.add(new NonConfigMB(other.getMemoryBank(), other.getSubMemoryBank()));
                }
            }
        }
        return new CloneDetails(configMBS, nonConfigMBS);
    }

    // a list missing from the JSON is read as empty
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Returns the LiveData at once and fills it later from the server callback. Both outcomes set
     * a SUCCESS resource; on failure its data is null.
     */
    public MutableLiveData fetchCloneDetails() {
        MutableLiveData liveData = new MutableLiveData();
        serverApi.getCloningDetails(new CloningCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                liveData.setValue(Resource.successWithData(null));
            }

            @Override
            public void onSuccess(Payload payload) {
                liveData.setValue(Resource.successWithData(payload));
            }
        });
        return liveData;
    }

    /**
     * Reads on the calling thread, with the same database-then-asset fallback, and hands the
     * result straight to the callback.
     */
    public void loadCloneDetailsInto(Context context, CloneViewModel.CloneCallback callback) throws InvalidObjectException {
        CloneDetails details = readCloneDetails(database, context);
        callback.onCloned(details);
    }

    public MutableLiveData saveCloningDetails(Payload payload) {
        FileLogger.debug("CloningRepository", "insertCloningListToDB " + payload);
        MutableLiveData result = new MutableLiveData();
        //run thread to save clone details into Database
        Thread thread = new Thread(new SaveCloneDetailsTask(result, convertPayload(payload), database));
        // The payload is converted on the calling thread before start, and only the database
        // writes run on the new thread. The returned LiveData receives TRUE once they finish.
        thread.start();
        return result;
    }

    /**
     * Static, so it holds no reference to the repository; it gets the database and the target
     * LiveData through its constructor.
     */
    private static class SaveCloneDetailsTask implements Runnable {
        private Context context;
        private MutableLiveData<Object> result;
        private MutableLiveData<Object> loadResult;
        private CloneDetails details;
        private AppDatabase database;

        public SaveCloneDetailsTask(MutableLiveData result, CloneDetails details, AppDatabase database) {
            this.result = result;
            this.details = details;
            this.database = database;
        }

        @Override
        public void run() {
            if(result == null) {
                CloneDetails cloneDetails = loadCloneDetails(database, context);
                loadResult.postValue(cloneDetails);
                return;
            }

            List<ConfigMB> configMBS = details.getConfigMBList();
            List<NonConfigMB> nonConfigMBS = details.getNonConfigMBList();
            // replace the stored lists only when there is something to store
            if (!configMBS.isEmpty() || !nonConfigMBS.isEmpty()) {
                // Both tables are cleared before inserting, so stored entries are replaced rather
                // than merged. A payload with only one non-empty list still empties the other
                // table.
                database.cloningDao().deleteConfigMBs();
                database.cloningDao().deleteNonConfigMBs();
                database.cloningDao().insertConfigMBs(configMBS);
                database.cloningDao().insertNonConfigMBs(nonConfigMBS);
            }
            // Uses postValue, not setValue, because this runs off the main thread; TRUE is posted
            // even when nothing was written.
            result.postValue(Boolean.TRUE);
        }
    }
}
