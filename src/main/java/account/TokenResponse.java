package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the credential login's answer: {"token":"…"}.
 */
public class TokenResponse {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }

    /**
     * A body without "token" leaves the field null, so this gives a TokenData with a null token.
     */
    public TokenData toTokenData() {
        return new TokenData(token);
    }
}
