/*
 * Wraps a FirebaseDatabase instance with path-string helpers. Reads attach a listener that turns
 * the snapshot into the type argument of the caller's CallbackPlus. That can be the raw snapshot,
 * a String, a boxed primitive, or an object built by Gson or Firebase. Writes set, push or delete
 * a node. When a callback is given, a successful write reads the node back once and delivers it
 * through the same callback, using the same conversion. Instances come from the default app, an
 * existing named app, or a named app built from explicit options; the lazy singleton covers only
 * the default one.
 */
package com.peltebex.truetv.Firebase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

public class FirebaseDatabasePlus {
    /**
     * Message prefixes and codes passed to CallbackPlus.onFailure; ERROR_CODE_UNKNOWN also covers
     * conversion exceptions, cancellations and write failures.
     */
    public static final String ERROR_MESSAGE_NULL = "Null Pointer Exception: ";
    public static final String ERROR_MESSAGE_NOT_EXIST = "Reference path not exist";

    public static final int ERROR_CODE_NULL = 1;
    public static final int ERROR_CODE_NOT_EXIST = 2;
    public static final int ERROR_CODE_UNKNOWN = 0;
    /**
     * Cached default-app instance, created lazily by getInstance().
     */
    private static FirebaseDatabasePlus mInstance;

    private final FirebaseDatabase database;
    private final String urlPath;
    private final Gson gson = new Gson();
    /**
     * When true, map values are converted with Firebase's own class mapping instead of Gson; read
     * at callback time, so toggling it affects listeners already attached.
     */
    private boolean isFirebaseModelEnable;


    public FirebaseDatabasePlus(){
        this.database = FirebaseDatabase.getInstance();
        this.urlPath = database.getApp().getOptions().getDatabaseUrl();
    }

