// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a query on the children of a
// path, ordered by one child value, filtered by a range or an equal value, limited in number.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    final String path;
    private String orderBy;
    private String start;
    private String end;
    private String equal;
    private int limit = Integer.MAX_VALUE;

    Query(String path) {
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(path);
        query.orderBy = orderBy;
        query.start = start;
        query.end = end;
        query.equal = equal;
        query.limit = limit;
        return query;
    }

    /**
     * A second orderBy call simply replaces the first here, where the library throws.
     */
    public Query orderByChild(String child) {
        Query query = copy();
        query.orderBy = child;
        return query;
    }

    public Query startAt(String value) {
        Query query = copy();
        query.start = value;
        return query;
    }

    public Query endAt(String value) {
        Query query = copy();
        query.end = value;
        return query;
    }

    public Query equalTo(String value) {
        Query query = copy();
        query.equal = value;
        return query;
    }

    /**
     * A limit of zero or less is not rejected as in the library; a negative one can make run throw
     * later, and that failure reaches onCancelled.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    /**
     * Reads the data once, off the main thread, and answers on the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                DataSnapshot snapshot = run(fetch());
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
            }
        }).start();
    }

    private JsonElement fetch() throws Exception {
        String base = System.getProperty("firebase.database.url");
        if (base == null) {
            throw new IllegalStateException("firebase.database.url is not set");
        }
        URL url = new URL(base.replaceAll("/+$", "") + "/" + path + ".json");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } finally {
            connection.disconnect();
        }
    }

    private String valueOf(JsonElement child) {
        if (orderBy == null) {
            return null;
        }
        JsonElement value = child.isJsonObject() ? child.getAsJsonObject().get(orderBy) : null;
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    DataSnapshot run(JsonElement data) {
        String key = path.substring(path.lastIndexOf('/') + 1);
        if (data == null || !data.isJsonObject() || (orderBy == null && equal == null && start == null && end == null && limit == Integer.MAX_VALUE)) {
            return new DataSnapshot(key, data);
        }
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>(data.getAsJsonObject().entrySet());
        // Unlike the library, children without the ordered child are dropped even when there is no
        // range, and values compare as text, so "10" sorts before "9".
        children.removeIf(child -> {
            String value = valueOf(child.getValue());
            if (equal != null) {
                return !equal.equals(value);
            }
            return value == null || (start != null && value.compareTo(start) < 0) || (end != null && value.compareTo(end) > 0);
        });
        children.sort(Comparator.comparing((Map.Entry<String, JsonElement> child) -> String.valueOf(valueOf(child.getValue()))).thenComparing(Map.Entry::getKey));
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> child : children.subList(0, Math.min(limit, children.size()))) {
            result.add(child.getKey(), child.getValue());
        }
        return new DataSnapshot(key, result);
    }
}
