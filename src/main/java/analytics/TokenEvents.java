/*
 * Only holds eight event name strings for token update, token refresh, device token and 401
 * outcomes. It has no methods, so sending these names is up to the code that reads them.
 */
package analytics;

import androidx.annotation.Nullable;

public final class TokenEvents {

    @Nullable
    public static final String TOKEN_UPDATE_SUCCESS = "token_update_success";

    @Nullable
    public static final String TOKEN_UPDATE_ERROR = "token_update_error";

    @Nullable
    public static final String TOKEN_401_ERROR = "token_401_error";

    @Nullable
    public static final String API_401_ERROR = "api_401_error";

    @Nullable
    public static final String DEVICE_TOKEN_ERROR = "device_token_error";

    @Nullable
    public static final String DEVICE_TOKEN_SUCCESS = "device_token_success";

    @Nullable
    public static final String TOKEN_REFRESH_ERROR = "token_refresh_error";

    @Nullable
    public static final String TOKEN_REFRESH_SUCCESS = "token_refresh_success";

    @Nullable
    public static final TokenEvents INSTANCE = new TokenEvents();
}
