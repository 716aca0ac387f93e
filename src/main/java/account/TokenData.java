package account;

/**
 * The signed-in account's session: the token the portal issued at the credential login.
 */
public class TokenData {

    private final String token;

    /**
     * The token is kept as given; nothing here rejects null or empty.
     */
    public TokenData(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
