/*
 * Callback contract for observing HTTP traffic. It covers a request start, a retry with its URL,
 * and two completion records with duration in milliseconds, status, headers, method and URL. One
 * of the records also carries content type and body.
 */
package app.text;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 网络事件监听器
 */
public interface NetworkEventListener {

    void onRequestRetry(Request request, String url);

    void onRequestStarted(Request request);

    void onResponseRecorded(long tookMs, boolean ok, int code, String message, MediaType contentType, String body, List<String> headers, String method, String url);

    void onCallRecorded(long tookMs, boolean ok, int code, String message, List<String> headers, String method, String url);
}
