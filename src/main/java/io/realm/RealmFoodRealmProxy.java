/*
 * Binds the RealmFood model to a row of the "RealmFood" table: each realmGet$/realmSet$ accessor
 * reads or writes one column of the proxy's ProxyState row, using column indices held in a
 * RealmFoodColumnInfo that is resolved by property name from the opened schema. Static helpers
 * move data into the table by several routes: JSON objects or streams, copyOrUpdate/copy/update
 * for whole object graphs, and insert/insertOrUpdate, which write through native table calls keyed
 * by row index. Routes that may reuse a row find it by the string primary key uuid. The
 * graph-walking routes pass an identity cache into the RealmAssociatedCountries, RealmServe and
 * RealmCertifiedManufacturer proxies so shared or cyclic links are handled once.
 * createDetachedCopy goes the other way, building unmanaged copies down to a depth limit, and
 * equals and hashCode identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.renmetro.fodmap.models.RealmModels.RealmAssociatedCountries;
import com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer;
import com.renmetro.fodmap.models.RealmModels.RealmFood;
import com.renmetro.fodmap.models.RealmModels.RealmServe;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass whose overridden accessors go to the bound row instead of RealmFood's own fields.
 * It implements RealmObjectProxy so helpers can reach its ProxyState, and
 * RealmFoodRealmProxyInterface so the static helpers can call realmGet$/realmSet$ through one type
 * on both managed proxies and plain RealmFood objects.
 */
