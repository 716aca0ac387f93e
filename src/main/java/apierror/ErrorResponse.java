package apierror;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a v2 error body of the PCC portal: {"code":2008,"message":"…"}. The code stays
 * null when the body has none.
 */
public class ErrorResponse {

    /**
     * Integer rather than int, so a missing code stays null instead of becoming 0.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
