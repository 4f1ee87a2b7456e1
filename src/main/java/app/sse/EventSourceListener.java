/*
 * Receives EventSource callbacks: onOpen after a successful response, onMessage for each parsed
 * event, and onError on failures.
 */
package app.sse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnenor.bean.MessageEvent;

public interface EventSourceListener {

  void onOpen();

  void onError(@Nullable Exception error);

  void onMessage(@NonNull MessageEvent event);
}
