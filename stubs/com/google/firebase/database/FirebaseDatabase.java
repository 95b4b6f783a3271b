/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not served here, and
 * its servers can't be had). One tree in memory, read from the JSON file that the system property
 * "firebase.database.file" or else the environment variable FIREBASE_DATABASE_FILE names; no file: an empty
 * database. Objects come back as java.util.HashMap, numbers as Long or Double. Nothing writes to it.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final String file;
    final Object root;

    private FirebaseDatabase(String file) {
        this.file = file;
        this.root = file == null ? null : read(file);
    }

    /** The database of the file the setting names now; a changed setting loads the new file. */
    public static synchronized FirebaseDatabase getInstance() {
        String file = System.getProperty("firebase.database.file", System.getenv("FIREBASE_DATABASE_FILE"));
        if (instance == null || !Objects.equals(instance.file, file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static Object read(String file) {
        try {
            String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            return plain(new JSONTokener(json).nextValue());
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Can't read the database file " + file + ": " + e.getMessage());
        }
    }

    /** JSON values as Firebase hands them out: HashMap, ArrayList, Long, Double, Boolean, String; JSON null is null. */
    private static Object plain(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = plain(object.get(key));
                if (value != null) {
                    map.put(key, value);
                }
            }
            // An empty object stays an empty map here, while Firebase stores nothing for it and
            // reads null.
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            // Arrays stay lists here, so neither a path nor getChildren can reach their items,
            // while Firebase keeps them as children keyed 0, 1, 2.
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
