/*
 * Maps the RealmRecipe model onto one row of the "RealmRecipe" table: every accessor reads or
 * writes a column of the row held in proxyState, using column indices resolved once into
 * RealmRecipeColumnInfo. Static helpers describe the expected schema, build or update rows from a
 * JSONObject or a JsonReader, copy unmanaged objects in (copyOrUpdate, copy, update), bulk-insert
 * through native table calls, and produce detached copies. Identity-keyed cache maps passed
 * through these helpers make shared or cyclic references resolve to a single row or copy. The
 * constructor dereferences proxyState, so the thread-local object context must be set and injected
 * before construction, as the JSON and copy paths do. uuid is the primary key and cannot change
 * once the row exists.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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
 * Managed view of a RealmRecipe row. It holds no field values of its own: getters read the current
 * row on every call and setters write straight to it, apart from the two RecipeItem lists and the
 * nutrition list, whose RealmList wrappers are cached after the first read.
 */
public
class RealmRecipeRealmProxy extends com.renmetro.fodmap.models.RealmModels.RealmRecipe
        implements RealmObjectProxy, RealmRecipeRealmProxyInterface {

    /**
     * Holds the table column index of each of the sixteen persisted properties. The indices are
     * looked up by property name in the live schema, so accessors can address columns by number
     * without repeating name lookups.
     */
    static final class RealmRecipeColumnInfo extends ColumnInfo {
        /**
         * Primary-key column. Besides the uuid getter, the JSON, copy and insert helpers use it to
         * find an existing row with findFirstString or nativeFindFirstString.
         */
        long uuidIndex;
        long servesIndex;
        long cooking_timeIndex;
        long titleIndex;
        long certified_uuidIndex;
        long stepsIndex;
        long ingredientsIndex;
        /**
         * Column of the nullable-double value list, as opposed to the two object-link lists above
         * it.
         */
        long nutritionIndex;
        long energyIndex;
        long carbohydrateIndex;
        long total_fatIndex;
        long saturated_fatIndex;
        long fibreIndex;
        long sugarIndex;
        long proteinIndex;

        /**
         * Single-object link column to a RealmCertifiedManufacturer row. A null link is tested
         * with isNullLink and cleared with nullifyLink.
         */
        long certifiedManufacturerIndex;

        /**
         * Resolves every index from the "RealmRecipe" object schema. Each addColumnDetails call
         * both records the column details in the base class and returns the index stored in the
         * matching field.
         */
        RealmRecipeColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 16 matches the sixteen addColumnDetails calls below and the sixteen
            // properties declared in createExpectedObjectSchemaInfo. All three must change
            // together when a property is added.
            super(16);
            // The name must equal the table name used by createExpectedObjectSchemaInfo and
            // returned by getSimpleClassName, or the lookup fails to find these columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmRecipe");
            this.uuidIndex = addColumnDetails("uuid", objectSchemaInfo);
            this.servesIndex = addColumnDetails("serves", objectSchemaInfo);
            this.cooking_timeIndex = addColumnDetails("cooking_time", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", objectSchemaInfo);
            this.certified_uuidIndex = addColumnDetails("certified_uuid", objectSchemaInfo);
            this.stepsIndex = addColumnDetails("steps", objectSchemaInfo);
            this.ingredientsIndex = addColumnDetails("ingredients", objectSchemaInfo);
            this.nutritionIndex = addColumnDetails("nutrition", objectSchemaInfo);
            this.energyIndex = addColumnDetails("energy", objectSchemaInfo);
            this.carbohydrateIndex = addColumnDetails("carbohydrate", objectSchemaInfo);
            this.total_fatIndex = addColumnDetails("total_fat", objectSchemaInfo);
            this.saturated_fatIndex = addColumnDetails("saturated_fat", objectSchemaInfo);
            this.fibreIndex = addColumnDetails("fibre", objectSchemaInfo);
            this.sugarIndex = addColumnDetails("sugar", objectSchemaInfo);
            this.proteinIndex = addColumnDetails("protein", objectSchemaInfo);
            this.certifiedManufacturerIndex = addColumnDetails("certifiedManufacturer", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor copies the generic column
         * details, then copy(src, this) fills the sixteen typed index fields, which the base class
         * cannot see.
         */
        RealmRecipeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Produces a duplicate with the requested mutability while keeping the same index
            // values, so a holder can be handed out without sharing the original.
            return new RealmRecipeColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are RealmRecipeColumnInfo. Any other ColumnInfo
            // subclass throws ClassCastException here. Every index field must be listed below, or
            // a copied holder keeps that field at zero.
            final RealmRecipeColumnInfo src = (RealmRecipeColumnInfo) rawSrc;
            final RealmRecipeColumnInfo dst = (RealmRecipeColumnInfo) rawDst;
            dst.uuidIndex = src.uuidIndex;
            dst.servesIndex = src.servesIndex;
            dst.cooking_timeIndex = src.cooking_timeIndex;
            dst.titleIndex = src.titleIndex;
            dst.certified_uuidIndex = src.certified_uuidIndex;
            dst.stepsIndex = src.stepsIndex;
            dst.ingredientsIndex = src.ingredientsIndex;
            dst.nutritionIndex = src.nutritionIndex;
            dst.energyIndex = src.energyIndex;
            dst.carbohydrateIndex = src.carbohydrateIndex;
            dst.total_fatIndex = src.total_fatIndex;
            dst.saturated_fatIndex = src.saturated_fatIndex;
            dst.fibreIndex = src.fibreIndex;
            dst.sugarIndex = src.sugarIndex;
            dst.proteinIndex = src.proteinIndex;
            dst.certifiedManufacturerIndex = src.certifiedManufacturerIndex;
        }
    }

    /**
     * Set only by realm$injectObjectContext from the thread-local context. Every accessor reads it
     * for column indices, so it must be injected before any getter or setter runs.
     */
    private RealmRecipeColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag, the accept-default flag and the excluded
     * fields. A non-null value doubles as the marker that injection has already happened.
     */
    private ProxyState<com.renmetro.fodmap.models.RealmModels.RealmRecipe> proxyState;
    /**
     * Created on the first realmGet$steps and returned on later reads. realmSet$steps does not
     * replace it; it writes through an OsList fetched from the row.
     */
    private RealmList<com.renmetro.fodmap.models.RecipeItem> stepsRealmList;
    private RealmList<com.renmetro.fodmap.models.RecipeItem> ingredientsRealmList;
    /**
     * Lazily built wrapper over the row's double list, cached the same way as the two RecipeItem
     * list fields.
     */
    private RealmList<java.lang.Double> nutritionRealmList;
    /**
     * Built once when the class initialises and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState must already be non-null here, so the context has to be injected before this body
     * runs. Marking construction finished switches every setter from its default-value branch to
     * its direct row-write branch.
     */
    RealmRecipeRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent, so a second call cannot swap the row or Realm under an
        // object that is already in use.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that callers fill with objectContext.set just before
        // constructing a proxy and empty with clear afterwards. A proxy built while the context is
        // empty would receive no column info or row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmRecipeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.renmetro.fodmap.models.RealmModels.RealmRecipe>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, every setter called during construction returns without writing. copy and
        // the JSON update path pass false so the object keeps what createObjectInternal or the
        // existing row already holds.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of list and link fields whose setters must skip writing during construction.
        // createOrUpdateUsingJsonObject adds a name for each such field present in the JSON, which
        // it then sets itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        // Every getter first checks that the owning Realm is still usable before touching the row.
        // The same call opens every setter's post-construction branch.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * Outside construction this always ends in a RealmException, so a uuid can only be supplied
     * when the row is created, as createObjectInternal does with the primary-key argument.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the exception, so a closed or otherwise unusable Realm
        // reports that condition rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$serves() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.servesIndex);
    }

    /**
     * Two write paths. During construction the value goes through Table.setString, with the
     * trailing true marking it as a default value, and only when defaults are accepted. Afterwards
     * the write goes through the row after a validity check. Null is rejected on both paths
     * because the column is required.
     */
    public void realmSet$serves(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serves' to null.");
            }
            row.getTable().setString(columnInfo.servesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A required string column cannot hold null, so the check comes before the write instead
        // of leaving it to the row call.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'serves' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.servesIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cooking_time() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is a 64-bit integer column and is narrowed to int here. The setter only ever
        // writes an int, so values stored through this proxy round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cooking_timeIndex);
    }

    /**
     * Primitive int, so there is no null case. During construction a rejected default leaves the
     * column untouched; otherwise it is written through the table with the default flag or through
     * the row.
     */
    public void realmSet$cooking_time(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cooking_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cooking_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Same shape as realmSet$serves: the title column is required, so null raises
     * IllegalArgumentException on both the construction and the normal path.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$certified_uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.certified_uuidIndex);
    }

    /**
     * Same shape as realmSet$serves for the required certified_uuid column. A null value is
     * refused before any write is attempted.
     */
    public void realmSet$certified_uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    public io.realm.RealmList<com.renmetro.fodmap.models.RecipeItem> realmGet$steps() {
        // The first call wraps the row's link list for this column in a RealmList typed to
        // RecipeItem. Later calls return that same wrapper, so callers share one live list object.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (stepsRealmList != null) {
            return stepsRealmList;
        } else {
            Class itemClass = com.renmetro.fodmap.models.RecipeItem.class;
            // getModelList returns the native list of object links stored in the steps column of
            // this row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stepsIndex);
            stepsRealmList = new RealmList<com.renmetro.fodmap.models.RecipeItem>(itemClass, osList, proxyState.getRealm$realm());
            return stepsRealmList;
        }
    }

    /**
     * Replaces the contents of the steps link list. During construction, skipped or excluded calls
     * return early, and an unmanaged input list is rebuilt with each unmanaged RecipeItem copied
     * into the Realm. Both paths then write row indices into the native list, in place when the
     * sizes match and otherwise by clearing and appending. Example: a stored list of 3 with an
     * input of 3 gives setRow at 0, 1 and 2; an input of 2 gives removeAll then two addRow calls;
     * null only clears.
     */
    public void realmSet$steps(RealmList<com.renmetro.fodmap.models.RecipeItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Lets createOrUpdateUsingJsonObject fill steps itself from the JSON array without
            // this setter also writing a default list first.
            if (proxyState.getExcludeFields$realm().contains("steps")) {
                return;
            }
            // A managed input already refers to rows of a Realm, so only an unmanaged list needs
            // its elements converted before their row indices can be stored.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.renmetro.fodmap.models.RecipeItem> original = value;
                value = new RealmList<com.renmetro.fodmap.models.RecipeItem>();
                for (com.renmetro.fodmap.models.RecipeItem item : original) {
                    // Null entries and already-managed items are carried over unchanged. Only
                    // unmanaged items are copied, so each new copy gets its own row.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm returns the managed counterpart, whose row index the loop
                        // further down stores in the link list.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both normal calls and construction-time calls that passed the checks above reach this
        // point, so the list write code is shared.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stepsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem linkedObject = value.get(i);
                // Each linked object is checked before its row index is read, because the native
                // list stores only that index and has no other way to reject a foreign or unusable
                // object.
                proxyState.checkValidObject(linkedObject);
                // The cast to RealmObjectProxy relies on the item being managed, which the
                // construction branch ensures for unmanaged input lists. Only the row index enters
                // the list.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different lengths, or null, mean the list is emptied first. A null input therefore
            // leaves an empty list rather than removing the column value.
            osList.removeAll();
            if(value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public io.realm.RealmList<com.renmetro.fodmap.models.RecipeItem> realmGet$ingredients() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (ingredientsRealmList != null) {
            return ingredientsRealmList;
        } else {
            Class itemClass = com.renmetro.fodmap.models.RecipeItem.class;
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ingredientsIndex);
            ingredientsRealmList = new RealmList<com.renmetro.fodmap.models.RecipeItem>(itemClass, osList, proxyState.getRealm$realm());
            return ingredientsRealmList;
        }
    }

    /**
     * Identical rules to realmSet$steps, applied to the ingredients column: construction-time skip
     * and exclusion checks, copying of unmanaged items, then an in-place or clear-and-append write
     * of row indices.
     */
    public void realmSet$ingredients(RealmList<com.renmetro.fodmap.models.RecipeItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when createOrUpdateUsingJsonObject will fill ingredients from the JSON
            // itself.
            if (proxyState.getExcludeFields$realm().contains("ingredients")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.renmetro.fodmap.models.RecipeItem> original = value;
                value = new RealmList<com.renmetro.fodmap.models.RecipeItem>();
                for (com.renmetro.fodmap.models.RecipeItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ingredientsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
        int objects = (value == null) ? 0 : value.size();
        // Equal sizes keep the existing slots and overwrite each index. Example: a stored list of
        // 4 and an input of 4 leave the length at 4 after four setRow calls.
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if(value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public io.realm.RealmList<java.lang.Double> realmGet$nutrition() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (nutritionRealmList != null) {
            return nutritionRealmList;
        } else {
            Class valueClass = java.lang.Double.class;
            // The field type argument must match the DOUBLE_LIST declared for nutrition in
            // createExpectedObjectSchemaInfo.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.nutritionIndex, RealmFieldType.DOUBLE_LIST);
            nutritionRealmList = new RealmList<java.lang.Double>(valueClass, osList, proxyState.getRealm$realm());
            return nutritionRealmList;
        }
    }

    /**
     * Unlike the link lists, this always clears and re-appends, because elements are values with
     * no rows to copy in. Example: an input of [1.5, null, 2.0] leaves three elements with the
     * middle one null; a null input leaves the list empty.
     */
    public void realmSet$nutrition(RealmList<java.lang.Double> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Lets the JSON object path fill nutrition through ProxyUtils without this setter
            // writing a default list first.
            if (proxyState.getExcludeFields$realm().contains("nutrition")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.nutritionIndex, RealmFieldType.DOUBLE_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.Double item : value) {
            if (item == null) {
                // Null elements are kept as nulls in the native list; the list property is
                // declared with non-required elements, which allows them.
                osList.addNull();
            } else {
                osList.addDouble(item);
            }
        }
    }

    @SuppressWarnings("cast")
    public java.lang.Double realmGet$energy() {
        proxyState.getRealm$realm().checkIfValid();
        if (!proxyState.getRow$realm().isNull(columnInfo.energyIndex)) {
            return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.energyIndex);
        }
        return null;
    }

    /**
     * Null clears the column with setNull, and any other value is unboxed and written. During
     * construction the same two cases go through the table with the default flag, and only when
     * defaults are accepted.
     */
    public void realmSet$energy(java.lang.Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.energyIndex, row.getIndex(), true);
                return;
            }
            // The explicit (double) unboxes the Double for Table.setDouble. Null has already been
            // handled above, so the unboxing cannot fail here.
            row.getTable().setDouble(columnInfo.energyIndex, row.getIndex(), (double) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.energyIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.energyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.Double realmGet$carbohydrate() {
        proxyState.getRealm$realm().checkIfValid();
        if (!proxyState.getRow$realm().isNull(columnInfo.carbohydrateIndex)) {
            return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.carbohydrateIndex);
        }
        return null;
    }

    /**
     * Nullable like energy: null becomes setNull, and a number becomes setDouble on the table
     * during construction or on the row afterwards.
     */
    public void realmSet$carbohydrate(java.lang.Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.carbohydrateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.carbohydrateIndex, row.getIndex(), (double) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.carbohydrateIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.carbohydrateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.Double realmGet$total_fat() {
        proxyState.getRealm$realm().checkIfValid();
        if (!proxyState.getRow$realm().isNull(columnInfo.total_fatIndex)) {
            return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.total_fatIndex);
        }
        return null;
    }

    /**
     * Writes total_fat with the same null and non-null handling as realmSet$energy.
     */
    public void realmSet$total_fat(java.lang.Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.total_fatIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.total_fatIndex, row.getIndex(), (double) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.total_fatIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.total_fatIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.Double realmGet$saturated_fat() {
        proxyState.getRealm$realm().checkIfValid();
        if (!proxyState.getRow$realm().isNull(columnInfo.saturated_fatIndex)) {
            return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.saturated_fatIndex);
        }
        return null;
    }

    /**
     * Writes saturated_fat; a null argument clears the cell rather than raising an error, unlike
     * the required string columns.
     */
    public void realmSet$saturated_fat(java.lang.Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.saturated_fatIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.saturated_fatIndex, row.getIndex(), (double) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.saturated_fatIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.saturated_fatIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.Double realmGet$fibre() {
        proxyState.getRealm$realm().checkIfValid();
        if (!proxyState.getRow$realm().isNull(columnInfo.fibreIndex)) {
            return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.fibreIndex);
        }
        return null;
    }

    /**
     * Writes fibre, using the default-flagged table call only while the object is still under
     * construction.
     */
    public void realmSet$fibre(java.lang.Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fibreIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.fibreIndex, row.getIndex(), (double) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fibreIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.fibreIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.Double realmGet$sugar() {
        proxyState.getRealm$realm().checkIfValid();
        if (!proxyState.getRow$realm().isNull(columnInfo.sugarIndex)) {
            return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.sugarIndex);
        }
        return null;
    }

    /**
     * Writes sugar with the same rules as the other nullable double setters.
     */
    public void realmSet$sugar(java.lang.Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sugarIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.sugarIndex, row.getIndex(), (double) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sugarIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.sugarIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.Double realmGet$protein() {
        proxyState.getRealm$realm().checkIfValid();
        if (!proxyState.getRow$realm().isNull(columnInfo.proteinIndex)) {
            return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.proteinIndex);
        }
        return null;
    }

    /**
     * Writes protein; null clears it on both the construction path and the normal path.
     */
    public void realmSet$protein(java.lang.Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.proteinIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.proteinIndex, row.getIndex(), (double) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.proteinIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.proteinIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer realmGet$certifiedManufacturer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.certifiedManufacturerIndex)) {
            return null;
        }
        return (com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer) proxyState.getRealm$realm().get(com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer.class, proxyState.getRow$realm().getLink(columnInfo.certifiedManufacturerIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single link. During construction an unmanaged value is first copied in
     * with copyToRealm so that a row index exists. On both paths null calls nullifyLink, and any
     * other value is validated and linked by its row index.
     */
    public void realmSet$certifiedManufacturer(com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("certifiedManufacturer")) {
                return;
            }
            // RealmObject.isManaged tells unmanaged instances apart; only those need a copy, since
            // managed ones already own a row.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.certifiedManufacturerIndex);
                return;
            }
            // Validated before the cast and the row-index read, just as the list setters validate
            // each element.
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

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for 16 persisted properties and 0 computed ones. For each
        // addPersistedProperty call the three booleans are primary key, indexed and required. That
        // is why uuid is all three, the strings and cooking_time are required, and the seven
        // doubles are nullable, matching their setters.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmRecipe", 16, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("serves", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("cooking_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("certified_uuid", RealmFieldType.STRING, false, false, true);
        // Link lists name their target table, here RecipeItem, so the schema records which table
        // the stored row indices refer to.
        builder.addPersistedLinkProperty("steps", RealmFieldType.LIST, "RecipeItem");
        builder.addPersistedLinkProperty("ingredients", RealmFieldType.LIST, "RecipeItem");
        // The false marks list elements as not required, which is what lets the setters and insert
        // paths append null entries.
        builder.addPersistedValueListProperty("nutrition", RealmFieldType.DOUBLE_LIST, false);
        builder.addPersistedProperty("energy", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("carbohydrate", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("total_fat", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("saturated_fat", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("fibre", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("sugar", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("protein", RealmFieldType.DOUBLE, false, false, false);
        // An OBJECT link to a single RealmCertifiedManufacturer row, which is read and written by
        // row index.
        builder.addPersistedLinkProperty("certifiedManufacturer", RealmFieldType.OBJECT, "RealmCertifiedManufacturer");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built when the class initialised, not a fresh build.
        return expectedObjectSchemaInfo;
    }

    public static RealmRecipeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Creates a new index holder resolved against the given schema info, which must contain a
        // "RealmRecipe" object schema.
        return new RealmRecipeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must agree with the table name used by the column lookup and the schema builder.
        return "RealmRecipe";
    }

    /**
     * Property names in schema order, wrapped as unmodifiable so callers cannot change the shared
     * list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The sixteen names must stay in step with the properties in
        // createExpectedObjectSchemaInfo.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("uuid");
        fieldNames.add("serves");
        fieldNames.add("cooking_time");
        fieldNames.add("title");
        fieldNames.add("certified_uuid");
        fieldNames.add("steps");
        fieldNames.add("ingredients");
        fieldNames.add("nutrition");
        fieldNames.add("energy");
        fieldNames.add("carbohydrate");
        fieldNames.add("total_fat");
        fieldNames.add("saturated_fat");
        fieldNames.add("fibre");
        fieldNames.add("sugar");
        fieldNames.add("protein");
        fieldNames.add("certifiedManufacturer");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.renmetro.fodmap.models.RealmModels.RealmRecipe createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 4 fits the four list and link fields that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(4);
        com.renmetro.fodmap.models.RealmModels.RealmRecipe obj = null;
        if (update) {
            Table table = realm.getTable(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
            RealmRecipeColumnInfo columnInfo = (RealmRecipeColumnInfo) realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
            long pkColumnIndex = columnInfo.uuidIndex;
            long rowIndex = Table.NO_MATCH;
            // A null or absent uuid skips the lookup, so rowIndex stays NO_MATCH and the creation
            // branch below handles the key.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy is bound to the found row with accept-default false, so
                    // construction writes nothing and the existing values stay in place until the
                    // JSON keys are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RealmRecipeRealmProxy();
                } finally {
                    // Clearing in finally keeps this row from leaking into the next proxy built on
                    // the thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // obj is still null either when update is false or when no row matched, so both cases
        // create a new row here.
        if (obj == null) {
            // Each list or link key present in the JSON is excluded so that construction-time
            // setters do not write a default that the code below then replaces.
            if (json.has("steps")) {
                excludeFields.add("steps");
            }
            if (json.has("ingredients")) {
                excludeFields.add("ingredients");
            }
            if (json.has("nutrition")) {
                excludeFields.add("nutrition");
            }
            if (json.has("certifiedManufacturer")) {
                excludeFields.add("certifiedManufacturer");
            }
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    // An explicit JSON null is passed on as a null primary key, which
                    // createObjectInternal receives unchanged.
                    obj = (io.realm.RealmRecipeRealmProxy) realm.createObjectInternal(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.RealmRecipeRealmProxy) realm.createObjectInternal(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                // Only the creation path needs the key; an update of an existing row found by uuid
                // never reaches this line.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        final RealmRecipeRealmProxyInterface objProxy = (RealmRecipeRealmProxyInterface) obj;
        if (json.has("serves")) {
            if (json.isNull("serves")) {
                // serves is required, so a JSON null reaches the setter, which throws
                // IllegalArgumentException after construction.
                objProxy.realmSet$serves(null);
            } else {
                objProxy.realmSet$serves((String) json.getString("serves"));
            }
        }
        if (json.has("cooking_time")) {
            if (json.isNull("cooking_time")) {
                // cooking_time is a primitive int, so a JSON null is rejected here before any
                // setter call.
                throw new IllegalArgumentException("Trying to set non-nullable field 'cooking_time' to null.");
            } else {
                objProxy.realmSet$cooking_time((int) json.getInt("cooking_time"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("certified_uuid")) {
            if (json.isNull("certified_uuid")) {
                objProxy.realmSet$certified_uuid(null);
            } else {
                objProxy.realmSet$certified_uuid((String) json.getString("certified_uuid"));
            }
        }
        if (json.has("steps")) {
            // A JSON null clears the steps list through the setter's null handling.
            if (json.isNull("steps")) {
                objProxy.realmSet$steps(null);
            } else {
                // A non-null array replaces the list: it is cleared, then every element becomes a
                // RecipeItem row appended in array order. Example: an array of two objects yields
                // a list of exactly two items.
                objProxy.realmGet$steps().clear();
                JSONArray array = json.getJSONArray("steps");
                for (int i = 0; i < array.length(); i++) {
                    // Items are created or updated under the same update flag, so with update true
                    // an item whose key already exists updates that row rather than adding a
                    // duplicate.
                    com.renmetro.fodmap.models.RecipeItem item = RecipeItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$steps().add(item);
                }
            }
        }
        if (json.has("ingredients")) {
            if (json.isNull("ingredients")) {
                objProxy.realmSet$ingredients(null);
            } else {
                // Same replace-then-append handling as steps, applied to the ingredients array.
                objProxy.realmGet$ingredients().clear();
                JSONArray array = json.getJSONArray("ingredients");
                for (int i = 0; i < array.length(); i++) {
                    com.renmetro.fodmap.models.RecipeItem item = RecipeItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$ingredients().add(item);
                }
            }
        }
        // ProxyUtils reads the nutrition key from the JSON into the managed value list.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$nutrition(), json, "nutrition");
        if (json.has("energy")) {
            if (json.isNull("energy")) {
                objProxy.realmSet$energy(null);
            } else {
                // getDouble reads the number, and the cast makes the unboxed value explicit before
                // it is autoboxed for the nullable setter.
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
        // A JSON null clears the link, and an object is built or updated recursively under the
        // same update flag, then linked.
        if (json.has("certifiedManufacturer")) {
            if (json.isNull("certifiedManufacturer")) {
                objProxy.realmSet$certifiedManufacturer(null);
            } else {
                com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = RealmCertifiedManufacturerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("certifiedManufacturer"), update);
                objProxy.realmSet$certifiedManufacturer(certifiedManufacturerObj);
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static com.renmetro.fodmap.models.RealmModels.RealmRecipe createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Records that a "uuid" key was seen, even one whose value is null, because only a missing
        // key is rejected.
        boolean jsonHasPrimaryKey = false;
        // obj is a plain RealmRecipe, not this proxy, so the realmSet$ calls below use the model
        // class's own methods. This proxy's uuid guard and row writes play no part until
        // copyToRealm.
        com.renmetro.fodmap.models.RealmModels.RealmRecipe obj = new com.renmetro.fodmap.models.RealmModels.RealmRecipe();
        final RealmRecipeRealmProxyInterface objProxy = (RealmRecipeRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    // skipValue consumes the JSON null token so the reader moves on to the next
                    // name; without it, the next nextName call would fail on the unread value.
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("serves")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serves((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serves(null);
                }
            } else if (name.equals("cooking_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cooking_time((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // The null token is consumed before the throw; cooking_time cannot be null
                    // because the field is a primitive int.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cooking_time' to null.");
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("certified_uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$certified_uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$certified_uuid(null);
                }
            } else if (name.equals("steps")) {
                // A null array leaves steps null on the unmanaged object, and copyToRealm then
                // receives a null list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$steps(null);
                } else {
                    // A fresh unmanaged list is installed first, so the loop can append through
                    // realmGet$steps.
                    objProxy.realmSet$steps(new RealmList<com.renmetro.fodmap.models.RecipeItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read by the RecipeItem proxy from the same reader,
                        // which is positioned at the element's opening brace.
                        com.renmetro.fodmap.models.RecipeItem item = RecipeItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$steps().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("ingredients")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ingredients(null);
                } else {
                    objProxy.realmSet$ingredients(new RealmList<com.renmetro.fodmap.models.RecipeItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.renmetro.fodmap.models.RecipeItem item = RecipeItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$ingredients().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("nutrition")) {
                // ProxyUtils reads the whole nutrition value, and the resulting list replaces the
                // field on the unmanaged object.
                objProxy.realmSet$nutrition(ProxyUtils.<java.lang.Double>createRealmListWithJsonStream(java.lang.Double.class, reader));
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
            } else if (name.equals("certifiedManufacturer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$certifiedManufacturer(null);
                } else {
                    // The nested object is read in place from the stream and linked to the
                    // unmanaged recipe.
                    com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = RealmCertifiedManufacturerRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$certifiedManufacturer(certifiedManufacturerObj);
                }
            } else {
                // Unknown keys are skipped, with their whole value, so extra JSON properties are
                // tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, since the key may come after any other key in the stream.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // copyToRealm turns the unmanaged graph, including the lists and link filled above, into
        // managed rows and returns the managed recipe.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for bringing a RealmRecipe into this Realm. An object already managed by a Realm
     * with the same path is returned as it is. Otherwise, with update true and a stored row whose
     * uuid matches, that row is overwritten by update. In all other cases a new row is made by
     * copy.
     */
    public static com.renmetro.fodmap.models.RealmModels.RealmRecipe copyOrUpdate(Realm realm, com.renmetro.fodmap.models.RealmModels.RealmRecipe object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Objects managed on another thread are refused before their data is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A path match means the object already lives in this Realm, so there is nothing
                // to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies already produced during this call tree,
        // so an object met twice or through a cycle maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.renmetro.fodmap.models.RealmModels.RealmRecipe) cachedRealmObject;
        }

        com.renmetro.fodmap.models.RealmModels.RealmRecipe realmObject = null;

        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
            long pkColumnIndex = ((RealmRecipeColumnInfo) realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class)).uuidIndex;
            // Finds an existing row by the source's uuid; NO_MATCH falls back to copy, which
            // creates a new row.
            long rowIndex = table.findFirstString(pkColumnIndex, ((RealmRecipeRealmProxyInterface) object).realmGet$uuid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a new proxy to the matched row with accept-default false, so
                    // construction leaves the stored values alone before update writes over them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.RealmRecipeRealmProxy();
                    // Caching before update means any nested reference back to this object during
                    // update resolves to this proxy and does not recurse again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's uuid and writes every field from the source into it.
     * Cached before the fields are copied, so cycles reuse the new proxy. List items and the link
     * are taken from the cache or brought in recursively with copyOrUpdate under the same update
     * flag.
     */
    public static com.renmetro.fodmap.models.RealmModels.RealmRecipe copy(Realm realm, com.renmetro.fodmap.models.RealmModels.RealmRecipe newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.renmetro.fodmap.models.RealmModels.RealmRecipe) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Class recipeClass = com.renmetro.fodmap.models.RealmModels.RealmRecipe.class;
        // The accept-default flag is false and no fields are excluded; the uuid comes from the
        // source because the primary key cannot be set after creation.
        com.renmetro.fodmap.models.RealmModels.RealmRecipe realmObject = (com.renmetro.fodmap.models.RealmModels.RealmRecipe) realm.createObjectInternal(recipeClass, ((RealmRecipeRealmProxyInterface) newObject).realmGet$uuid(), false, Collections.<String>emptyList());
        // Registered immediately so nested objects that point back at this recipe link to this
        // row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmRecipeRealmProxyInterface newObjectProxy = (RealmRecipeRealmProxyInterface) newObject;
        RealmRecipeRealmProxyInterface realmObjectProxy = (RealmRecipeRealmProxyInterface) realmObject;
        realmObjectProxy.realmSet$serves(newObjectProxy.realmGet$serves());
        realmObjectProxy.realmSet$cooking_time(newObjectProxy.realmGet$cooking_time());
        realmObjectProxy.realmSet$title(newObjectProxy.realmGet$title());
        realmObjectProxy.realmSet$certified_uuid(newObjectProxy.realmGet$certified_uuid());

        RealmList<com.renmetro.fodmap.models.RecipeItem> stepsList = newObjectProxy.realmGet$steps();
        // A null source list leaves the new row's list as created; a non-null list replaces it
        // item by item in the same order.
        if (stepsList != null) {
            RealmList<com.renmetro.fodmap.models.RecipeItem> stepsRealmList = realmObjectProxy.realmGet$steps();
            // The list is cleared first, so its final length equals the source length.
            stepsRealmList.clear();
            for (int i = 0; i < stepsList.size(); i++) {
                com.renmetro.fodmap.models.RecipeItem stepsItem = stepsList.get(i);
                // Items already brought in during this call tree are reused, so an item shared by
                // steps and ingredients ends up as one row.
                com.renmetro.fodmap.models.RecipeItem cachestepsItem = (com.renmetro.fodmap.models.RecipeItem) cache.get(stepsItem);
                if (cachestepsItem != null) {
                    stepsRealmList.add(cachestepsItem);
                } else {
                    stepsRealmList.add(RecipeItemRealmProxy.copyOrUpdate(realm, stepsItem, update, cache));
                }
            }
        }

        RealmList<com.renmetro.fodmap.models.RecipeItem> ingredientsList = newObjectProxy.realmGet$ingredients();
        if (ingredientsList != null) {
            RealmList<com.renmetro.fodmap.models.RecipeItem> ingredientsRealmList = realmObjectProxy.realmGet$ingredients();
            ingredientsRealmList.clear();
            for (int i = 0; i < ingredientsList.size(); i++) {
                com.renmetro.fodmap.models.RecipeItem ingredientsItem = ingredientsList.get(i);
                com.renmetro.fodmap.models.RecipeItem cacheingredientsItem = (com.renmetro.fodmap.models.RecipeItem) cache.get(ingredientsItem);
                if (cacheingredientsItem != null) {
                    ingredientsRealmList.add(cacheingredientsItem);
                } else {
                    ingredientsRealmList.add(RecipeItemRealmProxy.copyOrUpdate(realm, ingredientsItem, update, cache));
                }
            }
        }

        // The nutrition setter clears the target list and copies each value, including nulls.
        realmObjectProxy.realmSet$nutrition(newObjectProxy.realmGet$nutrition());
        realmObjectProxy.realmSet$energy(newObjectProxy.realmGet$energy());
        realmObjectProxy.realmSet$carbohydrate(newObjectProxy.realmGet$carbohydrate());
        realmObjectProxy.realmSet$total_fat(newObjectProxy.realmGet$total_fat());
        realmObjectProxy.realmSet$saturated_fat(newObjectProxy.realmGet$saturated_fat());
        realmObjectProxy.realmSet$fibre(newObjectProxy.realmGet$fibre());
        realmObjectProxy.realmSet$sugar(newObjectProxy.realmGet$sugar());
        realmObjectProxy.realmSet$protein(newObjectProxy.realmGet$protein());

        // A null source link clears the target link; otherwise the link is taken from the cache or
        // copied or updated recursively.
        com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = newObjectProxy.realmGet$certifiedManufacturer();
        if (certifiedManufacturerObj == null) {
            realmObjectProxy.realmSet$certifiedManufacturer(null);
        } else {
            com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer cachecertifiedManufacturer = (com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer) cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer != null) {
                realmObjectProxy.realmSet$certifiedManufacturer(cachecertifiedManufacturer);
            } else {
                realmObjectProxy.realmSet$certifiedManufacturer(RealmCertifiedManufacturerRealmProxy.copyOrUpdate(realm, certifiedManufacturerObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Inserts one object with native table calls and returns its row index, without creating a
     * managed proxy. An object already managed by a Realm at this path only reports its current
     * row index. A uuid that already exists in the table raises a duplicate-key error.
     */
    public static long insert(Realm realm, com.renmetro.fodmap.models.RealmModels.RealmRecipe object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long tableNativePtr = table.getNativePtr();
        RealmRecipeColumnInfo columnInfo = (RealmRecipeColumnInfo) realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        RealmRecipeRealmProxyInterface objectProxy = (RealmRecipeRealmProxyInterface) object;
        // A null key skips the search and goes straight to row creation with a null primary key.
        String primaryKeyValue = objectProxy.realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);

        } else {
            // An existing uuid is never overwritten by insert; this call throws, so nothing below
            // runs for that object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists and link are written, so a nested object referring back to
        // this recipe resolves to this row instead of being inserted again.
        cache.put(object, rowIndex);
        // Null strings are skipped, leaving the new row's column as it was created. The trailing
        // false marks each write as an explicit value, not a default.
        String realmGet$serves = ((RealmRecipeRealmProxyInterface) object).realmGet$serves();
        if (realmGet$serves != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.servesIndex, rowIndex, realmGet$serves, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cooking_timeIndex, rowIndex, ((RealmRecipeRealmProxyInterface) object).realmGet$cooking_time(), false);
        String realmGet$title = ((RealmRecipeRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$certified_uuid = ((RealmRecipeRealmProxyInterface) object).realmGet$certified_uuid();
        if (realmGet$certified_uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
        }

        RealmList<com.renmetro.fodmap.models.RecipeItem> steps = ((RealmRecipeRealmProxyInterface) object).realmGet$steps();
        if (steps != null) {
            // The row is new, so its list starts empty and every item is appended. Each item's row
            // index comes from the cache or from a recursive insert.
            OsList stepsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepsIndex);
            for (com.renmetro.fodmap.models.RecipeItem stepsItem : steps) {
                Long cacheItemIndexsteps =  cache.get(stepsItem);
                if (cacheItemIndexsteps == null) {
                    cacheItemIndexsteps = RecipeItemRealmProxy.insert(realm, stepsItem, cache);
                }
                stepsOsList.addRow(cacheItemIndexsteps);
            }
        }

        RealmList<com.renmetro.fodmap.models.RecipeItem> ingredients = ((RealmRecipeRealmProxyInterface) object).realmGet$ingredients();
        if (ingredients != null) {
            OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsIndex);
            for (com.renmetro.fodmap.models.RecipeItem ingredientsItem : ingredients) {
                Long cacheItemIndexingredients =  cache.get(ingredientsItem);
                if (cacheItemIndexingredients == null) {
                    cacheItemIndexingredients = RecipeItemRealmProxy.insert(realm, ingredientsItem, cache);
                }
                ingredientsOsList.addRow(cacheItemIndexingredients);
            }
        }

        RealmList<java.lang.Double> nutrition = ((RealmRecipeRealmProxyInterface) object).realmGet$nutrition();
        if (nutrition != null) {
            // Values are appended in order, with null entries preserved.
            OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
            for (java.lang.Double nutritionItem : nutrition) {
                if (nutritionItem == null) {
                    nutritionOsList.addNull();
                } else {
                    nutritionOsList.addDouble((java.lang.Double) nutritionItem);
                }
            }
        }

        // Null doubles are skipped, leaving the new row's cell at its initial value.
        java.lang.Double realmGet$energy = ((RealmRecipeRealmProxyInterface) object).realmGet$energy();
        if (realmGet$energy != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
        }
        java.lang.Double realmGet$carbohydrate = ((RealmRecipeRealmProxyInterface) object).realmGet$carbohydrate();
        if (realmGet$carbohydrate != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
        }
        java.lang.Double realmGet$total_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$total_fat();
        if (realmGet$total_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
        }
        java.lang.Double realmGet$saturated_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$saturated_fat();
        if (realmGet$saturated_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
        }
        java.lang.Double realmGet$fibre = ((RealmRecipeRealmProxyInterface) object).realmGet$fibre();
        if (realmGet$fibre != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
        }
        java.lang.Double realmGet$sugar = ((RealmRecipeRealmProxyInterface) object).realmGet$sugar();
        if (realmGet$sugar != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
        }
        java.lang.Double realmGet$protein = ((RealmRecipeRealmProxyInterface) object).realmGet$protein();
        if (realmGet$protein != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
        }

        com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = ((RealmRecipeRealmProxyInterface) object).realmGet$certifiedManufacturer();
        if (certifiedManufacturerObj != null) {
            // Reuses the linked row if this call tree already inserted it; otherwise it is
            // inserted recursively and linked by its row index.
            Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer == null) {
                cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insert(realm, certifiedManufacturerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once, then each
     * object not yet in the cache is inserted with the same rules, including the duplicate-key
     * error. Objects already managed by a Realm at this path are only recorded in the cache with
     * their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long tableNativePtr = table.getNativePtr();
        RealmRecipeColumnInfo columnInfo = (RealmRecipeColumnInfo) realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        com.renmetro.fodmap.models.RealmModels.RealmRecipe object = null;
        while (objects.hasNext()) {
            object = (com.renmetro.fodmap.models.RealmModels.RealmRecipe) objects.next();
            // Objects inserted earlier in this batch, for example as a nested item of another
            // recipe, are skipped so they are not inserted twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                RealmRecipeRealmProxyInterface objectProxy = (RealmRecipeRealmProxyInterface) object;
                String primaryKeyValue = objectProxy.realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);

                } else {
                    // As in the single-object insert, a uuid that already exists throws and ends
                    // the batch.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$serves = ((RealmRecipeRealmProxyInterface) object).realmGet$serves();
                if (realmGet$serves != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.servesIndex, rowIndex, realmGet$serves, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cooking_timeIndex, rowIndex, objectProxy.realmGet$cooking_time(), false);
                String realmGet$title = ((RealmRecipeRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$certified_uuid = ((RealmRecipeRealmProxyInterface) object).realmGet$certified_uuid();
                if (realmGet$certified_uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
                }

                RealmList<com.renmetro.fodmap.models.RecipeItem> steps = ((RealmRecipeRealmProxyInterface) object).realmGet$steps();
                if (steps != null) {
                    OsList stepsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepsIndex);
                    for (com.renmetro.fodmap.models.RecipeItem stepsItem : steps) {
                        Long cacheItemIndexsteps =  cache.get(stepsItem);
                        if (cacheItemIndexsteps == null) {
                            cacheItemIndexsteps = RecipeItemRealmProxy.insert(realm, stepsItem, cache);
                        }
                        stepsOsList.addRow(cacheItemIndexsteps);
                    }
                }

                RealmList<com.renmetro.fodmap.models.RecipeItem> ingredients = ((RealmRecipeRealmProxyInterface) object).realmGet$ingredients();
                if (ingredients != null) {
                    OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsIndex);
                    for (com.renmetro.fodmap.models.RecipeItem ingredientsItem : ingredients) {
                        Long cacheItemIndexingredients =  cache.get(ingredientsItem);
                        if (cacheItemIndexingredients == null) {
                            cacheItemIndexingredients = RecipeItemRealmProxy.insert(realm, ingredientsItem, cache);
                        }
                        ingredientsOsList.addRow(cacheItemIndexingredients);
                    }
                }

                RealmList<java.lang.Double> nutrition = ((RealmRecipeRealmProxyInterface) object).realmGet$nutrition();
                if (nutrition != null) {
                    OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
                    for (java.lang.Double nutritionItem : nutrition) {
                        if (nutritionItem == null) {
                            nutritionOsList.addNull();
                        } else {
                            nutritionOsList.addDouble((java.lang.Double) nutritionItem);
                        }
                    }
                }

                java.lang.Double realmGet$energy = ((RealmRecipeRealmProxyInterface) object).realmGet$energy();
                if (realmGet$energy != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
                }
                java.lang.Double realmGet$carbohydrate = ((RealmRecipeRealmProxyInterface) object).realmGet$carbohydrate();
                if (realmGet$carbohydrate != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
                }
                java.lang.Double realmGet$total_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$total_fat();
                if (realmGet$total_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
                }
                java.lang.Double realmGet$saturated_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$saturated_fat();
                if (realmGet$saturated_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
                }
                java.lang.Double realmGet$fibre = ((RealmRecipeRealmProxyInterface) object).realmGet$fibre();
                if (realmGet$fibre != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
                }
                java.lang.Double realmGet$sugar = ((RealmRecipeRealmProxyInterface) object).realmGet$sugar();
                if (realmGet$sugar != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
                }
                java.lang.Double realmGet$protein = ((RealmRecipeRealmProxyInterface) object).realmGet$protein();
                if (realmGet$protein != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
                }

                com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = ((RealmRecipeRealmProxyInterface) object).realmGet$certifiedManufacturer();
                if (certifiedManufacturerObj != null) {
                    Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
                    if (cachecertifiedManufacturer == null) {
                        cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insert(realm, certifiedManufacturerObj, cache);
                    }
                    // Links through the Table object rather than the static native call used in
                    // the single-object insert; the arguments are the same.
                    table.setLink(columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same uuid is reused and overwritten instead of
     * rejected. Null values are written explicitly, so stale data is cleared: strings and doubles
     * get setNull, the link is nullified, and the lists are rewritten. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, com.renmetro.fodmap.models.RealmModels.RealmRecipe object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long tableNativePtr = table.getNativePtr();
        RealmRecipeColumnInfo columnInfo = (RealmRecipeColumnInfo) realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        RealmRecipeRealmProxyInterface objectProxy = (RealmRecipeRealmProxyInterface) object;
        String primaryKeyValue = objectProxy.realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is updated in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$serves = ((RealmRecipeRealmProxyInterface) object).realmGet$serves();
        if (realmGet$serves != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.servesIndex, rowIndex, realmGet$serves, false);
        } else {
            // Writing null explicitly replaces any value a reused row already held; insert can
            // skip nulls only because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.servesIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cooking_timeIndex, rowIndex, objectProxy.realmGet$cooking_time(), false);
        String realmGet$title = ((RealmRecipeRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$certified_uuid = ((RealmRecipeRealmProxyInterface) object).realmGet$certified_uuid();
        if (realmGet$certified_uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, false);
        }

        // The list is opened on the row before sizes are compared, because a reused row may
        // already hold items.
        OsList stepsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepsIndex);
        RealmList<com.renmetro.fodmap.models.RecipeItem> steps = ((RealmRecipeRealmProxyInterface) object).realmGet$steps();
        // Equal lengths overwrite slot by slot. Example: 3 stored, 3 given gives three setRow
        // calls; 3 stored, 5 given gives removeAll and five addRow calls; a null input empties the
        // list.
        if (steps != null && steps.size() == stepsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            int objects = steps.size();
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem stepsItem = steps.get(i);
                Long cacheItemIndexsteps =  cache.get(stepsItem);
                if (cacheItemIndexsteps == null) {
                    // Nested items are themselves inserted or updated, so an existing item with
                    // the same key is overwritten instead of duplicated.
                    cacheItemIndexsteps = RecipeItemRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                }
                stepsOsList.setRow(i, cacheItemIndexsteps);
            }
        } else {
            stepsOsList.removeAll();
            if (steps != null) {
                for (com.renmetro.fodmap.models.RecipeItem stepsItem : steps) {
                    Long cacheItemIndexsteps =  cache.get(stepsItem);
                    if (cacheItemIndexsteps == null) {
                        cacheItemIndexsteps = RecipeItemRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                    }
                    stepsOsList.addRow(cacheItemIndexsteps);
                }
            }
        }

        OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsIndex);
        RealmList<com.renmetro.fodmap.models.RecipeItem> ingredients = ((RealmRecipeRealmProxyInterface) object).realmGet$ingredients();
        if (ingredients != null && ingredients.size() == ingredientsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            int objects = ingredients.size();
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem ingredientsItem = ingredients.get(i);
                Long cacheItemIndexingredients =  cache.get(ingredientsItem);
                if (cacheItemIndexingredients == null) {
                    cacheItemIndexingredients = RecipeItemRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                }
                ingredientsOsList.setRow(i, cacheItemIndexingredients);
            }
        } else {
            ingredientsOsList.removeAll();
            if (ingredients != null) {
                for (com.renmetro.fodmap.models.RecipeItem ingredientsItem : ingredients) {
                    Long cacheItemIndexingredients =  cache.get(ingredientsItem);
                    if (cacheItemIndexingredients == null) {
                        cacheItemIndexingredients = RecipeItemRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                    }
                    ingredientsOsList.addRow(cacheItemIndexingredients);
                }
            }
        }

        OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
        // The value list is always emptied before being refilled, so stale numbers from a reused
        // row never remain.
        nutritionOsList.removeAll();
        RealmList<java.lang.Double> nutrition = ((RealmRecipeRealmProxyInterface) object).realmGet$nutrition();
        if (nutrition != null) {
            for (java.lang.Double nutritionItem : nutrition) {
                if (nutritionItem == null) {
                    nutritionOsList.addNull();
                } else {
                    nutritionOsList.addDouble((java.lang.Double) nutritionItem);
                }
            }
        }

        java.lang.Double realmGet$energy = ((RealmRecipeRealmProxyInterface) object).realmGet$energy();
        if (realmGet$energy != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.energyIndex, rowIndex, false);
        }
        java.lang.Double realmGet$carbohydrate = ((RealmRecipeRealmProxyInterface) object).realmGet$carbohydrate();
        if (realmGet$carbohydrate != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, false);
        }
        java.lang.Double realmGet$total_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$total_fat();
        if (realmGet$total_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.total_fatIndex, rowIndex, false);
        }
        java.lang.Double realmGet$saturated_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$saturated_fat();
        if (realmGet$saturated_fat != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, false);
        }
        java.lang.Double realmGet$fibre = ((RealmRecipeRealmProxyInterface) object).realmGet$fibre();
        if (realmGet$fibre != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fibreIndex, rowIndex, false);
        }
        java.lang.Double realmGet$sugar = ((RealmRecipeRealmProxyInterface) object).realmGet$sugar();
        if (realmGet$sugar != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sugarIndex, rowIndex, false);
        }
        java.lang.Double realmGet$protein = ((RealmRecipeRealmProxyInterface) object).realmGet$protein();
        if (realmGet$protein != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.proteinIndex, rowIndex, false);
        }

        com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = ((RealmRecipeRealmProxyInterface) object).realmGet$certifiedManufacturer();
        if (certifiedManufacturerObj != null) {
            Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer == null) {
                cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insertOrUpdate(realm, certifiedManufacturerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
        } else {
            // A null link is cleared explicitly, undoing any link a reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table and column info are looked up once, objects already
     * in the cache are skipped, managed objects at this path are only recorded, and every other
     * object is written with the same overwrite and null-clearing rules.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long tableNativePtr = table.getNativePtr();
        RealmRecipeColumnInfo columnInfo = (RealmRecipeColumnInfo) realm.getSchema().getColumnInfo(com.renmetro.fodmap.models.RealmModels.RealmRecipe.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        com.renmetro.fodmap.models.RealmModels.RealmRecipe object = null;
        while (objects.hasNext()) {
            object = (com.renmetro.fodmap.models.RealmModels.RealmRecipe) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                RealmRecipeRealmProxyInterface objectProxy = (RealmRecipeRealmProxyInterface) object;
                String primaryKeyValue = objectProxy.realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A matching row is reused without any exception, unlike the bulk insert.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);

                }
                cache.put(object, rowIndex);
                String realmGet$serves = ((RealmRecipeRealmProxyInterface) object).realmGet$serves();
                if (realmGet$serves != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.servesIndex, rowIndex, realmGet$serves, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.servesIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.cooking_timeIndex, rowIndex, objectProxy.realmGet$cooking_time(), false);
                String realmGet$title = ((RealmRecipeRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$certified_uuid = ((RealmRecipeRealmProxyInterface) object).realmGet$certified_uuid();
                if (realmGet$certified_uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, realmGet$certified_uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.certified_uuidIndex, rowIndex, false);
                }

                OsList stepsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepsIndex);
                RealmList<com.renmetro.fodmap.models.RecipeItem> steps = ((RealmRecipeRealmProxyInterface) object).realmGet$steps();
                // Same in-place versus rebuild choice as the single-object form. The counter is
                // named stepsCount only to stay apart from the objects iterator of this method.
                if (steps != null && steps.size() == stepsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
                    int stepsCount = steps.size();
                    for (int i = 0; i < stepsCount; i++) {
                        com.renmetro.fodmap.models.RecipeItem stepsItem = steps.get(i);
                        Long cacheItemIndexsteps =  cache.get(stepsItem);
                        if (cacheItemIndexsteps == null) {
                            cacheItemIndexsteps = RecipeItemRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                        }
                        stepsOsList.setRow(i, cacheItemIndexsteps);
                    }
                } else {
                    stepsOsList.removeAll();
                    if (steps != null) {
                        for (com.renmetro.fodmap.models.RecipeItem stepsItem : steps) {
                            Long cacheItemIndexsteps =  cache.get(stepsItem);
                            if (cacheItemIndexsteps == null) {
                                cacheItemIndexsteps = RecipeItemRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                            }
                            stepsOsList.addRow(cacheItemIndexsteps);
                        }
                    }
                }

                OsList ingredientsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ingredientsIndex);
                RealmList<com.renmetro.fodmap.models.RecipeItem> ingredients = ((RealmRecipeRealmProxyInterface) object).realmGet$ingredients();
                if (ingredients != null && ingredients.size() == ingredientsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
                    int ingredientsCount = ingredients.size();
                    for (int i = 0; i < ingredientsCount; i++) {
                        com.renmetro.fodmap.models.RecipeItem ingredientsItem = ingredients.get(i);
                        Long cacheItemIndexingredients =  cache.get(ingredientsItem);
                        if (cacheItemIndexingredients == null) {
                            cacheItemIndexingredients = RecipeItemRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                        }
                        ingredientsOsList.setRow(i, cacheItemIndexingredients);
                    }
                } else {
                    ingredientsOsList.removeAll();
                    if (ingredients != null) {
                        for (com.renmetro.fodmap.models.RecipeItem ingredientsItem : ingredients) {
                            Long cacheItemIndexingredients =  cache.get(ingredientsItem);
                            if (cacheItemIndexingredients == null) {
                                cacheItemIndexingredients = RecipeItemRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                            }
                            ingredientsOsList.addRow(cacheItemIndexingredients);
                        }
                    }
                }

                OsList nutritionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.nutritionIndex);
                nutritionOsList.removeAll();
                RealmList<java.lang.Double> nutrition = ((RealmRecipeRealmProxyInterface) object).realmGet$nutrition();
                if (nutrition != null) {
                    for (java.lang.Double nutritionItem : nutrition) {
                        if (nutritionItem == null) {
                            nutritionOsList.addNull();
                        } else {
                            nutritionOsList.addDouble((java.lang.Double) nutritionItem);
                        }
                    }
                }

                java.lang.Double realmGet$energy = ((RealmRecipeRealmProxyInterface) object).realmGet$energy();
                if (realmGet$energy != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.energyIndex, rowIndex, realmGet$energy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.energyIndex, rowIndex, false);
                }
                java.lang.Double realmGet$carbohydrate = ((RealmRecipeRealmProxyInterface) object).realmGet$carbohydrate();
                if (realmGet$carbohydrate != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, realmGet$carbohydrate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.carbohydrateIndex, rowIndex, false);
                }
                java.lang.Double realmGet$total_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$total_fat();
                if (realmGet$total_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.total_fatIndex, rowIndex, realmGet$total_fat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.total_fatIndex, rowIndex, false);
                }
                java.lang.Double realmGet$saturated_fat = ((RealmRecipeRealmProxyInterface) object).realmGet$saturated_fat();
                if (realmGet$saturated_fat != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, realmGet$saturated_fat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.saturated_fatIndex, rowIndex, false);
                }
                java.lang.Double realmGet$fibre = ((RealmRecipeRealmProxyInterface) object).realmGet$fibre();
                if (realmGet$fibre != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.fibreIndex, rowIndex, realmGet$fibre, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fibreIndex, rowIndex, false);
                }
                java.lang.Double realmGet$sugar = ((RealmRecipeRealmProxyInterface) object).realmGet$sugar();
                if (realmGet$sugar != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.sugarIndex, rowIndex, realmGet$sugar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sugarIndex, rowIndex, false);
                }
                java.lang.Double realmGet$protein = ((RealmRecipeRealmProxyInterface) object).realmGet$protein();
                if (realmGet$protein != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.proteinIndex, rowIndex, realmGet$protein, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.proteinIndex, rowIndex, false);
                }

                com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = ((RealmRecipeRealmProxyInterface) object).realmGet$certifiedManufacturer();
                if (certifiedManufacturerObj != null) {
                    Long cachecertifiedManufacturer = cache.get(certifiedManufacturerObj);
                    if (cachecertifiedManufacturer == null) {
                        cachecertifiedManufacturer = RealmCertifiedManufacturerRealmProxy.insertOrUpdate(realm, certifiedManufacturerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex, cachecertifiedManufacturer, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.certifiedManufacturerIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed recipe, following links only up to maxDepth. Scalars
     * and nutrition are always copied. The two lists are copied only below maxDepth, and the link
     * is copied only when currentDepth + 1 does not exceed maxDepth, since deeper calls return
     * null. Example: with maxDepth 0 both lists and the link come out null; with maxDepth 1 list
     * items are copied at depth 1 without their own links.
     */
    public static com.renmetro.fodmap.models.RealmModels.RealmRecipe createDetachedCopy(com.renmetro.fodmap.models.RealmModels.RealmRecipe realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the caller gets null; that is how the
        // recipe's own references stop at the boundary.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached and if the cache should be updated.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.renmetro.fodmap.models.RealmModels.RealmRecipe standaloneObject;
        if (cachedObject != null) {
            // Reuse standalone object stored in the cache if not at its maximum update depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.renmetro.fodmap.models.RealmModels.RealmRecipe)cachedObject.object;
            } else {
                // Reuse object but update with the latest values up to the new 'maxDepth'.
                standaloneObject = (com.renmetro.fodmap.models.RealmModels.RealmRecipe)cachedObject.object;
                // Example: first copied at depth 2 with maxDepth 3, then met again at depth 1. The
                // same standalone object is refilled and minDepth drops to 1, so its links are now
                // followed one level further.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // Object wasn't in the cache, so create a new object.
            standaloneObject = new com.renmetro.fodmap.models.RealmModels.RealmRecipe();
            // The copy is cached before its fields are filled, so a cycle back to this recipe
            // returns the same standalone object instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        }
        // Copy basic elements into standalone object
        RealmRecipeRealmProxyInterface standaloneObjectProxy = (RealmRecipeRealmProxyInterface)standaloneObject;
        RealmRecipeRealmProxyInterface realmObjectSourceProxy = (RealmRecipeRealmProxyInterface)realmObject;
        // The standalone object is plain, so setting uuid here does not hit the managed
        // primary-key guard.
        standaloneObjectProxy.realmSet$uuid(realmObjectSourceProxy.realmGet$uuid());
        standaloneObjectProxy.realmSet$serves(realmObjectSourceProxy.realmGet$serves());
        standaloneObjectProxy.realmSet$cooking_time(realmObjectSourceProxy.realmGet$cooking_time());
        standaloneObjectProxy.realmSet$title(realmObjectSourceProxy.realmGet$title());
        standaloneObjectProxy.realmSet$certified_uuid(realmObjectSourceProxy.realmGet$certified_uuid());

        // At the depth limit, lists are set to null rather than empty, which marks them as not
        // loaded.
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$steps(null);
        } else {
            RealmList<com.renmetro.fodmap.models.RecipeItem> managedsteps = realmObjectSourceProxy.realmGet$steps();
            // A fresh unmanaged list is installed first and then filled, so a refill replaces any
            // list from an earlier copy.
            RealmList<com.renmetro.fodmap.models.RecipeItem> standalonesteps = new RealmList<com.renmetro.fodmap.models.RecipeItem>();
            standaloneObjectProxy.realmSet$steps(standalonesteps);
            int nextDepth = currentDepth + 1;
            int size = managedsteps.size();
            for (int i = 0; i < size; i++) {
                // Children are copied one level deeper and share the same cache, so an item that
                // appears twice becomes one standalone object.
                com.renmetro.fodmap.models.RecipeItem item = RecipeItemRealmProxy.createDetachedCopy(managedsteps.get(i), nextDepth, maxDepth, cache);
                standalonesteps.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$ingredients(null);
        } else {
            RealmList<com.renmetro.fodmap.models.RecipeItem> managedingredients = realmObjectSourceProxy.realmGet$ingredients();
            RealmList<com.renmetro.fodmap.models.RecipeItem> standaloneingredients = new RealmList<com.renmetro.fodmap.models.RecipeItem>();
            standaloneObjectProxy.realmSet$ingredients(standaloneingredients);
            int nextDepth = currentDepth + 1;
            int size = managedingredients.size();
            for (int i = 0; i < size; i++) {
                com.renmetro.fodmap.models.RecipeItem item = RecipeItemRealmProxy.createDetachedCopy(managedingredients.get(i), nextDepth, maxDepth, cache);
                standaloneingredients.add(item);
            }
        }

        // nutrition is copied into a new unmanaged list regardless of depth, because its elements
        // are plain values with no links to follow.
        standaloneObjectProxy.realmSet$nutrition(new RealmList<java.lang.Double>());
        standaloneObjectProxy.realmGet$nutrition().addAll(realmObjectSourceProxy.realmGet$nutrition());
        standaloneObjectProxy.realmSet$energy(realmObjectSourceProxy.realmGet$energy());
        standaloneObjectProxy.realmSet$carbohydrate(realmObjectSourceProxy.realmGet$carbohydrate());
        standaloneObjectProxy.realmSet$total_fat(realmObjectSourceProxy.realmGet$total_fat());
        standaloneObjectProxy.realmSet$saturated_fat(realmObjectSourceProxy.realmGet$saturated_fat());
        standaloneObjectProxy.realmSet$fibre(realmObjectSourceProxy.realmGet$fibre());
        standaloneObjectProxy.realmSet$sugar(realmObjectSourceProxy.realmGet$sugar());
        standaloneObjectProxy.realmSet$protein(realmObjectSourceProxy.realmGet$protein());

        // Create standalone object represented by the field certifiedManufacturer
        standaloneObjectProxy.realmSet$certifiedManufacturer(RealmCertifiedManufacturerRealmProxy.createDetachedCopy(realmObjectSourceProxy.realmGet$certifiedManufacturer(), currentDepth + 1, maxDepth, cache));
        return standaloneObject;
    }

    /**
     * Overwrites every field of an existing managed recipe with the values from newObject; uuid is
     * left alone because it was the lookup key. realmObject is managed and fully constructed, so
     * every setter writes straight to its row. Nested items and the link go through copyOrUpdate
     * with update fixed to true.
     */
    static com.renmetro.fodmap.models.RealmModels.RealmRecipe update(Realm realm, com.renmetro.fodmap.models.RealmModels.RealmRecipe realmObject, com.renmetro.fodmap.models.RealmModels.RealmRecipe newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmRecipeRealmProxyInterface realmObjectTarget = (RealmRecipeRealmProxyInterface) realmObject;
        RealmRecipeRealmProxyInterface realmObjectSource = (RealmRecipeRealmProxyInterface) newObject;

        realmObjectTarget.realmSet$serves(realmObjectSource.realmGet$serves());
        realmObjectTarget.realmSet$cooking_time(realmObjectSource.realmGet$cooking_time());
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$certified_uuid(realmObjectSource.realmGet$certified_uuid());
        RealmList<com.renmetro.fodmap.models.RecipeItem> stepsList = realmObjectSource.realmGet$steps();
        RealmList<com.renmetro.fodmap.models.RecipeItem> stepsRealmList = realmObjectTarget.realmGet$steps();
        // With equal lengths each slot is overwritten with set; otherwise the target list is
        // cleared and refilled, and a null source empties it. Example: a source of 2 and a target
        // of 2 gives two set calls; a source of 2 and a target of 5 gives clear then two add
        // calls.
        if (stepsList != null && stepsList.size() == stepsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            int objects = stepsList.size();
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem stepsItem = stepsList.get(i);
                com.renmetro.fodmap.models.RecipeItem cachestepsItem = (com.renmetro.fodmap.models.RecipeItem) cache.get(stepsItem);
                if (cachestepsItem != null) {
                    stepsRealmList.set(i, cachestepsItem);
                } else {
                    // update is passed as true here whatever the caller used, so nested items with
                    // existing keys are overwritten.
                    stepsRealmList.set(i, RecipeItemRealmProxy.copyOrUpdate(realm, stepsItem, true, cache));
                }
            }
        } else {
            stepsRealmList.clear();
            if (stepsList != null) {
                for (int i = 0; i < stepsList.size(); i++) {
                    com.renmetro.fodmap.models.RecipeItem stepsItem = stepsList.get(i);
                    com.renmetro.fodmap.models.RecipeItem cachestepsItem = (com.renmetro.fodmap.models.RecipeItem) cache.get(stepsItem);
                    if (cachestepsItem != null) {
                        stepsRealmList.add(cachestepsItem);
                    } else {
                        stepsRealmList.add(RecipeItemRealmProxy.copyOrUpdate(realm, stepsItem, true, cache));
                    }
                }
            }
        }

        RealmList<com.renmetro.fodmap.models.RecipeItem> ingredientsList = realmObjectSource.realmGet$ingredients();
        RealmList<com.renmetro.fodmap.models.RecipeItem> ingredientsRealmList = realmObjectTarget.realmGet$ingredients();
        if (ingredientsList != null && ingredientsList.size() == ingredientsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            int objects = ingredientsList.size();
            for (int i = 0; i < objects; i++) {
                com.renmetro.fodmap.models.RecipeItem ingredientsItem = ingredientsList.get(i);
                com.renmetro.fodmap.models.RecipeItem cacheingredientsItem = (com.renmetro.fodmap.models.RecipeItem) cache.get(ingredientsItem);
                if (cacheingredientsItem != null) {
                    ingredientsRealmList.set(i, cacheingredientsItem);
                } else {
                    ingredientsRealmList.set(i, RecipeItemRealmProxy.copyOrUpdate(realm, ingredientsItem, true, cache));
                }
            }
        } else {
            ingredientsRealmList.clear();
            if (ingredientsList != null) {
                for (int i = 0; i < ingredientsList.size(); i++) {
                    com.renmetro.fodmap.models.RecipeItem ingredientsItem = ingredientsList.get(i);
                    com.renmetro.fodmap.models.RecipeItem cacheingredientsItem = (com.renmetro.fodmap.models.RecipeItem) cache.get(ingredientsItem);
                    if (cacheingredientsItem != null) {
                        ingredientsRealmList.add(cacheingredientsItem);
                    } else {
                        ingredientsRealmList.add(RecipeItemRealmProxy.copyOrUpdate(realm, ingredientsItem, true, cache));
                    }
                }
            }
        }

        // The target's nutrition setter clears its value list and copies each source value, nulls
        // included.
        realmObjectTarget.realmSet$nutrition(realmObjectSource.realmGet$nutrition());
        realmObjectTarget.realmSet$energy(realmObjectSource.realmGet$energy());
        realmObjectTarget.realmSet$carbohydrate(realmObjectSource.realmGet$carbohydrate());
        realmObjectTarget.realmSet$total_fat(realmObjectSource.realmGet$total_fat());
        realmObjectTarget.realmSet$saturated_fat(realmObjectSource.realmGet$saturated_fat());
        realmObjectTarget.realmSet$fibre(realmObjectSource.realmGet$fibre());
        realmObjectTarget.realmSet$sugar(realmObjectSource.realmGet$sugar());
        realmObjectTarget.realmSet$protein(realmObjectSource.realmGet$protein());

        com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer certifiedManufacturerObj = realmObjectSource.realmGet$certifiedManufacturer();
        // A null source link clears the target link instead of leaving the old one.
        if (certifiedManufacturerObj == null) {
            realmObjectTarget.realmSet$certifiedManufacturer(null);
        } else {
            com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer cachecertifiedManufacturer = (com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer) cache.get(certifiedManufacturerObj);
            if (cachecertifiedManufacturer != null) {
                realmObjectTarget.realmSet$certifiedManufacturer(cachecertifiedManufacturer);
            } else {
                realmObjectTarget.realmSet$certifiedManufacturer(RealmCertifiedManufacturerRealmProxy.copyOrUpdate(realm, certifiedManufacturerObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted row or an unusable Realm yields a fixed string, since the getters below would
        // fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmRecipe = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serves:");
        stringBuilder.append(realmGet$serves());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cooking_time:");
        stringBuilder.append(realmGet$cooking_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certified_uuid:");
        stringBuilder.append(realmGet$certified_uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{steps:");
        stringBuilder.append("RealmList<RecipeItem>[").append(realmGet$steps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredients:");
        stringBuilder.append("RealmList<RecipeItem>[").append(realmGet$ingredients().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nutrition:");
        stringBuilder.append("RealmList<Double>[").append(realmGet$nutrition().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{energy:");
        // Nullable doubles are printed as the text "null" when empty, otherwise as the number.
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
        stringBuilder.append("{certifiedManufacturer:");
        // Only the type name is printed for a present link, so nested objects are not expanded.
        stringBuilder.append(realmGet$certifiedManufacturer() != null ? "RealmCertifiedManufacturer" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination. rowIndex ^ (rowIndex >>> 32) folds the 64-bit index into 32
        // bits; for example, index 5 contributes 5 because its upper half is zero.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so an unmanaged RealmRecipe never equals this proxy even when
        // it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        RealmRecipeRealmProxy aRealmRecipe = (RealmRecipeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmRecipe.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmRecipe.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; it is only meaningful once the Realm and table already
        // match.
        if (proxyState.getRow$realm().getIndex() != aRealmRecipe.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
