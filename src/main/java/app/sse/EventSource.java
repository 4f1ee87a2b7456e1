/*
 * Streams server-sent events over an OkHttp POST and reports them to an EventSourceListener. start
 * saves the request body and timeout, closes any earlier connection, and submits executeRequest to
 * a single-thread executor. executeRequest builds the client and request and enqueues the call. On
 * a successful response, the OkHttp callback thread sends onOpen and then blocks in
 * EventStreamReader.readLoop. That loop turns lines into MessageEvents until the call is
 * cancelled. Failures go through handleFailure, whose retry path sleeps retryDelay and runs
 * executeRequest again; lastEventId and retryDelay are kept across those attempts.
 */
package app.sse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnenor.bean.MessageEvent;
import com.alnenor.network.HeaderInterceptor;
import com.alnenor.network.TokenInterceptor;
import com.alnenor.network.WeatherModelInterceptor;
import com.alnenor.utils.AppLog;
import network.interceptor.BaseHostInterceptor;
import threadpool.ThreadPools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSource;

public class EventSource {

  public static final String TAG = "EventSource";

  public static final int STATE_CONNECTING = 0;
  public static final int STATE_OPEN = 1;
  public static final int STATE_CLOSED = 2;


  @NonNull public final String url;
  @Nullable public final Map<String, String> headers;
  @NonNull public final EventSourceListener listener;

  @Nullable public Thread thread;
  @Nullable public Call call;
  public long lastEventTime = 0L;
  public long callTimeout = 60L;

  /**
   * Holds one of the STATE_* values; it starts CLOSED and close() always returns it there.
   */
  public int state = STATE_CLOSED;

  @NonNull
  public String lastEventId = "";
  /**
   * Delay in milliseconds before a retry; a "retry" field in the stream replaces it.
   */
  public long retryDelay = 2000L;
  @NonNull
  public String requestBody;
  public EventSource(@NonNull String url, @NonNull EventSourceListener listener) {
    this(url, null, listener);
  }

  public EventSource(@NonNull String url, @Nullable Map<String, String> headers, @NonNull EventSourceListener listener) {
    this.url = url;
    this.headers = headers;
    this.listener = listener;
  }

  public String getLastEventId() {
    return lastEventId;
  }

  public long getLastEventTime() {
    return lastEventTime;
  }

  public int getState() {
    return state;
  }

  public long getRetryDelay() {
    return retryDelay;
  }

  public void close() {
    if (thread != null) {
      thread.interrupt();
    }
    if (null != call) {
      call.cancel();
    }
    this.state = STATE_CLOSED;
  }

  /**
   * 获取对话消息到达
   */
  public void start(@NonNull String requestBody,int callTimeout) {
    this.callTimeout = callTimeout;
    this.requestBody = requestBody;
    // Cancels any earlier call and interrupts a pending retry sleep, so starting again never
    // leaves two streams feeding the same listener.
    close();
    this.state = STATE_CONNECTING;
    ThreadPools.newOptimizedSingleThreadExecutor("\u200bcom.alnenor.network.sse.EventSource").submit(new Runnable() {
      @Override
      public void run() {
        executeRequest();
      }
    });
  }

