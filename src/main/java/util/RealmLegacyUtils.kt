package util

import android.content.Context

/**
 * Names kept from the installs that stored their data before Realm Kotlin.
 */
object RealmLegacyUtils {
    /**
     * The default SharedPreferences file, which the settings have always been written to.
     */
    fun preferencesName(context: Context): String = context.packageName + "_preferences"
}
