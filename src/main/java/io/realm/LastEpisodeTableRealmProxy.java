/*
 * Backs the LastEpisodeTable model with one row of a Realm table: each accessor reads or writes a
 * column of the row held in proxyState, using column indices cached in LastEpisodeTableColumnInfo.
 * Static helpers describe the expected schema, which has twelve columns with package_code as the
 * string primary key and one link to VideoTimerTable. They also move data in and out: from JSON
 * objects or streams, by copying or updating objects, by bulk insert through native table calls,
 * and by detaching rows into plain objects. A proxy over an existing row is built only after the
 * thread-local object context is set, and that context is cleared in a finally block afterwards.
 * Identity-keyed caches are passed down the copy and insert paths, so each source object maps to
 * one row and a shared or cyclic VideoTimerTable is written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.peltebex.truetv.Realm.Table.LastEpisodeTable;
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

/**
 * Managed view of one LastEpisodeTable row. It subclasses the model, so code typed as
 * LastEpisodeTable can hold it, and its overridden realmGet$ and realmSet$ accessors route every
 * read and write to the row in proxyState instead of keeping values in the object.
 */
@SuppressWarnings("all")
public class LastEpisodeTableRealmProxy extends LastEpisodeTable
        implements RealmObjectProxy, LastEpisodeTableRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, resolved once by name from the schema, so
     * the accessors can index the row directly without looking up a name on every call.
     */
    static final class LastEpisodeTableColumnInfo extends ColumnInfo {

        /**
         * Column of the primary key; the JSON, copy and insert paths all look rows up through this
         * index.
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
         * Column of the link to a VideoTimerTable row; it stores a target row index, not a string
         * or boolean.
         */
        long videoTimerTableColumn;

        LastEpisodeTableColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for twelve columns, matching the twelve addColumnDetails calls below
            // and the count given to the Builder in createExpectedObjectSchemaInfo.
            super(12);
            // The names passed to addColumnDetails are the persisted names, the same strings used
            // as JSON keys further down. A name absent from the schema would leave that column
            // unresolved.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LastEpisodeTable");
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
            // Last of the twelve columns; a new persisted field needs a line here, in copy, in
            // FIELD_NAMES and in createExpectedObjectSchemaInfo.
            this.videoTimerTableColumn = addColumnDetails("videoTimerTable", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final LastEpisodeTableColumnInfo srcInfo = (LastEpisodeTableColumnInfo) src;
            final LastEpisodeTableColumnInfo dstInfo = (LastEpisodeTableColumnInfo) dst;
            dstInfo.packageCodeColumn = srcInfo.packageCodeColumn;
            dstInfo.episodeIdColumn = srcInfo.episodeIdColumn;
            dstInfo.episodeNameColumn = srcInfo.episodeNameColumn;
            dstInfo.packageNameEnColumn = srcInfo.packageNameEnColumn;
            dstInfo.packageNameThColumn = srcInfo.packageNameThColumn;
            dstInfo.programIdColumn = srcInfo.programIdColumn;
            dstInfo.genreColumn = srcInfo.genreColumn;
            dstInfo.thumbnailColumn = srcInfo.thumbnailColumn;
            dstInfo.trueidLandscapeColumn = srcInfo.trueidLandscapeColumn;
            dstInfo.movieColumn = srcInfo.movieColumn;
            dstInfo.premiumColumn = srcInfo.premiumColumn;
            dstInfo.videoTimerTableColumn = srcInfo.videoTimerTableColumn;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * It does not depend on FIELD_NAMES, so it can be initialised before the static block runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for this proxy's table. They come from the object context in
     * realm$injectObjectContext and every accessor reads them, so this field is null until that
     * method has run.
     */
    private LastEpisodeTableColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row and records whether construction is finished. It is
     * null before realm$injectObjectContext, and that method uses the null to detect its first
     * call.
     */
    private ProxyState<LastEpisodeTable> proxyState;
    /**
     * Persisted field names in schema order. The list is wrapped as unmodifiable, so callers of
     * getFieldNames share one list and cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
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
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set when this body runs, or this line throws
     * NullPointerException. realm$injectObjectContext fills it from the thread's object context,
     * which callers set before the constructor call. After this line the setters stop taking the
     * construction-time path.
     */
    LastEpisodeTableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns at once after the first call, so a second call cannot swap the Realm, row or
        // column info of a proxy already in use.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local and carries the realm, row, column info, default-value flag
        // and excluded fields that the creator stored just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds column info for LastEpisodeTable; callers pass
        // realm.getSchema().getColumnInfo(LastEpisodeTable.class).
        this.columnInfo = (LastEpisodeTableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LastEpisodeTable>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction may write. The creators shown here
        // pass false for proxies over existing rows, so construction leaves the stored values as
        // they are.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names the link setter skips during construction; createOrUpdateUsingJsonObject
        // adds videoTimerTable here when the JSON supplies that value itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$package_code() {
        // Fails early when the owning Realm can no longer be used, before the native row is
        // touched. Every getter in this class starts with the same check.
        proxyState.getRealm$realm().checkIfValid();
        // Reads the primary key straight from the row; createObjectInternal wrote it when the row
        // was made.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageCodeColumn);
    }

    @Override
    public void realmSet$package_code(String value) {
        // During construction the key is already in the row, because createObjectInternal receives
        // it as an argument, so the call is ignored instead of written.
        if (proxyState.isUnderConstruction()) {
            // The primary key is only set when the object is created.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Any change after construction is refused, even to the same value, once the Realm has
        // been checked as usable.
        throw new io.realm.exceptions.RealmException("Primary key field 'package_code' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$episode_id() {
        // episode_id is a required column, so this getter returns a stored string rather than null
        // for rows written through the setter.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.episodeIdColumn);
    }

    @Override
    public void realmSet$episode_id(String value) {
        // episode_id is required: null is rejected with IllegalArgumentException both during
        // construction and afterwards, which matches its required flag in
        // createExpectedObjectSchemaInfo.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // When default values are not accepted, for example on a proxy over an existing
                // row, a construction-time call writes nothing and the stored value stays.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'episode_id' to null.");
            }
            // Construction-time writes go through the table with the row index. The trailing true
            // flags the write as a default value rather than an ordinary set.
            row.getTable().setString(columnInfo.episodeIdColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'episode_id' to null.");
        }
        // Normal write on a live object. It needs an open write transaction on the Realm; nothing
        // in this method opens one.
        proxyState.getRow$realm().setString(columnInfo.episodeIdColumn, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$episode_name() {
        // Returns null when the column holds null, because episode_name is optional.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.episodeNameColumn);
    }

    @Override
    public void realmSet$episode_name(String value) {
        // Optional column: null is stored with setNull in both paths instead of being rejected,
        // unlike episode_id.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null during construction clears the column as a default write and returns before
                // setString.
                row.getTable().setNull(columnInfo.episodeNameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.episodeNameColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null on a live object clears the column; the string write below is skipped.
            proxyState.getRow$realm().setNull(columnInfo.episodeNameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.episodeNameColumn, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$package_name_en() {
        // Optional English package name; it may be null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageNameEnColumn);
    }

    @Override
    public void realmSet$package_name_en(String value) {
        // Same split as episode_name: a construction-time write happens only when defaults are
        // accepted, and null clears the column in either path.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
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

        // From here on the object is fully constructed, so the write goes to the row directly
        // after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packageNameEnColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.packageNameEnColumn, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$package_name_th() {
        // Optional column; it returns null if it was never set or was cleared.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageNameThColumn);
    }

    @Override
    public void realmSet$package_name_th(String value) {
        // Nullable string setter with the same construction and live paths as package_name_en.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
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

        // Live path: the Realm is validated first, then null clears the column and any other value
        // overwrites it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packageNameThColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.packageNameThColumn, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$program_id() {
        // Optional program identifier read from its own column; it is not a key and is not
        // indexed.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.programIdColumn);
    }

    @Override
    public void realmSet$program_id(String value) {
        // Nullable like the other optional strings. Unlike package_code, this column can be
        // rewritten at any time.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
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
        proxyState.getRow$realm().setString(columnInfo.programIdColumn, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$genre() {
        // Optional column; it returns whatever string was stored last, or null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genreColumn);
    }

    @Override
    public void realmSet$genre(String value) {
        // Nullable string setter; during construction it writes only when the context accepts
        // default values.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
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
        proxyState.getRow$realm().setString(columnInfo.genreColumn, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$thumbnail() {
        // Optional column; the value is returned as stored, with no checking.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbnailColumn);
    }

    @Override
    public void realmSet$thumbnail(String value) {
        // Nullable string setter with the same two paths as the other optional strings above.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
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
        proxyState.getRow$realm().setString(columnInfo.thumbnailColumn, (String) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$trueid_landscape() {
        // Optional string column; it may be null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trueidLandscapeColumn);
    }

    @Override
    public void realmSet$trueid_landscape(String value) {
        // Last of the nullable string setters. Null clears the column, and a construction-time
        // call is dropped unless defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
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
        proxyState.getRow$realm().setString(columnInfo.trueidLandscapeColumn, (String) value);
    }

    @Override
    public boolean realmGet$movie() {
        // Boolean columns are required, so the row always returns a primitive value and never
        // null.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.movieColumn);
    }

    @Override
    public void realmSet$movie(boolean value) {
        // A primitive boolean cannot be null, so neither path needs a null check; the same
        // construction and live split applies.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.movieColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.movieColumn, (boolean) value);
    }

    @Override
    public boolean realmGet$premium() {
        // Required boolean column read as a primitive.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.premiumColumn);
    }

    @Override
    public void realmSet$premium(boolean value) {
        // Works like realmSet$movie, on the premium column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.premiumColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.premiumColumn, (boolean) value);
    }

    @Override
    public VideoTimerTable realmGet$videoTimerTable() {
        // Link getter: the Realm is checked before the link column is read.
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null. Otherwise the Realm looks up the linked row index and returns
        // it as a VideoTimerTable, with no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.videoTimerTableColumn)) {
            return null;
        }
        return (VideoTimerTable) proxyState.getRealm$realm().get(VideoTimerTable.class,
                    proxyState.getRow$realm().getLink(columnInfo.videoTimerTableColumn),
                    false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$videoTimerTable(VideoTimerTable value) {
        // Link setter. During construction it may copy an object into the Realm; afterwards it
        // only links objects that are already managed.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // If the value is already managed by Realm, just replace the link in the parent object.
            // Otherwise, add it to Realm and replace the link in the parent object.
            if (proxyState.getExcludeFields$realm().contains("videoTimerTable")) {
                return;
            }
            // An object that is not yet managed is first copied into this Realm so that a row
            // exists to link to; the cast means this path expects a typed Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.videoTimerTableColumn);
            } else {
                // Checks the value against this proxy's Realm, then stores the target's row index
                // in the link column as a default write.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.videoTimerTableColumn, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link; the linked VideoTimerTable row itself is not deleted.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.videoTimerTableColumn);
        } else {
            // No copy happens here, so the value goes straight to checkValidObject and the
            // RealmObjectProxy cast, and its row index becomes the link.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.videoTimerTableColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the columns this class expects. The three flags after each type mean primary key,
     * indexed and required: package_code has all three, episode_id, movie and premium are only
     * required, and the other strings are optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Twelve persisted properties and zero computed ones, the same count the column info
        // reserves.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LastEpisodeTable", 12, 0);
        builder.addPersistedProperty("package_code", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("episode_id", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("episode_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("package_name_en", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("package_name_th", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("program_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("genre", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trueid_landscape", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("movie", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("premium", RealmFieldType.BOOLEAN, false, false, true);
        // The link column refers to the table of the VideoTimerTable class by its class name.
        builder.addPersistedLinkProperty("videoTimerTable", RealmFieldType.OBJECT, "VideoTimerTable");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built at class load, not a fresh one.
        return expectedObjectSchemaInfo;
    }

    public static LastEpisodeTableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call resolves the column indices again from the schema passed in.
        return new LastEpisodeTableColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list; changing it throws UnsupportedOperationException.
        return FIELD_NAMES;
    }

    /**
     * Creates a row, or with update true reuses the row whose package_code matches, and then
     * applies only the keys present in the JSON. Example: with update true, an existing row "A"
     * and JSON {"package_code":"A","genre":null}, genre is cleared and every other column keeps
     * its value.
     */
    public static LastEpisodeTable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects fields that construction-time setters must skip; videoTimerTable is the only
        // candidate.
        final List<String> excludeFields = new ArrayList<String>(1);
        LastEpisodeTable obj = null;
        if (update) {
            // The lookup uses the Realm's table and the column index of the current schema, not
            // this class's cached expectations.
            Table table = realm.getTable(LastEpisodeTable.class);
            long pkColumnIndex = ((LastEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(LastEpisodeTable.class)).packageCodeColumn;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is also true for an absent key, so a missing or null package_code
            // skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("package_code")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("package_code"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Existing row: the context is set with default values turned off, so building
                    // the proxy does not overwrite stored columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(LastEpisodeTable.class), false, Collections.<String> emptyList());
                    obj = new io.realm.LastEpisodeTableRealmProxy();
                } finally {
                    // Cleared in finally so that a failing constructor does not leave a stale
                    // context for the next proxy made on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row has the key; a new row is then created.
        if (obj == null) {
            if (json.has("videoTimerTable")) {
                // The nested object is written from the JSON below, so construction skips the link
                // default.
                excludeFields.add("videoTimerTable");
            }
            if (json.has("package_code")) {
                if (json.isNull("package_code")) {
                    // A key present with a JSON null value creates the row with a null primary
                    // key.
                    obj = (io.realm.LastEpisodeTableRealmProxy) realm.createObjectInternal(LastEpisodeTable.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.LastEpisodeTableRealmProxy) realm.createObjectInternal(LastEpisodeTable.class, json.getString("package_code"), true, excludeFields);
                }
            } else {
                // Without the key a row cannot be created, so the whole object is rejected before
                // any column is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'package_code'.");
            }
        }

        // Both a reused proxy and a new one are LastEpisodeTableRealmProxy, so this cast cannot
        // fail.
        final LastEpisodeTableRealmProxyInterface objProxy = (LastEpisodeTableRealmProxyInterface) obj;
        // Each column follows the same rule: an absent key leaves the column untouched, JSON null
        // becomes a null argument, and any other value is read as a string.
        if (json.has("episode_id")) {
            if (json.isNull("episode_id")) {
                // episode_id is required, so its setter throws IllegalArgumentException on this
                // null.
                objProxy.realmSet$episode_id(null);
            } else {
                objProxy.realmSet$episode_id((String) json.getString("episode_id"));
            }
        }
        if (json.has("episode_name")) {
            if (json.isNull("episode_name")) {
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
                // Required boolean: an explicit JSON null fails instead of storing false.
                throw new IllegalArgumentException("Trying to set non-nullable field 'movie' to null.");
            } else {
                // getBoolean also accepts the strings "true" and "false"; any other value throws
                // JSONException.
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
                objProxy.realmSet$videoTimerTable(null);
            } else {
                // The nested object is created or updated recursively with the same update flag,
                // then linked; it may replace a link left from an earlier run.
                VideoTimerTable videoTimerTableObj = VideoTimerTableRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("videoTimerTable"), update);
                objProxy.realmSet$videoTimerTable(videoTimerTableObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static LastEpisodeTable createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Recorded while reading because keys can come in any order; it is checked only after the
        // closing brace.
        boolean jsonHasPrimaryKey = false;
        // Unmanaged object. Its setters only fill the object, so the non-null checks of the
        // managed setters do not run here.
        final LastEpisodeTable obj = new LastEpisodeTable();
        final LastEpisodeTableRealmProxyInterface objProxy = (LastEpisodeTableRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("package_code")) {
                // The JSON null token must be consumed with skipValue before moving on; otherwise
                // the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$package_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$package_code(null);
                }
                // A null key still counts as present, matching createOrUpdateUsingJsonObject.
                jsonHasPrimaryKey = true;
            } else if (name.equals("episode_id")) {
                if (reader.peek() != JsonToken.NULL) {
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
                    // The null token is consumed first so the reader stays aligned, then the
                    // required boolean is rejected.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'movie' to null.");
                }
            } else if (name.equals("premium")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$premium((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // Same rule as movie: premium cannot be set from a JSON null.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'premium' to null.");
                }
            } else if (name.equals("videoTimerTable")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The nested object is read from the same reader, which advances past its
                    // closing brace before the loop continues.
                    VideoTimerTable videoTimerTableObj = VideoTimerTableRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$videoTimerTable(videoTimerTableObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$videoTimerTable(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects and arrays, so parsing continues at the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes after the whole object has been read, so on failure the reader has
        // already consumed it.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'package_code'.");
        }
        // The primary key and every field set above go into a new row in one copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed LastEpisodeTable for the given object. It reuses the object if it already
     * belongs to this Realm, reuses a cached result, updates the row with the same key when update
     * is true, and otherwise copies into a new row.
     */
    public static LastEpisodeTable copyOrUpdate(Realm realm, LastEpisodeTable object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects from a Realm open on another thread are refused outright instead of copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already lives in this Realm, so it is returned as is
            // without touching the cache.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy, so an object reached twice in one
        // operation resolves to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LastEpisodeTable) cachedRealmObject;
        }

        LastEpisodeTable realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LastEpisodeTable.class);
            LastEpisodeTableColumnInfo columnInfo = (LastEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(LastEpisodeTable.class);
            long pkColumnIndex = columnInfo.packageCodeColumn;
            // Looks the row up by the source's key. Example: if a row "A" exists, a source with
            // package_code "A" takes the update branch below.
            long rowIndex = table.findFirstString(pkColumnIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_code());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy over the found row is built with default values turned off, and it
                    // is cached before update runs so nested references back to this object reuse
                    // it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.LastEpisodeTableRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row with that key, so the code falls back to copy, which creates one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // The update flag is still passed on, so linked objects inside copy may be updated.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's package_code and copies every other field and the
     * link into it. An object already in the cache is returned without creating another row.
     */
    public static LastEpisodeTable copy(Realm realm, LastEpisodeTable newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LastEpisodeTable) cachedRealmObject;
        } else {
            // The primary key is fixed at row creation, and default values are off, so
            // construction writes nothing else.
            LastEpisodeTable realmObject = realm.createObjectInternal(LastEpisodeTable.class, ((LastEpisodeTableRealmProxyInterface) newObject).realmGet$package_code(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, so a cycle that leads back to newObject
            // resolves to this row instead of recursing forever.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            LastEpisodeTableRealmProxyInterface realmObjectSource = (LastEpisodeTableRealmProxyInterface) newObject;
            LastEpisodeTableRealmProxyInterface realmObjectCopy = (LastEpisodeTableRealmProxyInterface) realmObject;

            // Goes through the managed setter, so a null episode_id on the source throws
            // IllegalArgumentException here and leaves a row holding only its key.
            realmObjectCopy.realmSet$episode_id(realmObjectSource.realmGet$episode_id());
            realmObjectCopy.realmSet$episode_name(realmObjectSource.realmGet$episode_name());
            realmObjectCopy.realmSet$package_name_en(realmObjectSource.realmGet$package_name_en());
            realmObjectCopy.realmSet$package_name_th(realmObjectSource.realmGet$package_name_th());
            realmObjectCopy.realmSet$program_id(realmObjectSource.realmGet$program_id());
            realmObjectCopy.realmSet$genre(realmObjectSource.realmGet$genre());
            realmObjectCopy.realmSet$thumbnail(realmObjectSource.realmGet$thumbnail());
            realmObjectCopy.realmSet$trueid_landscape(realmObjectSource.realmGet$trueid_landscape());
            realmObjectCopy.realmSet$movie(realmObjectSource.realmGet$movie());
            realmObjectCopy.realmSet$premium(realmObjectSource.realmGet$premium());

            // The link goes to a cached copy when one exists; otherwise the nested object is
            // copied or updated recursively with the same update flag.
            VideoTimerTable videoTimerTableObj = ((LastEpisodeTableRealmProxyInterface) newObject).realmGet$videoTimerTable();
            if (videoTimerTableObj == null) {
                ((LastEpisodeTableRealmProxyInterface) realmObjectCopy).realmSet$videoTimerTable(null);
            } else {
                VideoTimerTable cachevideoTimerTable = (VideoTimerTable) cache.get(videoTimerTableObj);
                if (cachevideoTimerTable != null) {
                    ((LastEpisodeTableRealmProxyInterface) realmObjectCopy).realmSet$videoTimerTable(cachevideoTimerTable);
                } else {
                    ((LastEpisodeTableRealmProxyInterface) realmObjectCopy).realmSet$videoTimerTable(VideoTimerTableRealmProxy.copyOrUpdate(realm, videoTimerTableObj, update, cache));
                }
            }
            // A new proxy over the new row, with all fields filled.
            return realmObject;
        }
    }

    /**
     * Writes one object through native table calls without building proxies and returns its row
     * index. A row with the same primary key causes an exception instead of an update.
     */
    public static long insert(Realm realm, LastEpisodeTable object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm is not written again; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LastEpisodeTable.class);
        // The raw table pointer lets the native setters below skip per-call Java-side lookups.
        long tableNativePtr = table.getNativePtr();
        LastEpisodeTableColumnInfo columnInfo = (LastEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(LastEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        String primaryKeyValue = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_code();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search, so a new row is created for it.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // The row already exists: this throws, so a plain insert never overwrites data.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is written, so a nested object pointing back here reuses this row
        // index.
        cache.put(object, rowIndex);
        String realmGet$episode_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
        // The row is new, so null strings are simply not written and the columns keep their
        // defaults.
        if (realmGet$episode_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
        }
        String realmGet$episode_name = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
        if (realmGet$episode_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
        }
        String realmGet$package_name_en = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
        if (realmGet$package_name_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
        }
        String realmGet$package_name_th = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
        if (realmGet$package_name_th != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
        }
        String realmGet$program_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$program_id();
        if (realmGet$program_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
        }
        String realmGet$genre = ((LastEpisodeTableRealmProxyInterface) object).realmGet$genre();
        if (realmGet$genre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
        }
        String realmGet$thumbnail = ((LastEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
        }
        String realmGet$trueid_landscape = ((LastEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
        if (realmGet$trueid_landscape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
        }
        // Booleans are always written, because a primitive has no null to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

        VideoTimerTable videoTimerTableObj = ((LastEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
        if (videoTimerTableObj != null) {
            // A VideoTimerTable already written in this operation, or shared with another object,
            // is linked by its cached row index instead of being inserted twice.
            Long cachevideoTimerTable = cache.get(videoTimerTableObj);
            if (cachevideoTimerTable == null) {
                cachevideoTimerTable = VideoTimerTableRealmProxy.insert(realm, videoTimerTableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
        }
        return rowIndex;
    }

    /**
     * Batch version of insert. The table, pointer and column info are resolved once, and each
     * object runs the same steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LastEpisodeTable.class);
        long tableNativePtr = table.getNativePtr();
        LastEpisodeTableColumnInfo columnInfo = (LastEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(LastEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        LastEpisodeTable object = null;
        while (objects.hasNext()) {
            object = (LastEpisodeTable) objects.next();
            // Objects already handled, directly or as a nested link, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is only recorded with its own row index, then
                    // the loop moves on.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_code();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key aborts the batch at this object; rows written before it are
                    // not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$episode_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
                if (realmGet$episode_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
                }
                String realmGet$episode_name = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
                if (realmGet$episode_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
                }
                String realmGet$package_name_en = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
                if (realmGet$package_name_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
                }
                String realmGet$package_name_th = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
                if (realmGet$package_name_th != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
                }
                String realmGet$program_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$program_id();
                if (realmGet$program_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
                }
                String realmGet$genre = ((LastEpisodeTableRealmProxyInterface) object).realmGet$genre();
                if (realmGet$genre != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
                }
                String realmGet$thumbnail = ((LastEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
                }
                String realmGet$trueid_landscape = ((LastEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
                if (realmGet$trueid_landscape != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

                VideoTimerTable videoTimerTableObj = ((LastEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
                if (videoTimerTableObj != null) {
                    Long cachevideoTimerTable = cache.get(videoTimerTableObj);
                    if (cachevideoTimerTable == null) {
                        cachevideoTimerTable = VideoTimerTableRealmProxy.insert(realm, videoTimerTableObj, cache);
                    }
                    // Links through the Table object with the cached or newly inserted child row
                    // index.
                    table.setLink(columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
                }
            }
        }
    }

    /**
     * Writes one object like insert, but a row with the same key is overwritten instead of
     * rejected. Every column is written, so the row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, LastEpisodeTable object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LastEpisodeTable.class);
        long tableNativePtr = table.getNativePtr();
        LastEpisodeTableColumnInfo columnInfo = (LastEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(LastEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        String primaryKeyValue = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_code();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check here: an existing row is reused and its columns are rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$episode_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
        if (realmGet$episode_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
        } else {
            // Null is written explicitly so that a value left from an earlier version of the row
            // is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, false);
        }
        String realmGet$episode_name = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
        if (realmGet$episode_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, false);
        }
        String realmGet$package_name_en = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
        if (realmGet$package_name_en != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, false);
        }
        String realmGet$package_name_th = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
        if (realmGet$package_name_th != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, false);
        }
        String realmGet$program_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$program_id();
        if (realmGet$program_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.programIdColumn, rowIndex, false);
        }
        String realmGet$genre = ((LastEpisodeTableRealmProxyInterface) object).realmGet$genre();
        if (realmGet$genre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genreColumn, rowIndex, false);
        }
        String realmGet$thumbnail = ((LastEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, false);
        }
        String realmGet$trueid_landscape = ((LastEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
        if (realmGet$trueid_landscape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, false);
        }
        // Booleans are always written, so old values are replaced on reused rows too.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

        VideoTimerTable videoTimerTableObj = ((LastEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
        if (videoTimerTableObj != null) {
            Long cachevideoTimerTable = cache.get(videoTimerTableObj);
            if (cachevideoTimerTable == null) {
                // A nested object not yet in the cache is inserted or updated recursively, so its
                // row is also replaced by key.
                cachevideoTimerTable = VideoTimerTableRealmProxy.insertOrUpdate(realm, videoTimerTableObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
        } else {
            // No linked object means any existing link on the reused row is removed.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch insert-or-update; each object runs the same steps as the single-object version, with
     * the lookups resolved once for the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LastEpisodeTable.class);
        long tableNativePtr = table.getNativePtr();
        LastEpisodeTableColumnInfo columnInfo = (LastEpisodeTableColumnInfo) realm.getSchema().getColumnInfo(LastEpisodeTable.class);
        long pkColumnIndex = columnInfo.packageCodeColumn;
        LastEpisodeTable object = null;
        while (objects.hasNext()) {
            object = (LastEpisodeTable) objects.next();
            // Objects already written in this batch, including nested ones, are not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_code();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Only a missing key creates a row; a found row is rewritten in place.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$episode_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_id();
                if (realmGet$episode_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, realmGet$episode_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.episodeIdColumn, rowIndex, false);
                }
                String realmGet$episode_name = ((LastEpisodeTableRealmProxyInterface) object).realmGet$episode_name();
                if (realmGet$episode_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, realmGet$episode_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.episodeNameColumn, rowIndex, false);
                }
                String realmGet$package_name_en = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_en();
                if (realmGet$package_name_en != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, realmGet$package_name_en, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.packageNameEnColumn, rowIndex, false);
                }
                String realmGet$package_name_th = ((LastEpisodeTableRealmProxyInterface) object).realmGet$package_name_th();
                if (realmGet$package_name_th != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, realmGet$package_name_th, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.packageNameThColumn, rowIndex, false);
                }
                String realmGet$program_id = ((LastEpisodeTableRealmProxyInterface) object).realmGet$program_id();
                if (realmGet$program_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.programIdColumn, rowIndex, realmGet$program_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.programIdColumn, rowIndex, false);
                }
                String realmGet$genre = ((LastEpisodeTableRealmProxyInterface) object).realmGet$genre();
                if (realmGet$genre != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.genreColumn, rowIndex, realmGet$genre, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.genreColumn, rowIndex, false);
                }
                String realmGet$thumbnail = ((LastEpisodeTableRealmProxyInterface) object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, realmGet$thumbnail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailColumn, rowIndex, false);
                }
                String realmGet$trueid_landscape = ((LastEpisodeTableRealmProxyInterface) object).realmGet$trueid_landscape();
                if (realmGet$trueid_landscape != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, realmGet$trueid_landscape, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trueidLandscapeColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.movieColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$movie(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.premiumColumn, rowIndex, ((LastEpisodeTableRealmProxyInterface) object).realmGet$premium(), false);

                VideoTimerTable videoTimerTableObj = ((LastEpisodeTableRealmProxyInterface) object).realmGet$videoTimerTable();
                if (videoTimerTableObj != null) {
                    Long cachevideoTimerTable = cache.get(videoTimerTableObj);
                    if (cachevideoTimerTable == null) {
                        cachevideoTimerTable = VideoTimerTableRealmProxy.insertOrUpdate(realm, videoTimerTableObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex, cachevideoTimerTable, false);
                } else {
                    // Clears a stale link when the object has no VideoTimerTable.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.videoTimerTableColumn, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a plain copy of a managed row down to maxDepth link levels. Example: with maxDepth 1
     * the root is copied at depth 0, its VideoTimerTable at depth 1, and links beyond that come
     * back as null at depth 2.
     */
    public static LastEpisodeTable createDetachedCopy(LastEpisodeTable realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The depth limit and a null link both end the recursion with null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each copy with the shallowest depth at which it was reached.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LastEpisodeTable unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LastEpisodeTable();
            // The copy is cached before its fields are filled, so a cycle that returns to this row
            // gets the same object back.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (LastEpisodeTable)cachedObject.object;
            }
            // Reached at a shallower depth than before: the same object is filled again so it can
            // hold more link levels, and the new depth is recorded.
            unmanagedObject = (LastEpisodeTable)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        LastEpisodeTableRealmProxyInterface unmanagedCopy = (LastEpisodeTableRealmProxyInterface) unmanagedObject;
        LastEpisodeTableRealmProxyInterface realmSource = (LastEpisodeTableRealmProxyInterface) realmObject;
        // The unmanaged copy may take its primary key from a setter, unlike a managed proxy.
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
        // The link is copied next one level deeper, with currentDepth + 1, through
        // VideoTimerTableRealmProxy.
        unmanagedCopy.realmSet$premium(realmSource.realmGet$premium());

        // Deep copy of videoTimerTable
        unmanagedCopy.realmSet$videoTimerTable(VideoTimerTableRealmProxy.createDetachedCopy(realmSource.realmGet$videoTimerTable(), currentDepth + 1, maxDepth, cache));

        // Returns the plain copy, which no Realm manages.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of an existing managed object with the values of newObject;
     * the key already matches because copyOrUpdate found the row with it.
     */
    static LastEpisodeTable update(Realm realm, LastEpisodeTable realmObject, LastEpisodeTable newObject, Map<RealmModel, RealmObjectProxy> cache) {
        LastEpisodeTableRealmProxyInterface realmObjectTarget = (LastEpisodeTableRealmProxyInterface) realmObject;
        LastEpisodeTableRealmProxyInterface realmObjectSource = (LastEpisodeTableRealmProxyInterface) newObject;
        // Managed setter: the write needs a transaction, and a null episode_id throws.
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
        // The link follows the source: null clears it, a cached copy is reused, and anything else
        // is copied or updated with update forced to true.
        VideoTimerTable videoTimerTableObj = ((LastEpisodeTableRealmProxyInterface) newObject).realmGet$videoTimerTable();
        if (videoTimerTableObj == null) {
            ((LastEpisodeTableRealmProxyInterface) realmObject).realmSet$videoTimerTable(null);
        } else {
            VideoTimerTable cachevideoTimerTable = (VideoTimerTable) cache.get(videoTimerTableObj);
            if (cachevideoTimerTable != null) {
                ((LastEpisodeTableRealmProxyInterface) realmObject).realmSet$videoTimerTable(cachevideoTimerTable);
            } else {
                ((LastEpisodeTableRealmProxyInterface) realmObject).realmSet$videoTimerTable(VideoTimerTableRealmProxy.copyOrUpdate(realm, videoTimerTableObj, true, cache));
            }
        }
        // The object passed in is returned, now holding newObject's values.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the row and Realm binding that the static helpers use to spot objects managed by
        // this Realm.
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination. Example: path and table hash terms aside, row index 5 adds
        // (int)(5 ^ 0) = 5 at the last step.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another LastEpisodeTableRealmProxy can be equal, so an unmanaged LastEpisodeTable
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        LastEpisodeTableRealmProxy aLastEpisodeTable = (LastEpisodeTableRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLastEpisodeTable.proxyState.getRealm$realm().getPath();
        // The paths are compared so that null equals null; a null and a non-null path make the
        // proxies unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLastEpisodeTable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index decides.
        if (proxyState.getRow$realm().getIndex() != aLastEpisodeTable.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    public static String getSimpleClassName() {
        // Table and class name used in the schema, matching the name given to getObjectSchemaInfo
        // and the Builder.
        return "LastEpisodeTable";
    }

}
