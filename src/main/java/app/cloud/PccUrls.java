package app.cloud;

/**
 * Builds the endpoint strings for the cloud service. The host is the placeholder portal unless the
 * system property "pcc.base.url" names another (e.g. a local stand-in server).
 */
public abstract class PccUrls {

    public enum ApiVersion {
        v1,
        v2
    }

    /**
     * Uses the enum constant's name, so v2 becomes "/api/v2".
     */
    public static String getApiUrl(final ApiVersion apiVersion) { return getBaseUrl() + "/api/" + apiVersion.name();    }

    public static String getBaseUrl() {
        return System.getProperty("pcc.base.url", "https://www.portal.example");
    }

    public static String getForgotPasswordUrl() {
        return getBaseUrl() + "/#/forgot";
    }

    /**
     * A path only, to be joined to an API base URL.
     */
    public static String getApiTokenPath() {
        return "/api-token-auth/";
    }

    /**
     * Paths of the app's own endpoints, joined to an API base URL like getApiTokenPath: the
     * start-up login (v2), the app-version list, the clone bank lists and the whitelisted devices
     * (v1).
     */
    public static String getAppLoginPath() {
        return "/app-login/";
    }

    public static String getAppVersionsPath() {
        return "/app-versions/";
    }

    public static String getCloningDetailsPath() {
        return "/cloning-details/";
    }

    public static String getWhiteListedDevicesPath() {
        return "/whitelisted-devices/";
    }

    public static String getRegisterUrl() {
        return getBaseUrl() + "/#/register;first=true";
    }
}