  //===============================================================================================
  // Internals
  //===============================================================================================
  public final void executeRequest() {

    state = STATE_CONNECTING;

    // callTimeout is taken as seconds here; for example, 60 gives a 60000 ms limit on the whole
    // call.
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(callTimeout * 10000, TimeUnit.MILLISECONDS)
            .callTimeout(callTimeout * 1000, TimeUnit.MILLISECONDS)
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new WeatherModelInterceptor())
            .addInterceptor(new BaseHostInterceptor())
            .addInterceptor(new TokenInterceptor())
            .build();
    Request.Builder builder = new Request.Builder()
            .url(url)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Accept-Encoding", "*")
            .addHeader("Cache-Control", "no-cache")
          .addHeader("X-Request-ID", UUID.randomUUID().toString())
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody))
        ;
    // After any event has carried an id, reconnects send it back so the server can resume from
    // that point.
    if (!lastEventId.isEmpty()) {
      builder.addHeader("Last-Event-ID", lastEventId);
    }

    // Add headers
    if (headers != null) {
      // addHeader appends rather than replaces, so a caller header with the same name as a default
      // becomes a second value.
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        builder.addHeader(entry.getKey(), entry.getValue());
      }
    }
    Request request = builder.build();
    call = client.newCall(request);

    call.enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        handleFailure(e);
        AppLog.logError(TAG, "call  onFailure:"+e.getMessage()+"="+e.toString());
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // readStream runs on this callback thread and returns only when the stream ends, fails or
        // is cancelled.
        if (response != null && response.isSuccessful()) {
          AppLog.logError(TAG, "response success ---");
          state = STATE_OPEN;
          notifyOpen();
          readStream(response);
        } else if (response != null) {
          AppLog.logError(TAG, "response != null");
          // Closes the unused body to release the connection and reports the HTTP status message
          // as the error.
          response.close();
          handleFailure(new IOException(response.message()));
        } else {
          AppLog.logError(TAG, "response != null else");
          handleFailure(new IOException());
        }
      }
    });
  }

  public final void handleFailure(@Nullable Exception error) {
    // close() cancels the call, which makes the blocked read throw; this guard keeps that expected
    // exception from reaching the listener as an error.
    if (state==STATE_CLOSED){
      return;
    }
    listener.onError(error);
    close();

    if (null != call && !call.isCanceled()) {
      this.state = STATE_CONNECTING;
      retry();
    } else {
      state = STATE_CLOSED;
      call.cancel();
    }
  }

  public final void notifyOpen() {
    listener.onOpen();
  }

  public final void dispatchEvent(MessageEvent event) {
    AppLog.logDebug(TAG, "event=" + event.getEvent());
    listener.onMessage(event);
  }

  public final void readStream(Response response) {
    if (response.body() == null) {
      return;
    }
    BufferedSource source = response.body().source();
    if (source == null) {
      return;
    }
    new EventStreamReader(source).readLoop();
  }

  /**
   * Collects the fields of one event across lines until a blank line dispatches them, then clears
   * them for the next event.
   */
  public class EventStreamReader {
    @NonNull
    public BufferedSource source;

    @Nullable
    public String eventId;
    @Nullable
    public String eventType;
    @NonNull
    public List<String> dataLines = new ArrayList<>();

    public EventStreamReader(@NonNull BufferedSource source) {
      this.source = source;
    }

    public void reset() {
      this.eventType = null;
      this.eventId = null;
      this.dataLines.clear();
    }

    public void dispatch() {
      AppLog.logError(TAG, "event --"  + eventType);
      MessageEvent event = new MessageEvent(eventType, eventId, joinData());
      // Only events that carry an id update lastEventId, so an event without one keeps the
      // previous resume point.
      if (null != eventId) {
        lastEventId = eventId;
      }
      dispatchEvent(event);

      // These event names end the stream: close() cancels the call, and readLoop's while condition
      // then exits.
      if (event.getEvent() != null && (event.getEvent().equals("done") || event.getEvent().equals("moderation_reject") || event.getEvent().equals("quota_exceeded"))) {
        EventSource.this.close();
      } else {
        reset();
      }
    }

    public String joinData() {
      StringBuilder sb = new StringBuilder();
      // Data lines are joined with newlines, so ["a", "b"] gives "a\nb" and no lines give "".
      for (int i = 0, count = dataLines.size(); i < count; i++) {
        if (i > 0) {
          sb.append("\n");
        }
        sb.append(dataLines.get(i));
      }

      return sb.toString();
    }

    public void parseLine(String line) {
      String field = line;
      String value = "";
      // Splits at the first colon only, so "data: x:y" yields field "data" and value "x:y". A line
      // with no colon is a field name with an empty value, and unknown fields are ignored.
      int separatorIndex = line.indexOf(":");
      if (separatorIndex == 0) {  // comment line
        return;
      } else if (separatorIndex != -1) {
        field = line.substring(0, separatorIndex);
        value = line.substring(separatorIndex + 1).trim();
      }
      if ("event".equals(field)) {
        eventType = value;
      } else if ("data".equals(field)) {
        dataLines.add(value);
      } else if ("id".equals(field)) {
        eventId = value;
      } else if ("retry".equals(field)) {
        parseRetry(value);
      }
    }

    public void readLoop() {

      reset();

      // The loop stops once the call is cancelled. At end of stream, readUtf8LineStrict throws
      // EOFException, which is then passed to handleFailure.
      if (call == null) {
        return;
      }
      try {
        while (!call.isCanceled()) {
          String line = source.readUtf8LineStrict();
          // A blank line dispatches even when nothing was collected, giving an event with null
          // type and empty data.
          if ("".equals(line)) {
            dispatch();
            continue;
          }
          parseLine(line);
        }
      } catch (IOException e) {
        AppLog.logError(TAG, "read" + e);
        handleFailure(e);
      } finally {
        // The source is closed whether the loop ended by cancellation or by an exception.
        try {
          source.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    public void parseRetry(String value) {
      try {
        // For example, "retry: 5000" sets a 5000 ms delay, while a non-numeric value leaves the
        // current delay unchanged.
        long newRetryDelay = Long.parseLong(value);
        retryDelay = newRetryDelay;
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  public final void retry() {
    try {
      if (null != call) {
        call.cancel();
      }
      // Records the sleeping thread so close() can interrupt it; the InterruptedException then
      // ends the retry without a new request.
      thread = Thread.currentThread();
      Thread.sleep(retryDelay);
      executeRequest();

    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
