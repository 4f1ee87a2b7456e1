/*
 * Listener for id changes that may be called on any thread; the result wrapper holds a final,
 * possibly null oneId string.
 */
package app.api;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OneIdListener {
    final class OneIdResult {
        @Nullable
        public final String oneId;

        public OneIdResult(@Nullable String oneId) {
            this.oneId = oneId;
        }
    }

    @AnyThread
    void onIdChanged(@NonNull OneIdResult result);
}
