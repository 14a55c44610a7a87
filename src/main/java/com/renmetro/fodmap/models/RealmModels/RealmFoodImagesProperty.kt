/*
 * Property handle for RealmFood.images, a RealmList of nullable Strings.
 */
package com.renmetro.fodmap.models.RealmModels

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RealmFoodImagesProperty :
    MutablePropertyReference1Impl(RealmFood::class.java, "images", "getImages()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * Erasure leaves only the RealmList type checked here; a null value throws because the cast is
     * non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RealmFood).images = value as RealmList<String?>
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as RealmFood).images
    }
}
