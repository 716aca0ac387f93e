/*
 * Decides whether the user may enter the app and reports each outcome as a Resource in a new
 * MutableLiveData. signIn works from stored preferences. When online, it calls the server login
 * and then the app-version check, and refreshes the stored sign-in date and offline counters. When
 * offline, it allows or refuses access by the days since that date. login instead sends an email
 * and password through the PccRegistrar and maps its error codes to messages. The preference keys
 * written here are shared state that later signIn calls read back, so the offline branches depend
 * on what earlier runs stored.
 */
package app.repository;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

import server.ServerApi;

import callback.SignInCallback;
import callback.LoginCallback;

import app.analytics.AnalyticsEventsKt;
import app.pcc.PccRegistrar;
import app.screen.TimeZoneHelper;

import logging.FileLogger;

import auth.LoginErrorCallback;

public class SignInRepository extends BaseRepository {
    private PccRegistrar loginService;
    private ServerApi serverApi;

    public SignInRepository(PccRegistrar loginService, ServerApi serverApi, Activity activity) {
        super(activity);
        this.loginService = loginService;
        this.serverApi = serverApi;
    }

    /**
     * Returns the stored date of the last successful online sign-in, or an empty string when none
     * was saved or the preferences object is null; loginOnline treats an empty date as no prior
     * sign-in.
     */
    public String getLoggedInDate() {
        if (MultiOneFieldAppApplication.getPreferences() != null) {
            return MultiOneFieldAppApplication.getPreferences().getString("Key_logged_in_date", "");
        }
        return "";
    }

    /**
     * The date is read once up front, so both branches judge against the same value; when online,
     * the LiveData is filled only after this method returns.
     */
    public MutableLiveData signIn() {
        MutableLiveData data = new MutableLiveData();
        String loggedInDate = getLoggedInDate();
        if (!isOnline()) {
            handleOffline(data, loggedInDate);
        } else {
            FileLogger.error("SignInRepository", "Login API Called");
            loginOnline(data, loggedInDate);
        }
        return data;
    }