    /**
     * FirebaseApp.initializeApp throws if the name is already registered. That exception is only
     * printed, and the existing app with that name is then used, keeping its original options.
     */
    public FirebaseDatabasePlus(Context context, String appId, String apiKey, String databaseUrl, String name){
        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setApplicationId(appId)
                .setApiKey(apiKey)
                .setDatabaseUrl(databaseUrl)
                .build();
        try {
            FirebaseApp.initializeApp(context, firebaseOptions, name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.database = FirebaseDatabase.getInstance(FirebaseApp.getInstance(name));
        this.urlPath = database.getApp().getOptions().getDatabaseUrl();
    }

    /**
     * Requires an app with this name to be initialized already; FirebaseApp.getInstance throws
     * otherwise.
     */
    public FirebaseDatabasePlus(String name){
        this.database = FirebaseDatabase.getInstance(FirebaseApp.getInstance(name));
        this.urlPath = database.getApp().getOptions().getDatabaseUrl();
    }

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static FirebaseDatabasePlus getInstance(){
        if (mInstance == null){
            mInstance = new FirebaseDatabasePlus();
        }
        return mInstance;
    }

    /**
     * Not cached: each call builds a new wrapper around the named app.
     */
    public static FirebaseDatabasePlus getInstance(String name){
        return new FirebaseDatabasePlus(name);
    }

    public static FirebaseDatabasePlus newInstance(Context context,String appId, String apiKey, String databaseUrl, String name){
        return new FirebaseDatabasePlus(context, appId, apiKey, databaseUrl, name);
    }

    public FirebaseDatabase getDataBase() {
        return database;
    }

    /**
     * Single-shot read of a query; the listener fires once and detaches itself.
     */
    public <T> ValueEventListener readData(Query query, CallbackPlus<T> callback) {
        return readData(query,null, null,false, callback);
    }

    public <T> ValueEventListener readData(DatabaseReference databaseReference, CallbackPlus<T> callback) {
        return readData(null,databaseReference, null,false, callback);
    }

    /**
     * Attaches a persistent listener that fires on every change until it is removed with
     * removeListener.
     */
    public <T> ValueEventListener readDataIfChanged(DatabaseReference databaseReference, CallbackPlus<T> callback) {
        return readData(null,databaseReference, null, true, callback);
    }

    public <T> ValueEventListener readData(String url, CallbackPlus<T> callback) {
        return readData(null,null,url, false, callback);
    }

    public <T> ValueEventListener readDataIfChanged(String url, CallbackPlus<T> callback) {
        return readData(null,null, url, true, callback);
    }


    /**
     * Rebuilds the reference from the path, so it must be the same path used to attach; any
     * exception is printed and swallowed.
     */
    public void removeListener(String url, ValueEventListener valueEventListener){
        try {
            DatabaseReference databaseReference = getRef(url);
            databaseReference.removeEventListener(valueEventListener);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The source is chosen in the order query, then reference, then path. A null callback returns
     * null and attaches nothing. Returns the attached listener, or null when no path was given.
     */
    private <T> ValueEventListener readData(Query query,DatabaseReference databaseReference, String url,boolean isChanged, CallbackPlus<T> callback) {
        if (callback == null) return null;

        ValueEventListener valueEventListener = null;

        // All three sources empty: fails with ERROR_CODE_NULL without attaching anything.
        if(TextUtils.isEmpty(url) && databaseReference == null && query == null){
            callback.onFailure(ERROR_CODE_NULL, ERROR_MESSAGE_NULL+"PATH");
        }else{
            if (databaseReference == null && !TextUtils.isEmpty(url)) {
                databaseReference = getRef(url);
            }

            if(databaseReference == null && query == null){
                callback.onFailure(ERROR_CODE_NULL, ERROR_MESSAGE_NULL+"Your input path not found.");

            }else{
                valueEventListener = getValueEventListenerForRequestData(callback);
                // isChanged picks a persistent listener over a one-time read for whichever source
                // was chosen.
                if (!isChanged) {
                    if (query != null){
                        query.addListenerForSingleValueEvent(valueEventListener);
                    } else {
                        databaseReference.addListenerForSingleValueEvent(valueEventListener);
                    }
                } else {
                    if (query != null) {
                        query.addValueEventListener(valueEventListener);
                    } else {
                        databaseReference.addValueEventListener(valueEventListener);
                    }
                }
            }


        }

        return valueEventListener;
    }


    /**
     * Splits the path on slashes and skips empty segments, so "/a//b/" resolves to child a then
     * child b. An empty string yields the root reference; a null path throws.
     */
    public DatabaseReference getRef(String url){
        DatabaseReference databaseReference;
        String[] nodes = url.split("/");
        databaseReference = database.getReference();
        for(String node : nodes){
            if(node != null && !node.isEmpty()){
                databaseReference = databaseReference.child(node);
            }
        } 
        return databaseReference;
    }

    /**
     * Builds the listener that converts a snapshot into the callback's declared type and reports
     * through onResponse or onFailure.
     */
    private <T> ValueEventListener getValueEventListenerForRequestData(CallbackPlus callback){
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {

                    // A missing node is reported as ERROR_CODE_NOT_EXIST rather than as a null
                    // response.
                    if (!dataSnapshot.exists()) {
                        callback.onFailure(ERROR_CODE_NOT_EXIST, ERROR_MESSAGE_NOT_EXIST);
                        return;
                    }


                    // The target type is the first type argument of the callback class's first
                    // generic interface. That works for, e.g., new CallbackPlus<User>(){}. A
                    // callback class without such a parameterized interface throws here, and the
                    // outer catch reports ERROR_CODE_UNKNOWN.
                    Type responseType = ((ParameterizedType)callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                    Type dataSnapshotType = new TypeToken<DataSnapshot>() { }.getType();
                    Type stringType = new TypeToken<String>() { }.getType();

                    boolean isDataSnapshot = responseType.equals(dataSnapshotType);
                    boolean isStringResponse = responseType.equals(stringType);

                    if (isDataSnapshot) {
                        callback.onResponse(dataSnapshot);
                    } else {
                        Object object = dataSnapshot.getValue();

                        // Firebase returns object nodes as maps; the map is turned into JSON text,
                        // which is delivered as-is for String targets and parsed for other types.
                        if (object instanceof HashMap) {
                            try {
                                HashMap<String, Object> map = (HashMap<String, Object>) dataSnapshot.getValue();
                                Object json = new JSONObject(map);
                                String jsonString = json instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject)json) : json.toString();

                                if (isStringResponse) {
                                    callback.onResponse(jsonString);
                                } else {
                                    if (isFirebaseModelEnable) {
                                        // Builds the class name by stripping "class " from the
                                        // type's text, so only a plain non-generic class resolves.
                                        // Anything else throws, and onFailure reports
                                        // ERROR_CODE_UNKNOWN.
                                        Class<?> modelClass = Class.forName(responseType.toString().replace("class ", ""));
                                        Object objectResponse = dataSnapshot.getValue(modelClass);
                                        callback.onResponse(objectResponse);
                                    }else {
                                        // Parses the JSON text into the full target type, generic
                                        // ones included, via Gson through its instrumentation
                                        // wrapper.
                                        Object objectResponse = gson instanceof Gson ? GsonInstrumentation.fromJson(gson,jsonString, responseType) : gson.fromJson(jsonString, responseType);
                                        callback.onResponse(objectResponse);
                                    }

                                }
                            }catch (Exception e) {
                                callback.onFailure(ERROR_CODE_UNKNOWN, e.getMessage());
                            }

                        } else if (object instanceof String) {
                            callback.onResponse(dataSnapshot.getValue(String.class));
                        } else if (object instanceof Boolean) {
                            if (isStringResponse) {
                                callback.onResponse(String.valueOf(dataSnapshot.getValue(Boolean.class)));
                            } else {
                                callback.onResponse(dataSnapshot.getValue(Boolean.class));
                            }
                        } else if (object instanceof  Long) {
                            if (isStringResponse) {
                                callback.onResponse(String.valueOf(dataSnapshot.getValue(Long.class)));
                            } else {
                                callback.onResponse(dataSnapshot.getValue(Long.class));
                            }
                        } else if (object instanceof  Double) {
                            if (isStringResponse) {
                                callback.onResponse(String.valueOf(dataSnapshot.getValue(Double.class)));
                            } else {
                                callback.onResponse(dataSnapshot.getValue(Double.class));
                            }
                        } else {
                            callback.onResponse(null);
                        }
                    }
                } catch (Exception e) {
                    callback.onFailure(ERROR_CODE_UNKNOWN, e.getMessage());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Cancellation, for example denied permission, arrives as ERROR_CODE_UNKNOWN with
                // the database's message.
                callback.onFailure(ERROR_CODE_UNKNOWN, databaseError.getMessage());
            }
        };
    }


    //Write Data

    public void writeData(String url, Object value) {
        writeData(null,url, value, false, false, null);
    }

    public <T> void writeData(String url, Object value, CallbackPlus<T> callback) {
        writeData(null,url, value, false, false, callback);
    }

    public <T> void writeData(DatabaseReference databaseReference, Object value, CallbackPlus<T> callback) {
        writeData(databaseReference,null, value, false, false, callback);
    }


    /**
     * One of databaseReference or url must be non-null, since the path is resolved from url only
     * when no reference is given. Without a callback the write is fire-and-forget.
     */
    private <T> void writeData(DatabaseReference databaseReference, String url, Object value, boolean remove, boolean isAddDataMode, CallbackPlus<T> callback) {
        // A null value is accepted only in remove mode; writing null deletes the node in Firebase.
        if (value == null && !remove) {
            if (callback != null) {
                callback.onFailure(ERROR_CODE_UNKNOWN, "Object is null if you want to remove this path please call \"removeData(path) Method\"");
            }
            return;
        }

        if (databaseReference == null) {
            databaseReference = getRef(url);
        }

        if (isAddDataMode) {
            // push creates a new child under the target with a generated key, and the value is
            // written there instead of over the target.
            databaseReference = databaseReference.push();
        }

        Object object = value;

        // A JSONObject is stored as its JSON text, so the node holds a single string rather than a
        // child tree.
        if (value instanceof JSONObject) {
            object = value.toString();
        }

        Task<Void> promise = databaseReference.setValue(object);
        final DatabaseReference finalReference = databaseReference;

        if (callback != null) {
            promise.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // After a successful write the node is read back once and delivered through
                    // the same callback, using the read conversion; after a removal the callback
                    // gets null.
                    if (!remove) {
                        readData(finalReference, callback);
                    } else {
                        callback.onResponse(null);
                    }
                }

            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    callback.onFailure(ERROR_CODE_UNKNOWN, e.getMessage());
                }
            });
        }
    }

    // Add Data
    public void addData(String url, Object value) {
        // Appends the value under a new generated key at the path.
        writeData(null,url, value, false, true, null);
    }
    public void addData(DatabaseReference databaseReference, Object value) {
        writeData(databaseReference,null, value, false, true, null);
    }

    public <T> void addData(String url, Object value, CallbackPlus<T> callback) {
        writeData(null,url, value, false, true, callback);
    }

    /**
     * Deletes the node at the path by writing null.
     */
    public void removeData(String url) {
        writeData(null,url, null, true, false, null);
    }

    public <T> void removeData(String url, CallbackPlus<T> callback) {
        writeData(null,url, null, true, false, callback);
    }

    public <T> void removeData(DatabaseReference databaseReference, CallbackPlus<T> callback) {
        writeData(databaseReference,null, null, true, false, callback);
    }

    public void setFirebaseModelEnable(boolean firebaseModelEnable) {
        isFirebaseModelEnable = firebaseModelEnable;
    }
}