public class RealmFoodRealmProxy extends RealmFood
    implements RealmObjectProxy, RealmFoodRealmProxyInterface {

    /**
     * Holds the native column index of each of the 20 persisted properties. The constructor looks
     * each one up by property name, so the values come from the opened file's schema rather than
     * from the declaration order here.
     */
    static final class RealmFoodColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column; the lookups in copyOrUpdate,
         * createOrUpdateUsingJsonObject, insert and insertOrUpdate search this column for a uuid
         * string.
         */
        long uuidIndex;
        long foodIdentifierIndex;
        long codeIndex;
        long nameIndex;
        long overallIndex;
        long certified_uuidIndex;
        long certifiedIndex;
        long nutritionIndex;
        long imagesIndex;
        long gramsIndex;
        long energyIndex;
        long carbohydrateIndex;
        long total_fatIndex;
        long saturated_fatIndex;
        long fibreIndex;
        long sugarIndex;
        long proteinIndex;
        long associatedCountriesIndex;
        long servesIndex;
        long certifiedManufacturerIndex;

        RealmFoodColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed up equals the number of columns registered below, 20; adding a
            // persisted property means raising it together with the schema builder count and the
            // FIELD_NAMES capacity.
            super(20);
            // The "RealmFood" object schema is fetched once and every column index is resolved
            // against it; the name has to match getSimpleClassName and the builder name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmFood");
            this.uuidIndex = addColumnDetails("uuid", objectSchemaInfo);
            this.foodIdentifierIndex = addColumnDetails("foodIdentifier", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.overallIndex = addColumnDetails("overall", objectSchemaInfo);
            this.certified_uuidIndex = addColumnDetails("certified_uuid", objectSchemaInfo);
            this.certifiedIndex = addColumnDetails("certified", objectSchemaInfo);
            this.nutritionIndex = addColumnDetails("nutrition", objectSchemaInfo);
            this.imagesIndex = addColumnDetails("images", objectSchemaInfo);
            this.gramsIndex = addColumnDetails("grams", objectSchemaInfo);
            this.energyIndex = addColumnDetails("energy", objectSchemaInfo);
            this.carbohydrateIndex = addColumnDetails("carbohydrate", objectSchemaInfo);
            this.total_fatIndex = addColumnDetails("total_fat", objectSchemaInfo);
            this.saturated_fatIndex = addColumnDetails("saturated_fat", objectSchemaInfo);
            this.fibreIndex = addColumnDetails("fibre", objectSchemaInfo);
            this.sugarIndex = addColumnDetails("sugar", objectSchemaInfo);
            this.proteinIndex = addColumnDetails("protein", objectSchemaInfo);
            this.associatedCountriesIndex = addColumnDetails("associatedCountries", objectSchemaInfo);
            this.servesIndex = addColumnDetails("serves", objectSchemaInfo);
            this.certifiedManufacturerIndex = addColumnDetails("certifiedManufacturer", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean) to produce a snapshot with the chosen mutability;
         * the base constructor receives the flag, and copy(src, this) then moves each index
         * across.
         */
        RealmFoodColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same indices, so the base class can hand out mutable
         * or frozen copies without knowing the field list.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmFoodColumnInfo(this, mutable);
        }

        /**
         * Transfers all 20 indices field by field. Both arguments must really be
         * RealmFoodColumnInfo or the casts throw ClassCastException, and a field left out here
         * would keep its Java default of 0 in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmFoodColumnInfo src = (RealmFoodColumnInfo) rawSrc;
            final RealmFoodColumnInfo dst = (RealmFoodColumnInfo) rawDst;
            dst.uuidIndex = src.uuidIndex;
            dst.foodIdentifierIndex = src.foodIdentifierIndex;
            dst.codeIndex = src.codeIndex;
            dst.nameIndex = src.nameIndex;
            dst.overallIndex = src.overallIndex;
            dst.certified_uuidIndex = src.certified_uuidIndex;
            dst.certifiedIndex = src.certifiedIndex;
            dst.nutritionIndex = src.nutritionIndex;
            dst.imagesIndex = src.imagesIndex;
            dst.gramsIndex = src.gramsIndex;
            dst.energyIndex = src.energyIndex;
            dst.carbohydrateIndex = src.carbohydrateIndex;
            dst.total_fatIndex = src.total_fatIndex;
            dst.saturated_fatIndex = src.saturated_fatIndex;
            dst.fibreIndex = src.fibreIndex;
            dst.sugarIndex = src.sugarIndex;
            dst.proteinIndex = src.proteinIndex;
            dst.associatedCountriesIndex = src.associatedCountriesIndex;
            dst.servesIndex = src.servesIndex;
            dst.certifiedManufacturerIndex = src.certifiedManufacturerIndex;
        }
    }

    /**
     * Column indices for the bound table, taken from the object context in
     * realm$injectObjectContext; every accessor reads its index from here.
     */
    private RealmFoodColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded field names for this proxy; it stays null until
     * realm$injectObjectContext runs, and that method uses the null to detect its first call.
     */
    private ProxyState<RealmFood> proxyState;
    /**
     * Lazily created wrapper around the row's native double list, kept so repeated
     * realmGet$nutrition calls return the same RealmList instance.
     */
    private RealmList<Double> nutritionRealmList;
    private RealmList<String> imagesRealmList;
    /**
     * Cached wrappers for the two link lists, built on first read in the matching getter and
     * reused for the life of the proxy.
     */
    private RealmList<RealmAssociatedCountries> associatedCountriesRealmList;
    private RealmList<RealmServe> servesRealmList;

    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Package-private; the callers shown fill BaseRealm.objectContext before calling new and clear
     * it after. proxyState is assigned only in realm$injectObjectContext, so that method must have
     * run before this body, or the call here throws NullPointerException.
     */
    RealmFoodRealmProxy() {
        // Ends the construction phase: from here on the setters no longer take their
        // under-construction branch, and realmSet$uuid throws instead of returning quietly.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the current RealmObjectContext into this proxy: column info, Realm, row, whether
     * default values are accepted, and which fields to exclude. It reads the context as it stands
     * at the call, so the caller must have filled it for this very object.
     */
    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy; a second call leaves the already bound row and flags in
        // place.
        if (this.proxyState != null) {
            return;
        }

        // The context is filled by the caller just before construction and cleared in a finally
        // block right after, as in createOrUpdateUsingJsonObject and copyOrUpdate, so it is only
        // meaningful during that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmFoodColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmFood>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key string from the bound row after checking that the Realm instance is
     * still usable; the cast is a no-op on a result already typed String.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * The primary key is supplied when the row is created, through createObjectInternal or
     * createRowWithPrimaryKey, so this setter never writes to the row.
     */
    @Override
    public void realmSet$uuid(String value) {
        // While the proxy is being built, a uuid assignment passes without effect, so it cannot
        // clash with the key the row was created with.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Once construction is over, any change attempt fails, even one that passes the current
        // value, after the Realm has been checked as usable.
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * Returns whatever the row holds; the column is declared required in
     * createExpectedObjectSchemaInfo, which is why the setter below refuses null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$foodIdentifier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.foodIdentifierIndex);
    }

    /**
     * Two paths: while the proxy is under construction it writes through the Table with the row
     * index and a trailing true argument, otherwise through the Row after a validity check. Both
     * reject null, matching the required flag of this column.
     */
    @Override
    public void realmSet$foodIdentifier(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, assignments made during
            // construction are dropped and the row keeps the value it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'foodIdentifier' to null.");
            }
            // The construction-time write addresses the cell by column and row index on the table,
            // unlike the Row.setString used once construction has finished.
            row.getTable().setString(columnInfo.foodIdentifierIndex, row.getIndex(), value, true);
            return;
        }

        // The validity check comes before the null test, so on an unusable Realm that failure is
        // raised even for a null argument.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'foodIdentifier' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.foodIdentifierIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    /**
     * Same two-phase rule as realmSet$foodIdentifier: skipped during construction unless default
     * values are accepted, and null always raises IllegalArgumentException before any write.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
            }
            row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Required string like code; for example, copying a source whose name is null into a managed
     * object fails here with IllegalArgumentException instead of storing null.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Stored as a 64-bit integer column and narrowed with a plain int cast; a stored value of
     * 2147483648 would come back as -2147483648.
     */
    @Override
    public int realmGet$overall() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.overallIndex);
    }

    /**
     * No null check is needed because the parameter is a primitive int; it is widened to long for
     * both the Table and the Row write.
     */
    @Override
    public void realmSet$overall(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.overallIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.overallIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$certified_uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.certified_uuidIndex);
    }

    /**
     * An ordinary required string column, not a link to another object; null is rejected in both
     * phases.
     */
    @Override
    public void realmSet$certified_uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'certified_uuid' to null.");
            }
            row.getTable().setString(columnInfo.certified_uuidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'certified_uuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.certified_uuidIndex, value);
    }

    /**
     * The only nullable string column among the scalars; returns null when the cell holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$certified() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.certifiedIndex);
    }

    /**
     * Unlike the other string setters, null is stored as a null cell instead of raising, matching
     * the false required flag this column gets in the schema builder.
     */
    @Override
    public void realmSet$certified(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The construction-time null write uses Table.setNull with the row index, the same
                // route as the non-null write below it.
                row.getTable().setNull(columnInfo.certifiedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.certifiedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.certifiedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.certifiedIndex, value);
    }

    /**
     * Builds the RealmList wrapper on the first call and caches it; later calls skip the native
     * lookup and return the same instance, whose changes go straight to the row's list.
     */
    @Override
    public RealmList<Double> realmGet$nutrition() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (nutritionRealmList != null) {
            return nutritionRealmList;
        } else {
            // The column is requested as a DOUBLE_LIST, the type declared for it in
            // createExpectedObjectSchemaInfo.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.nutritionIndex, RealmFieldType.DOUBLE_LIST);
            nutritionRealmList = new RealmList<Double>(Double.class, osList, proxyState.getRealm$realm());
            return nutritionRealmList;
        }
    }

    /**
     * Replaces the stored list contents with the elements of value, keeping nulls as null entries;
     * a null value leaves the list empty. Example: setting [1.5, null] on a row holding [2.0, 3.0,
     * 4.0] removes all three entries, then appends 1.5 and a null.
     */
    @Override
    public void realmSet$nutrition(RealmList<Double> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in the exclude list are left untouched during construction;
            // createOrUpdateUsingJsonObject adds "nutrition" there when its JSON carries that key,
            // and the JSON value is applied afterwards instead.
            if (proxyState.getExcludeFields$realm().contains("nutrition")) {
                return;
            }
        }
        // Both the construction path that got this far and ordinary calls reach this validity
        // check.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.nutritionIndex, RealmFieldType.DOUBLE_LIST);
        // Clearing first makes this a full replace rather than an append.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Elements are stored in the iteration order of value.
        for (Double linkedObject : (RealmList<Double>) value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addDouble((Double) linkedObject);
            }
        }
    }

    /**
     * Same lazy caching as realmGet$nutrition, over a STRING_LIST column.
     */
    @Override
    public RealmList<String> realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (imagesRealmList != null) {
            return imagesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.imagesIndex, RealmFieldType.STRING_LIST);
            imagesRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return imagesRealmList;
        }
    }

    /**
     * Full replace of the string list with the same exclude-list and null rules as
     * realmSet$nutrition; null elements become null entries and a null value leaves the list
     * empty.
     */
    @Override
    public void realmSet$images(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("images")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.imagesIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String linkedObject : (RealmList<String>) value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    /**
     * Checks the null flag first, so a null cell comes back as null instead of being read as a
     * number; otherwise the primitive double is boxed.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$grams() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.gramsIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.gramsIndex);
    }

    /**
     * Nullable double setter: null clears the cell in both phases and any other value is unboxed
     * and stored. During construction it writes through the Table with the row index, afterwards
     * through the Row after the validity check.
     */
    @Override
    public void realmSet$grams(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gramsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.gramsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gramsIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.gramsIndex, value);
    }

    /**
     * Same null-first read as realmGet$grams, against energyIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$energy() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.energyIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.energyIndex);
    }

    /**
     * Same rules as realmSet$grams; for example realmSet$energy(null) on a managed row calls
     * setNull, while 0.0 stores a real zero.
     */
    @Override
    public void realmSet$energy(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.energyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.energyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.energyIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.energyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$carbohydrate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.carbohydrateIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.carbohydrateIndex);
    }

    /**
     * Nullable like the other nutrient doubles; construction-time writes are dropped when default
     * values are not accepted, leaving the cell as the new row created it.
     */
    @Override
    public void realmSet$carbohydrate(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.carbohydrateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.carbohydrateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.carbohydrateIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.carbohydrateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$total_fat() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.total_fatIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.total_fatIndex);
    }

    /**
     * The value is unboxed only after the null test, so a null argument never causes a
     * NullPointerException here.
     */
    @Override
    public void realmSet$total_fat(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.total_fatIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.total_fatIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.total_fatIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.total_fatIndex, value);
    }

    /**
     * Two row reads per call, isNull and then getDouble, both against saturated_fatIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$saturated_fat() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.saturated_fatIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.saturated_fatIndex);
    }

    @Override
    public void realmSet$saturated_fat(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.saturated_fatIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.saturated_fatIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.saturated_fatIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.saturated_fatIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$fibre() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.fibreIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.fibreIndex);
    }

    @Override
    public void realmSet$fibre(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fibreIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.fibreIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fibreIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.fibreIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$sugar() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sugarIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.sugarIndex);
    }

    @Override
    public void realmSet$sugar(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sugarIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.sugarIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sugarIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.sugarIndex, value);
    }

    /**
     * The nutrient getters from grams through protein share this shape; a further nullable double
     * column would need the same null-first read and a matching two-phase setter.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$protein() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.proteinIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.proteinIndex);
    }

    @Override
    public void realmSet$protein(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.proteinIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.proteinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.proteinIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.proteinIndex, value);
    }

    /**
     * Wraps the row's link list as a RealmList of RealmAssociatedCountries, created on first read
     * and cached like the value lists.
     */
    @Override
    public RealmList<RealmAssociatedCountries> realmGet$associatedCountries() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (associatedCountriesRealmList != null) {
            return associatedCountriesRealmList;
        } else {
            // getModelList is used for object links, unlike getValueList for primitive lists, and
            // takes no field type argument.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.associatedCountriesIndex);
            associatedCountriesRealmList = new RealmList<RealmAssociatedCountries>(RealmAssociatedCountries.class, osList, proxyState.getRealm$realm());
            return associatedCountriesRealmList;
        }
    }

    /**
     * Replaces the link list with the objects in value. During construction an unmanaged list is
     * first rebuilt so every unmanaged element is copied into the Realm; each element is then
     * passed to checkValidObject before its row index is stored.
     */
    @Override
    public void realmSet$associatedCountries(RealmList<RealmAssociatedCountries> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("associatedCountries")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list is used as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                // The caller's list is left as it was; a fresh unmanaged list collects the managed
                // versions.
                final RealmList<RealmAssociatedCountries> original = value;
                value = new RealmList<RealmAssociatedCountries>();
                for (RealmAssociatedCountries item : original) {
                    // Nulls and already managed elements go in unchanged; for example [managedA,
                    // unmanagedB] becomes [managedA, the result of copyToRealm(unmanagedB)].
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction unmanaged elements are not copied; they reach checkValidObject as
        // they are.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.associatedCountriesIndex);
        // Lists of equal length are overwritten row by row instead of being rebuilt.
        boolean canUseFastPkUpdate = (value != null && value.size() == osList.size());
        // Worked case: the row links [r1, r2, r3] and value has three items bound to rows r4, r2
        // and r5; setRow writes slots 0, 1 and 2 in place, giving [r4, r2, r5] with no removal.
        if (canUseFastPkUpdate) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Only the target row index is stored, taken from each element's own ProxyState.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different lengths or a null value: the list is emptied first, and a null value stops
            // here with an empty link list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper for the serves link list, built the same way as the associatedCountries one.
     */
    @Override
    public RealmList<RealmServe> realmGet$serves() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (servesRealmList != null) {
            return servesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.servesIndex);
            servesRealmList = new RealmList<RealmServe>(RealmServe.class, osList, proxyState.getRealm$realm());
            return servesRealmList;
        }
    }

    /**
     * Same algorithm as realmSet$associatedCountries for RealmServe: unmanaged elements copied
     * during construction, in-place setRow for equal lengths, clear and re-add otherwise.
     */
    @Override
    public void realmSet$serves(RealmList<RealmServe> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("serves")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmServe> original = value;
                value = new RealmList<RealmServe>();
                for (RealmServe item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.servesIndex);
        // Lists of equal length are overwritten row by row instead of being rebuilt.
        boolean canUseFastPkUpdate = (value != null && value.size() == osList.size());
        // Example: two current links and a new list of one RealmServe take the else branch, giving
        // one removeAll and one addRow.
        if (canUseFastPkUpdate) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns null for an empty link; otherwise asks the Realm for a RealmCertifiedManufacturer
     * bound to the linked row.
     */
    @Override
    public RealmCertifiedManufacturer realmGet$certifiedManufacturer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.certifiedManufacturerIndex)) {
          return null;
        }
        // The false flag and the empty list mirror the values this class passes to
        // objectContext.set when it binds a proxy to an existing row.
        return proxyState.getRealm$realm().get(RealmCertifiedManufacturer.class, proxyState.getRow$realm().getLink(columnInfo.certifiedManufacturerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single link. During construction an unmanaged value is first copied into
     * the Realm and the link is written through the Table; afterwards value goes to
     * checkValidObject as it is before its row index is stored.
     */
    @Override
    public void realmSet$certifiedManufacturer(RealmCertifiedManufacturer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("certifiedManufacturer")) {
                return;
            }
            // copyToRealm returns the managed copy, which replaces value so the row index taken
            // below comes from a stored row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null link is cleared with nullifyLink in both phases instead of being written
                // as a row index.
                row.nullifyLink(columnInfo.certifiedManufacturerIndex);
                return;
            }
            // Validation happens after the copy, so what is checked is the managed object whose
            // row index is about to be stored.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.certifiedManufacturerIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.certifiedManufacturerIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.certifiedManufacturerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Declares the 20 persisted properties this code expects: 17 scalar or value-list columns and
     * three link properties to the RealmAssociatedCountries, RealmServe and
     * RealmCertifiedManufacturer classes. The builder is told to expect 20 persisted and 0
     * computed properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmFood", 20, 0);
        // uuid is the only property flagged as primary key and indexed; it and the next five are
        // flagged required, and the accessors' null rules follow these required flags.
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("foodIdentifier", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("code", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("overall", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("certified_uuid", RealmFieldType.STRING, false, false, true);
        // From here the scalar columns are not required: certified and the eight nutrient doubles
        // accept null, which is why their setters call setNull.
        builder.addPersistedProperty("certified", RealmFieldType.STRING, false, false, false);
        // Primitive lists are declared by their list type; the false flag allows null elements,
        // which the setters write with addNull.
        builder.addPersistedValueListProperty("nutrition", RealmFieldType.DOUBLE_LIST, false);
        builder.addPersistedValueListProperty("images", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("grams", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("energy", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("carbohydrate", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("total_fat", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("saturated_fat", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("fibre", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("sugar", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("protein", RealmFieldType.DOUBLE, false, false, false);
        // Link properties name their target class by its simple name, the same form
        // getSimpleClassName returns for this class.
        builder.addPersistedLinkProperty("associatedCountries", RealmFieldType.LIST, "RealmAssociatedCountries");
        builder.addPersistedLinkProperty("serves", RealmFieldType.LIST, "RealmServe");
        builder.addPersistedLinkProperty("certifiedManufacturer", RealmFieldType.OBJECT, "RealmCertifiedManufacturer");
        return builder.build();
    }

    /**
     * Hands out the shared instance instead of building a new description per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against an opened schema; the result is the type
     * realm$injectObjectContext casts context.getColumnInfo() to.
     */
    public static RealmFoodColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmFoodColumnInfo(schemaInfo);
    }

    /**
     * The class name as used for the table, the same literal used for the schema lookup and the
     * builder.
     */
    public static String getSimpleClassName() {
        return "RealmFood";
    }

    /**
     * Property names in schema order, built once and wrapped unmodifiable so callers cannot change
     * the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Sized for the 20 names added below.
        List<String> field_names = new ArrayList<String>(20);
        field_names.add("uuid");
        field_names.add("foodIdentifier");
        field_names.add("code");
        field_names.add("name");
        field_names.add("overall");
        field_names.add("certified_uuid");
        field_names.add("certified");
        field_names.add("nutrition");
        field_names.add("images");
        field_names.add("grams");
        field_names.add("energy");
        field_names.add("carbohydrate");
        field_names.add("total_fat");
        field_names.add("saturated_fat");
        field_names.add("fibre");
        field_names.add("sugar");
        field_names.add("protein");
        field_names.add("associatedCountries");
        field_names.add("serves");
        field_names.add("certifiedManufacturer");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies a JSONObject to a RealmFood. With update true and a non-null uuid matching an
     * existing row, that row is bound and patched; otherwise a new row is created with the JSON
     * uuid. Only keys present in the JSON are written, and linked objects go through the child
     * proxies' createOrUpdateUsingJsonObject with the same update flag.
     */
    public static RealmFood createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects list and link fields the JSON supplies, so that creating the row does not first
        // fill them with defaults; it is only filled on the create path.
        final List<String> excludeFields = new ArrayList<String>(5);
        RealmFood obj = null;
        // Update mode: try to reuse an existing row with the same uuid before creating one.
        if (update) {
            Table table = realm.getTable(RealmFood.class);
            RealmFoodColumnInfo columnInfo = (RealmFoodColumnInfo) realm.getSchema().getColumnInfo(RealmFood.class);
            long pkColumnKey = columnInfo.uuidIndex;
            long rowIndex = Table.NO_MATCH;
            // A missing or JSON-null uuid leaves rowIndex at NO_MATCH and the code falls through
            // to creation; for example {"uuid": null} with update true skips the search and later
            // creates a row with a null key.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            // Found: bind a proxy to that row with default values off and nothing excluded, the
            // same binding copyOrUpdate uses.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmFood.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RealmFoodRealmProxy();
                } finally {
                    // Clearing in finally keeps the context from carrying over to the next proxy
                    // built, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Either update was false or no row matched, so a new row is created, keyed by the JSON
        // uuid.
        if (obj == null) {
            // Each list or link key present in the JSON is excluded from default filling, since
            // the code below writes those fields from the JSON itself.
            if (json.has("nutrition")) {
                excludeFields.add("nutrition");
            }
            if (json.has("images")) {
                excludeFields.add("images");
            }
            if (json.has("associatedCountries")) {
                excludeFields.add("associatedCountries");
            }
            if (json.has("serves")) {
                excludeFields.add("serves");
            }
            if (json.has("certifiedManufacturer")) {
                excludeFields.add("certifiedManufacturer");
            }
            // The key itself is mandatory, but its value may be JSON null, which is passed on as a
            // null primary key.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    // The true flag lets setter calls made during construction write, except for
                    // the field names in excludeFields.
                    obj = (io.realm.RealmFoodRealmProxy) realm.createObjectInternal(RealmFood.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.RealmFoodRealmProxy) realm.createObjectInternal(RealmFood.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                // Without a uuid key there is neither a row to find nor a key to create one with,
                // so the call fails.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }

        // From here the same setters serve both the found and the new object; each field is
        // written only when its key exists in the JSON.
        final RealmFoodRealmProxyInterface objProxy = (RealmFoodRealmProxyInterface) obj;
        if (json.has("foodIdentifier")) {
            if (json.isNull("foodIdentifier")) {
                objProxy.realmSet$foodIdentifier(null);
            } else {
                objProxy.realmSet$foodIdentifier((String) json.getString("foodIdentifier"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                objProxy.realmSet$code(null);
            } else {
                objProxy.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // overall is an int column; JSON null cannot be stored and raises right away, while the
        // required strings raise inside their setters.
        if (json.has("overall")) {
            if (json.isNull("overall")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overall' to null.");
            } else {
                objProxy.realmSet$overall((int) json.getInt("overall"));
            }
        }
        if (json.has("certified_uuid")) {
            if (json.isNull("certified_uuid")) {
                objProxy.realmSet$certified_uuid(null);
            } else {
                objProxy.realmSet$certified_uuid((String) json.getString("certified_uuid"));
            }
        }
        if (json.has("certified")) {
            if (json.isNull("certified")) {
                objProxy.realmSet$certified(null);
            } else {
                objProxy.realmSet$certified((String) json.getString("certified"));
            }
        }
        // Value lists are handed to ProxyUtils together with the managed list, the JSON and the
        // key name.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$nutrition(), json, "nutrition");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$images(), json, "images");
        if (json.has("grams")) {
            if (json.isNull("grams")) {
                objProxy.realmSet$grams(null);
            } else {
                objProxy.realmSet$grams((double) json.getDouble("grams"));
            }
        }
        if (json.has("energy")) {
            if (json.isNull("energy")) {
                objProxy.realmSet$energy(null);
            } else {
                objProxy.realmSet$energy((double) json.getDouble("energy"));
            }
        }
        if (json.has("carbohydrate")) {
            if (json.isNull("carbohydrate")) {
                objProxy.realmSet$carbohydrate(null);
            } else {
                objProxy.realmSet$carbohydrate((double) json.getDouble("carbohydrate"));
            }
        }
        if (json.has("total_fat")) {
            if (json.isNull("total_fat")) {
                objProxy.realmSet$total_fat(null);
            } else {
                objProxy.realmSet$total_fat((double) json.getDouble("total_fat"));
            }
        }
        if (json.has("saturated_fat")) {
            if (json.isNull("saturated_fat")) {
                objProxy.realmSet$saturated_fat(null);
            } else {
                objProxy.realmSet$saturated_fat((double) json.getDouble("saturated_fat"));
            }
        }
        if (json.has("fibre")) {
            if (json.isNull("fibre")) {
                objProxy.realmSet$fibre(null);
            } else {
                objProxy.realmSet$fibre((double) json.getDouble("fibre"));
            }
        }
        if (json.has("sugar")) {
            if (json.isNull("sugar")) {
                objProxy.realmSet$sugar(null);
            } else {
                objProxy.realmSet$sugar((double) json.getDouble("sugar"));
            }
        }
        if (json.has("protein")) {
            if (json.isNull("protein")) {
                objProxy.realmSet$protein(null);
            } else {
                objProxy.realmSet$protein((double) json.getDouble("protein"));
            }
        }
        // JSON null clears the link list through the setter; an array replaces its content.
        if (json.has("associatedCountries")) {
            if (json.isNull("associatedCountries")) {
                objProxy.realmSet$associatedCountries(null);
            } else {
                // Cleared first, so the result is exactly the array's elements in order, each one
                // creating or updating its own row.
                objProxy.realmGet$associatedCountries().clear();
                JSONArray array = json.getJSONArray("associatedCountries");
                for (int i = 0; i < array.length(); i++) {
                    // Each element recurses with the same Realm and update flag.
                    RealmAssociatedCountries item = RealmAssociatedCountriesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // realmGet$associatedCountries returns the cached wrapper, so each add appends
                    // to the row's list.
                    objProxy.realmGet$associatedCountries().add(item);
                }
            }
        }
        if (json.has("serves")) {
            if (json.isNull("serves")) {
                objProxy.realmSet$serves(null);
            } else {
                objProxy.realmGet$serves().clear();
                JSONArray array = json.getJSONArray("serves");
                for (int i = 0; i < array.length(); i++) {
                    RealmServe item = RealmServeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$serves().add(item);
                }
            }
        }
        // A single nested object is created or updated first and then linked; JSON null clears the
        // link.
        if (json.has("certifiedManufacturer")) {
            if (json.isNull("certifiedManufacturer")) {
                objProxy.realmSet$certifiedManufacturer(null);
            } else {
                RealmCertifiedManufacturer certifiedManufacturerObj = RealmCertifiedManufacturerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("certifiedManufacturer"), update);
                objProxy.realmSet$certifiedManufacturer(certifiedManufacturerObj);
            }
        }
        // Returns the bound or newly created managed proxy; in the update path it is the row that
        // was found by uuid.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a new unmanaged RealmFood, then copies
     * the finished object into the Realm in one step. Unknown keys are skipped, nested arrays and
     * objects are read by the child proxies' createUsingJsonStream, and a missing uuid key fails
     * the call after the object has been consumed. The annotation marks that
     * android.util.JsonReader needs API level 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmFood createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object starts unmanaged, so the realmSet$ calls below go to RealmFood's own methods,
        // not to the row-backed ones in this class.
        RealmFood obj = new RealmFood();
        final RealmFoodRealmProxyInterface objProxy = (RealmFoodRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether uuid appeared at all; a JSON null uuid still counts as present.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // Each value is peeked first; a null token must still be consumed with skipValue
                // so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("foodIdentifier")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$foodIdentifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$foodIdentifier(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("overall")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$overall((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // For overall a null token is consumed and then rejected, since the int field
                    // has no null.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'overall' to null.");
                }
            } else if (name.equals("certified_uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$certified_uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$certified_uuid(null);
                }
            } else if (name.equals("certified")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$certified((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$certified(null);
                }
            } else if (name.equals("nutrition")) {
                // Primitive arrays are parsed by ProxyUtils into an unmanaged RealmList of the
                // element class and set as a whole.
                objProxy.realmSet$nutrition(ProxyUtils.createRealmListWithJsonStream(Double.class, reader));
            } else if (name.equals("images")) {
                objProxy.realmSet$images(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("grams")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$grams((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grams(null);
                }
            } else if (name.equals("energy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$energy((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$energy(null);
                }
            } else if (name.equals("carbohydrate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$carbohydrate((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$carbohydrate(null);
                }
            } else if (name.equals("total_fat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$total_fat((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$total_fat(null);
                }
            } else if (name.equals("saturated_fat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$saturated_fat((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$saturated_fat(null);
                }
            } else if (name.equals("fibre")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fibre((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fibre(null);
                }
            } else if (name.equals("sugar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sugar((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sugar(null);
                }
            } else if (name.equals("protein")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$protein((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$protein(null);
                }
            } else if (name.equals("associatedCountries")) {
                // A null token gives a null list; otherwise a fresh list is set and filled as the
                // array is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$associatedCountries(null);
                } else {
                    // The list is installed before reading, so realmGet$associatedCountries below
                    // returns it for each add.
                    objProxy.realmSet$associatedCountries(new RealmList<RealmAssociatedCountries>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The child proxy reads from the current reader position, consuming one
                        // array element per call.
                        RealmAssociatedCountries item = RealmAssociatedCountriesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$associatedCountries().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("serves")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$serves(null);
                } else {
                    objProxy.realmSet$serves(new RealmList<RealmServe>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmServe item = RealmServeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$serves().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("certifiedManufacturer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$certifiedManufacturer(null);
                } else {
                    RealmCertifiedManufacturer certifiedManufacturerObj = RealmCertifiedManufacturerRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$certifiedManufacturer(certifiedManufacturerObj);
                }
            } else {
                // Unrecognised names are skipped together with their whole value, including nested
                // arrays or objects.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so a missing key is only detected once the full object
        // has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // One copy into the Realm persists the object built from the stream; the managed result is
        // returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed RealmFood for object: the object itself if it already belongs to this
     * Realm file, a cached result from earlier in the same walk, the existing row refreshed by
     * update when update is true and uuid matches, or else a new row from copy. cache maps source
     * objects to managed proxies and is shared with the child proxies' copyOrUpdate.
     */
    public static RealmFood copyOrUpdate(Realm realm, RealmFood object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy whose ProxyState has a Realm is managed; plain RealmFood instances skip this
        // block.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects from a Realm instance on another thread are refused outright.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already lives here, so it is returned without
            // copying or updating, even when update is true.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already handled in the current walk, such as the same
        // RealmFood appearing in two lists of one graph.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmFood) cachedRealmObject;
        }
        RealmFood realmObject = null;
        boolean canUpdate = update;
        // Update mode looks for a row with the source's uuid; only a hit keeps canUpdate true.
        if (canUpdate) {
            Table table = realm.getTable(RealmFood.class);
            RealmFoodColumnInfo columnInfo = (RealmFoodColumnInfo) realm.getSchema().getColumnInfo(RealmFood.class);
            long pkColumnKey = columnInfo.uuidIndex;
            String value = ((RealmFoodRealmProxyInterface) object).realmGet$uuid();
            long rowIndex = table.findFirstString(pkColumnKey, value);
            // Example: update is true but uuid "x" is not in the table, so canUpdate flips to
            // false and copy creates a new row keyed "x".
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmFood.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.RealmFoodRealmProxy();
                    // Cached before update runs, so a link back to this source from inside the
                    // graph resolves to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy receives the caller's update flag so nested objects are themselves copied or
            // updated under the same rule.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's uuid and copies every field into it, recursing into
     * linked objects through their copyOrUpdate with the same cache and update flag. If this
     * source was already copied in the walk, the cached proxy is returned instead.
     */
    public static RealmFood copy(Realm realm, RealmFood newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmFood) cachedRealmObject;
        }
        // The primary key is given at row creation; the false flag means setter calls made during
        // construction write nothing.
        RealmFood realmObject = realm.createObjectInternal(RealmFood.class, ((RealmFoodRealmProxyInterface) newObject).realmGet$uuid(), false, Collections.<String>emptyList());
        // Registered before any link is followed, so a cycle through associatedCountries, serves
        // or certifiedManufacturer back to newObject finds this proxy in the cache.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmFoodRealmProxyInterface realmObjectSource = (RealmFoodRealmProxyInterface) newObject;
        RealmFoodRealmProxyInterface realmObjectCopy = (RealmFoodRealmProxyInterface) realmObject;

        // The new proxy is past construction, so these setters take the validated Row path, and
        // the required string fields reject null with IllegalArgumentException.
        realmObjectCopy.realmSet$foodIdentifier(realmObjectSource.realmGet$foodIdentifier());
        realmObjectCopy.realmSet$code(realmObjectSource.realmGet$code());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$overall(realmObjectSource.realmGet$overall());
        realmObjectCopy.realmSet$certified_uuid(realmObjectSource.realmGet$certified_uuid());
        realmObjectCopy.realmSet$certified(realmObjectSource.realmGet$certified());
        // The value-list setters copy the source elements into the new row's own lists.
        realmObjectCopy.realmSet$nutrition(realmObjectSource.realmGet$nutrition());
        realmObjectCopy.realmSet$images(realmObjectSource.realmGet$images());
        realmObjectCopy.realmSet$grams(realmObjectSource.realmGet$grams());
        realmObjectCopy.realmSet$energy(realmObjectSource.realmGet$energy());
        realmObjectCopy.realmSet$carbohydrate(realmObjectSource.realmGet$carbohydrate());
        realmObjectCopy.realmSet$total_fat(realmObjectSource.realmGet$total_fat());
        realmObjectCopy.realmSet$saturated_fat(realmObjectSource.realmGet$saturated_fat());
        realmObjectCopy.realmSet$fibre(realmObjectSource.realmGet$fibre());
        realmObjectCopy.realmSet$sugar(realmObjectSource.realmGet$sugar());
        realmObjectCopy.realmSet$protein(realmObjectSource.realmGet$protein());

        // A null source list leaves the new row's list untouched; otherwise the list is cleared
        // and rebuilt in order.
        RealmList<RealmAssociatedCountries> associatedCountriesList = realmObjectSource.realmGet$associatedCountries();
        if (associatedCountriesList != null) {
            RealmList<RealmAssociatedCountries> associatedCountriesRealmList = realmObjectCopy.realmGet$associatedCountries();
            associatedCountriesRealmList.clear();
            for (int i = 0; i < associatedCountriesList.size(); i++) {
                RealmAssociatedCountries associatedCountriesItem = associatedCountriesList.get(i);
                // Items already in the cache are reused; the rest go through the child proxy's
                // copyOrUpdate with the same cache.
                RealmAssociatedCountries cacheassociatedCountries = (RealmAssociatedCountries) cache.get(associatedCountriesItem);
                if (cacheassociatedCountries != null) {
                    associatedCountriesRealmList.add(cacheassociatedCountries);
                } else {
                    associatedCountriesRealmList.add(RealmAssociatedCountriesRealmProxy.copyOrUpdate(realm, associatedCountriesList.get(i), update, cache));
                }
            }
        }

        RealmList<RealmServe> servesList = realmObjectSource.realmGet$serves();
        if (servesList != null) {
            RealmList<RealmServe> servesRealmList = realmObjectCopy.realmGet$serves();
            servesRealmList.clear();
            for (int i = 0; i < servesList.size(); i++) {
                RealmServe servesItem = servesList.get(i);
                RealmServe cacheserves = (RealmServe) cache.get(servesItem);
                if (cacheserves != null) {
                    servesRealmList.add(cacheserves);
                } else {
                    servesRealmList.add(RealmServeRealmProxy.copyOrUpdate(realm, servesList.get(i), update, cache));
                }
            }
        }

        // A null source link is written as null explicitly; otherwise the same
        // cache-then-copyOrUpdate rule applies.
        RealmCertifiedManufacturer certifiedManufacturerObj = realmObjectSource.realmGet$certifiedManufacturer();
        if (certifiedManufacturerObj == null) {
            realmObjectCopy.realmSet$certifiedManufacturer(null);
        } else {
            RealmCertifiedManufacturer cachecertifiedManufacturer = (RealmCertifiedManufacturer) cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer != null) {
                realmObjectCopy.realmSet$certifiedManufacturer(cachecertifiedManufacturer);
            } else {
                realmObjectCopy.realmSet$certifiedManufacturer(RealmCertifiedManufacturerRealmProxy.copyOrUpdate(realm, certifiedManufacturerObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes one object straight into the table with native setters and returns its row index,
     * recursing into links through the child proxies' insert. An existing uuid is not reused, null
     * fields are skipped, and list items are appended to the new row's lists. cache maps each
     * written source object to its row index so shared children are written once.
     */
    public static long insert(Realm realm, RealmFood object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file is not written again; its own row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmFood.class);
        long tableNativePtr = table.getNativePtr();
        RealmFoodColumnInfo columnInfo = (RealmFoodColumnInfo) realm.getSchema().getColumnInfo(RealmFood.class);
        long pkColumnKey = columnInfo.uuidIndex;
        RealmFoodRealmProxyInterface realmFoodRealmProxyInterface = (RealmFoodRealmProxyInterface) object;
        // Read through the interface so both a plain RealmFood and a proxy from another Realm file
        // supply their values the same way.
        String primaryKeyValue = realmFoodRealmProxyInterface.realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // A null key skips the search and goes straight to row creation with null.
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Unlike insertOrUpdate, a found row is not treated as a target; the duplicate key
            // goes to throwDuplicatePrimaryKeyException.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links are written, so a child graph pointing back at this object
        // reuses this row index.
        cache.put(object, rowIndex);
        String realmGet$foodIdentifier = realmFoodRealmProxyInterface.realmGet$foodIdentifier();
        // Null strings are skipped, leaving the new row's initial value in the cell; the trailing
        // false is passed on every native setter here.
        if (realmGet$foodIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foodIdentifierIndex, rowIndex, realmGet$foodIdentifier, false);
        }
        String realmGet$code = realmFoodRealmProxyInterface.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$name = realmFoodRealmProxyInterface.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        // overall is a primitive and is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.overallIndex, rowIndex, realmFoodRealmProxyInterface.realmGet$overall(), false);
        String realmGet$certified_uuid = realmFoodRealmProxyInterface.realmGet$certified_uuid();
        if (realmGet$certified_uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
        }
        String realmGet$certified = realmFoodRealmProxyInterface.realmGet$certified();
        if (realmGet$certified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certifiedIndex, rowIndex, realmGet$certified, false);
        }
        // A null list leaves the new row's list empty; items are appended, with nulls stored as
        // null entries.
        RealmList<Double> nutritionList = realmFoodRealmProxyInterface.realmGet$nutrition();
        if (nutritionList != null) {
            // An OsList is opened directly on the new row and column, with no proxy involved.
            OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
            for (Double nutritionItem : nutritionList) {
                if (nutritionItem == null) {
                    nutritionOsList.addNull();
                } else {
                    nutritionOsList.addDouble(nutritionItem);
                }
            }
        }
        RealmList<String> imagesList = realmFoodRealmProxyInterface.realmGet$images();
        if (imagesList != null) {
            OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesIndex);
            for (String imagesItem : imagesList) {
                if (imagesItem == null) {
                    imagesOsList.addNull();
                } else {
                    imagesOsList.addString(imagesItem);
                }
            }
        }
        Double realmGet$grams = realmFoodRealmProxyInterface.realmGet$grams();
        if (realmGet$grams != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.gramsIndex, rowIndex, realmGet$grams, false);
        }
        Double realmGet$energy = realmFoodRealmProxyInterface.realmGet$energy();
        if (realmGet$energy != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
        }
        Double realmGet$carbohydrate = realmFoodRealmProxyInterface.realmGet$carbohydrate();
        if (realmGet$carbohydrate != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
        }
        Double realmGet$total_fat = realmFoodRealmProxyInterface.realmGet$total_fat();
        if (realmGet$total_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
        }
        Double realmGet$saturated_fat = realmFoodRealmProxyInterface.realmGet$saturated_fat();
        if (realmGet$saturated_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
        }
        Double realmGet$fibre = realmFoodRealmProxyInterface.realmGet$fibre();
        if (realmGet$fibre != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
        }
        Double realmGet$sugar = realmFoodRealmProxyInterface.realmGet$sugar();
        if (realmGet$sugar != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
        }
        Double realmGet$protein = realmFoodRealmProxyInterface.realmGet$protein();
        if (realmGet$protein != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
        }

        RealmList<RealmAssociatedCountries> associatedCountriesList = realmFoodRealmProxyInterface.realmGet$associatedCountries();
        if (associatedCountriesList != null) {
            OsList associatedCountriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.associatedCountriesIndex);
            for (RealmAssociatedCountries associatedCountriesItem : associatedCountriesList) {
                // Cache lookup by source object; a miss recurses into the child's insert, which
                // returns the child's row index.
                Long cacheassociatedCountries = cache.get(associatedCountriesItem);
                if (cacheassociatedCountries == null) {
                    cacheassociatedCountries = RealmAssociatedCountriesRealmProxy.insert(realm, associatedCountriesItem, cache);
                }
                associatedCountriesOsList.addRow(cacheassociatedCountries);
            }
        }

        RealmList<RealmServe> servesList = realmFoodRealmProxyInterface.realmGet$serves();
        if (servesList != null) {
            OsList servesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.servesIndex);
            for (RealmServe servesItem : servesList) {
                Long cacheserves = cache.get(servesItem);
                if (cacheserves == null) {
                    cacheserves = RealmServeRealmProxy.insert(realm, servesItem, cache);
                }
                servesOsList.addRow(cacheserves);
            }
        }

        RealmCertifiedManufacturer certifiedManufacturerObj = realmFoodRealmProxyInterface.realmGet$certifiedManufacturer();
        if (certifiedManufacturerObj != null) {
            Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer == null) {
                cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insert(realm, certifiedManufacturerObj, cache);
            }
            // The single link is stored as a row index; a null link is simply not written.
            Table.nativeSetLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
        }
        // The caller gets the row index, which is also the value the cache now maps object to.
        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator, with the table, native pointer and column info fetched
     * once for the whole batch. Cached objects are skipped, objects managed by this Realm file are
     * only recorded with their row index, and the rest are written like the single insert,
     * including recursion into links.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmFood.class);
        long tableNativePtr = table.getNativePtr();
        RealmFoodColumnInfo columnInfo = (RealmFoodColumnInfo) realm.getSchema().getColumnInfo(RealmFood.class);
        long pkColumnKey = columnInfo.uuidIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // The cast to RealmFoodRealmProxyInterface further down requires every element of the
            // iterator to be a RealmFood.
            object = (RealmModel) objects.next();
            // Skipping cached objects avoids writing a source twice when it repeats in the
            // iterator or was already reached through a link.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing row index lets later links from other objects resolve
                    // to this row without a write.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                RealmFoodRealmProxyInterface realmFoodRealmProxyInterface = (RealmFoodRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = realmFoodRealmProxyInterface.realmGet$uuid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$foodIdentifier = realmFoodRealmProxyInterface.realmGet$foodIdentifier();
                if (realmGet$foodIdentifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foodIdentifierIndex, rowIndex, realmGet$foodIdentifier, false);
                }
                String realmGet$code = realmFoodRealmProxyInterface.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                String realmGet$name = realmFoodRealmProxyInterface.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.overallIndex, rowIndex, realmFoodRealmProxyInterface.realmGet$overall(), false);
                String realmGet$certified_uuid = realmFoodRealmProxyInterface.realmGet$certified_uuid();
                if (realmGet$certified_uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
                }
                String realmGet$certified = realmFoodRealmProxyInterface.realmGet$certified();
                if (realmGet$certified != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certifiedIndex, rowIndex, realmGet$certified, false);
                }
                RealmList<Double> nutritionList = realmFoodRealmProxyInterface.realmGet$nutrition();
                if (nutritionList != null) {
                    OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
                    for (Double nutritionItem : nutritionList) {
                        if (nutritionItem == null) {
                            nutritionOsList.addNull();
                        } else {
                            nutritionOsList.addDouble(nutritionItem);
                        }
                    }
                }
                RealmList<String> imagesList = realmFoodRealmProxyInterface.realmGet$images();
                if (imagesList != null) {
                    OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesIndex);
                    for (String imagesItem : imagesList) {
                        if (imagesItem == null) {
                            imagesOsList.addNull();
                        } else {
                            imagesOsList.addString(imagesItem);
                        }
                    }
                }
                Double realmGet$grams = realmFoodRealmProxyInterface.realmGet$grams();
                if (realmGet$grams != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.gramsIndex, rowIndex, realmGet$grams, false);
                }
                Double realmGet$energy = realmFoodRealmProxyInterface.realmGet$energy();
                if (realmGet$energy != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
                }
                Double realmGet$carbohydrate = realmFoodRealmProxyInterface.realmGet$carbohydrate();
                if (realmGet$carbohydrate != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
                }
                Double realmGet$total_fat = realmFoodRealmProxyInterface.realmGet$total_fat();
                if (realmGet$total_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
                }
                Double realmGet$saturated_fat = realmFoodRealmProxyInterface.realmGet$saturated_fat();
                if (realmGet$saturated_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
                }
                Double realmGet$fibre = realmFoodRealmProxyInterface.realmGet$fibre();
                if (realmGet$fibre != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
                }
                Double realmGet$sugar = realmFoodRealmProxyInterface.realmGet$sugar();
                if (realmGet$sugar != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
                }
                Double realmGet$protein = realmFoodRealmProxyInterface.realmGet$protein();
                if (realmGet$protein != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
                }

                RealmList<RealmAssociatedCountries> associatedCountriesList = realmFoodRealmProxyInterface.realmGet$associatedCountries();
                if (associatedCountriesList != null) {
                    OsList associatedCountriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.associatedCountriesIndex);
                    for (RealmAssociatedCountries associatedCountriesItem : associatedCountriesList) {
                        Long cacheassociatedCountries = cache.get(associatedCountriesItem);
                        if (cacheassociatedCountries == null) {
                            cacheassociatedCountries = RealmAssociatedCountriesRealmProxy.insert(realm, associatedCountriesItem, cache);
                        }
                        associatedCountriesOsList.addRow(cacheassociatedCountries);
                    }
                }

                RealmList<RealmServe> servesList = realmFoodRealmProxyInterface.realmGet$serves();
                if (servesList != null) {
                    OsList servesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.servesIndex);
                    for (RealmServe servesItem : servesList) {
                        Long cacheserves = cache.get(servesItem);
                        if (cacheserves == null) {
                            cacheserves = RealmServeRealmProxy.insert(realm, servesItem, cache);
                        }
                        servesOsList.addRow(cacheserves);
                    }
                }

                RealmCertifiedManufacturer certifiedManufacturerObj = realmFoodRealmProxyInterface.realmGet$certifiedManufacturer();
                if (certifiedManufacturerObj != null) {
                    Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
                    if (cachecertifiedManufacturer == null) {
                        cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insert(realm, certifiedManufacturerObj, cache);
                    }
                    // The batch path sets the link through the Table wrapper, with the same row
                    // index and false flag as the native call in the single insert.
                    table.setLink(columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same uuid is reused and overwritten. Every column
     * is written: null scalars become null cells, value lists are cleared and refilled, link lists
     * are replaced, and a null certifiedManufacturer clears the link. Returns the row index and
     * records it in cache.
     */
    public static long insertOrUpdate(Realm realm, RealmFood object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmFood.class);
        long tableNativePtr = table.getNativePtr();
        RealmFoodColumnInfo columnInfo = (RealmFoodColumnInfo) realm.getSchema().getColumnInfo(RealmFood.class);
        long pkColumnKey = columnInfo.uuidIndex;
        RealmFoodRealmProxyInterface realmFoodRealmProxyInterface = (RealmFoodRealmProxyInterface) object;
        String primaryKeyValue = realmFoodRealmProxyInterface.realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No duplicate check here; a found row simply becomes the target.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$foodIdentifier = realmFoodRealmProxyInterface.realmGet$foodIdentifier();
        if (realmGet$foodIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foodIdentifierIndex, rowIndex, realmGet$foodIdentifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.foodIdentifierIndex, rowIndex, false);
        }
        String realmGet$code = realmFoodRealmProxyInterface.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String realmGet$name = realmFoodRealmProxyInterface.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.overallIndex, rowIndex, realmFoodRealmProxyInterface.realmGet$overall(), false);
        String realmGet$certified_uuid = realmFoodRealmProxyInterface.realmGet$certified_uuid();
        if (realmGet$certified_uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, false);
        }
        String realmGet$certified = realmFoodRealmProxyInterface.realmGet$certified();
        if (realmGet$certified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certifiedIndex, rowIndex, realmGet$certified, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.certifiedIndex, rowIndex, false);
        }
        // Value lists are always cleared, even for a null source list, so a null list ends as an
        // empty one.
        OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
        nutritionOsList.removeAll();
        RealmList<Double> nutritionList = realmFoodRealmProxyInterface.realmGet$nutrition();
        if (nutritionList != null) {
            for (Double nutritionItem : nutritionList) {
                if (nutritionItem == null) {
                    nutritionOsList.addNull();
                } else {
                    nutritionOsList.addDouble(nutritionItem);
                }
            }
        }
        OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesIndex);
        imagesOsList.removeAll();
        RealmList<String> imagesList = realmFoodRealmProxyInterface.realmGet$images();
        if (imagesList != null) {
            for (String imagesItem : imagesList) {
                if (imagesItem == null) {
                    imagesOsList.addNull();
                } else {
                    imagesOsList.addString(imagesItem);
                }
            }
        }
        Double realmGet$grams = realmFoodRealmProxyInterface.realmGet$grams();
        if (realmGet$grams != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.gramsIndex, rowIndex, realmGet$grams, false);
        } else {
            // Example: an existing row with grams 120.0 and a source whose grams is null ends with
            // a null grams cell, while insert would not have reused that row at all.
            Table.nativeSetNull(tableNativePtr, columnInfo.gramsIndex, rowIndex, false);
        }
        Double realmGet$energy = realmFoodRealmProxyInterface.realmGet$energy();
        if (realmGet$energy != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.energyIndex, rowIndex, false);
        }
        Double realmGet$carbohydrate = realmFoodRealmProxyInterface.realmGet$carbohydrate();
        if (realmGet$carbohydrate != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, false);
        }
        Double realmGet$total_fat = realmFoodRealmProxyInterface.realmGet$total_fat();
        if (realmGet$total_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.total_fatIndex, rowIndex, false);
        }
        Double realmGet$saturated_fat = realmFoodRealmProxyInterface.realmGet$saturated_fat();
        if (realmGet$saturated_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, false);
        }
        Double realmGet$fibre = realmFoodRealmProxyInterface.realmGet$fibre();
        if (realmGet$fibre != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fibreIndex, rowIndex, false);
        }
        Double realmGet$sugar = realmFoodRealmProxyInterface.realmGet$sugar();
        if (realmGet$sugar != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sugarIndex, rowIndex, false);
        }
        Double realmGet$protein = realmFoodRealmProxyInterface.realmGet$protein();
        if (realmGet$protein != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.proteinIndex, rowIndex, false);
        }

        OsList associatedCountriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.associatedCountriesIndex);
        RealmList<RealmAssociatedCountries> associatedCountriesList = realmFoodRealmProxyInterface.realmGet$associatedCountries();
        // Equal sizes overwrite each slot with setRow; otherwise the list is cleared and rebuilt,
        // and a null source list takes the else branch and ends empty.
        if (associatedCountriesList != null && associatedCountriesList.size() == associatedCountriesOsList.size()) {
            int objects = associatedCountriesList.size();
            for (int i = 0; i < objects; i++) {
                RealmAssociatedCountries associatedCountriesItem = associatedCountriesList.get(i);
                Long cacheassociatedCountries = cache.get(associatedCountriesItem);
                if (cacheassociatedCountries == null) {
                    // Children go through their own insertOrUpdate, not insert.
                    cacheassociatedCountries = RealmAssociatedCountriesRealmProxy.insertOrUpdate(realm, associatedCountriesItem, cache);
                }
                associatedCountriesOsList.setRow(i, cacheassociatedCountries);
            }
        } else {
            associatedCountriesOsList.removeAll();
            if (associatedCountriesList != null) {
                for (RealmAssociatedCountries associatedCountriesItem : associatedCountriesList) {
                    Long cacheassociatedCountries = cache.get(associatedCountriesItem);
                    if (cacheassociatedCountries == null) {
                        cacheassociatedCountries = RealmAssociatedCountriesRealmProxy.insertOrUpdate(realm, associatedCountriesItem, cache);
                    }
                    associatedCountriesOsList.addRow(cacheassociatedCountries);
                }
            }
        }

        OsList servesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.servesIndex);
        RealmList<RealmServe> servesList = realmFoodRealmProxyInterface.realmGet$serves();
        if (servesList != null && servesList.size() == servesOsList.size()) {
            int objects = servesList.size();
            for (int i = 0; i < objects; i++) {
                RealmServe servesItem = servesList.get(i);
                Long cacheserves = cache.get(servesItem);
                if (cacheserves == null) {
                    cacheserves = RealmServeRealmProxy.insertOrUpdate(realm, servesItem, cache);
                }
                servesOsList.setRow(i, cacheserves);
            }
        } else {
            servesOsList.removeAll();
            if (servesList != null) {
                for (RealmServe servesItem : servesList) {
                    Long cacheserves = cache.get(servesItem);
                    if (cacheserves == null) {
                        cacheserves = RealmServeRealmProxy.insertOrUpdate(realm, servesItem, cache);
                    }
                    servesOsList.addRow(cacheserves);
                }
            }
        }

        RealmCertifiedManufacturer certifiedManufacturerObj = realmFoodRealmProxyInterface.realmGet$certifiedManufacturer();
        if (certifiedManufacturerObj != null) {
            Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer == null) {
                cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insertOrUpdate(realm, certifiedManufacturerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
        } else {
            // A null source link clears the stored link, so a reused row does not keep its old
            // link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate: the same per-object writes as the single insertOrUpdate, with shared
     * table lookups plus the cache skipping and same-Realm shortcut of the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmFood.class);
        long tableNativePtr = table.getNativePtr();
        RealmFoodColumnInfo columnInfo = (RealmFoodColumnInfo) realm.getSchema().getColumnInfo(RealmFood.class);
        long pkColumnKey = columnInfo.uuidIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // A cached object was already written in this batch or reached through a link, so it
            // is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                RealmFoodRealmProxyInterface realmFoodRealmProxyInterface = (RealmFoodRealmProxyInterface) object;
                String primaryKeyValue = realmFoodRealmProxyInterface.realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Existing rows are reused without error, which is what separates this from the
                // batch insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$foodIdentifier = realmFoodRealmProxyInterface.realmGet$foodIdentifier();
                if (realmGet$foodIdentifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foodIdentifierIndex, rowIndex, realmGet$foodIdentifier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.foodIdentifierIndex, rowIndex, false);
                }
                String realmGet$code = realmFoodRealmProxyInterface.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                String realmGet$name = realmFoodRealmProxyInterface.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.overallIndex, rowIndex, realmFoodRealmProxyInterface.realmGet$overall(), false);
                String realmGet$certified_uuid = realmFoodRealmProxyInterface.realmGet$certified_uuid();
                if (realmGet$certified_uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, false);
                }
                String realmGet$certified = realmFoodRealmProxyInterface.realmGet$certified();
                if (realmGet$certified != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certifiedIndex, rowIndex, realmGet$certified, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.certifiedIndex, rowIndex, false);
                }
                // Cleared unconditionally, as in the single insertOrUpdate.
                OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
                nutritionOsList.removeAll();
                RealmList<Double> nutritionList = realmFoodRealmProxyInterface.realmGet$nutrition();
                if (nutritionList != null) {
                    for (Double nutritionItem : nutritionList) {
                        if (nutritionItem == null) {
                            nutritionOsList.addNull();
                        } else {
                            nutritionOsList.addDouble(nutritionItem);
                        }
                    }
                }
                OsList imagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imagesIndex);
                imagesOsList.removeAll();
                RealmList<String> imagesList = realmFoodRealmProxyInterface.realmGet$images();
                if (imagesList != null) {
                    for (String imagesItem : imagesList) {
                        if (imagesItem == null) {
                            imagesOsList.addNull();
                        } else {
                            imagesOsList.addString(imagesItem);
                        }
                    }
                }
                Double realmGet$grams = realmFoodRealmProxyInterface.realmGet$grams();
                if (realmGet$grams != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.gramsIndex, rowIndex, realmGet$grams, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gramsIndex, rowIndex, false);
                }
                Double realmGet$energy = realmFoodRealmProxyInterface.realmGet$energy();
                if (realmGet$energy != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.energyIndex, rowIndex, false);
                }
                Double realmGet$carbohydrate = realmFoodRealmProxyInterface.realmGet$carbohydrate();
                if (realmGet$carbohydrate != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, false);
                }
                Double realmGet$total_fat = realmFoodRealmProxyInterface.realmGet$total_fat();
                if (realmGet$total_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.total_fatIndex, rowIndex, false);
                }
                Double realmGet$saturated_fat = realmFoodRealmProxyInterface.realmGet$saturated_fat();
                if (realmGet$saturated_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, false);
                }
                Double realmGet$fibre = realmFoodRealmProxyInterface.realmGet$fibre();
                if (realmGet$fibre != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fibreIndex, rowIndex, false);
                }
                Double realmGet$sugar = realmFoodRealmProxyInterface.realmGet$sugar();
                if (realmGet$sugar != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sugarIndex, rowIndex, false);
                }
                Double realmGet$protein = realmFoodRealmProxyInterface.realmGet$protein();
                if (realmGet$protein != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.proteinIndex, rowIndex, false);
                }

                OsList associatedCountriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.associatedCountriesIndex);
                RealmList<RealmAssociatedCountries> associatedCountriesList = realmFoodRealmProxyInterface.realmGet$associatedCountries();
                if (associatedCountriesList != null && associatedCountriesList.size() == associatedCountriesOsList.size()) {
                    // Named objectsCount because objects already names the iterator parameter, and
                    // Java forbids a local with the same name.
                    int objectsCount = associatedCountriesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        RealmAssociatedCountries associatedCountriesItem = associatedCountriesList.get(i);
                        Long cacheassociatedCountries = cache.get(associatedCountriesItem);
                        if (cacheassociatedCountries == null) {
                            cacheassociatedCountries = RealmAssociatedCountriesRealmProxy.insertOrUpdate(realm, associatedCountriesItem, cache);
                        }
                        associatedCountriesOsList.setRow(i, cacheassociatedCountries);
                    }
                } else {
                    associatedCountriesOsList.removeAll();
                    if (associatedCountriesList != null) {
                        for (RealmAssociatedCountries associatedCountriesItem : associatedCountriesList) {
                            Long cacheassociatedCountries = cache.get(associatedCountriesItem);
                            if (cacheassociatedCountries == null) {
                                cacheassociatedCountries = RealmAssociatedCountriesRealmProxy.insertOrUpdate(realm, associatedCountriesItem, cache);
                            }
                            associatedCountriesOsList.addRow(cacheassociatedCountries);
                        }
                    }
                }

                OsList servesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.servesIndex);
                RealmList<RealmServe> servesList = realmFoodRealmProxyInterface.realmGet$serves();
                if (servesList != null && servesList.size() == servesOsList.size()) {
                    int objectsCount = servesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        RealmServe servesItem = servesList.get(i);
                        Long cacheserves = cache.get(servesItem);
                        if (cacheserves == null) {
                            cacheserves = RealmServeRealmProxy.insertOrUpdate(realm, servesItem, cache);
                        }
                        servesOsList.setRow(i, cacheserves);
                    }
                } else {
                    servesOsList.removeAll();
                    if (servesList != null) {
                        for (RealmServe servesItem : servesList) {
                            Long cacheserves = cache.get(servesItem);
                            if (cacheserves == null) {
                                cacheserves = RealmServeRealmProxy.insertOrUpdate(realm, servesItem, cache);
                            }
                            servesOsList.addRow(cacheserves);
                        }
                    }
                }

                RealmCertifiedManufacturer certifiedManufacturerObj = realmFoodRealmProxyInterface.realmGet$certifiedManufacturer();
                if (certifiedManufacturerObj != null) {
                    Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
                    if (cachecertifiedManufacturer == null) {
                        cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insertOrUpdate(realm, certifiedManufacturerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
                } else {
                    // A null source link clears the stored link, matching the single-object path.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed RealmFood, following links down to maxDepth. cache
     * maps each managed object to its copy and the shallowest depth at which it was filled, so
     * shared objects are copied once and an object met again at a shallower depth is refilled with
     * more of its links.
     */
    public static RealmFood createDetachedCopy(RealmFood realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null link, the result is null; this is how linked objects
        // end up null at the limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmFood unmanagedObject;
        // First visit: the copy is created and cached before it is filled, so a cycle back to this
        // object finds the cache entry.
        if (cachedObject == null) {
            unmanagedObject = new RealmFood();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already filled at this depth or shallower, so it is reused as is; for example an
            // object first reached at depth 2 and met again at depth 3 returns the depth-2 copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmFood)cachedObject.object;
            }
            // Met again at a shallower depth, such as depth 1 after depth 2: the same copy is
            // refilled so links cut off before now get copied, and minDepth drops to 1.
            unmanagedObject = (RealmFood)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        RealmFoodRealmProxyInterface unmanagedCopy = (RealmFoodRealmProxyInterface) unmanagedObject;
        RealmFoodRealmProxyInterface realmSource = (RealmFoodRealmProxyInterface) realmObject;
        // On the unmanaged copy these setters are RealmFood's own, so unlike the managed path uuid
        // is set here too.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$foodIdentifier(realmSource.realmGet$foodIdentifier());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$overall(realmSource.realmGet$overall());
        unmanagedCopy.realmSet$certified_uuid(realmSource.realmGet$certified_uuid());
        unmanagedCopy.realmSet$certified(realmSource.realmGet$certified());

        // Deep copy of nutrition
        unmanagedCopy.realmSet$nutrition(new RealmList<Double>());
        // Value lists are copied into a fresh unmanaged list whatever the depth; only object links
        // are limited.
        unmanagedCopy.realmGet$nutrition().addAll(realmSource.realmGet$nutrition());

        // Deep copy of images
        unmanagedCopy.realmSet$images(new RealmList<String>());
        unmanagedCopy.realmGet$images().addAll(realmSource.realmGet$images());
        unmanagedCopy.realmSet$grams(realmSource.realmGet$grams());
        unmanagedCopy.realmSet$energy(realmSource.realmGet$energy());
        unmanagedCopy.realmSet$carbohydrate(realmSource.realmGet$carbohydrate());
        unmanagedCopy.realmSet$total_fat(realmSource.realmGet$total_fat());
        unmanagedCopy.realmSet$saturated_fat(realmSource.realmGet$saturated_fat());
        unmanagedCopy.realmSet$fibre(realmSource.realmGet$fibre());
        unmanagedCopy.realmSet$sugar(realmSource.realmGet$sugar());
        unmanagedCopy.realmSet$protein(realmSource.realmGet$protein());

        // Deep copy of associatedCountries
        if (currentDepth == maxDepth) {
            // At the limit the link list is set to null, not to an empty list.
            unmanagedCopy.realmSet$associatedCountries(null);
        } else {
            RealmList<RealmAssociatedCountries> managedassociatedCountriesList = realmSource.realmGet$associatedCountries();
            RealmList<RealmAssociatedCountries> unmanagedassociatedCountriesList = new RealmList<RealmAssociatedCountries>();
            unmanagedCopy.realmSet$associatedCountries(unmanagedassociatedCountriesList);
            // Children are copied one level deeper; a child at maxDepth is copied but its own
            // links are cut.
            int nextDepth = currentDepth + 1;
            int size = managedassociatedCountriesList.size();
            for (int i = 0; i < size; i++) {
                // The shared cache makes an element linked from several places turn into a single
                // unmanaged copy.
                RealmAssociatedCountries item = RealmAssociatedCountriesRealmProxy.createDetachedCopy(managedassociatedCountriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedassociatedCountriesList.add(item);
            }
        }

        // Deep copy of serves
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$serves(null);
        } else {
            RealmList<RealmServe> managedservesList = realmSource.realmGet$serves();
            RealmList<RealmServe> unmanagedservesList = new RealmList<RealmServe>();
            unmanagedCopy.realmSet$serves(unmanagedservesList);
            int nextDepth = currentDepth + 1;
            int size = managedservesList.size();
            for (int i = 0; i < size; i++) {
                RealmServe item = RealmServeRealmProxy.createDetachedCopy(managedservesList.get(i), nextDepth, maxDepth, cache);
                unmanagedservesList.add(item);
            }
        }

        // Deep copy of certifiedManufacturer
        unmanagedCopy.realmSet$certifiedManufacturer(RealmCertifiedManufacturerRealmProxy.createDetachedCopy(realmSource.realmGet$certifiedManufacturer(), currentDepth + 1, maxDepth, cache));

        // certifiedManufacturer was copied at currentDepth + 1; at maxDepth that exceeds the
        // limit, so it comes back null like the link lists.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values and
     * returns realmObject. Links are resolved through the cache or through the child proxy's
     * copyOrUpdate with update forced to true.
     */
    static RealmFood update(Realm realm, RealmFood realmObject, RealmFood newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmFoodRealmProxyInterface realmObjectTarget = (RealmFoodRealmProxyInterface) realmObject;
        RealmFoodRealmProxyInterface realmObjectSource = (RealmFoodRealmProxyInterface) newObject;
        // uuid is not set: the found row already carries the matching key, and realmSet$uuid would
        // throw on a managed object.
        realmObjectTarget.realmSet$foodIdentifier(realmObjectSource.realmGet$foodIdentifier());
        realmObjectTarget.realmSet$code(realmObjectSource.realmGet$code());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$overall(realmObjectSource.realmGet$overall());
        realmObjectTarget.realmSet$certified_uuid(realmObjectSource.realmGet$certified_uuid());
        realmObjectTarget.realmSet$certified(realmObjectSource.realmGet$certified());
        // The value-list setters clear the stored list and copy newObject's elements into it.
        realmObjectTarget.realmSet$nutrition(realmObjectSource.realmGet$nutrition());
        realmObjectTarget.realmSet$images(realmObjectSource.realmGet$images());
        realmObjectTarget.realmSet$grams(realmObjectSource.realmGet$grams());
        realmObjectTarget.realmSet$energy(realmObjectSource.realmGet$energy());
        realmObjectTarget.realmSet$carbohydrate(realmObjectSource.realmGet$carbohydrate());
        realmObjectTarget.realmSet$total_fat(realmObjectSource.realmGet$total_fat());
        realmObjectTarget.realmSet$saturated_fat(realmObjectSource.realmGet$saturated_fat());
        realmObjectTarget.realmSet$fibre(realmObjectSource.realmGet$fibre());
        realmObjectTarget.realmSet$sugar(realmObjectSource.realmGet$sugar());
        realmObjectTarget.realmSet$protein(realmObjectSource.realmGet$protein());
        // The source list and the target's managed list are both read before anything changes.
        RealmList<RealmAssociatedCountries> associatedCountriesList = realmObjectSource.realmGet$associatedCountries();
        RealmList<RealmAssociatedCountries> associatedCountriesRealmList = realmObjectTarget.realmGet$associatedCountries();
        // Lists of equal length are overwritten item by item instead of being rebuilt.
        boolean canUseFastPkUpdate = (associatedCountriesList != null && associatedCountriesList.size() == associatedCountriesRealmList.size());
        // Worked case: the target holds [c1, c2] and the source [c3, c4], so slots 0 and 1 receive
        // the managed versions of c3 and c4; a three-item source would instead clear and append
        // three.
        if (canUseFastPkUpdate) {
            int objects = associatedCountriesList.size();
            for (int i = 0; i < objects; i++) {
                RealmAssociatedCountries associatedCountriesItem = associatedCountriesList.get(i);
                RealmAssociatedCountries cacheassociatedCountries = (RealmAssociatedCountries) cache.get(associatedCountriesItem);
                if (cacheassociatedCountries != null) {
                    associatedCountriesRealmList.set(i, cacheassociatedCountries);
                } else {
                    // update is passed as true here, whatever flag the outer call had.
                    associatedCountriesRealmList.set(i, RealmAssociatedCountriesRealmProxy.copyOrUpdate(realm, associatedCountriesList.get(i), true, cache));
                }
            }
        } else {
            // A null source list clears the target list as well.
            associatedCountriesRealmList.clear();
            if (associatedCountriesList != null) {
                for (int i = 0; i < associatedCountriesList.size(); i++) {
                    RealmAssociatedCountries associatedCountriesItem = associatedCountriesList.get(i);
                    RealmAssociatedCountries cacheassociatedCountries = (RealmAssociatedCountries) cache.get(associatedCountriesItem);
                    if (cacheassociatedCountries != null) {
                        associatedCountriesRealmList.add(cacheassociatedCountries);
                    } else {
                        associatedCountriesRealmList.add(RealmAssociatedCountriesRealmProxy.copyOrUpdate(realm, associatedCountriesList.get(i), true, cache));
                    }
                }
            }
        }

        RealmList<RealmServe> servesList = realmObjectSource.realmGet$serves();
        RealmList<RealmServe> servesRealmList = realmObjectTarget.realmGet$serves();
        // Lists of equal length are overwritten item by item instead of being rebuilt.
        canUseFastPkUpdate = (servesList != null && servesList.size() == servesRealmList.size());
        if (canUseFastPkUpdate) {
            int objects = servesList.size();
            for (int i = 0; i < objects; i++) {
                RealmServe servesItem = servesList.get(i);
                RealmServe cacheserves = (RealmServe) cache.get(servesItem);
                if (cacheserves != null) {
                    servesRealmList.set(i, cacheserves);
                } else {
                    servesRealmList.set(i, RealmServeRealmProxy.copyOrUpdate(realm, servesList.get(i), true, cache));
                }
            }
        } else {
            servesRealmList.clear();
            if (servesList != null) {
                for (int i = 0; i < servesList.size(); i++) {
                    RealmServe servesItem = servesList.get(i);
                    RealmServe cacheserves = (RealmServe) cache.get(servesItem);
                    if (cacheserves != null) {
                        servesRealmList.add(cacheserves);
                    } else {
                        servesRealmList.add(RealmServeRealmProxy.copyOrUpdate(realm, servesList.get(i), true, cache));
                    }
                }
            }
        }

        // A null source link clears the target link; otherwise the same cache-then-copyOrUpdate
        // lookup as for the lists applies.
        RealmCertifiedManufacturer certifiedManufacturerObj = realmObjectSource.realmGet$certifiedManufacturer();
        if (certifiedManufacturerObj == null) {
            realmObjectTarget.realmSet$certifiedManufacturer(null);
        } else {
            RealmCertifiedManufacturer cachecertifiedManufacturer = (RealmCertifiedManufacturer) cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer != null) {
                realmObjectTarget.realmSet$certifiedManufacturer(cachecertifiedManufacturer);
            } else {
                realmObjectTarget.realmSet$certifiedManufacturer(RealmCertifiedManufacturerRealmProxy.copyOrUpdate(realm, certifiedManufacturerObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Debug text for a proxy: scalars as values, lists as their sizes, the link as its class name
     * or "null"; an invalid object yields "Invalid object" without touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: a food with uuid "a" and two serves prints "RealmFood =
        // proxy[{uuid:a},...,{serves:RealmList<RealmServe>[2]},...]".
        StringBuilder stringBuilder = new StringBuilder("RealmFood = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foodIdentifier:");
        stringBuilder.append(realmGet$foodIdentifier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overall:");
        stringBuilder.append(realmGet$overall());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certified_uuid:");
        stringBuilder.append(realmGet$certified_uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certified:");
        // Nullable fields print "null" explicitly; the getter runs twice, once for the test and
        // once for the value.
        stringBuilder.append(realmGet$certified() != null ? realmGet$certified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nutrition:");
        // Lists print only their size, so no element is read.
        stringBuilder.append("RealmList<Double>[").append(realmGet$nutrition().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append("RealmList<String>[").append(realmGet$images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grams:");
        stringBuilder.append(realmGet$grams() != null ? realmGet$grams() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{energy:");
        stringBuilder.append(realmGet$energy() != null ? realmGet$energy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{carbohydrate:");
        stringBuilder.append(realmGet$carbohydrate() != null ? realmGet$carbohydrate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total_fat:");
        stringBuilder.append(realmGet$total_fat() != null ? realmGet$total_fat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saturated_fat:");
        stringBuilder.append(realmGet$saturated_fat() != null ? realmGet$saturated_fat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fibre:");
        stringBuilder.append(realmGet$fibre() != null ? realmGet$fibre() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sugar:");
        stringBuilder.append(realmGet$sugar() != null ? realmGet$sugar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{protein:");
        stringBuilder.append(realmGet$protein() != null ? realmGet$protein() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{associatedCountries:");
        stringBuilder.append("RealmList<RealmAssociatedCountries>[").append(realmGet$associatedCountries().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serves:");
        stringBuilder.append("RealmList<RealmServe>[").append(realmGet$serves().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certifiedManufacturer:");
        // The linked object itself is not printed, which keeps the output bounded even when links
        // form cycles.
        stringBuilder.append(realmGet$certifiedManufacturer() != null ? "RealmCertifiedManufacturer" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound Realm and row to the static helpers, which check it to tell managed
     * objects from unmanaged ones.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the bound row, not field values: Realm path, table name and row
     * index, combined with 17 and 31 so it agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xor of its halves; row 5 gives 5, while row
        // 4294967297, that is 2^32 + 1, gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, even if they are separate proxy objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required, so a plain unmanaged RealmFood never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmFoodRealmProxy aRealmFood = (RealmFoodRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmFood.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmFood.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table already matching, the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aRealmFood.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