    private void loginOnline(MutableLiveData data, String loggedInDate) {
        serverApi.login(new SignInCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                FileLogger.error("SignInRepository", "Login not successful");
                // A failed server login still succeeds if the last online sign-in is at most seven
                // days old, e.g. a date five days back yields UP_TO_DATE; an empty or older date
                // yields the sign-in error carrying the server's code.
                if (loggedInDate != null && loggedInDate.length() > 0 && TimeZoneHelper.daysSince(loggedInDate) <= 7) {
                    data.setValue(Resource.successWithData(ServerApi.LoginStatus.UP_TO_DATE));
                    return;
                }

                data.setValue(Resource.errorWithSubCode(errorCode, R.string.sign_in_error));

            }

            @Override
            public void onSuccess() {
                // A successful login resets the offline state: today becomes the sign-in date,
                // three offline days are restored, the grace flag is cleared and the last offline
                // attempt date is blanked.
                if (MultiOneFieldAppApplication.getPreferences() != null) {
                    MultiOneFieldAppApplication.getPreferences().putString("Key_logged_in_date", TimeZoneHelper.getTodayDate());
                    MultiOneFieldAppApplication.getPreferences().putInt("Key_remaining_days_to_connect_online", 3);
                    MultiOneFieldAppApplication.getPreferences().putBoolean("key_last_logged_in_attempt_offline_after_4_days", false);
                    MultiOneFieldAppApplication.getPreferences().putString("Key_last_logged_in_attempt_date_offline", "");
                }
                // The version check's result decides the final status; if the check itself fails,
                // sign-in still ends as UP_TO_DATE, so that failure never blocks the user.
                getServerApi(SignInRepository.this).checkAppVersion("1.10.1", new LoginCallback() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        data.setValue(Resource.successWithData(ServerApi.LoginStatus.UP_TO_DATE));
                    }

                    @Override
                    public void onSuccess(ServerApi.LoginStatus status) {
                        data.setValue(Resource.successWithData(status));
                    }
                });
            }
        });
    }

    /**
     * Static accessor for the repository's server client, used from inside the anonymous callback
     * through SignInRepository.this.
     */
    static ServerApi getServerApi(SignInRepository repository) {
        return repository.serverApi;
    }

    private void handleOffline(MutableLiveData data, String loggedInDate) {
        // All three values are read before today's date overwrites the attempt key below, so
        // lastAttemptedDateOffline holds the previous offline attempt, not today.
        int saveRemainingDaysAllowedOffline = MultiOneFieldAppApplication.getPreferences().getInt("Key_remaining_days_to_connect_online", -1);
        boolean isLastLoggedInAttemptOfflineAfter4Days = MultiOneFieldAppApplication.getPreferences().getBoolean("key_last_logged_in_attempt_offline_after_4_days", false);
        String lastAttemptedDateOffline = MultiOneFieldAppApplication.getPreferences().getString("Key_last_logged_in_attempt_date_offline", "");

        // Within three days of the last online sign-in, offline use is allowed with no counters
        // touched, e.g. two days back gives UP_TO_DATE.
        if (TimeZoneHelper.daysSince(loggedInDate) < 4) {
            data.setValue(Resource.successWithData(ServerApi.LoginStatus.UP_TO_DATE));
        } else {
            MultiOneFieldAppApplication.getPreferences().putString("Key_last_logged_in_attempt_date_offline", TimeZoneHelper.getTodayDate());
            // The first offline attempt from day four onward takes the grace path, which sets the
            // flag; later ones use the limited path until an online success clears it.
            if (!isLastLoggedInAttemptOfflineAfter4Days) {
                handleOfflineGrace(data, loggedInDate, saveRemainingDaysAllowedOffline);
            } else {
                handleOfflineLimited(data, loggedInDate, lastAttemptedDateOffline, saveRemainingDaysAllowedOffline);
            }
        }
    }

    private void handleOfflineLimited(MutableLiveData data, String loggedInDate, String lastAttemptedDateOffline, int saveRemainingDaysAllowedOffline) {
        // This holds the days since the previous offline attempt.
        int currentRemainingDaysAllowedOffline = TimeZoneHelper.daysSince(lastAttemptedDateOffline);
        // When exactly two days separate this attempt from the last, the stored count is
        // recomputed from that gap, e.g. a stored 2 becomes 2 - 2 + 1 = 1.
        if (currentRemainingDaysAllowedOffline == 2) {
            saveRemainingDaysAllowedOffline = currentRemainingDaysAllowedOffline - saveRemainingDaysAllowedOffline + 1;
        }
        // keep allowing offline use while days remain, counting one day down per use
        if (loggedInDate != null && currentRemainingDaysAllowedOffline < 3 && saveRemainingDaysAllowedOffline > 0) {
            // The message shows the count before it is decremented in storage, e.g. a stored 2
            // with a one-day gap emits "2" and saves 1.
            data.setValue(Resource.successWithDataAndMessage(ServerApi.LoginStatus.WITHDRAWN_UP_TO_DATE, String.valueOf(saveRemainingDaysAllowedOffline)));
            MultiOneFieldAppApplication.getPreferences().putInt("Key_remaining_days_to_connect_online", saveRemainingDaysAllowedOffline - 1);
        } else {
            showNoNetworkPopup(data);
        }
    }

    private void handleOfflineGrace(MutableLiveData data, String loggedInDate, int saveRemainingDaysAllowedOffline) {
        // The flag and the count of three are written before the date check, so even a refusal
        // sends the next offline attempt down the limited path.
        MultiOneFieldAppApplication.getPreferences().putBoolean("key_last_logged_in_attempt_offline_after_4_days", true);
        MultiOneFieldAppApplication.getPreferences().putInt("Key_remaining_days_to_connect_online", 3);

        if (loggedInDate != null && TimeZoneHelper.daysSince(loggedInDate) >= 4 && TimeZoneHelper.daysSince(loggedInDate) <= 100) {
            // Access needs the last online sign-in to be 4 to 100 days old, both ends included;
            // the message shows the count read before the reset above, and storage then drops to
            // 2.
            data.setValue(Resource.successWithDataAndMessage(ServerApi.LoginStatus.WITHDRAWN_UP_TO_DATE, String.valueOf(saveRemainingDaysAllowedOffline)));
            MultiOneFieldAppApplication.getPreferences().putInt("Key_remaining_days_to_connect_online", 2);
        } else {
            showNoNetworkPopup(data);
        }
    }

    public MutableLiveData login(String email, String password) {
        MutableLiveData data = new MutableLiveData();
        // Null or empty credentials fail before any connectivity check or network call.
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            data.postValue(Resource.error(R.string.sign_in_error));
        } else {
            if (!isOnline()) {
                data.postValue(Resource.error(R.string.no_network_error));
            } else {
                loginWithCredentials(email, password, data);
            }
        }
        return data;
    }

    private void loginWithCredentials(String email, String password, MutableLiveData data) {
        loginService.register(email, password, new LoginErrorCallback() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Code 2009 maps to the account-not-activated message and 2008 to invalid
                // credentials; any other code gets the generic sign-in error, and the code is
                // always kept as the sub-code.
                if (errorCode == 2009) {
                    data.setValue(Resource.errorWithSubCode(errorCode, R.string.account_not_activated));
                } else if (errorCode == 2008) {
                    data.setValue(Resource.errorWithSubCode(errorCode, R.string.invalid_credentials));
                } else {
                    data.setValue(Resource.errorWithSubCode(errorCode, R.string.sign_in_error));
                }
            }

            @Override
            public void onSuccess() {
                data.setValue(Resource.success());
            }
        });
    }

    /**
     * Both offline refusals end here: the popup launch is logged and tracked, then the no-network
     * error is posted for observers.
     */
    private void showNoNetworkPopup(MutableLiveData data) {
        FileLogger.debug("SignInRepository", "Launch No Network Popup");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchNoNetworkPopup());
        data.postValue(Resource.error(R.string.no_network_error));
    }
}
