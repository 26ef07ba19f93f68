/*
 * Prepares what each HTTP call carries. addCommonHeaders copies an OkHttp request into a builder
 * and adds token, client, device, version, request ID, timestamp and organisation headers, using
 * getDeviceInfo for the device string. The caller must still call build on the returned builder.
 * createObjectMapper separately provides a Jackson mapper that tolerates unknown fields and loose
 * array shapes.
 */
package app.network;

import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.client.core.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import okhttp3.Request;

/**
 * 请求头参数
 */
public final class RequestHeaders {
    public static final RequestHeaders INSTANCE = new RequestHeaders();

    /**
     * Creates a new mapper on each call. Unknown JSON properties are ignored, a single value is
     * read as a one-element array, and an empty array is read as null for an object field.
     */
    public static final ObjectMapper createObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        return mapper;
    }

    /**
     * The format is brand-model,release,network type name. Any exception during the lookup gives
     * an empty string.
     */
    public final String getDeviceInfo() {
        try {
            String simpleName = NetworkUtils.getNetworkType().name();
            return String.format("%s-%s,%s,%s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, simpleName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * header sets the token, replacing any existing value. The other headers use addHeader, so
     * values already on the request stay alongside them. Each call gets a fresh random requestId
     * and the current millisecond timestamp.
     */
    public final Request.Builder addCommonHeaders(Request request) throws UnsupportedEncodingException {
        Request.Builder header = request.newBuilder();
        String token = AppConfig.getToken();
        if (token.length() == 0) {
            token = "";
        }
        header.header("token", token);
        header.addHeader("Content-Type", "application/json");
        header.addHeader("ctype", "android");
        header.addHeader("utype", "doctor");
        header.addHeader("dtype", getDeviceInfo());
        header.addHeader("vtype", "1");
        header.addHeader("version", "4.0.0");
        header.addHeader("backendVersion", "20240801");
        header.addHeader("requestId", UUID.randomUUID().toString());
        header.addHeader("Timestamp", String.valueOf(System.currentTimeMillis()));
        // The organisation code is URL-encoded as UTF-8 so non-ASCII text fits in a header value.
        // This encoding is the source of the declared UnsupportedEncodingException.
        String encode = URLEncoder.encode(AppConfig.getOrgCode(), "UTF-8");
        header.addHeader("orgCode", encode);
        return header;
    }
}
