/*
 * Makes blocking HTTP calls through one shared instance. get and post both funnel into request,
 * which sets 15-second connect and read timeouts, copies the headers and writes an optional UTF-8
 * JSON body. It turns any non-2xx status into an IOException, so a returned string is always a
 * success body. Being blocking, it belongs off the main thread, where Android refuses network
 * access.
 */
package app.core.net;

import app.core.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class HttpManager {

    /**
     * The class has no other fields, so this one instance can serve every thread.
     */
    public static final HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
        return instance;
    }

    public String get(String url, Map<String, String> headers) throws IOException {
        return request("GET", url, headers, null);
    }

    public String post(String url, Map<String, String> headers, JSONObject body) throws IOException {
        return request("POST", url, headers, body.toString());
    }

    /**
     * Returns the reply body. A reply other than 2xx throws an IOException whose message starts
     * with "HTTP " and the status code, e.g. "HTTP 403".
     */
    public String request(String method, String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A null map throws NullPointerException here; pass an empty map for no headers.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                // Output is enabled before getOutputStream, and the body stream is closed before
                // getResponseCode reads the reply.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // A 400 reply, for example, throws "HTTP 400" plus the reason phrase; that is the
            // prefix CommonUtils.shouldResetVip matches.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                return FileUtils.readText(in);
            }
        } finally {
            // disconnect runs on success and failure alike, after the body has been read in full.
            connection.disconnect();
        }
    }
}
