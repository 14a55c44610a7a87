/*
 * Holds one food as parsed by Gson from JSON, derives nutrient values, image URLs and status flags
 * from it, and mirrors it into Realm. Nutrient getters read fixed positions in nutrition, and
 * getEnergyData rescales them from the weight at index 7 to a requested weight. realmEquivalent
 * builds an unmanaged RealmFood copy that favourites and notes embed when they are created.
 * Favourite, note and shopping-list state is looked up by uuid on each read, and writes go through
 * AppConfig.instance.realm.writeBlocking into the companion helpers, which act only inside the
 * transaction they receive.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.RealmModels.RealmAssociatedCountries
import com.renmetro.fodmap.models.RealmModels.RealmFood
import com.renmetro.fodmap.models.RealmModels.RealmServe
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.io.Serializable

class Food: Serializable {
    // Nutrient values are read by position from the "nutrient" array
    var grams: Double? = 0.0
        get() {
            // The getter ignores the backing field, so the 0.0 initial value and any assignment
            // are never returned; index 7 holds the weight that getEnergyData divides the other
            // values by.
            return if (nutrition != null)
                nutrition[7]
            else null
        }
    var energy: Double? = 0.0
        get() {
            // Like every nutrient getter here, this returns null only when nutrition itself is
            // null.
            return if (nutrition != null)
                nutrition[0]
            else null
        }
    var carbohydrate: Double? = 0.0
        get() {
            return if (nutrition != null)
                nutrition[1]
            else null
        }
    var total_fat: Double? = 0.0
        get() {
            return if (nutrition != null)
                nutrition[2]
            else null
        }

    var saturated_fat: Double? = 0.0
        get() {
            return if (nutrition != null)
                nutrition[3]
            else null
        }

    var fibre: Double? = 0.0
        get() {
            return if (nutrition != null)
                nutrition[4]
            else null
        }

    var sugar: Double? = 0.0
        get() {
            return if (nutrition != null)
                nutrition[5]
            else null
        }

    var protein: Double? = 0.0
        get() {
            return if (nutrition != null)
                nutrition[6]
            else null
        }

    /**
     * Scales each nutrient in proportion as value / grams * forGrams: energy 400 at grams 100,
     * asked for 50, gives 400 / 100 * 50 = 200. A null nutrient stays null through ?.run.
     */
    fun getEnergyData(forGrams: Double): EnergyData {
        val data = EnergyData()
        data.energy = this.energy?.run { this / grams!! * forGrams }
        data.protein = protein?.run { this / grams!! * forGrams }
        data.fibre = fibre?.run { this / grams!! * forGrams }
        data.carbohydrate = carbohydrate?.run { this / grams!! * forGrams }
        data.total_fat = total_fat?.run { this / grams!! * forGrams }
        data.saturated_fat = saturated_fat?.run { this / grams!! * forGrams }
        data.sugar = sugar?.run { this / grams!! * forGrams }
        return data
    }

    @SerializedName("overall")
    var overall: Int = 0

    @SerializedName("id")
    var uuid: String= ""

    @SerializedName("food_id")
    var foodIdentifier: String = ""

    @SerializedName("code")
    var code: String= ""

    @SerializedName("name")
    var name: String= ""
        get() {
            // Tags are stripped on every read, so realmEquivalent and writeFood store the stripped
            // name, not the raw field.
            return AppConfig.instance.stripHtml(field)
        }

    @SerializedName("certified_uuid")
    var certified_uuid: String = ""

    /**
     * Flags arrive as strings; isCertified, isNew and isSolid treat any value other than "f", null
     * included, as true.
     */
    @SerializedName("certified")
    var certified: String? = "f"

    @SerializedName("new")
    var new: String? = "f"

    @SerializedName("is_solid")
    var is_solid: String? = "t"


    @SerializedName("nutrient")
    var nutrition = arrayListOf<Double>()


    @SerializedName("images")
    var images = arrayListOf<String>()


    @SerializedName("associated_countries")
    var associatedCountries = arrayListOf<AssociatedCountries>()


    @SerializedName("serves")
    var serves = arrayListOf<com.renmetro.fodmap.models.Serve>()

    var certifiedManufacturer: CertifiedManufacturer? = null

    /**
     * Keeps every image not equal to the first one, so repeats of the first are dropped too: [a,
     * b, a, c] gives [b, c].
     */
    val subImages get(): ArrayList<String>  {
        val result = arrayListOf<String>()
        for (thumbURL in images)
            if (thumbURL != this.images[0])
                result.add(thumbURL)
        return result
    }

    /**
     * The image type here comes from the configured quality, while largeImageURL and the thumb
     * helpers fix it at 2 or 1.
     */
    val imageURL get() = AppConfig.instance.baseURL + "food/forType/${AppConfig.instance.imageQuality}/imageid/$primaryImage"

    val largeImageURL get() = AppConfig.instance.baseURL + "food/forType/2/imageid/" + primaryImage
    /**
     * Builds a new unmanaged RealmFood on each call, converting countries, serves and the
     * manufacturer through their own realmEquivalent; the uuid is copied so that writeFood can
     * find the stored copy later.
     */
    val realmEquivalent get(): RealmFood{
        val food = RealmFood()
        food.uuid = uuid
        food.foodIdentifier = foodIdentifier
        food.code = code
        food.name = name
        food.overall = overall
        food.certified_uuid = certified_uuid
        food.certified = certified
        food.new = new
        food.is_solid = is_solid
        val realmList = realmListOf<Double?>()
        realmList.addAll(nutrition)
        food.nutrition = realmList
        val realmListImages = realmListOf<String?>()
        realmListImages.addAll(images)
        food.images = realmListImages

        val associatedCountries = realmListOf<RealmAssociatedCountries>()
        for (i in this.associatedCountries) associatedCountries.add(i.realmEquivalent)
        food.associatedCountries = associatedCountries

        val serves = realmListOf<RealmServe>()
        for (i in this.serves) serves.add(i.realmEquivalent)
        food.serves = serves

        food.certifiedManufacturer = certifiedManufacturer?.realmEquivalent

        return food
    }

    val primaryImage get() = images?.get(0)
    fun getSmallestThumbURL(im:String) = AppConfig.instance.baseURL + "food/forType/1/imageid/$im"
    fun getLargetThumbURL(im:String) = AppConfig.instance.baseURL + "food/forType/2/imageid/$im"

    val isCertified get() = certified != "f"

    val isNew get() = new != "f"

    val isSolid get() = is_solid != "f"

    /**
     * True when any Favourites object has this foodUUID; the query runs again on every read.
     */
    val isFoodFav : Boolean get() = AppConfig.instance.realm.query<Favourites>("foodUUID = $0", uuid).first().find() != null

    fun addToFav(){
        val fav = Favourites(uuid, realmEquivalent)
        // UpdatePolicy.ALL in writeFavourite makes copyToRealm update an object with the same
        // primary key instead of throwing.
        AppConfig.instance.realm.writeBlocking { writeFavourite(fav, this) }
    }

    fun removeFromFav(){
        var fav: Favourites? = null
        // The query runs outside the transaction and yields a frozen object; findLatest inside the
        // write returns its live version, which delete needs. With no favourite, nothing is
        // deleted.
        fav = AppConfig.instance.realm.query<Favourites>("foodUUID = $0", uuid).first().find()
        AppConfig.instance.realm.writeBlocking {
            val latest = fav?.let { findLatest(it) }
            if (latest != null)
                delete(latest)
        }
    }

    val note get() = AppConfig.instance.realm.query<NoteForFood>("foodUUID = $0", uuid).first().find()!!

    val noteData get() = note.noteData!!

    fun hasNote() : Boolean = AppConfig.instance.realm.query<NoteForFood>("foodUUID = $0", uuid).first().find() != null

    val shoppingItem: ShoppingItem? get(){
        // Scans every item with itemType 0 and returns the first whose guideFood uuid matches, or
        // null.
        val shoppingItemDB = AppConfig.instance.realm.query<ShoppingItem>("itemType = 0").find()
        for (item in shoppingItemDB){
            if(item.guideFood?.uuid == uuid)
                return item
        }
        return null
    }

    val isFoodInShoppingCart get() = shoppingItem != null

    fun updateFood(){
        // The stored copy is refreshed only when a favourite, a note or a shopping item refers to
        // this food by uuid.
        if(isFoodFav || hasNote() || isFoodInShoppingCart)
            AppConfig.instance.realm.writeBlocking { writeFood(this@Food, this) }
    }

    fun updateNotes(data: String){
        // Changes only the note text; the food copy embedded by addNotes is left as it was.
        AppConfig.instance.realm.writeBlocking { updateNotesInRealm(this@Food, data, this) }
    }

    fun addNotes(data: String) {
        // Embeds a fresh copy of the food with the note; UpdatePolicy.ALL in writeNote overwrites
        // a note with the same primary key.
        val note = NoteForFood(uuid, realmEquivalent, data)
        AppConfig.instance.realm.writeBlocking { writeNote(note, this) }
    }

    fun deleteNote(){
        var note: NoteForFood? = null
        // Same frozen-then-findLatest pattern as removeFromFav.
        note = AppConfig.instance.realm.query<NoteForFood>("foodUUID = $0", uuid).first().find()
        AppConfig.instance.realm.writeBlocking {
            val latest = note?.let { findLatest(it) }
            if (latest != null)
                delete(latest)
        }
    }

    /**
     * The writes of the favourites, notes and stored foods, each run inside the write transaction
     * it is given.
     */
    companion object {
        @JvmStatic
        fun writeFavourite(favourite: Favourites, realm: MutableRealm) =
            realm.copyToRealm(favourite, UpdatePolicy.ALL)

        @JvmStatic
        fun writeNote(note: NoteForFood, realm: MutableRealm) =
            realm.copyToRealm(note, UpdatePolicy.ALL)

        /** Does nothing when the food has no note; addNotes creates one. */
        @JvmStatic
        fun updateNotesInRealm(food: Food, data: String, realm: MutableRealm) {
            // Only the first note with the food's uuid is changed.
            val note = realm.query<NoteForFood>("foodUUID = $0", food.uuid).first().find()
            if (note != null)
                note.noteData = data
        }

        /**
         * Updates the stored RealmFood in place by uuid and replaces every list wholesale.
         */
        @JvmStatic
        fun writeFood(food: Food, realm: MutableRealm) = with(food) {
            // with(food) makes the unqualified names below read the food's properties; uuid is the
            // lookup key and stays unchanged, and a food with no stored RealmFood is skipped.
            val realmFood = realm.query<RealmFood>("uuid = $0", uuid).first().find()
            if (realmFood != null) {
                realmFood.foodIdentifier = foodIdentifier
                realmFood.code = code
                realmFood.name = name
                realmFood.overall = overall
                realmFood.certified_uuid = certified_uuid
                realmFood.certified = certified
                realmFood.new = new
                realmFood.is_solid = is_solid
                val realmList = realmListOf<Double?>()
                realmList.addAll(nutrition)
                realmFood.nutrition = realmList
                val realmListImages = realmListOf<String?>()
                realmListImages.addAll(images)
                realmFood.images = realmListImages

                val realmCountries = realmListOf<RealmAssociatedCountries>()
                for (i in associatedCountries) realmCountries.add(i.realmEquivalent)
                realmFood.associatedCountries = realmCountries

                val realmServes = realmListOf<RealmServe>()
                for (i in serves) realmServes.add(i.realmEquivalent)
                realmFood.serves = realmServes

                realmFood.certifiedManufacturer = certifiedManufacturer?.realmEquivalent
            }
        }
    }
}
