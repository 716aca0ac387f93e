/*
 * Keeps a merged LiveData of stored profiles and runs profile writes on background threads. The
 * constructor subscribes mergedProfiles to the DAO's profile list, so each non-null change arrives
 * as a SUCCESS resource. updateProfile starts a ProfileTask that calls the DAO and posts its
 * outcome to profileResult.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import app.dao.sno.ProfileSource;

import java.util.List;

public class ProfileRepository {
    private final ProfileSource profileDao;
    private final MediatorLiveData mergedProfiles = new MediatorLiveData<>();
    private final MutableLiveData<List<SnoProfile>> profiles = new MutableLiveData<>();
    private final MutableLiveData profileResult = new MutableLiveData();
    private final MutableLiveData pendingResult = new MutableLiveData();

    public ProfileRepository(AppDatabase db) {
        profileDao = db.profileDao();

        mergedProfiles.addSource(profileDao.getProfiles(), (Observer<List<SnoProfile>>) snoProfiles -> {
            onProfilesChanged(snoProfiles);
        });
    }

    /**
     * Null lists are dropped, so observers keep the last non-null value. With postValue, delivery
     * happens later on the main thread.
     */
    private void onProfilesChanged(List<SnoProfile> profiles) {
        if(profiles != null) {
            mergedProfiles.postValue(Resource.successWithData(profiles));
        }
    }

    /**
     * Each call starts a new thread but returns the same profileResult, so an observer of one
     * update also sees the results of later ones.
     */
    public LiveData updateProfile(SnoProfile profile) {
        ProfileTask task = new ProfileTask(Operation.UPDATE_PROFILE, profileResult, profile);
        new Thread(task).start();
        return profileResult;
    }

    /**
     * An inner class, so it reaches the outer profileDao; the one-argument constructor leaves
     * result and profile null.
     */
    private class ProfileTask implements Runnable {
        private final Operation operation;
        private MutableLiveData result;
        private SnoProfile profile;

        public ProfileTask(Operation operation, MutableLiveData result, SnoProfile profile) {
            this(operation);
            this.result = result;
            this.profile = profile;
        }

        public ProfileTask(Operation operation) {
            this.operation = operation;
        }

        @Override
        public void run() {
            int rows = 0;
            switch(operation) {
                case UPDATE_PROFILE:
                    // The returned value is treated as a count of changed rows. Zero or less posts
                    // the error message, and anything above posts success.
                    rows = profileDao.getSnoIndex(profile);
                    if (rows <= 0) {
                        result.postValue(Resource.errorWithMessage("Saving profile unsuccessful. Please try again."));
                        break;
                    }
                    result.postValue(Resource.success());
                    break;
                case DELETE_PROFILE:
                    // Only a zero result posts an error; a non-zero result posts nothing to
                    // result.
                    rows = profileDao.getCategoryIndex(profile.getId());
                    if (rows == 0) {
                        result.postValue(Resource.errorWithMessage("Deleting profile failed."));
                    }
                    break;
                case INSERT_PROFILE:
                    // The returned value is cast to int and stored as the new id, and -1 is
                    // treated as a failed insert.
                    profile.id = (int) profileDao.getLastUpdated(profile);

                    if (profile.id == -1) {
                        result.postValue(Resource.errorWithMessage("Saving profile unsuccessful. Please try again."));
                        break;
                    }
                    result.postValue(Resource.success());
                    break;
            }
        }
    }

    public enum Operation {
        DELETE_PROFILE,
        INSERT_PROFILE,
        UPDATE_PROFILE;
    }
}
