/*
 * Maps the DefaultEpisodeTable model onto one row of a Realm table: each getter and setter checks
 * the Realm and then reads or writes one column of the row held in proxyState, at column indices
 * resolved once into DefaultEpisodeTableColumnInfo. Static helpers build the expected schema,
 * create or update managed rows from a JSONObject or a streaming JsonReader, copy unmanaged
 * objects in (copyOrUpdate, copy, update), write rows in bulk through native Table calls (insert,
 * insertOrUpdate), and build detached unmanaged copies. A proxy may only be constructed after
 * BaseRealm.objectContext has been filled, because realm$injectObjectContext takes the realm, row
 * and column info from it; callers clear that context in a finally block. The videoTimerTable link
 * is always handed to the matching VideoTimerTableRealmProxy method, and the copy, insert and
 * detach paths pass along their cache map so one source object maps to one row. package_code is
 * the primary key and cannot be changed once the row exists.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.peltebex.truetv.Realm.Table.DefaultEpisodeTable;
import com.peltebex.truetv.Realm.Table.VideoTimerTable;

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

public class DefaultEpisodeTableRealmProxy extends DefaultEpisodeTable implements RealmObjectProxy, DefaultEpisodeTableRealmProxyInterface {

    /**
     * Holds the index of each of the 12 columns, looked up by persisted name in the open file's
     * schema. These indices belong to that schema, so every accessor below must go through these
     * fields and must never hard-code a column number.
     */
    static final class DefaultEpisodeTableColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key; also used by the JSON, copy and insert paths to find an
         * existing row.
         */
        long packageCodeColumn;
        long episodeIdColumn;
        long episodeNameColumn;
        long packageNameEnColumn;
        long packageNameThColumn;
        long programIdColumn;
        long genreColumn;
        long thumbnailColumn;
        long trueidLandscapeColumn;
        long movieColumn;
        long premiumColumn;
        /**
         * Column of the link to a VideoTimerTable row, not a value column.
         */
        long videoTimerTableColumn;

        DefaultEpisodeTableColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 12 must match the number of addColumnDetails calls below and the
            // size of FIELD_NAMES; adding a property means changing all three.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DefaultEpisodeTable");
            // The names passed here are the persisted column names, the same strings used in
            // createExpectedObjectSchemaInfo; if they differ, the column lookup in the schema
            // fails.
            this.packageCodeColumn = addColumnDetails("package_code", objectSchemaInfo);
            this.episodeIdColumn = addColumnDetails("episode_id", objectSchemaInfo);
            this.episodeNameColumn = addColumnDetails("episode_name", objectSchemaInfo);
            this.packageNameEnColumn = addColumnDetails("package_name_en", objectSchemaInfo);
            this.packageNameThColumn = addColumnDetails("package_name_th", objectSchemaInfo);
            this.programIdColumn = addColumnDetails("program_id", objectSchemaInfo);
            this.genreColumn = addColumnDetails("genre", objectSchemaInfo);
            this.thumbnailColumn = addColumnDetails("thumbnail", objectSchemaInfo);
            this.trueidLandscapeColumn = addColumnDetails("trueid_landscape", objectSchemaInfo);
            this.movieColumn = addColumnDetails("movie", objectSchemaInfo);
            this.premiumColumn = addColumnDetails("premium", objectSchemaInfo);
            this.videoTimerTableColumn = addColumnDetails("videoTimerTable", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final DefaultEpisodeTableColumnInfo src_ = (DefaultEpisodeTableColumnInfo) src;
            final DefaultEpisodeTableColumnInfo dst_ = (DefaultEpisodeTableColumnInfo) dst;
            dst_.packageCodeColumn = src_.packageCodeColumn;
            dst_.episodeIdColumn = src_.episodeIdColumn;
            dst_.episodeNameColumn = src_.episodeNameColumn;
            dst_.packageNameEnColumn = src_.packageNameEnColumn;
            dst_.packageNameThColumn = src_.packageNameThColumn;
            dst_.programIdColumn = src_.programIdColumn;
            dst_.genreColumn = src_.genreColumn;
            dst_.thumbnailColumn = src_.thumbnailColumn;
            dst_.trueidLandscapeColumn = src_.trueidLandscapeColumn;
            dst_.movieColumn = src_.movieColumn;
            dst_.premiumColumn = src_.premiumColumn;
            dst_.videoTimerTableColumn = src_.videoTimerTableColumn;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo;
     * it describes the columns this proxy expects the file to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it, so a proxy that
     * was never injected fails with NullPointerException.
     */
    private DefaultEpisodeTableColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the backing row, the accept-default flag and the excluded field
     * names; it is set by realm$injectObjectContext.
     */
    private ProxyState<DefaultEpisodeTable> proxyState;
    /**
     * Persisted field names, in the same order as the schema properties, exposed read-only through
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("package_code");
        fieldNames.add("episode_id");
        fieldNames.add("episode_name");
        fieldNames.add("package_name_en");
        fieldNames.add("package_name_th");
        fieldNames.add("program_id");
        fieldNames.add("genre");
        fieldNames.add("thumbnail");
        fieldNames.add("trueid_landscape");
        fieldNames.add("movie");
        fieldNames.add("premium");
        fieldNames.add("videoTimerTable");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the list shared by all
        // of them.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * By the time this body runs, realm$injectObjectContext must already have set proxyState from
     * the object context, or this line throws NullPointerException. Until construction is marked
     * finished, setters take their under-construction branch, so field initializers in the model
     * are treated as default values rather than as ordinary writes.
     */
    DefaultEpisodeTableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the first context, even if the thread's
        // object context has changed since.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that the static helpers fill with objectContext.set just before they
        // call new; without that step the getters below return null and the proxy has no row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DefaultEpisodeTableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setters called during construction write to the
        // row or are ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded names let a caller stop specific links being filled during construction;
        // realmSet$videoTimerTable checks this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$package_code() {
        // Checks that the Realm is still usable on this thread before the row is touched; every
        // getter and setter starts the same way.
        proxyState.getRealm$realm().checkIfValid();
        // Strings are read straight from the row on each call; nothing is cached in the proxy.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageCodeColumn);
    }

    @Override
    public void realmSet$package_code(String value) {
        // The row is created with its primary key already set, so a value from the model's
        // initializer during construction is dropped here instead of being written.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Once construction is done, any call throws, even one that passes the current key; to
        // change the key a new object must be created.
        throw new RealmException("Primary key field 'package_code' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$episode_id() {
        // Follows the same read pattern as the other String getters, but the schema marks
        // episode_id as required, so a valid row holds a non-null value here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.episodeIdColumn);
    }

    @Override
    public void realmSet$episode_id(String value) {
        // During construction, the value written comes from the model's field initializer, so it
        // is only stored when the context accepted defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // episode_id is a required column, so null is rejected both during construction and
            // after it, before the row is touched.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'episode_id' to null.");
            }
            // The trailing true flags the write as a default value; the later branch writes
            // through the Row without that flag.
            row.getTable().setString(columnInfo.episodeIdColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'episode_id' to null.");
        }
        // Normal write path: the Realm must be valid on this thread, and the write only succeeds
        // inside a transaction on that Realm.
        proxyState.getRow$realm().setString(columnInfo.episodeIdColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$episode_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.episodeNameColumn);
    }

    @Override
    public void realmSet$episode_name(String value) {
        // Nullable String setter: during construction a default is written only when the context
        // accepts defaults, and null clears the column instead of throwing. The other optional
        // String setters follow the same steps.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null becomes a real column null through setNull, marked as a default, rather
                // than an empty string.
                row.getTable().setNull(columnInfo.episodeNameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.episodeNameColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // After construction, null clears the column through the Row, without the default
            // flag.
            proxyState.getRow$realm().setNull(columnInfo.episodeNameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.episodeNameColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$package_name_en() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageNameEnColumn);
    }

    @Override
    public void realmSet$package_name_en(String value) {
        // Same nullable-String steps as realmSet$episode_name, applied to the package_name_en
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.packageNameEnColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.packageNameEnColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packageNameEnColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.packageNameEnColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$package_name_th() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageNameThColumn);
    }

    @Override
    public void realmSet$package_name_th(String value) {
        // Same nullable-String steps, applied to the package_name_th column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.packageNameThColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.packageNameThColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packageNameThColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.packageNameThColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$program_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.programIdColumn);
    }

    @Override
    public void realmSet$program_id(String value) {
        // Same nullable-String steps, applied to the program_id column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.programIdColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.programIdColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.programIdColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.programIdColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$genre() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genreColumn);
    }

    @Override
    public void realmSet$genre(String value) {
        // Same nullable-String steps, applied to the genre column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.genreColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.genreColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.genreColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.genreColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$thumbnail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbnailColumn);
    }

    @Override
    public void realmSet$thumbnail(String value) {
        // Same nullable-String steps, applied to the thumbnail column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbnailColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbnailColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbnailColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$trueid_landscape() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trueidLandscapeColumn);
    }

    @Override
    public void realmSet$trueid_landscape(String value) {
        // Same nullable-String steps, applied to the trueid_landscape column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trueidLandscapeColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.trueidLandscapeColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trueidLandscapeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.trueidLandscapeColumn, value);
    }

    @Override
    public boolean realmGet$movie() {
        proxyState.getRealm$realm().checkIfValid();
        // movie is a required boolean column, so the getter reads a plain boolean with no null
        // case.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.movieColumn);
    }

    @Override
    public void realmSet$movie(boolean value) {
        // The primitive parameter cannot be null, so unlike the String setters there is no null
        // branch; only the accept-default check applies during construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes the boolean as a default value, using the row index from the Row that
            // proxyState holds.
            row.getTable().setBoolean(columnInfo.movieColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.movieColumn, value);
    }

    @Override
    public boolean realmGet$premium() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.premiumColumn);
    }

    @Override
    public void realmSet$premium(boolean value) {
        // Same steps as realmSet$movie, applied to the required premium column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.premiumColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.premiumColumn, value);
    }

    @Override
    public VideoTimerTable realmGet$videoTimerTable() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null instead of asking the Realm for a row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.videoTimerTableColumn)) {
            return null;
        }
        // Builds a fresh proxy for the linked row on every call, with defaults not accepted and no
        // excluded fields. Two calls therefore return different Java objects; compare them with
        // equals, which checks path, table name and row index.
        return proxyState.getRealm$realm().get(VideoTimerTable.class, proxyState.getRow$realm().getLink(columnInfo.videoTimerTableColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$videoTimerTable(VideoTimerTable value) {
        // During construction, a link default is written only when defaults are accepted and the
        // link is not in the excluded list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds this name when its JSON carries videoTimerTable,
            // so a default link from the model's initializer is not created only to be replaced by
            // the JSON value.
            if (proxyState.getExcludeFields$realm().contains("videoTimerTable")) {
                return;
            }
            // An unmanaged VideoTimerTable is first copied into this Realm so the link can point
            // at a real row. The cast assumes the owner is a typed Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default clears the link column.
                row.nullifyLink(columnInfo.videoTimerTableColumn);
                return;
            }

            // The target must be a valid managed object that belongs to this Realm before its row
            // index can be stored.
            proxyState.checkValidObject(value);
            // A link is stored as the target's row index inside the VideoTimerTable table, marked
            // here as a default.
            row.getTable().setLink(columnInfo.videoTimerTableColumn, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // After construction, the link setter checks the Realm first, then either clears the link
        // or stores the target's row index through the Row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.videoTimerTableColumn);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.videoTimerTableColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the layout this proxy expects: 12 persisted properties and 0 computed ones,
        // under the class name DefaultEpisodeTable.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DefaultEpisodeTable", 12, 0);
        // The three flags after the type are primary key, indexed and required; package_code is
        // the only property with all three set.
        builder.addPersistedProperty("package_code", RealmFieldType.STRING, true, true, true);
        // episode_id is required but neither a key nor indexed, which is why its setters reject
        // null.
        builder.addPersistedProperty("episode_id", RealmFieldType.STRING, false, false, true);
        // The remaining String properties have all three flags false, so they may hold null.
        builder.addPersistedProperty("episode_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("package_name_en", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("package_name_th", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("program_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("genre", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trueid_landscape", RealmFieldType.STRING, false, false, false);
        // movie and premium are required booleans, matching their primitive accessors.
        builder.addPersistedProperty("movie", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("premium", RealmFieldType.BOOLEAN, false, false, true);
        // Link column to the VideoTimerTable class, which holds either one row index or no link.
        builder.addPersistedLinkProperty("videoTimerTable", RealmFieldType.OBJECT, "VideoTimerTable");
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, not a fresh build.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema each time it is called; the result is what
     * realm$injectObjectContext later reads out of the context.
     */
    public static DefaultEpisodeTableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DefaultEpisodeTableColumnInfo(schemaInfo);
    }

    /**
     * The class name used in the schema, the same string passed to the builder and to
     * getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "DefaultEpisodeTable";
    }

    /**
     * The shared unmodifiable list, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static DefaultEpisodeTable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most the one link name that should not take a default during construction.
        final List<String> excludeFields = new ArrayList<String>(1);
        DefaultEpisodeTable obj = null;
        // With update, a row whose package_code matches is reused. Without it, or when nothing
        // matches, a new row is created. For example, with update true, an existing row "A" and
        // JSON {"package_code":"A","movie":true}, only movie changes and every other column keeps
        // its value.
        if (update) {
            Table table = realm.getTable(DefaultEpisodeTable.class);
            long pkColumnIndex = ((DefaultEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(DefaultEpisodeTable.class)).packageCodeColumn;
            long rowIndex = Table.NO_MATCH;
            // A missing or JSON-null key skips the lookup; rowIndex stays NO_MATCH and control
            // falls through to the create branch.
            if (!json.isNull("package_code")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("package_code"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are not accepted here, so the model's field initializers cannot
                    // overwrite the columns of a row that already exists.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DefaultEpisodeTable.class), false, Collections.<String> emptyList());
                    obj = new io.realm.DefaultEpisodeTableRealmProxy();
                } finally {
                    // The context is cleared even if construction throws, so the next proxy built
                    // on this thread does not pick up this row.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("videoTimerTable")) {
                excludeFields.add("videoTimerTable");
            }
            // The create branch requires the key to be present. A JSON null is passed on as a null
            // key, while an absent key throws below.
            if (json.has("package_code")) {
                if (json.isNull("package_code")) {
                    // New rows accept defaults, except the excluded link, so columns missing from
                    // the JSON take the model's initial values.
                    obj = (io.realm.DefaultEpisodeTableRealmProxy) realm.createObjectInternal(DefaultEpisodeTable.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.DefaultEpisodeTableRealmProxy) realm.createObjectInternal(DefaultEpisodeTable.class, json.getString("package_code"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'package_code'.");
            }
        }
        // From here on, only keys present in the JSON are applied; absent keys leave the column as
        // it is, whether on the reused row or the new one.
        final DefaultEpisodeTableRealmProxyInterface objProxy = (DefaultEpisodeTableRealmProxyInterface) obj;
        if (json.has("episode_id")) {
            if (json.isNull("episode_id")) {
                // A JSON null for the required episode_id reaches the setter, which throws
                // IllegalArgumentException.
                objProxy.realmSet$episode_id(null);
            } else {
                objProxy.realmSet$episode_id((String) json.getString("episode_id"));
            }
        }
        if (json.has("episode_name")) {
            if (json.isNull("episode_name")) {
                // A JSON null clears this nullable column; the other optional String keys below
                // are handled the same way.
                objProxy.realmSet$episode_name(null);
            } else {
                objProxy.realmSet$episode_name((String) json.getString("episode_name"));
            }
        }
        if (json.has("package_name_en")) {
            if (json.isNull("package_name_en")) {
                objProxy.realmSet$package_name_en(null);
            } else {
                objProxy.realmSet$package_name_en((String) json.getString("package_name_en"));
            }
        }
        if (json.has("package_name_th")) {
            if (json.isNull("package_name_th")) {
                objProxy.realmSet$package_name_th(null);
            } else {
                objProxy.realmSet$package_name_th((String) json.getString("package_name_th"));
            }
        }
        if (json.has("program_id")) {
            if (json.isNull("program_id")) {
                objProxy.realmSet$program_id(null);
            } else {
                objProxy.realmSet$program_id((String) json.getString("program_id"));
            }
        }
        if (json.has("genre")) {
            if (json.isNull("genre")) {
                objProxy.realmSet$genre(null);
            } else {
                objProxy.realmSet$genre((String) json.getString("genre"));
            }
        }
        if (json.has("thumbnail")) {
            if (json.isNull("thumbnail")) {
                objProxy.realmSet$thumbnail(null);
            } else {
                objProxy.realmSet$thumbnail((String) json.getString("thumbnail"));
            }
        }
        if (json.has("trueid_landscape")) {
            if (json.isNull("trueid_landscape")) {
                objProxy.realmSet$trueid_landscape(null);
            } else {
                objProxy.realmSet$trueid_landscape((String) json.getString("trueid_landscape"));
            }
        }
        if (json.has("movie")) {
            if (json.isNull("movie")) {
                // Required booleans cannot be cleared, so a JSON null throws here instead of
                // calling the setter.
                throw new IllegalArgumentException("Trying to set non-nullable field 'movie' to null.");
            } else {
                objProxy.realmSet$movie((boolean) json.getBoolean("movie"));
            }
        }
        if (json.has("premium")) {
            if (json.isNull("premium")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'premium' to null.");
            } else {
                objProxy.realmSet$premium((boolean) json.getBoolean("premium"));
            }
        }
        if (json.has("videoTimerTable")) {
            if (json.isNull("videoTimerTable")) {
                // An explicit null removes the link, which leaves the old linked row in its table.
                objProxy.realmSet$videoTimerTable(null);
            } else {
                // The nested object is created or updated first, with the same update flag and the
                // same key rules for its own class, and then linked.
                VideoTimerTable videoTimerTableObj = VideoTimerTableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("videoTimerTable"), update);
                objProxy.realmSet$videoTimerTable(videoTimerTableObj);
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static DefaultEpisodeTable createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether package_code appeared at all, with or without a value; the check runs
        // after the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        // The stream is parsed into a plain model instance, not a proxy, so values collect in
        // memory and reach the Realm only through copyToRealm at the end.
        final DefaultEpisodeTable obj = new DefaultEpisodeTable();
        final DefaultEpisodeTableRealmProxyInterface objProxy = (DefaultEpisodeTableRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("package_code")) {
                // peek tells a JSON null apart from a value; skipValue consumes the null token so
                // the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    // On the plain instance this call stores the key in the model itself, unlike
                    // the managed proxy setter, which throws.
                    objProxy.realmSet$package_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$package_code(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("episode_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A value that is not a string makes nextString throw, which ends the parse.
                    objProxy.realmSet$episode_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$episode_id(null);
                }
            } else if (name.equals("episode_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$episode_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$episode_name(null);
                }
            } else if (name.equals("package_name_en")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$package_name_en((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$package_name_en(null);
                }
            } else if (name.equals("package_name_th")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$package_name_th((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$package_name_th(null);
                }
            } else if (name.equals("program_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$program_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$program_id(null);
                }
            } else if (name.equals("genre")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$genre((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$genre(null);
                }
            } else if (name.equals("thumbnail")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbnail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbnail(null);
                }
            } else if (name.equals("trueid_landscape")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$trueid_landscape((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$trueid_landscape(null);
                }
            } else if (name.equals("movie")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$movie((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // A null for a required boolean aborts the parse once the token has been
                    // consumed.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'movie' to null.");
                }
            } else if (name.equals("premium")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$premium((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'premium' to null.");
                }
            } else if (name.equals("videoTimerTable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$videoTimerTable(null);
                } else {
                    // The nested object is parsed from the same reader and copied into the Realm
                    // at once, before its parent.
                    VideoTimerTable videoTimerTableObj = VideoTimerTableRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$videoTimerTable(videoTimerTableObj);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A stream with no package_code name throws after parsing, so nothing reaches the Realm,
        // although a nested VideoTimerTable may already have been copied in.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'package_code'.");
        }
        // copyToRealm is called without update, so the parsed object is written as a new row.
        return realm.copyToRealm(obj);
    }

    public static DefaultEpisodeTable copyOrUpdate(Realm realm, DefaultEpisodeTable object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread throws; one already managed by a Realm
        // with the same path is returned as it is, with no copy or update.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm$realm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one top-level copy; a hit
        // ends the call and keeps shared or circular references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DefaultEpisodeTable) cachedRealmObject;
        } else {
            DefaultEpisodeTable realmObject = null;
            boolean canUpdate = update;
            // update only applies when a row with the same package_code exists; if none does,
            // canUpdate turns false and the object is copied as new.
            if (canUpdate) {
                Table table = realm.getTable(DefaultEpisodeTable.class);
                long pkColumnIndex = ((DefaultEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(DefaultEpisodeTable.class)).packageCodeColumn;
                long rowIndex = table.findFirstString(pkColumnIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_code());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Defaults are not accepted, so building the proxy does not touch the
                        // columns of the existing row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DefaultEpisodeTable.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.DefaultEpisodeTableRealmProxy();
                        // The proxy is cached before update runs, so a link that leads back to
                        // this object resolves to this row instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: update true and key "A" already stored → update overwrites row "A"; key "B"
            // not found → copy creates row "B".
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    public static DefaultEpisodeTable copy(Realm realm, DefaultEpisodeTable newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A cache hit returns the managed object already made for this source within this copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DefaultEpisodeTable) cachedRealmObject;
        } else {
            // The row is created with the source's primary key and without defaults, since every
            // other column is set explicitly below.
            DefaultEpisodeTable realmObject = realm.createObjectInternal(DefaultEpisodeTable.class, ((DefaultEpisodeTableRealmProxyInterface) newObject).realmGet$package_code(), false, Collections.<String>emptyList());
            // Caching before the fields are copied lets a link chain that returns to newObject
            // reuse this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            DefaultEpisodeTableRealmProxyInterface realmObjectSource = (DefaultEpisodeTableRealmProxyInterface) newObject;
            DefaultEpisodeTableRealmProxyInterface realmObjectCopy = (DefaultEpisodeTableRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$episode_id(realmObjectSource.realmGet$episode_id());
            realmObjectCopy.realmSet$episode_name(realmObjectSource.realmGet$episode_name());
            realmObjectCopy.realmSet$package_name_en(realmObjectSource.realmGet$package_name_en());
            realmObjectCopy.realmSet$package_name_th(realmObjectSource.realmGet$package_name_th());
            realmObjectCopy.realmSet$program_id(realmObjectSource.realmGet$program_id());
            realmObjectCopy.realmSet$genre(realmObjectSource.realmGet$genre());
            realmObjectCopy.realmSet$thumbnail(realmObjectSource.realmGet$thumbnail());
            realmObjectCopy.realmSet$trueid_landscape(realmObjectSource.realmGet$trueid_landscape());
            // Booleans are copied like the strings; the required episode_id is copied too, so a
            // null there makes the setter throw.
            realmObjectCopy.realmSet$movie(realmObjectSource.realmGet$movie());
            realmObjectCopy.realmSet$premium(realmObjectSource.realmGet$premium());

            VideoTimerTable videoTimerTableObj = realmObjectSource.realmGet$videoTimerTable();
            if (videoTimerTableObj == null) {
                realmObjectCopy.realmSet$videoTimerTable(null);
            } else {
                // A linked object that is already cached reuses its managed copy without another
                // lookup.
                VideoTimerTable cachevideoTimerTable = (VideoTimerTable) cache.get(videoTimerTableObj);
                if (cachevideoTimerTable != null) {
                    realmObjectCopy.realmSet$videoTimerTable(cachevideoTimerTable);
                } else {
                    // Otherwise the linked object goes through copyOrUpdate with the same update
                    // flag and cache, so it may be reused, updated or newly created.
                    realmObjectCopy.realmSet$videoTimerTable(VideoTimerTableRealmProxy.copyOrUpdate(realm, videoTimerTableObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object straight through native Table calls and returns its row index; the cache
     * maps each written object to its row for the links that follow.
     */
    public static long insert(Realm realm, DefaultEpisodeTable object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DefaultEpisodeTable.class);
        long tableNativePtr = table.getNativePtr();
        DefaultEpisodeTableColumnInfo columnInfo = (DefaultEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(DefaultEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        String primaryKeyValue = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_code();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so createRowWithPrimaryKey is reached with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert never overwrites: a stored key throws a duplicate primary key exception
            // instead of reusing the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the link is followed, so a link that leads back here finds this
        // row index.
        cache.put(object, rowIndex);
        String realmGet$episode_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
        // Null Strings are skipped, so the new row keeps whatever its columns hold on creation.
        if (realmGet$episode_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
        }
        String realmGet$episode_name = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
        if (realmGet$episode_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
        }
        String realmGet$package_name_en = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
        if (realmGet$package_name_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
        }
        String realmGet$package_name_th = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
        if (realmGet$package_name_th != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
        }
        String realmGet$program_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$program_id();
        if (realmGet$program_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
        }
        String realmGet$genre = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$genre();
        if (realmGet$genre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
        }
        String realmGet$thumbnail = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
        }
        String realmGet$trueid_landscape = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
        if (realmGet$trueid_landscape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
        }
        // Booleans have no null case, so both are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

        VideoTimerTable videoTimerTableObj = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
        if (videoTimerTableObj != null) {
            // The linked object is inserted only once: a cached row index is reused, otherwise the
            // VideoTimerTable insert writes it and caches it.
            Long cachevideoTimerTable = cache.get(videoTimerTableObj);
            if (cachevideoTimerTable == null) {
                cachevideoTimerTable = VideoTimerTableRealmProxy.insert(realm, videoTimerTableObj, cache);
            }
            // The link stores the linked row's index; a null link is skipped and the column is
            // left as created.
            Table.nativeSetLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are resolved once for the
     * whole loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DefaultEpisodeTable.class);
        long tableNativePtr = table.getNativePtr();
        DefaultEpisodeTableColumnInfo columnInfo = (DefaultEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(DefaultEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        DefaultEpisodeTable object = null;
        while (iterator.hasNext()) {
            DefaultEpisodeTable next = (DefaultEpisodeTable) iterator.next();
            // Objects already in the cache are skipped, so repeats in the iterator, or objects
            // written earlier through a link, are written only once.
            if (!(cache.containsKey(next))) {
                if (next instanceof RealmObjectProxy && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same Realm path only records its existing row
                    // index.
                    cache.put(next, ((RealmObjectProxy)next).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    object = next;
                    String primaryKeyValue = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_code();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    } else {
                        // As in single insert, a key already in the table throws and stops the
                        // loop; rows written before it are not undone by this method.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    // Cached before the link is followed, matching the single-object insert.
                    cache.put(next, rowIndex);
                    String realmGet$episode_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
                    if (realmGet$episode_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
                    }
                    String realmGet$episode_name = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
                    if (realmGet$episode_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
                    }
                    String realmGet$package_name_en = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
                    if (realmGet$package_name_en != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
                    }
                    String realmGet$package_name_th = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
                    if (realmGet$package_name_th != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
                    }
                    String realmGet$program_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$program_id();
                    if (realmGet$program_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
                    }
                    String realmGet$genre = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$genre();
                    if (realmGet$genre != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
                    }
                    String realmGet$thumbnail = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
                    if (realmGet$thumbnail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
                    }
                    String realmGet$trueid_landscape = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
                    if (realmGet$trueid_landscape != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

                    VideoTimerTable videoTimerTableObj = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
                    if (videoTimerTableObj != null) {
                        Long cachevideoTimerTable = cache.get(videoTimerTableObj);
                        if (cachevideoTimerTable == null) {
                            cachevideoTimerTable = VideoTimerTableRealmProxy.insert(realm, videoTimerTableObj, cache);
                        }
                        // Sets the link through the Table wrapper, using the linked row's cached
                        // or newly inserted index.
                        table.setLink(columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a stored key reuses that row instead of throwing, and every column is
     * overwritten, including with null.
     */
    public static long insertOrUpdate(Realm realm, DefaultEpisodeTable object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DefaultEpisodeTable.class);
        long tableNativePtr = table.getNativePtr();
        DefaultEpisodeTableColumnInfo columnInfo = (DefaultEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(DefaultEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        String primaryKeyValue = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_code();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a key missing from the table creates a row; otherwise the found row is rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the link is followed, so a link that leads back here resolves to this row.
        cache.put(object, rowIndex);
        String realmGet$episode_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
        if (realmGet$episode_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, false);
        }
        String realmGet$episode_name = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
        if (realmGet$episode_name != null) {
            // Null values are written as null instead of being skipped, so an old value does not
            // survive: a stored genre "x" with a null genre in the object ends up null.
            Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, false);
        }
        String realmGet$package_name_en = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
        if (realmGet$package_name_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, false);
        }
        String realmGet$package_name_th = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
        if (realmGet$package_name_th != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, false);
        }
        String realmGet$program_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$program_id();
        if (realmGet$program_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.programIdColumn, rowIndex, false);
        }
        String realmGet$genre = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$genre();
        if (realmGet$genre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genreColumn, rowIndex, false);
        }
        String realmGet$thumbnail = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, false);
        }
        String realmGet$trueid_landscape = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
        if (realmGet$trueid_landscape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

        VideoTimerTable videoTimerTableObj = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
        if (videoTimerTableObj != null) {
            // The linked object goes through insertOrUpdate unless it is already cached, so its
            // own row is reused or refreshed by its key.
            Long cachevideoTimerTable = cache.get(videoTimerTableObj);
            if (cachevideoTimerTable == null) {
                cachevideoTimerTable = VideoTimerTableRealmProxy.insertOrUpdate(realm, videoTimerTableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
        } else {
            // A null link in the object clears any link stored before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: objects already cached are skipped, objects already managed in
     * this Realm only record their index, and every other object is looked up by key, created if
     * missing, and fully overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DefaultEpisodeTable.class);
        long tableNativePtr = table.getNativePtr();
        DefaultEpisodeTableColumnInfo columnInfo = (DefaultEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(DefaultEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        DefaultEpisodeTable object = null;
        while (iterator.hasNext()) {
            DefaultEpisodeTable next = (DefaultEpisodeTable) iterator.next();
            if (!(cache.containsKey(next))) {
                if (next instanceof RealmObjectProxy && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(next, ((RealmObjectProxy)next).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    object = next;
                    String primaryKeyValue = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_code();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        // No duplicate check here: a matching key means the existing row is
                        // rewritten.
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }
                    cache.put(next, rowIndex);
                    String realmGet$episode_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
                    if (realmGet$episode_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, false);
                    }
                    String realmGet$episode_name = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
                    if (realmGet$episode_name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, false);
                    }
                    String realmGet$package_name_en = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
                    if (realmGet$package_name_en != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, false);
                    }
                    String realmGet$package_name_th = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
                    if (realmGet$package_name_th != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, false);
                    }
                    String realmGet$program_id = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$program_id();
                    if (realmGet$program_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.programIdColumn, rowIndex, false);
                    }
                    String realmGet$genre = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$genre();
                    if (realmGet$genre != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.genreColumn, rowIndex, false);
                    }
                    String realmGet$thumbnail = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
                    if (realmGet$thumbnail != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, false);
                    }
                    String realmGet$trueid_landscape = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
                    if (realmGet$trueid_landscape != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

                    VideoTimerTable videoTimerTableObj = ((DefaultEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
                    if (videoTimerTableObj != null) {
                        Long cachevideoTimerTable = cache.get(videoTimerTableObj);
                        if (cachevideoTimerTable == null) {
                            cachevideoTimerTable = VideoTimerTableRealmProxy.insertOrUpdate(realm, videoTimerTableObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
                    } else {
                        // As in the single form, an absent link clears the link column.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth levels of links. Example: with maxDepth 0 this
     * object is copied at depth 0, the link call runs at depth 1, which exceeds 0 and returns
     * null, so the copy has no videoTimerTable.
     */
    public static DefaultEpisodeTable createDetachedCopy(DefaultEpisodeTable realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null object, no copy is made and null is returned; the
        // caller stores that as the link value.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DefaultEpisodeTable unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DefaultEpisodeTable();
            // Records the depth at which this object was first reached, so later visits can tell
            // whether they have more depth left.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A later visit at the same or greater depth reuses the copy. A shallower one refills
            // it, so that links cut off earlier are included. Example: first reached at depth 2,
            // then again at 1 → minDepth becomes 1 and the fields are copied again.
            if (currentDepth >= cachedObject.minDepth) {
                return (DefaultEpisodeTable)cachedObject.object;
            }
            unmanagedObject = (DefaultEpisodeTable)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        DefaultEpisodeTableRealmProxyInterface unmanagedCopy = (DefaultEpisodeTableRealmProxyInterface) unmanagedObject;
        DefaultEpisodeTableRealmProxyInterface realmSource = (DefaultEpisodeTableRealmProxyInterface) realmObject;
        // The key is copied too, because the target is an unmanaged model whose setter just stores
        // the value, unlike the proxy setter.
        unmanagedCopy.realmSet$package_code(realmSource.realmGet$package_code());
        unmanagedCopy.realmSet$episode_id(realmSource.realmGet$episode_id());
        unmanagedCopy.realmSet$episode_name(realmSource.realmGet$episode_name());
        unmanagedCopy.realmSet$package_name_en(realmSource.realmGet$package_name_en());
        unmanagedCopy.realmSet$package_name_th(realmSource.realmGet$package_name_th());
        unmanagedCopy.realmSet$program_id(realmSource.realmGet$program_id());
        unmanagedCopy.realmSet$genre(realmSource.realmGet$genre());
        unmanagedCopy.realmSet$thumbnail(realmSource.realmGet$thumbnail());
        unmanagedCopy.realmSet$trueid_landscape(realmSource.realmGet$trueid_landscape());
        unmanagedCopy.realmSet$movie(realmSource.realmGet$movie());
        unmanagedCopy.realmSet$premium(realmSource.realmGet$premium());

        // Deep copy of videoTimerTable
        unmanagedCopy.realmSet$videoTimerTable(VideoTimerTableRealmProxy.createDetachedCopy(realmSource.realmGet$videoTimerTable(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites every column except the primary key on a managed target, which must be inside a
     * write transaction; package_code is left alone because its managed setter would throw.
     */
    static DefaultEpisodeTable update(Realm realm, DefaultEpisodeTable realmObject, DefaultEpisodeTable newObject, Map<RealmModel, RealmObjectProxy> cache) {
        DefaultEpisodeTableRealmProxyInterface realmObjectTarget = (DefaultEpisodeTableRealmProxyInterface) realmObject;
        DefaultEpisodeTableRealmProxyInterface realmObjectSource = (DefaultEpisodeTableRealmProxyInterface) newObject;
        // Nulls are copied as they are: the optional columns are cleared, and a null episode_id
        // makes the setter throw.
        realmObjectTarget.realmSet$episode_id(realmObjectSource.realmGet$episode_id());
        realmObjectTarget.realmSet$episode_name(realmObjectSource.realmGet$episode_name());
        realmObjectTarget.realmSet$package_name_en(realmObjectSource.realmGet$package_name_en());
        realmObjectTarget.realmSet$package_name_th(realmObjectSource.realmGet$package_name_th());
        realmObjectTarget.realmSet$program_id(realmObjectSource.realmGet$program_id());
        realmObjectTarget.realmSet$genre(realmObjectSource.realmGet$genre());
        realmObjectTarget.realmSet$thumbnail(realmObjectSource.realmGet$thumbnail());
        realmObjectTarget.realmSet$trueid_landscape(realmObjectSource.realmGet$trueid_landscape());
        realmObjectTarget.realmSet$movie(realmObjectSource.realmGet$movie());
        realmObjectTarget.realmSet$premium(realmObjectSource.realmGet$premium());
        VideoTimerTable videoTimerTableObj = realmObjectSource.realmGet$videoTimerTable();
        if (videoTimerTableObj == null) {
            realmObjectTarget.realmSet$videoTimerTable(null);
        } else {
            // A linked object already handled in this operation reuses its managed copy.
            VideoTimerTable cachevideoTimerTable = (VideoTimerTable) cache.get(videoTimerTableObj);
            if (cachevideoTimerTable != null) {
                realmObjectTarget.realmSet$videoTimerTable(cachevideoTimerTable);
            } else {
                // Otherwise the link always goes through copyOrUpdate with update true, whatever
                // flag the outer call had, so a linked row with the same key is refreshed rather
                // than duplicated.
                realmObjectTarget.realmSet$videoTimerTable(VideoTimerTableRealmProxy.copyOrUpdate(realm, videoTimerTableObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its field values, so two proxies for the same row in the
     * same file hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination of realm path, table name and row index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high half into its low half; for
        // index 5 the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another object of exactly this proxy class can be equal; an unmanaged
        // DefaultEpisodeTable with the same values never is.
        if (o == null || getClass() != o.getClass()) return false;

        DefaultEpisodeTableRealmProxy aDefaultEpisodeTable = (DefaultEpisodeTableRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDefaultEpisodeTable.proxyState.getRealm$realm().getPath();
        // Objects in different Realm files are never equal, even when their tables and row indices
        // match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDefaultEpisodeTable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Equal only when path, table name and row index all match, which is the same identity
        // hashCode uses.
        if (proxyState.getRow$realm().getIndex() != aDefaultEpisodeTable.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
