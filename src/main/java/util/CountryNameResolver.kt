package util

import java.util.Locale

/**
 * Country codes as the web API sends them ("AU", "NZ") to the names shown beside a flag.
 */
object CountryNameResolver {
    /** The country's name in the device's language; the code itself when the code names no country. */
    fun resolve(code: String): String {
        val name = Locale("", code).displayCountry
        return name.ifEmpty { code }
    }
}
