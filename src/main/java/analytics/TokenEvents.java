package analytics;

/**
 * Holds only token event-name strings. It has no logging methods of its own, so these names are
 * sent elsewhere.
 */
public final class TokenEvents {

    @mg.d_2
    public static final String TOKEN_UPDATE_SUCCESS = "token_update_success";

    @mg.d_2
    public static final String TOKEN_UPDATE_ERROR = "token_update_error";

    @mg.d_2
    public static final String TOKEN_401_ERROR = "token_401_error";

    @mg.d_2
    public static final String API_401_ERROR = "api_401_error";

    @mg.d_2
    public static final String DEVICE_TOKEN_ERROR = "device_token_error";

    @mg.d_2
    public static final String DEVICE_TOKEN_SUCCESS = "device_token_success";

    @mg.d_2
    public static final String TOKEN_REFRESH_ERROR = "token_refresh_error";

    @mg.d_2
    public static final String TOKEN_REFRESH_SUCCESS = "token_refresh_success";

    @mg.d_2
    public static final TokenEvents INSTANCE = new TokenEvents();
}
