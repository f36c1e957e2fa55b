/*
 * Stand-in for Firebase's Realtime Database, which is not served here: a small working
 * replacement, one in-memory tree of paths and values per process, with listeners. Its first
 * data is database.json beside this file, the server's data as the console exports it.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root;
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    /**
     * The data comes from a local database.json resource and stays in memory; Firebase needs an
     * initialized FirebaseApp and syncs with a server.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("database.json")) {
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                instance = new FirebaseDatabase((Map<String, Object>) fromJson(new JSONObject(json)));
            } catch (Exception e) {
                throw new IllegalStateException("database.json", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Any path characters are accepted here, while Firebase rejects paths containing . # $ [
        // or ].
        return new DatabaseReference(this, String.join("/", segments(path)));
    }

    Object get(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    void set(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = segments(path);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new HashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], fromJson(value));
        }
        // Every listener on this path, above it or below it hears the change.
        for (Map.Entry<String, List<ValueEventListener>> entry : new HashMap<>(listeners).entrySet()) {
            String heard = entry.getKey();
            if (heard.equals(path) || heard.isEmpty() || path.startsWith(heard + "/") || heard.startsWith(path + "/")) {
                for (ValueEventListener listener : new ArrayList<>(entry.getValue())) {
                    // Listeners are called at once on the caller's thread, even when their value
                    // did not change; Firebase delivers events later on the main thread, only for
                    // changed data.
                    listener.onDataChange(new DataSnapshot(get(heard)));
                }
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
    }

    void unlisten(String path, ValueEventListener listener) {
        listeners.getOrDefault(path, new ArrayList<>()).remove(listener);
    }

    private static String[] segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }

    /** Objects become maps, and whole numbers Long, as Firebase gives them back. */
    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.opt(key)));
            }
            return map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }
}
