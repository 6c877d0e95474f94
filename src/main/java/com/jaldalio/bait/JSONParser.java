/*
 * Builds one form from the pairs, URL-encoded in UTF-8. POST sends it in the body; any other
 * method appends it to the URL as a query string. The whole response, error replies included, is
 * read into memory and parsed as a single JSON object.
 */
package com.jaldalio.bait;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sends the pairs form-encoded to the backend and parses its JSON reply. A failed request or a
 * reply that is not JSON throws JSONException, which every caller catches.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) throws JSONException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : params) {
            // The '&' goes only between pairs, so one pair gives "key=v" with no separator.
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent empty: the pair ("data", null) becomes "data=".
            form.append(URLEncoder.encode(pair.getName(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), StandardCharsets.UTF_8));
        }
        try {
            boolean post = "POST".equals(method);
            // POST or an empty form keeps the URL unchanged. A GET with pairs becomes url +
            // "?key=a&data=b".
            HttpURLConnection conn = (HttpURLConnection) new URL(post || form.length() == 0 ? url : url + "?" + form).openConnection();
            // A connect or read timeout of 15 seconds raises an IOException, which the catch below
            // reports as a JSONException.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Codes of 400 and above are read from the error stream so that a JSON error body
            // still gets parsed. That stream can be null, which the loop guards against.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            conn.disconnect();
            // An empty or non-JSON body makes the JSONObject constructor throw JSONException.
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException e) {
            throw new JSONException("Request to " + url + " failed: " + e);
        }
    }
}
