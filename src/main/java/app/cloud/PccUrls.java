package app.cloud;

/**
 * Builds fixed endpoint strings for the cloud service.
 */
public abstract class PccUrls {

    public enum ApiVersion {
        v1,
        v2
    }

    /**
     * Uses the enum constant's name, so v2 becomes "/api/v2".
     */
    public static String getApiUrl(final ApiVersion apiVersion) { return "https://www.portal.example/api/" + apiVersion.name();    }

    public static String getForgotPasswordUrl() {
        return "https://www.portal.example/#/forgot";
    }

    /**
     * A path only, to be joined to an API base URL.
     */
    public static String getApiTokenPath() {
        return "/api-token-auth/";
    }

    public static String getRegisterUrl() {
        return "https://www.portal.example/#/register;first=true";
    }
}
