/*
 * Maps the SettingTable model onto one row of a Realm table with eighteen persisted columns, keyed
 * by the integer "index". A nested ColumnInfo class caches one column key per property. Every
 * accessor reads or writes the proxy's ProxyState row through those keys, and setters branch on
 * whether the object is still under construction. Static helpers build the expected schema and
 * create or update rows from a JSONObject or a streaming JsonReader. Others copy unmanaged objects
 * in, copy managed objects out, and bulk-insert through native table calls. The copy and insert
 * helpers take an identity cache, so a source object met twice in one operation maps to the same
 * row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.peltebex.truetv.Realm.Table.SettingTable;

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

@SuppressWarnings("all")
public class SettingTableRealmProxy extends SettingTable
    implements RealmObjectProxy, SettingTableRealmProxyInterface {

    /**
     * Holds one column key per persisted property, resolved once from the schema so accessors
     * never look columns up by name. The field set must stay in step with the eighteen names in
     * FIELD_NAMES and createExpectedObjectSchemaInfo. Adding a property means adding a field, its
     * lookup in the constructor and its line in the copy method below.
     */
    static final class SettingTableColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column, used by the index getter and by every helper that finds a
         * row by its index value.
         */
        long indexCol;
        long isOnboardingPassedCol;
        long langApplicationCol;
        long langAudioCol;
        long langSubtitleCol;
        long adaptiveBitrateLivetvCol;
        long adaptiveBitrateVodCol;
        long audioCol;
        long eplFilterTeamCol;
        long checkUpdateTimestampCol;
        long isMovieFullscreenCol;
        long isLiveFullscreenCol;
        long isNotificationOffCol;
        long isFirstRunCol;
        long feedbacksendedCol;
        long feedbackcounterCol;
        long islaterCol;
        long versionWhatNewCol;

        /**
         * Resolves every key by its persisted name, which is the snake_case name also used in
         * FIELD_NAMES and the JSON keys, not the Java field name. The count given to super matches
         * the eighteen lookups that follow.
         */
        SettingTableColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            // The object name here must match getSimpleClassName and the name passed to the schema
            // builder, so all three refer to the same schema entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SettingTable");
            this.indexCol = a("index", objectSchemaInfo);
            this.isOnboardingPassedCol = a("is_onboarding_passed", objectSchemaInfo);
            this.langApplicationCol = a("lang_application", objectSchemaInfo);
            this.langAudioCol = a("lang_audio", objectSchemaInfo);
            this.langSubtitleCol = a("lang_subtitle", objectSchemaInfo);
            this.adaptiveBitrateLivetvCol = a("adaptive_bitrate_livetv", objectSchemaInfo);
            this.adaptiveBitrateVodCol = a("adaptive_bitrate_vod", objectSchemaInfo);
            this.audioCol = a("audio", objectSchemaInfo);
            this.eplFilterTeamCol = a("epl_filter_team", objectSchemaInfo);
            this.checkUpdateTimestampCol = a("check_update_timestamp", objectSchemaInfo);
            this.isMovieFullscreenCol = a("is_movie_fullscreen", objectSchemaInfo);
            this.isLiveFullscreenCol = a("is_live_fullscreen", objectSchemaInfo);
            this.isNotificationOffCol = a("is_notification_off", objectSchemaInfo);
            this.isFirstRunCol = a("is_first_run", objectSchemaInfo);
            this.feedbacksendedCol = a("feedbacksended", objectSchemaInfo);
            this.feedbackcounterCol = a("feedbackcounter", objectSchemaInfo);
            this.islaterCol = a("islater", objectSchemaInfo);
            this.versionWhatNewCol = a("version_what_new", objectSchemaInfo);
        }

        /**
         * Copies every column key from src into dst field by field. Both arguments must be
         * SettingTableColumnInfo or the casts throw ClassCastException. A field left out of this
         * list would keep its old key in dst after the copy.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final SettingTableColumnInfo srcInfo = (SettingTableColumnInfo) src;
            final SettingTableColumnInfo dstInfo = (SettingTableColumnInfo) dst;
            dstInfo.indexCol = srcInfo.indexCol;
            dstInfo.isOnboardingPassedCol = srcInfo.isOnboardingPassedCol;
            dstInfo.langApplicationCol = srcInfo.langApplicationCol;
            dstInfo.langAudioCol = srcInfo.langAudioCol;
            dstInfo.langSubtitleCol = srcInfo.langSubtitleCol;
            dstInfo.adaptiveBitrateLivetvCol = srcInfo.adaptiveBitrateLivetvCol;
            dstInfo.adaptiveBitrateVodCol = srcInfo.adaptiveBitrateVodCol;
            dstInfo.audioCol = srcInfo.audioCol;
            dstInfo.eplFilterTeamCol = srcInfo.eplFilterTeamCol;
            dstInfo.checkUpdateTimestampCol = srcInfo.checkUpdateTimestampCol;
            dstInfo.isMovieFullscreenCol = srcInfo.isMovieFullscreenCol;
            dstInfo.isLiveFullscreenCol = srcInfo.isLiveFullscreenCol;
            dstInfo.isNotificationOffCol = srcInfo.isNotificationOffCol;
            dstInfo.isFirstRunCol = srcInfo.isFirstRunCol;
            dstInfo.feedbacksendedCol = srcInfo.feedbacksendedCol;
            dstInfo.feedbackcounterCol = srcInfo.feedbackcounterCol;
            dstInfo.islaterCol = srcInfo.islaterCol;
            dstInfo.versionWhatNewCol = srcInfo.versionWhatNewCol;
        }
    }

    /**
     * Built once at class load by createExpectedObjectSchemaInfo. getExpectedObjectSchemaInfo
     * hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext, and dereferenced by every accessor, so injection
     * has to happen before any get or set.
     */
    private SettingTableColumnInfo columnInfo;
    /**
     * Carries the realm, the backing row, the construction flag, the default-value policy and the
     * excluded fields. It is null until realm$injectObjectContext runs.
     */
    private ProxyState<SettingTable> proxyState;
    /**
     * Persisted property names in schema order, the same order used by ColumnInfo and the schema
     * builder.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The list is wrapped as unmodifiable before publishing, so getFieldNames callers cannot
        // alter it. Changes belong here, not on the returned list.
        List<String> field_names = new ArrayList<String>(18);
        field_names.add("index");
        field_names.add("is_onboarding_passed");
        field_names.add("lang_application");
        field_names.add("lang_audio");
        field_names.add("lang_subtitle");
        field_names.add("adaptive_bitrate_livetv");
        field_names.add("adaptive_bitrate_vod");
        field_names.add("audio");
        field_names.add("epl_filter_team");
        field_names.add("check_update_timestamp");
        field_names.add("is_movie_fullscreen");
        field_names.add("is_live_fullscreen");
        field_names.add("is_notification_off");
        field_names.add("is_first_run");
        field_names.add("feedbacksended");
        field_names.add("feedbackcounter");
        field_names.add("islater");
        field_names.add("version_what_new");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    /**
     * Ends the construction phase: after this, setters skip the under-construction branch and
     * write straight to the row. proxyState must already be set when this line runs, since it is
     * dereferenced here.
     */
    SettingTableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column keys and default-value policy from the current thread's object
     * context into a new ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen at most once per proxy. Without this check, a later call would
        // rebind the proxy to whatever row the thread's context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // This is the thread-local context that copyOrUpdate and createOrUpdateUsingJsonObject
        // fill just before creating a proxy and clear in a finally block. The read is therefore
        // only meaningful while that context is set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SettingTableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SettingTable>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the stored long and narrows it to int. Values written through the int setters
     * round-trip unchanged. The realm's b() is called before the row is touched, in this and every
     * other accessor.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$index() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexCol);
    }

    /**
     * The primary key cannot change on a live object: after construction the call throws
     * RealmException. During construction it writes nothing, since the key is passed when the
     * object is created, as copy and createOrUpdateUsingJsonObject do.
     */
    @Override
    public void realmSet$index(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().b();
            throw new RealmException("Primary key field 'index' cannot be changed after object was created.");
        }
    }

    @Override
    public boolean realmGet$is_onboarding_passed() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isOnboardingPassedCol);
    }

    /**
     * All non-key setters follow this shape. During construction the value is dropped when the
     * accept-default flag is false; otherwise it goes through the row's Table with a trailing
     * true. After construction the value is written directly on the Row. Setter calls that run
     * before setConstructionFinished take the first branch, including calls made from the
     * SettingTable constructor, which Java runs first.
     */
    @Override
    public void realmSet$is_onboarding_passed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // With default values not accepted, any value assigned during construction is
            // discarded, leaving the row's current content untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction branch writes through the Table with an explicit row index and the
            // trailing true flag, unlike the direct Row call used after construction.
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isOnboardingPassedCol, row.getIndex(), value, true);
            return;
        }
        // Once construction is finished every change goes through this path, so writes outside
        // construction always call the realm's b() first.
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.isOnboardingPassedCol, value);
    }

    @Override
    public String realmGet$lang_application() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.langApplicationCol);
    }

    /**
     * Strings need a separate null path because null goes through setNull rather than setString.
     * The string columns are declared optional in createExpectedObjectSchemaInfo, so null is
     * stored in both phases.
     */
    @Override
    public void realmSet$lang_application(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value during construction is stored as null only when defaults are accepted;
            // otherwise it is dropped like any other value.
            if (value == null) {
                row.getTable().setNull(columnInfo.langApplicationCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.langApplicationCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.langApplicationCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.langApplicationCol, value);
    }

    @Override
    public String realmGet$lang_audio() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.langAudioCol);
    }

    @Override
    public void realmSet$lang_audio(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.langAudioCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.langAudioCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.langAudioCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.langAudioCol, value);
    }

    @Override
    public String realmGet$lang_subtitle() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.langSubtitleCol);
    }

    @Override
    public void realmSet$lang_subtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.langSubtitleCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.langSubtitleCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.langSubtitleCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.langSubtitleCol, value);
    }

    /**
     * Reads an INTEGER column declared required, so the value is never null. The narrowing cast is
     * safe for any value this class wrote, because its setter takes an int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$adaptive_bitrate_livetv() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.adaptiveBitrateLivetvCol);
    }

    /**
     * The int widens to long for the native setters. Any int stored here comes back unchanged from
     * the getter.
     */
    @Override
    public void realmSet$adaptive_bitrate_livetv(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.adaptiveBitrateLivetvCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.adaptiveBitrateLivetvCol, value);
    }

    /**
     * Unlike adaptive_bitrate_livetv, this column is an optional STRING, so the getter may return
     * null.
     */
    @Override
    public String realmGet$adaptive_bitrate_vod() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.adaptiveBitrateVodCol);
    }

    @Override
    public void realmSet$adaptive_bitrate_vod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adaptiveBitrateVodCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.adaptiveBitrateVodCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adaptiveBitrateVodCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.adaptiveBitrateVodCol, value);
    }

    @Override
    public String realmGet$audio() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioCol);
    }

    @Override
    public void realmSet$audio(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.audioCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.audioCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioCol, value);
    }

    @Override
    public String realmGet$epl_filter_team() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eplFilterTeamCol);
    }

    @Override
    public void realmSet$epl_filter_team(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eplFilterTeamCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.eplFilterTeamCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eplFilterTeamCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.eplFilterTeamCol, value);
    }

    /**
     * Stored and returned as a full long with no narrowing, unlike the int-typed counters and
     * bitrate getter.
     */
    @Override
    public long realmGet$check_update_timestamp() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.checkUpdateTimestampCol);
    }

    @Override
    public void realmSet$check_update_timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.checkUpdateTimestampCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.checkUpdateTimestampCol, value);
    }

    @Override
    public boolean realmGet$is_movie_fullscreen() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMovieFullscreenCol);
    }

    @Override
    public void realmSet$is_movie_fullscreen(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMovieFullscreenCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.isMovieFullscreenCol, value);
    }

    @Override
    public boolean realmGet$is_live_fullscreen() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isLiveFullscreenCol);
    }

    @Override
    public void realmSet$is_live_fullscreen(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isLiveFullscreenCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.isLiveFullscreenCol, value);
    }

    @Override
    public boolean realmGet$is_notification_off() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isNotificationOffCol);
    }

    @Override
    public void realmSet$is_notification_off(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isNotificationOffCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.isNotificationOffCol, value);
    }

    @Override
    public boolean realmGet$is_first_run() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFirstRunCol);
    }

    @Override
    public void realmSet$is_first_run(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFirstRunCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.isFirstRunCol, value);
    }

    @Override
    public boolean realmGet$feedbacksended() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.feedbacksendedCol);
    }

    @Override
    public void realmSet$feedbacksended(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.feedbacksendedCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.feedbacksendedCol, value);
    }

    /**
     * Narrowed from long to int like the other int getters. Values set through
     * realmSet$feedbackcounter are ints and come back intact.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$feedbackcounter() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.feedbackcounterCol);
    }

    @Override
    public void realmSet$feedbackcounter(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.feedbackcounterCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.feedbackcounterCol, value);
    }

    @Override
    public boolean realmGet$islater() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.islaterCol);
    }

    @Override
    public void realmSet$islater(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.islaterCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.islaterCol, value);
    }

    @Override
    public String realmGet$version_what_new() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.versionWhatNewCol);
    }

    @Override
    public void realmSet$version_what_new(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.versionWhatNewCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.versionWhatNewCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.versionWhatNewCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.versionWhatNewCol, value);
    }

    /**
     * Declares eighteen persisted properties and zero computed ones. The three booleans per call
     * are primary key, indexed and required. Only "index" is key and indexed, every INTEGER and
     * BOOLEAN column is required, and every STRING column is optional. The JSON parsers mirror
     * this: they reject null for each required column except index in
     * createOrUpdateUsingJsonObject, which forwards a null key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SettingTable", 18, 0);
        builder.addPersistedProperty("index", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("is_onboarding_passed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("lang_application", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lang_audio", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lang_subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("adaptive_bitrate_livetv", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("adaptive_bitrate_vod", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("audio", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("epl_filter_team", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("check_update_timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_movie_fullscreen", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_live_fullscreen", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_notification_off", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_first_run", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("feedbacksended", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("feedbackcounter", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("islater", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("version_what_new", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load rather than building a new schema object per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh key cache for the given schema on each call. The constructor resolves all
     * eighteen keys by name.
     */
    public static SettingTableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SettingTableColumnInfo(schemaInfo);
    }

    /**
     * Must equal the object name used by the ColumnInfo constructor and the schema builder.
     */
    public static String getSimpleClassName() {
        return "SettingTable";
    }

    /**
     * Returns the shared unmodifiable list, so every caller sees the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a JSONObject into a managed SettingTable. With update true, an existing row whose
     * index equals the JSON "index" is wrapped in a proxy and overwritten; otherwise a new object
     * is created with the JSON key. Absent keys leave a column as it was, a null for a required
     * column throws IllegalArgumentException, and a null for a string column stores null. Example:
     * {"index":3,"audio":null} with update true and row 3 present sets audio to null and touches
     * nothing else.
     */
    @SuppressWarnings("cast")
    public static SettingTable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        SettingTableRealmProxy obj = null;
        if (update) {
            Table table = realm.a(SettingTable.class);
            SettingTableColumnInfo columnInfo = (SettingTableColumnInfo) realm.getSchema().c(SettingTable.class);
            long pkColumnIndex = columnInfo.indexCol;
            // Stays -1 when the JSON index is null or no row matches, and -1 sends control into
            // the creation branch below.
            long rowIndex = -1L;
            if (!json.isNull("index")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("index"));
            }
            // A found row is wrapped without creating anything, so the fields below overwrite that
            // existing row in place.
            if (rowIndex != -1L) {
                // realm$injectObjectContext reads realm, row and column keys from this
                // thread-local context while the proxy is constructed. The finally clears it even
                // if construction throws, so a stale row cannot reach a later proxy on this
                // thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(SettingTable.class), false, Collections.<String> emptyList());
                    obj = new io.realm.SettingTableRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the JSON index was null, or when no row had the JSON
        // key.
        if (obj == null) {
            // Creation needs the key up front. A missing "index" throws, an explicit null passes a
            // null key, and any other value is read with getInt, which throws JSONException when
            // the value is not numeric.
            if (json.has("index")) {
                if (json.isNull("index")) {
                    obj = (io.realm.SettingTableRealmProxy) realm.a(SettingTable.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.SettingTableRealmProxy) realm.a(SettingTable.class, json.getInt("index"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'index'.");
            }
        }
        // Fields are applied one at a time in schema order. A null for a required column throws
        // midway, after the earlier fields have already been written to the object.
        final SettingTableRealmProxyInterface objProxy = (SettingTableRealmProxyInterface) obj;
        if (json.has("is_onboarding_passed")) {
            if (json.isNull("is_onboarding_passed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_onboarding_passed' to null.");
            } else {
                objProxy.realmSet$is_onboarding_passed((boolean) json.getBoolean("is_onboarding_passed"));
            }
        }
        // For string columns an explicit JSON null clears the value, while a missing key leaves
        // the current value alone.
        if (json.has("lang_application")) {
            if (json.isNull("lang_application")) {
                objProxy.realmSet$lang_application(null);
            } else {
                objProxy.realmSet$lang_application((String) json.getString("lang_application"));
            }
        }
        if (json.has("lang_audio")) {
            if (json.isNull("lang_audio")) {
                objProxy.realmSet$lang_audio(null);
            } else {
                objProxy.realmSet$lang_audio((String) json.getString("lang_audio"));
            }
        }
        if (json.has("lang_subtitle")) {
            if (json.isNull("lang_subtitle")) {
                objProxy.realmSet$lang_subtitle(null);
            } else {
                objProxy.realmSet$lang_subtitle((String) json.getString("lang_subtitle"));
            }
        }
        // An integer column: a JSON null is refused, and a present value is read with getInt, so a
        // value that is not numeric raises JSONException.
        if (json.has("adaptive_bitrate_livetv")) {
            if (json.isNull("adaptive_bitrate_livetv")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'adaptive_bitrate_livetv' to null.");
            } else {
                objProxy.realmSet$adaptive_bitrate_livetv((int) json.getInt("adaptive_bitrate_livetv"));
            }
        }
        if (json.has("adaptive_bitrate_vod")) {
            if (json.isNull("adaptive_bitrate_vod")) {
                objProxy.realmSet$adaptive_bitrate_vod(null);
            } else {
                objProxy.realmSet$adaptive_bitrate_vod((String) json.getString("adaptive_bitrate_vod"));
            }
        }
        if (json.has("audio")) {
            if (json.isNull("audio")) {
                objProxy.realmSet$audio(null);
            } else {
                objProxy.realmSet$audio((String) json.getString("audio"));
            }
        }
        if (json.has("epl_filter_team")) {
            if (json.isNull("epl_filter_team")) {
                objProxy.realmSet$epl_filter_team(null);
            } else {
                objProxy.realmSet$epl_filter_team((String) json.getString("epl_filter_team"));
            }
        }
        // Read with getLong, so the full 64-bit value is kept.
        if (json.has("check_update_timestamp")) {
            if (json.isNull("check_update_timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'check_update_timestamp' to null.");
            } else {
                objProxy.realmSet$check_update_timestamp((long) json.getLong("check_update_timestamp"));
            }
        }
        if (json.has("is_movie_fullscreen")) {
            if (json.isNull("is_movie_fullscreen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_movie_fullscreen' to null.");
            } else {
                objProxy.realmSet$is_movie_fullscreen((boolean) json.getBoolean("is_movie_fullscreen"));
            }
        }
        if (json.has("is_live_fullscreen")) {
            if (json.isNull("is_live_fullscreen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_live_fullscreen' to null.");
            } else {
                objProxy.realmSet$is_live_fullscreen((boolean) json.getBoolean("is_live_fullscreen"));
            }
        }
        if (json.has("is_notification_off")) {
            if (json.isNull("is_notification_off")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_notification_off' to null.");
            } else {
                objProxy.realmSet$is_notification_off((boolean) json.getBoolean("is_notification_off"));
            }
        }
        if (json.has("is_first_run")) {
            if (json.isNull("is_first_run")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_first_run' to null.");
            } else {
                objProxy.realmSet$is_first_run((boolean) json.getBoolean("is_first_run"));
            }
        }
        if (json.has("feedbacksended")) {
            if (json.isNull("feedbacksended")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'feedbacksended' to null.");
            } else {
                objProxy.realmSet$feedbacksended((boolean) json.getBoolean("feedbacksended"));
            }
        }
        if (json.has("feedbackcounter")) {
            if (json.isNull("feedbackcounter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'feedbackcounter' to null.");
            } else {
                objProxy.realmSet$feedbackcounter((int) json.getInt("feedbackcounter"));
            }
        }
        if (json.has("islater")) {
            if (json.isNull("islater")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'islater' to null.");
            } else {
                objProxy.realmSet$islater((boolean) json.getBoolean("islater"));
            }
        }
        if (json.has("version_what_new")) {
            if (json.isNull("version_what_new")) {
                objProxy.realmSet$version_what_new(null);
            } else {
                objProxy.realmSet$version_what_new((String) json.getString("version_what_new"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged SettingTable, then copies it into the realm, so
     * nothing is written until the whole object has been read and checked. Unlike
     * createOrUpdateUsingJsonObject, it never looks up an existing row and it rejects a null
     * index.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SettingTable createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        SettingTable obj = new SettingTable();
        final SettingTableRealmProxyInterface objProxy = (SettingTableRealmProxyInterface) obj;
        // Set when "index" is seen. It can only be checked after the object closes, because keys
        // may arrive in any order.
        boolean jsonHasPrimaryKey = false;
        // The reader must be positioned at the start of an object; the matching endObject below
        // consumes its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("index")) {
                // The null token is consumed with skipValue before throwing, so the reader ends up
                // positioned past the offending value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                } else {
                    // nextInt fails when the token cannot be read as an int, aborting the parse
                    // before anything is copied into the realm.
                    objProxy.realmSet$index((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("is_onboarding_passed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_onboarding_passed' to null.");
                } else {
                    objProxy.realmSet$is_onboarding_passed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("lang_application")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lang_application(null);
                } else {
                    objProxy.realmSet$lang_application((String) reader.nextString());
                }
            } else if (name.equals("lang_audio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lang_audio(null);
                } else {
                    objProxy.realmSet$lang_audio((String) reader.nextString());
                }
            } else if (name.equals("lang_subtitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lang_subtitle(null);
                } else {
                    objProxy.realmSet$lang_subtitle((String) reader.nextString());
                }
            } else if (name.equals("adaptive_bitrate_livetv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'adaptive_bitrate_livetv' to null.");
                } else {
                    objProxy.realmSet$adaptive_bitrate_livetv((int) reader.nextInt());
                }
            } else if (name.equals("adaptive_bitrate_vod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$adaptive_bitrate_vod(null);
                } else {
                    objProxy.realmSet$adaptive_bitrate_vod((String) reader.nextString());
                }
            } else if (name.equals("audio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$audio(null);
                } else {
                    objProxy.realmSet$audio((String) reader.nextString());
                }
            } else if (name.equals("epl_filter_team")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$epl_filter_team(null);
                } else {
                    objProxy.realmSet$epl_filter_team((String) reader.nextString());
                }
            } else if (name.equals("check_update_timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'check_update_timestamp' to null.");
                } else {
                    objProxy.realmSet$check_update_timestamp((long) reader.nextLong());
                }
            } else if (name.equals("is_movie_fullscreen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_movie_fullscreen' to null.");
                } else {
                    objProxy.realmSet$is_movie_fullscreen((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_live_fullscreen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_live_fullscreen' to null.");
                } else {
                    objProxy.realmSet$is_live_fullscreen((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_notification_off")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_notification_off' to null.");
                } else {
                    objProxy.realmSet$is_notification_off((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_first_run")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_first_run' to null.");
                } else {
                    objProxy.realmSet$is_first_run((boolean) reader.nextBoolean());
                }
            } else if (name.equals("feedbacksended")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'feedbacksended' to null.");
                } else {
                    objProxy.realmSet$feedbacksended((boolean) reader.nextBoolean());
                }
            } else if (name.equals("feedbackcounter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'feedbackcounter' to null.");
                } else {
                    objProxy.realmSet$feedbackcounter((int) reader.nextInt());
                }
            } else if (name.equals("islater")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'islater' to null.");
                } else {
                    objProxy.realmSet$islater((boolean) reader.nextBoolean());
                }
            } else if (name.equals("version_what_new")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$version_what_new(null);
                } else {
                    objProxy.realmSet$version_what_new((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their entire value, nested structures
                // included, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"audio":"x"} parses without error but fails here, because no "index" key was
        // read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'index'.");
        }
        // The managed copy made by copyToRealm is returned; the local unmanaged obj is not
        // attached to the realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for object. It returns the object itself when it already belongs to
     * a realm at the same path, or a cached result when this operation already handled it. With
     * update true and an existing row with the same index, that row is updated in place. Otherwise
     * a new copy is made.
     */
    public static SettingTable copyOrUpdate(Realm realm, SettingTable object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object whose realm's c differs from this realm's is refused with
                // IllegalArgumentException before anything is copied.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object is already managed in this file, so it is
                // returned unchanged without touching the cache. A managed object from another
                // file falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A cache hit returns the object already produced for this source earlier in the same
        // operation, so no second row is made.
        if (cachedRealmObject != null) {
            return (SettingTable) cachedRealmObject;
        }

        SettingTableRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(SettingTable.class);
            long pkColumnIndex = ((SettingTableColumnInfo) realm.getSchema().c(SettingTable.class)).indexCol;
            // Looks up the source's key in the primary-key column; a result of -1 means no row
            // holds it.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
            if (rowIndex != -1L) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(SettingTable.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.SettingTableRealmProxy();
                    // The proxy is cached before update runs, so a repeat of the same source later
                    // in this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so control falls back to copy, which creates a new object
                // with it.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object keyed by newObject's index, then copies the other seventeen
     * fields through the setters. The index is supplied at creation and not set afterwards,
     * because realmSet$index throws once construction is finished.
     */
    public static SettingTable copy(Realm realm, SettingTable newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SettingTable) cachedRealmObject;
        }

        // The key comes from the source object; copyOrUpdate reaches this only after its update
        // lookup found no row with that key, or when update was false.
        SettingTable realmObject = realm.a(SettingTable.class, ((SettingTableRealmProxyInterface) newObject).realmGet$index(), false, Collections.<String>emptyList());
        // Registered before the field copies, so a repeat visit of newObject in the same operation
        // returns this object instead of attempting a second row with the same key.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        SettingTableRealmProxyInterface realmObjectSource = (SettingTableRealmProxyInterface) newObject;
        SettingTableRealmProxyInterface realmObjectCopy = (SettingTableRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$is_onboarding_passed(realmObjectSource.realmGet$is_onboarding_passed());
        realmObjectCopy.realmSet$lang_application(realmObjectSource.realmGet$lang_application());
        realmObjectCopy.realmSet$lang_audio(realmObjectSource.realmGet$lang_audio());
        realmObjectCopy.realmSet$lang_subtitle(realmObjectSource.realmGet$lang_subtitle());
        realmObjectCopy.realmSet$adaptive_bitrate_livetv(realmObjectSource.realmGet$adaptive_bitrate_livetv());
        realmObjectCopy.realmSet$adaptive_bitrate_vod(realmObjectSource.realmGet$adaptive_bitrate_vod());
        realmObjectCopy.realmSet$audio(realmObjectSource.realmGet$audio());
        realmObjectCopy.realmSet$epl_filter_team(realmObjectSource.realmGet$epl_filter_team());
        realmObjectCopy.realmSet$check_update_timestamp(realmObjectSource.realmGet$check_update_timestamp());
        realmObjectCopy.realmSet$is_movie_fullscreen(realmObjectSource.realmGet$is_movie_fullscreen());
        realmObjectCopy.realmSet$is_live_fullscreen(realmObjectSource.realmGet$is_live_fullscreen());
        realmObjectCopy.realmSet$is_notification_off(realmObjectSource.realmGet$is_notification_off());
        realmObjectCopy.realmSet$is_first_run(realmObjectSource.realmGet$is_first_run());
        realmObjectCopy.realmSet$feedbacksended(realmObjectSource.realmGet$feedbacksended());
        realmObjectCopy.realmSet$feedbackcounter(realmObjectSource.realmGet$feedbackcounter());
        realmObjectCopy.realmSet$islater(realmObjectSource.realmGet$islater());
        realmObjectCopy.realmSet$version_what_new(realmObjectSource.realmGet$version_what_new());
        return realmObject;
    }

    /**
     * Writes object into a new row through native calls, creating no proxy, and returns the row
     * index. A managed object from a realm at the same path is not written; its own row index is
     * returned instead. An index already in the table makes throwDuplicatePrimaryKeyException
     * throw, so this method never overwrites a row.
     */
    public static long insert(Realm realm, SettingTable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The native pointer and column keys are fetched once and reused for every column write
        // below.
        Table table = realm.a(SettingTable.class);
        long tableNativePtr = table.getNativePtr();
        SettingTableColumnInfo columnInfo = (SettingTableColumnInfo) realm.getSchema().c(SettingTable.class);
        long pkColumnIndex = columnInfo.indexCol;
        long rowIndex = -1L;
        Object primaryKeyValue = ((SettingTableRealmProxyInterface) object).realmGet$index();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
        }
        // Example: inserting index 7 into a table with no row 7 finds -1 and creates a row with
        // key 7. A second insert of index 7 finds that row and throws.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the column writes, recording for the caller which row
        // this object maps to.
        cache.put(object, rowIndex);
        // The native writes pass false as the last flag, unlike the true used by the setters'
        // construction branch.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOnboardingPassedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_onboarding_passed(), false);
        String realmGet$lang_application = ((SettingTableRealmProxyInterface)object).realmGet$lang_application();
        // A null string is skipped rather than written. The row was created just above with
        // nothing yet written to this column, whereas insertOrUpdate must write null explicitly
        // because its row may be an old one.
        if (realmGet$lang_application != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langApplicationCol, rowIndex, realmGet$lang_application, false);
        }
        String realmGet$lang_audio = ((SettingTableRealmProxyInterface)object).realmGet$lang_audio();
        if (realmGet$lang_audio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langAudioCol, rowIndex, realmGet$lang_audio, false);
        }
        String realmGet$lang_subtitle = ((SettingTableRealmProxyInterface)object).realmGet$lang_subtitle();
        if (realmGet$lang_subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langSubtitleCol, rowIndex, realmGet$lang_subtitle, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.adaptiveBitrateLivetvCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_livetv(), false);
        String realmGet$adaptive_bitrate_vod = ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_vod();
        if (realmGet$adaptive_bitrate_vod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adaptiveBitrateVodCol, rowIndex, realmGet$adaptive_bitrate_vod, false);
        }
        String realmGet$audio = ((SettingTableRealmProxyInterface)object).realmGet$audio();
        if (realmGet$audio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioCol, rowIndex, realmGet$audio, false);
        }
        String realmGet$epl_filter_team = ((SettingTableRealmProxyInterface)object).realmGet$epl_filter_team();
        if (realmGet$epl_filter_team != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eplFilterTeamCol, rowIndex, realmGet$epl_filter_team, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.checkUpdateTimestampCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$check_update_timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMovieFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_movie_fullscreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLiveFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_live_fullscreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNotificationOffCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_notification_off(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstRunCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_first_run(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.feedbacksendedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbacksended(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.feedbackcounterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbackcounter(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.islaterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$islater(), false);
        String realmGet$version_what_new = ((SettingTableRealmProxyInterface)object).realmGet$version_what_new();
        if (realmGet$version_what_new != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionWhatNewCol, rowIndex, realmGet$version_what_new, false);
        }
        return rowIndex;
    }

    /**
     * Performs the single insert's work for each element, with table, pointer and column keys
     * resolved once for the whole iterator. Objects already in cache are skipped, so an object
     * that appears twice is written once. Every element must be a SettingTable or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(SettingTable.class);
        long tableNativePtr = table.getNativePtr();
        SettingTableColumnInfo columnInfo = (SettingTableColumnInfo) realm.getSchema().c(SettingTable.class);
        long pkColumnIndex = columnInfo.indexCol;
        SettingTable object = null;
        while (objects.hasNext()) {
            object = (SettingTable) objects.next();
            // The cache check spans this whole call and any entries the caller put in beforehand,
            // not just the current element.
            if(!cache.containsKey(object)) {
                // Managed objects from a realm at the same path are only recorded with their
                // existing row index and are not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((SettingTableRealmProxyInterface) object).realmGet$index();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
                } else {
                    // A key already in the table aborts the batch partway, including one written
                    // earlier in this loop by a different object, and rows created for earlier
                    // elements stay in place.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOnboardingPassedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_onboarding_passed(), false);
                String realmGet$lang_application = ((SettingTableRealmProxyInterface)object).realmGet$lang_application();
                if (realmGet$lang_application != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langApplicationCol, rowIndex, realmGet$lang_application, false);
                }
                String realmGet$lang_audio = ((SettingTableRealmProxyInterface)object).realmGet$lang_audio();
                if (realmGet$lang_audio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langAudioCol, rowIndex, realmGet$lang_audio, false);
                }
                String realmGet$lang_subtitle = ((SettingTableRealmProxyInterface)object).realmGet$lang_subtitle();
                if (realmGet$lang_subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langSubtitleCol, rowIndex, realmGet$lang_subtitle, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.adaptiveBitrateLivetvCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_livetv(), false);
                String realmGet$adaptive_bitrate_vod = ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_vod();
                if (realmGet$adaptive_bitrate_vod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adaptiveBitrateVodCol, rowIndex, realmGet$adaptive_bitrate_vod, false);
                }
                String realmGet$audio = ((SettingTableRealmProxyInterface)object).realmGet$audio();
                if (realmGet$audio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.audioCol, rowIndex, realmGet$audio, false);
                }
                String realmGet$epl_filter_team = ((SettingTableRealmProxyInterface)object).realmGet$epl_filter_team();
                if (realmGet$epl_filter_team != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eplFilterTeamCol, rowIndex, realmGet$epl_filter_team, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.checkUpdateTimestampCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$check_update_timestamp(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMovieFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_movie_fullscreen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLiveFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_live_fullscreen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNotificationOffCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_notification_off(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstRunCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_first_run(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.feedbacksendedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbacksended(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.feedbackcounterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbackcounter(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.islaterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$islater(), false);
                String realmGet$version_what_new = ((SettingTableRealmProxyInterface)object).realmGet$version_what_new();
                if (realmGet$version_what_new != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.versionWhatNewCol, rowIndex, realmGet$version_what_new, false);
                }
            }
        }
    }

    /**
     * Behaves like insert, but an existing row with the same index is overwritten instead of
     * raising a duplicate-key error, and every column is written. Example: if row 7 holds audio
     * "x" and the object has index 7 with audio null, row 7 is reused and its audio set to null.
     */
    public static long insertOrUpdate(Realm realm, SettingTable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(SettingTable.class);
        long tableNativePtr = table.getNativePtr();
        SettingTableColumnInfo columnInfo = (SettingTableColumnInfo) realm.getSchema().c(SettingTable.class);
        long pkColumnIndex = columnInfo.indexCol;
        long rowIndex = -1L;
        Object primaryKeyValue = ((SettingTableRealmProxyInterface) object).realmGet$index();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
        }
        // The missing-row case creates the row; an existing row is reused silently, which is the
        // whole difference from insert at this step.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
        }
        // Cached before the writes, as in insert, so the caller can map this object to its row.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOnboardingPassedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_onboarding_passed(), false);
        String realmGet$lang_application = ((SettingTableRealmProxyInterface)object).realmGet$lang_application();
        // The else branch writes null explicitly because a reused row may hold an older non-null
        // value that must be cleared.
        if (realmGet$lang_application != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langApplicationCol, rowIndex, realmGet$lang_application, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.langApplicationCol, rowIndex, false);
        }
        String realmGet$lang_audio = ((SettingTableRealmProxyInterface)object).realmGet$lang_audio();
        if (realmGet$lang_audio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langAudioCol, rowIndex, realmGet$lang_audio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.langAudioCol, rowIndex, false);
        }
        String realmGet$lang_subtitle = ((SettingTableRealmProxyInterface)object).realmGet$lang_subtitle();
        if (realmGet$lang_subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langSubtitleCol, rowIndex, realmGet$lang_subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.langSubtitleCol, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.adaptiveBitrateLivetvCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_livetv(), false);
        String realmGet$adaptive_bitrate_vod = ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_vod();
        if (realmGet$adaptive_bitrate_vod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adaptiveBitrateVodCol, rowIndex, realmGet$adaptive_bitrate_vod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adaptiveBitrateVodCol, rowIndex, false);
        }
        String realmGet$audio = ((SettingTableRealmProxyInterface)object).realmGet$audio();
        if (realmGet$audio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioCol, rowIndex, realmGet$audio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.audioCol, rowIndex, false);
        }
        String realmGet$epl_filter_team = ((SettingTableRealmProxyInterface)object).realmGet$epl_filter_team();
        if (realmGet$epl_filter_team != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eplFilterTeamCol, rowIndex, realmGet$epl_filter_team, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eplFilterTeamCol, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.checkUpdateTimestampCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$check_update_timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMovieFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_movie_fullscreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLiveFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_live_fullscreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNotificationOffCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_notification_off(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstRunCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_first_run(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.feedbacksendedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbacksended(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.feedbackcounterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbackcounter(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.islaterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$islater(), false);
        String realmGet$version_what_new = ((SettingTableRealmProxyInterface)object).realmGet$version_what_new();
        if (realmGet$version_what_new != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionWhatNewCol, rowIndex, realmGet$version_what_new, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.versionWhatNewCol, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Two different objects with the same index both map to one row,
     * and the later object's values win. An object repeated in the iterator is written once
     * because of the cache check.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(SettingTable.class);
        long tableNativePtr = table.getNativePtr();
        SettingTableColumnInfo columnInfo = (SettingTableColumnInfo) realm.getSchema().c(SettingTable.class);
        long pkColumnIndex = columnInfo.indexCol;
        SettingTable object = null;
        while (objects.hasNext()) {
            object = (SettingTable) objects.next();
            // Skips objects already mapped in this call or by the caller, so their rows are
            // neither looked up nor rewritten.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((SettingTableRealmProxyInterface) object).realmGet$index();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
                }
                // An existing row is reused without error, so the later of two objects sharing a
                // key overwrites the earlier one's columns.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SettingTableRealmProxyInterface) object).realmGet$index());
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOnboardingPassedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_onboarding_passed(), false);
                String realmGet$lang_application = ((SettingTableRealmProxyInterface)object).realmGet$lang_application();
                if (realmGet$lang_application != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langApplicationCol, rowIndex, realmGet$lang_application, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.langApplicationCol, rowIndex, false);
                }
                String realmGet$lang_audio = ((SettingTableRealmProxyInterface)object).realmGet$lang_audio();
                if (realmGet$lang_audio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langAudioCol, rowIndex, realmGet$lang_audio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.langAudioCol, rowIndex, false);
                }
                String realmGet$lang_subtitle = ((SettingTableRealmProxyInterface)object).realmGet$lang_subtitle();
                if (realmGet$lang_subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langSubtitleCol, rowIndex, realmGet$lang_subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.langSubtitleCol, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.adaptiveBitrateLivetvCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_livetv(), false);
                String realmGet$adaptive_bitrate_vod = ((SettingTableRealmProxyInterface)object).realmGet$adaptive_bitrate_vod();
                if (realmGet$adaptive_bitrate_vod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adaptiveBitrateVodCol, rowIndex, realmGet$adaptive_bitrate_vod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adaptiveBitrateVodCol, rowIndex, false);
                }
                String realmGet$audio = ((SettingTableRealmProxyInterface)object).realmGet$audio();
                if (realmGet$audio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.audioCol, rowIndex, realmGet$audio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.audioCol, rowIndex, false);
                }
                String realmGet$epl_filter_team = ((SettingTableRealmProxyInterface)object).realmGet$epl_filter_team();
                if (realmGet$epl_filter_team != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eplFilterTeamCol, rowIndex, realmGet$epl_filter_team, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eplFilterTeamCol, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.checkUpdateTimestampCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$check_update_timestamp(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMovieFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_movie_fullscreen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLiveFullscreenCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_live_fullscreen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNotificationOffCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_notification_off(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstRunCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$is_first_run(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.feedbacksendedCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbacksended(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.feedbackcounterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$feedbackcounter(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.islaterCol, rowIndex, ((SettingTableRealmProxyInterface)object).realmGet$islater(), false);
                String realmGet$version_what_new = ((SettingTableRealmProxyInterface)object).realmGet$version_what_new();
                if (realmGet$version_what_new != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.versionWhatNewCol, rowIndex, realmGet$version_what_new, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.versionWhatNewCol, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged SettingTable holding the current values of realmObject. The cache keeps
     * one copy per source along with the smallest depth at which it was filled.
     */
    public static SettingTable createDetachedCopy(SettingTable realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 a call at depth 0 copies, while a call at depth 1 returns null
        // without touching the cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SettingTable unmanagedObject;
        // First visit: a new plain object is cached with the current depth as its minimum before
        // its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new SettingTable();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reaching a cached source at the same or a deeper level returns that copy as is.
            // Reaching it at a shallower level refills the same instance and lowers minDepth, e.g.
            // cached at depth 2 and met at depth 1, the fields are copied again and minDepth
            // becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (SettingTable)cachedObject.object;
            }
            unmanagedObject = (SettingTable) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        SettingTableRealmProxyInterface unmanagedCopy = (SettingTableRealmProxyInterface) unmanagedObject;
        SettingTableRealmProxyInterface realmSource = (SettingTableRealmProxyInterface) realmObject;
        // The index is copied here, unlike in copy and update, because the target is the plain
        // SettingTable created above, not a proxy.
        unmanagedCopy.realmSet$index(realmSource.realmGet$index());
        unmanagedCopy.realmSet$is_onboarding_passed(realmSource.realmGet$is_onboarding_passed());
        unmanagedCopy.realmSet$lang_application(realmSource.realmGet$lang_application());
        unmanagedCopy.realmSet$lang_audio(realmSource.realmGet$lang_audio());
        unmanagedCopy.realmSet$lang_subtitle(realmSource.realmGet$lang_subtitle());
        unmanagedCopy.realmSet$adaptive_bitrate_livetv(realmSource.realmGet$adaptive_bitrate_livetv());
        unmanagedCopy.realmSet$adaptive_bitrate_vod(realmSource.realmGet$adaptive_bitrate_vod());
        unmanagedCopy.realmSet$audio(realmSource.realmGet$audio());
        unmanagedCopy.realmSet$epl_filter_team(realmSource.realmGet$epl_filter_team());
        unmanagedCopy.realmSet$check_update_timestamp(realmSource.realmGet$check_update_timestamp());
        unmanagedCopy.realmSet$is_movie_fullscreen(realmSource.realmGet$is_movie_fullscreen());
        unmanagedCopy.realmSet$is_live_fullscreen(realmSource.realmGet$is_live_fullscreen());
        unmanagedCopy.realmSet$is_notification_off(realmSource.realmGet$is_notification_off());
        unmanagedCopy.realmSet$is_first_run(realmSource.realmGet$is_first_run());
        unmanagedCopy.realmSet$feedbacksended(realmSource.realmGet$feedbacksended());
        unmanagedCopy.realmSet$feedbackcounter(realmSource.realmGet$feedbackcounter());
        unmanagedCopy.realmSet$islater(realmSource.realmGet$islater());
        unmanagedCopy.realmSet$version_what_new(realmSource.realmGet$version_what_new());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, nulls
     * included, and returns realmObject. The key is not written because copyOrUpdate only calls
     * this after finding realmObject's row by newObject's index, so both already share it.
     */
    static SettingTable update(Realm realm, SettingTable realmObject, SettingTable newObject, Map<RealmModel, RealmObjectProxy> cache) {
        SettingTableRealmProxyInterface realmObjectCopy = (SettingTableRealmProxyInterface) realmObject;
        SettingTableRealmProxyInterface realmObjectSource = (SettingTableRealmProxyInterface) newObject;
        realmObjectCopy.realmSet$is_onboarding_passed(realmObjectSource.realmGet$is_onboarding_passed());
        realmObjectCopy.realmSet$lang_application(realmObjectSource.realmGet$lang_application());
        realmObjectCopy.realmSet$lang_audio(realmObjectSource.realmGet$lang_audio());
        realmObjectCopy.realmSet$lang_subtitle(realmObjectSource.realmGet$lang_subtitle());
        realmObjectCopy.realmSet$adaptive_bitrate_livetv(realmObjectSource.realmGet$adaptive_bitrate_livetv());
        realmObjectCopy.realmSet$adaptive_bitrate_vod(realmObjectSource.realmGet$adaptive_bitrate_vod());
        realmObjectCopy.realmSet$audio(realmObjectSource.realmGet$audio());
        realmObjectCopy.realmSet$epl_filter_team(realmObjectSource.realmGet$epl_filter_team());
        realmObjectCopy.realmSet$check_update_timestamp(realmObjectSource.realmGet$check_update_timestamp());
        realmObjectCopy.realmSet$is_movie_fullscreen(realmObjectSource.realmGet$is_movie_fullscreen());
        realmObjectCopy.realmSet$is_live_fullscreen(realmObjectSource.realmGet$is_live_fullscreen());
        realmObjectCopy.realmSet$is_notification_off(realmObjectSource.realmGet$is_notification_off());
        realmObjectCopy.realmSet$is_first_run(realmObjectSource.realmGet$is_first_run());
        realmObjectCopy.realmSet$feedbacksended(realmObjectSource.realmGet$feedbacksended());
        realmObjectCopy.realmSet$feedbackcounter(realmObjectSource.realmGet$feedbackcounter());
        realmObjectCopy.realmSet$islater(realmObjectSource.realmGet$islater());
        realmObjectCopy.realmSet$version_what_new(realmObjectSource.realmGet$version_what_new());
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the backing object is no longer valid, before any getter
     * touches the row. Otherwise each field is printed as {name:value} in schema order inside
     * "SettingTable = proxy[...]". The output starts like "SettingTable =
     * proxy[{index:1},{is_onboarding_passed:true},".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SettingTable = proxy[");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_onboarding_passed:");
        stringBuilder.append(realmGet$is_onboarding_passed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lang_application:");
        // Null strings are printed as the text null. Each nullable getter is called twice here,
        // once for the test and once for the value.
        stringBuilder.append(realmGet$lang_application() != null ? realmGet$lang_application() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lang_audio:");
        stringBuilder.append(realmGet$lang_audio() != null ? realmGet$lang_audio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lang_subtitle:");
        stringBuilder.append(realmGet$lang_subtitle() != null ? realmGet$lang_subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adaptive_bitrate_livetv:");
        stringBuilder.append(realmGet$adaptive_bitrate_livetv());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adaptive_bitrate_vod:");
        stringBuilder.append(realmGet$adaptive_bitrate_vod() != null ? realmGet$adaptive_bitrate_vod() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audio:");
        stringBuilder.append(realmGet$audio() != null ? realmGet$audio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{epl_filter_team:");
        stringBuilder.append(realmGet$epl_filter_team() != null ? realmGet$epl_filter_team() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{check_update_timestamp:");
        stringBuilder.append(realmGet$check_update_timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_movie_fullscreen:");
        stringBuilder.append(realmGet$is_movie_fullscreen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_live_fullscreen:");
        stringBuilder.append(realmGet$is_live_fullscreen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_notification_off:");
        stringBuilder.append(realmGet$is_notification_off());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_first_run:");
        stringBuilder.append(realmGet$is_first_run());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedbacksended:");
        stringBuilder.append(realmGet$feedbacksended());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedbackcounter:");
        stringBuilder.append(realmGet$feedbackcounter());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{islater:");
        stringBuilder.append(realmGet$islater());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version_what_new:");
        stringBuilder.append(realmGet$version_what_new() != null ? realmGet$version_what_new() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state to the static helpers, which read its realm and row to tell
     * managed objects from unmanaged ones.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the backing row rather than field values: realm path, table name and
     * row index, combined with the 17/31 scheme. Changing a field therefore leaves the hash
     * unchanged. Two proxies for the same row in the same file hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index's two 32-bit halves are XORed, so a row index of 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for another SettingTableRealmProxy of exactly this class on the same realm path,
     * table name and row index. Field values are not compared, so two rows with identical settings
     * are unequal, and an unmanaged SettingTable never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison excludes subclasses and plain SettingTable instances, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        SettingTableRealmProxy aSettingTable = (SettingTableRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSettingTable.proxyState.getRealm$realm().getPath();
        // A null path is equal only to another null path, and a non-null path must match exactly.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSettingTable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows are compared by index last, after realm path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aSettingTable.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
