package helpers

import android.content.Context
import android.content.res.Configuration
import com.renmetro.fodmap.AppConfig
import java.util.Locale

/**
 * Gives each screen a context in the language chosen in AppConfig.
 */
object ContextWrapperHelper {
    fun wrap(base: Context): Context {
        val locale = Locale(AppConfig.instance.language)
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }
}
