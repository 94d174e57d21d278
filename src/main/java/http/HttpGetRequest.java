/*
 * Performs one HTTPS GET and returns its status code and body text as an HttpResponse. Query
 * parameters are URL-encoded and appended to the base URL, and headers gathered through addHeader
 * are attached to the connection. The whole response body is then read as UTF-8 text. Calls go in
 * this order: construct, chain any number of addHeader calls, then call execute.
 */
package http;

import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.network.HttpResponse;

public class HttpGetRequest {

    private final String url;
    /**
     * The caller's map is stored, not copied, so changes made to it before execute show up in the
     * URL; keys and values are cast to String when encoded.
     */
    private final Map queryParams;
    /**
     * Because this is a HashMap, each header name holds one value, and a repeated addHeader with
     * the same name replaces the earlier value.
     */
    private final Map headers;

    public HttpGetRequest(String url, Map queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap();
    }

    /**
     * Produces "k1=v1&k2=v2" in the map's iteration order. Only values are URL-encoded with UTF-8,
     * for example "a b" becomes "a+b"; keys are appended as given, and a null value yields "k=".
     */
    private String encodeParams(Map params) throws UnsupportedEncodingException {
        StringBuilder encodedParams = new StringBuilder();
        Iterator paramsIterator = params.entrySet().iterator();
        if (!paramsIterator.hasNext()) {
            return "";
        }

        // The first pair is written apart from the loop so that "&" only ever goes between pairs,
        // never before the first one.
        Map.Entry pair = (Map.Entry) paramsIterator.next();
        encodedParams.append((String) pair.getKey());
        encodedParams.append("=");
        encodedParams.append(pair.getValue() != null ? URLEncoder.encode((String) pair.getValue(), "UTF-8") : "");

        while (paramsIterator.hasNext()) {
            pair = (Map.Entry) paramsIterator.next();
            encodedParams.append("&");
            encodedParams.append((String) pair.getKey());
            encodedParams.append("=");
            encodedParams.append(pair.getValue() != null ? URLEncoder.encode((String) pair.getValue(), "UTF-8") : "");
        }

        return encodedParams.toString();
    }

    private String buildUrl(String baseUrl, Map params) throws UnsupportedEncodingException {
        String urlString = encodeParams(params);
        if (urlString.isEmpty()) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                urlString = "&" + urlString;
            }
            urlString = baseUrl + urlString;
        } else {
            urlString = baseUrl + "?" + urlString;
        }
        return urlString;
    }

    /**
     * Decodes UTF-8 in chunks of up to 8192 chars until read returns -1. The reader is left open
     * here, and execute closes the underlying stream.
     */
    private String readStream(InputStream is) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] rawBuffer = new char[8192];
        StringBuilder buffer = new StringBuilder();
        while (true) {
            int readSize = reader.read(rawBuffer);
            if (readSize == -1) {
                return buffer.toString();
            }
            buffer.append(rawBuffer, 0, readSize);
        }
    }

    /**
     * Any IOException propagates instead of producing an HttpResponse, including the one
     * getInputStream throws for error status codes.
     */
    public HttpResponse execute() throws IOException {
        InputStream inputStream = null;
        String responseString = null;
        int responseCode;
        HttpsURLConnection urlConnection = null;
        try {
            String connectUrl = buildUrl(this.url, this.queryParams);
            Logger.getLogger().i("GET Request URL: " + connectUrl);
            // The connection is cast to HttpsURLConnection, so a URL whose connection is not HTTPS
            // fails with ClassCastException.
            urlConnection = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(new URL(connectUrl).openConnection());
            // Both the read timeout and the connect timeout are 10000 ms, which is 10 seconds.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            for (Map.Entry pair : (Set<Map.Entry>) this.headers.entrySet()) {
                urlConnection.addRequestProperty((String) pair.getKey(), (String) pair.getValue());
            }
            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                responseString = readStream(inputStream);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // This line is reached only when the try block completed, so responseCode is always
        // assigned by then.
        return new HttpResponse(responseCode, responseString);
    }

    /**
     * Returns this so calls can be chained; only headers added before execute are sent.
     */
    public HttpGetRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }
}
