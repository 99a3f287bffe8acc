/*
 * Maps a model with nine persisted columns (an integer primary key "index", an int "devMode", six
 * booleans and a long "reminderTimer") onto rows of a Realm table, so that reads and writes on a
 * proxy instance go to its row instead of Java fields. Each instance gets its row, realm and
 * column indexes from the shared object context in realm$injectObjectContext; callers set that
 * context just before constructing a proxy and clear it in a finally block. Static helpers build
 * the schema the table must match, create or update managed objects from a JSONObject or a
 * JsonReader stream, copy unmanaged objects in, bulk-insert through native table calls, and make
 * detached copies. The setters behave differently while a proxy is still under construction than
 * after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.peltebex.truetv.Realm.Table.DeveloperTable;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of DeveloperTable whose accessors read and write the row held in proxyState.
 * Instances are built only by the static helpers below, after the object context has been filled.
 * Two proxies are equal when they share realm path, table name and row index.
 */
@SuppressWarnings("all")
public class DeveloperTableRealmProxy extends DeveloperTable
    implements RealmObjectProxy, DeveloperTableRealmProxyInterface {

    /**
     * Holds one column index per persisted property, each found by property name in the
     * "DeveloperTable" object schema. Field a belongs to the primary key, and b to i follow the
     * same order as FIELD_NAMES.
     */
    static final class DeveloperTableColumnInfo extends ColumnInfo {
        /**
         * Column index of "index", the primary key; every lookup by key in this class
         * (findFirstLong, nativeFindFirstInt, createRowWithPrimaryKey) passes this value.
         */
        long a;
        /**
         * Column index of "devMode", which is stored as an integer column but read back as a Java
         * int.
         */
        long b;
        /**
         * c to h are the six boolean columns, in declaration order; i is the long column
         * "reminderTimer".
         */
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;

        DeveloperTableColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 must stay equal to the number of properties given to the builder in
            // createExpectedObjectSchemaInfo and to FIELD_NAMES; adding a property means changing
            // all three.
            super(9);
            // This name must match the name given to the schema builder and returned by
            // getSimpleClassName, or the column lookups below run against a different object
            // schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DeveloperTable");
            this.a = a("index", objectSchemaInfo);
            this.b = a("devMode", objectSchemaInfo);
            this.c = a("analyticEnable", objectSchemaInfo);
            this.d = a("blockScreenEnable", objectSchemaInfo);
            this.e = a("forceUpdateEnable", objectSchemaInfo);
            this.f = a("reminderEnable", objectSchemaInfo);
            this.g = a("loginRequirement", objectSchemaInfo);
            this.h = a("theaterModeEnable", objectSchemaInfo);
            this.i = a("reminderTimer", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final DeveloperTableColumnInfo srcInfo = (DeveloperTableColumnInfo) src;
            final DeveloperTableColumnInfo dstInfo = (DeveloperTableColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
        }
    }

    /**
     * Built once at class load and shared by every caller of getExpectedObjectSchemaInfo. It is
     * initialized before the FIELD_NAMES static block runs, which is fine because
     * createExpectedObjectSchemaInfo does not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; until then it is null, so any accessor called earlier
     * fails with a NullPointerException.
     */
    private DeveloperTableColumnInfo columnInfo;
    /**
     * Also null until injection, and its being non-null is what makes injection run only once per
     * instance.
     */
    private ProxyState<DeveloperTable> proxyState;

    DeveloperTableRealmProxy() {
        // Ends the construction phase; every setter checks isUnderConstruction to choose between
        // the default-value path and the normal write path, so writes made after this line take
        // the normal path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here and keeps the row and realm from the first, so re-injecting
        // cannot move a proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        // The context read here is the one copyOrUpdate and createOrUpdateUsingJsonObject fill
        // with objectContext.set right before new DeveloperTableRealmProxy() and clear afterward;
        // a proxy built outside that window picks up whatever the context holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DeveloperTableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DeveloperTable>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded-field list are copied in so that the setters can
        // consult them while the proxy is under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$index() {
        // Every getter calls b() on the realm before reading, then reads the row at the column
        // index held in columnInfo; this one reads column a, the primary key.
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.a);
    }

    @Override
    public void realmSet$index(long value) {
        // A call during construction is ignored because the key value was already supplied when
        // the row was created (copy passes it to realm.a). After construction any call throws, so
        // changing a key means creating a new row with the new key.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            return;
        } else {
            proxyState.getRealm$realm().b();
            throw new RealmException("Primary key field 'index' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$devMode() {
        proxyState.getRealm$realm().b();
        // The stored 64-bit value is narrowed to int: a stored 4294967297 would come back as 1.
        // Values written through realmSet$devMode come from an int, so they round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.b);
    }

    @Override
    public void realmSet$devMode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.b, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.b, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$analyticEnable() {
        proxyState.getRealm$realm().b();
        // Reads boolean column c.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.c);
    }

    @Override
    public void realmSet$analyticEnable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.c, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.c, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$blockScreenEnable() {
        proxyState.getRealm$realm().b();
        // Reads boolean column d.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.d);
    }

    @Override
    public void realmSet$blockScreenEnable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.d, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.d, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$forceUpdateEnable() {
        proxyState.getRealm$realm().b();
        // Reads boolean column e.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.e);
    }

    @Override
    public void realmSet$forceUpdateEnable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.e, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$reminderEnable() {
        proxyState.getRealm$realm().b();
        // Reads boolean column f.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.f);
    }

    @Override
    public void realmSet$reminderEnable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.f, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$loginRequirement() {
        proxyState.getRealm$realm().b();
        // Reads boolean column g.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.g);
    }

    @Override
    public void realmSet$loginRequirement(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.g, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$theaterModeEnable() {
        proxyState.getRealm$realm().b();
        // Reads boolean column h.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.h);
    }

    @Override
    public void realmSet$theaterModeEnable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.h, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$reminderTimer() {
        proxyState.getRealm$realm().b();
        // Reads column i as a full long, with no narrowing, unlike devMode.
        return (long) proxyState.getRow$realm().getLong(columnInfo.i);
    }

    @Override
    public void realmSet$reminderTimer(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.i, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.i, value);
    }

    /**
     * Describes the table layout this class expects, in the same order as the column info fields.
     * "index" is the only property whose first two flags are true, matching its use as the key
     * searched by findFirstLong. Every property passes true as its last flag, and the JSON readers
     * likewise reject null for each field.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 9 persisted properties and 0 computed ones; the count must match the
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DeveloperTable", 9, 0);
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("devMode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("analyticEnable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("blockScreenEnable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("forceUpdateEnable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("reminderEnable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("loginRequirement", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("theaterModeEnable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("reminderTimer", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, not a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DeveloperTableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a new column info object on each call, resolving all nine indexes against the
        // given schema.
        return new DeveloperTableColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must stay equal to the class name used by the schema builder and the column lookup.
        return "DeveloperTable";
    }

    private static final List<String> FIELD_NAMES;
    static {
        // Capacity 9 and the order of the adds match the column info fields a to i.
        List<String> field_names = new ArrayList<String>(9);
        field_names.add("index");
        field_names.add("devMode");
        field_names.add("analyticEnable");
        field_names.add("blockScreenEnable");
        field_names.add("forceUpdateEnable");
        field_names.add("reminderEnable");
        field_names.add("loginRequirement");
        field_names.add("theaterModeEnable");
        field_names.add("reminderTimer");
        // Wrapped as unmodifiable, so callers of getFieldNames get an
        // UnsupportedOperationException if they try to change it.
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    public static List<String> getFieldNames() {
        // Returns the same list on every call.
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static DeveloperTable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        DeveloperTable obj = null;
        // With update false the lookup is skipped entirely and the object is always created
        // through realm.a below.
        if (update) {
            Table table = realm.a(DeveloperTable.class);
            long pkColumnIndex = ((DeveloperTableColumnInfo) realm.getSchema().c(DeveloperTable.class)).a;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing, so a JSON object without
            // "index" skips the lookup and is rejected further down.
            if (!json.isNull("index")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("index"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The wrapper is created with default values not accepted and no excluded
                    // fields, and with this row. The finally block clears the context even if the
                    // constructor throws, so a later construction cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(DeveloperTable.class), false, Collections.<String> emptyList());
                    obj = new io.realm.DeveloperTableRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Here "missing" and "null" differ: a missing key throws, while an explicit null
            // reaches the realm.a call with a null key below.
            if (!json.has("index")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'index'.");
            }
            if (json.isNull("index")) {
                obj = (io.realm.DeveloperTableRealmProxy) realm.a(DeveloperTable.class, null, true, excludeFields);
            } else {
                obj = (io.realm.DeveloperTableRealmProxy) realm.a(DeveloperTable.class, json.getLong("index"), true, excludeFields);
            }
        }
        // From here on obj is either the wrapped existing row or the newly created object, and the
        // setters write to it directly.
        final DeveloperTableRealmProxyInterface objProxy = (DeveloperTableRealmProxyInterface) obj;
        if (json.has("devMode")) {
            if (json.isNull("devMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'devMode' to null.");
            } else {
                // getInt throws JSONException if the value cannot be read as a number.
                objProxy.realmSet$devMode((int) json.getInt("devMode"));
            }
        }
        if (json.has("analyticEnable")) {
            if (json.isNull("analyticEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'analyticEnable' to null.");
            } else {
                objProxy.realmSet$analyticEnable((boolean) json.getBoolean("analyticEnable"));
            }
        }
        if (json.has("blockScreenEnable")) {
            if (json.isNull("blockScreenEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockScreenEnable' to null.");
            } else {
                objProxy.realmSet$blockScreenEnable((boolean) json.getBoolean("blockScreenEnable"));
            }
        }
        if (json.has("forceUpdateEnable")) {
            if (json.isNull("forceUpdateEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'forceUpdateEnable' to null.");
            } else {
                objProxy.realmSet$forceUpdateEnable((boolean) json.getBoolean("forceUpdateEnable"));
            }
        }
        if (json.has("reminderEnable")) {
            if (json.isNull("reminderEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reminderEnable' to null.");
            } else {
                objProxy.realmSet$reminderEnable((boolean) json.getBoolean("reminderEnable"));
            }
        }
        if (json.has("loginRequirement")) {
            if (json.isNull("loginRequirement")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loginRequirement' to null.");
            } else {
                objProxy.realmSet$loginRequirement((boolean) json.getBoolean("loginRequirement"));
            }
        }
        if (json.has("theaterModeEnable")) {
            if (json.isNull("theaterModeEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'theaterModeEnable' to null.");
            } else {
                objProxy.realmSet$theaterModeEnable((boolean) json.getBoolean("theaterModeEnable"));
            }
        }
        if (json.has("reminderTimer")) {
            if (json.isNull("reminderTimer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reminderTimer' to null.");
            } else {
                objProxy.realmSet$reminderTimer((long) json.getLong("reminderTimer"));
            }
        }
        // The returned object is the managed one, not a copy of the JSON.
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static DeveloperTable createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final DeveloperTable obj = new DeveloperTable();
        final DeveloperTableRealmProxyInterface objProxy = (DeveloperTableRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasIndex = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("index")) {
                // The null token is consumed with skipValue before throwing, so the reader is left
                // past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                } else {
                    objProxy.realmSet$index((long) reader.nextLong());
                    // Records that the key was seen; the check is made only after the whole object
                    // has been read.
                    hasIndex = true;
                }
            } else if (name.equals("devMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'devMode' to null.");
                } else {
                    // nextInt throws when the token is not a number that fits in an int.
                    objProxy.realmSet$devMode((int) reader.nextInt());
                }
            } else if (name.equals("analyticEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'analyticEnable' to null.");
                } else {
                    objProxy.realmSet$analyticEnable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("blockScreenEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockScreenEnable' to null.");
                } else {
                    objProxy.realmSet$blockScreenEnable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("forceUpdateEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'forceUpdateEnable' to null.");
                } else {
                    objProxy.realmSet$forceUpdateEnable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("reminderEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reminderEnable' to null.");
                } else {
                    objProxy.realmSet$reminderEnable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("loginRequirement")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'loginRequirement' to null.");
                } else {
                    objProxy.realmSet$loginRequirement((boolean) reader.nextBoolean());
                }
            } else if (name.equals("theaterModeEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'theaterModeEnable' to null.");
                } else {
                    objProxy.realmSet$theaterModeEnable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("reminderTimer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reminderTimer' to null.");
                } else {
                    objProxy.realmSet$reminderTimer((long) reader.nextLong());
                }
            } else {
                // Unknown names have their value skipped, including any nested arrays or objects,
                // so extra fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reached only after endObject, so an object without "index" is fully consumed before it
        // is rejected.
        if (!hasIndex) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'index'.");
        }
        // copyToRealm turns the plain object into a managed one.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given source. A source already in this realm comes back
     * unchanged. One in a realm with another c value is rejected. Otherwise the cache is
     * consulted, then an update or a fresh copy is made.
     */
    public static DeveloperTable copyOrUpdate(Realm realm, DeveloperTable object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            final BaseRealm thisRealm = realm;
            if (otherRealm != null) {
                // Sources whose realm has a different c value than this realm throw; a source with
                // a matching c but another path falls through and is copied.
                if (otherRealm.c != thisRealm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(thisRealm.getPath())) {
                    // Same path means the object already lives in this realm, so no copy or update
                    // happens.
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so copying the same source twice within one
        // operation returns one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DeveloperTable) cachedRealmObject;
        } else {
            io.realm.DeveloperTableRealmProxy realmObject = null;
            boolean canUpdate = update;
            // Example: update true and a source with index 4. If a row with key 4 exists, it is
            // wrapped and a() overwrites its eight other columns. If none exists, canUpdate
            // becomes false and copy creates the row.
            if (canUpdate) {
                Table table = realm.a(DeveloperTable.class);
                long pkColumnIndex = ((DeveloperTableColumnInfo) realm.getSchema().c(DeveloperTable.class)).a;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((DeveloperTableRealmProxyInterface) object).realmGet$index());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Same context set, construct and clear-in-finally sequence as in
                        // createOrUpdateUsingJsonObject.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(DeveloperTable.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.DeveloperTableRealmProxy();
                        // The new wrapper is cached before a() copies the fields.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return a(realm, realmObject, object, cache);
            } else {
                // copy receives the caller's original update flag, even when the row lookup found
                // nothing.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row with the source's key, registers it in the cache, and copies the other
     * eight fields one by one.
     */
    public static DeveloperTable copy(Realm realm, DeveloperTable newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DeveloperTable) cachedRealmObject;
        } else {
            // rejecting default values
            DeveloperTable realmObject = realm.a(DeveloperTable.class, ((DeveloperTableRealmProxyInterface) newObject).realmGet$index(), false, Collections.<String>emptyList());
            // The cache entry is added before the fields are copied, so a lookup of the same
            // source during the copy returns this object instead of creating another row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            DeveloperTableRealmProxyInterface realmObjectSource = (DeveloperTableRealmProxyInterface) newObject;
            DeveloperTableRealmProxyInterface realmObjectCopy = (DeveloperTableRealmProxyInterface) realmObject;

            // index is not copied here because realm.a above already received it, and
            // realmSet$index throws once construction is finished.
            realmObjectCopy.realmSet$devMode(realmObjectSource.realmGet$devMode());
            realmObjectCopy.realmSet$analyticEnable(realmObjectSource.realmGet$analyticEnable());
            realmObjectCopy.realmSet$blockScreenEnable(realmObjectSource.realmGet$blockScreenEnable());
            realmObjectCopy.realmSet$forceUpdateEnable(realmObjectSource.realmGet$forceUpdateEnable());
            realmObjectCopy.realmSet$reminderEnable(realmObjectSource.realmGet$reminderEnable());
            realmObjectCopy.realmSet$loginRequirement(realmObjectSource.realmGet$loginRequirement());
            realmObjectCopy.realmSet$theaterModeEnable(realmObjectSource.realmGet$theaterModeEnable());
            realmObjectCopy.realmSet$reminderTimer(realmObjectSource.realmGet$reminderTimer());
            return realmObject;
        }
    }

    /**
     * Writes the source straight into the table through native calls without building a proxy, and
     * returns the row index. An object already managed by a realm with this path returns its own
     * row index with no write. A key that already has a row is rejected instead of overwritten.
     */
    public static long insert(Realm realm, DeveloperTable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(DeveloperTable.class);
        long tableNativePtr = table.getNativePtr();
        DeveloperTableColumnInfo columnInfo = (DeveloperTableColumnInfo) realm.getSchema().c(DeveloperTable.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((DeveloperTableRealmProxyInterface) object).realmGet$index();
        if (primaryKeyValue != null) {
            // Finds the first row whose key column equals the source's index; NO_MATCH means the
            // key is unused.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$index());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DeveloperTableRealmProxyInterface) object).realmGet$index());
        } else {
            // Reached when the key already has a row, for example when inserting an object with
            // index 5 twice.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index before the column writes, so later calls handed the same cache see
        // this object as done.
        cache.put(object, rowIndex);
        // The int devMode is widened to long for the native write; each of the eight writes passes
        // false as the last argument.
        Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$devMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$analyticEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.d, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$blockScreenEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$forceUpdateEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$loginRequirement(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$theaterModeEnable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderTimer(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are looked up once for the
     * whole batch. Every element is cast to DeveloperTable, so an element of another model type
     * fails with ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(DeveloperTable.class);
        long tableNativePtr = table.getNativePtr();
        DeveloperTableColumnInfo columnInfo = (DeveloperTableColumnInfo) realm.getSchema().c(DeveloperTable.class);
        long pkColumnIndex = columnInfo.a;
        DeveloperTable object = null;
        while (objects.hasNext()) {
            object = (DeveloperTable) objects.next();
            // Objects already in the cache are skipped, so an instance that appears twice in the
            // iterator is written once.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already in this realm only have their existing row index recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((DeveloperTableRealmProxyInterface) object).realmGet$index();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$index());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DeveloperTableRealmProxyInterface) object).realmGet$index());
                } else {
                    // As in single insert, a key already present aborts here instead of being
                    // overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$devMode(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$analyticEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.d, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$blockScreenEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$forceUpdateEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$loginRequirement(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$theaterModeEnable(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderTimer(), false);
            }
        }
    }

    /**
     * Like insert, except that a key that already has a row reuses and overwrites that row.
     * Example: a stored row with index 5 and devMode 1, written from an object with index 5 and
     * devMode 3, stays one row and ends with devMode 3.
     */
    public static long insertOrUpdate(Realm realm, DeveloperTable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(DeveloperTable.class);
        long tableNativePtr = table.getNativePtr();
        DeveloperTableColumnInfo columnInfo = (DeveloperTableColumnInfo) realm.getSchema().c(DeveloperTable.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((DeveloperTableRealmProxyInterface) object).realmGet$index();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$index());
        }
        // Only a missing key creates a row; there is no duplicate-key branch here.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DeveloperTableRealmProxyInterface) object).realmGet$index());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$devMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$analyticEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.d, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$blockScreenEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$forceUpdateEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$loginRequirement(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$theaterModeEnable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderTimer(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-path handling as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(DeveloperTable.class);
        long tableNativePtr = table.getNativePtr();
        DeveloperTableColumnInfo columnInfo = (DeveloperTableColumnInfo) realm.getSchema().c(DeveloperTable.class);
        long pkColumnIndex = columnInfo.a;
        DeveloperTable object = null;
        while (objects.hasNext()) {
            object = (DeveloperTable) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((DeveloperTableRealmProxyInterface) object).realmGet$index();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$index());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A new row is made only for unused keys; otherwise the existing row is
                    // overwritten by the writes below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DeveloperTableRealmProxyInterface) object).realmGet$index());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$devMode(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$analyticEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.d, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$blockScreenEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$forceUpdateEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$loginRequirement(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$theaterModeEnable(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((DeveloperTableRealmProxyInterface)object).realmGet$reminderTimer(), false);
            }
        }
    }

    /**
     * Builds an unmanaged DeveloperTable holding all nine values, including index. The cache maps
     * each source to its copy and the smallest depth it was reached at. Example: with maxDepth 1
     * and currentDepth 2 it returns null; a cached entry with minDepth 1 reached again at depth 2
     * is returned as is; a cached entry with minDepth 3 reached at depth 1 is reused, minDepth
     * becomes 1 and its fields are filled again.
     */
    public static DeveloperTable createDetachedCopy(DeveloperTable realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DeveloperTable unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DeveloperTable();
            // The entry is cached before the fields are copied, with the current depth as its
            // minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            // An equal or deeper visit has nothing new to add, so the existing copy is returned
            // untouched.
            return (DeveloperTable) cachedObject.object;
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            unmanagedObject = (DeveloperTable) cachedObject.object;
            // Lowering minDepth lets later visits at depths between the new and old values return
            // early.
            cachedObject.minDepth = currentDepth;
        }
        DeveloperTableRealmProxyInterface unmanagedCopy = (DeveloperTableRealmProxyInterface) unmanagedObject;
        DeveloperTableRealmProxyInterface realmSource = (DeveloperTableRealmProxyInterface) realmObject;

        // Deep copy of index

        unmanagedCopy.realmSet$index(realmSource.realmGet$index());

        // Deep copy of devMode

        unmanagedCopy.realmSet$devMode(realmSource.realmGet$devMode());

        // Deep copy of analyticEnable

        unmanagedCopy.realmSet$analyticEnable(realmSource.realmGet$analyticEnable());

        // Deep copy of blockScreenEnable

        unmanagedCopy.realmSet$blockScreenEnable(realmSource.realmGet$blockScreenEnable());

        // Deep copy of forceUpdateEnable

        unmanagedCopy.realmSet$forceUpdateEnable(realmSource.realmGet$forceUpdateEnable());

        // Deep copy of reminderEnable

        unmanagedCopy.realmSet$reminderEnable(realmSource.realmGet$reminderEnable());

        // Deep copy of loginRequirement

        unmanagedCopy.realmSet$loginRequirement(realmSource.realmGet$loginRequirement());

        // Deep copy of theaterModeEnable

        unmanagedCopy.realmSet$theaterModeEnable(realmSource.realmGet$theaterModeEnable());

        // Deep copy of reminderTimer

        unmanagedCopy.realmSet$reminderTimer(realmSource.realmGet$reminderTimer());

        // The detached copy holds plain values and keeps no reference to the source row.
        return unmanagedObject;
    }

    /**
     * Overwrites the eight non-key columns of realmObject with newObject's values and returns
     * realmObject. copyOrUpdate calls it after finding the row by key. index is left out because
     * the found row already has that key, and realmSet$index would throw.
     */
    static DeveloperTable a(Realm realm, DeveloperTable realmObject, DeveloperTable newObject, Map<RealmModel, RealmObjectProxy> cache) {
        DeveloperTableRealmProxyInterface realmObjectTarget = (DeveloperTableRealmProxyInterface) realmObject;
        DeveloperTableRealmProxyInterface realmObjectSource = (DeveloperTableRealmProxyInterface) newObject;

        realmObjectTarget.realmSet$devMode(realmObjectSource.realmGet$devMode());
        realmObjectTarget.realmSet$analyticEnable(realmObjectSource.realmGet$analyticEnable());
        realmObjectTarget.realmSet$blockScreenEnable(realmObjectSource.realmGet$blockScreenEnable());
        realmObjectTarget.realmSet$forceUpdateEnable(realmObjectSource.realmGet$forceUpdateEnable());
        realmObjectTarget.realmSet$reminderEnable(realmObjectSource.realmGet$reminderEnable());
        realmObjectTarget.realmSet$loginRequirement(realmObjectSource.realmGet$loginRequirement());
        realmObjectTarget.realmSet$theaterModeEnable(realmObjectSource.realmGet$theaterModeEnable());
        realmObjectTarget.realmSet$reminderTimer(realmObjectSource.realmGet$reminderTimer());
        return realmObject;
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // An invalid object returns fixed text without touching the row, since each getter below
        // calls b() and then reads the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example result: DeveloperTable =
        // proxy[{index:1},{devMode:0},{analyticEnable:true},...,{reminderTimer:60}], with the
        // fields in FIELD_NAMES order.
        StringBuilder stringBuilder = new StringBuilder("DeveloperTable = proxy[");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devMode:");
        stringBuilder.append(realmGet$devMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{analyticEnable:");
        stringBuilder.append(realmGet$analyticEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockScreenEnable:");
        stringBuilder.append(realmGet$blockScreenEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forceUpdateEnable:");
        stringBuilder.append(realmGet$forceUpdateEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reminderEnable:");
        stringBuilder.append(realmGet$reminderEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loginRequirement:");
        stringBuilder.append(realmGet$loginRequirement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{theaterModeEnable:");
        stringBuilder.append(realmGet$theaterModeEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reminderTimer:");
        stringBuilder.append(realmGet$reminderTimer());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext has run on this instance.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so equal proxies get equal hashes. A null path or
        // table name contributes 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: 5 gives 5, while 4294967297 gives 1 XOR
        // 4294967297, which narrows to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain DeveloperTable never equals a proxy, even when
        // it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.DeveloperTableRealmProxy aDeveloperTable = (io.realm.DeveloperTableRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDeveloperTable.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, and one null path does
        // not match a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDeveloperTable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances on the same row of the same file and table are equal; the
        // field values are never compared.
        if (proxyState.getRow$realm().getIndex() != aDeveloperTable.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
