/*
 * Picks and holds the app's current Language as a lazily created singleton. On first access it
 * uses the code saved in the profile_default preferences, falling back to ENGLISH when that code
 * matches no Language. With no saved code, it derives one from the device locales. setLocale
 * replaces the value, saves its code under the same key so later launches reuse it, and posts
 * LOCALE_CHANGED through EventBus.
 */
package shopping.express.sales.ali.utilities

import android.content.Context
import androidx.core.os.ConfigurationCompat
import shopping.express.sales.ali.FashionApplication
import shopping.express.sales.ali.flight.EventBus

class LocaleController private constructor() {

    companion object {
        private val controllerLazy = lazy { LocaleController() }

        val Controller: LocaleController
            get() {
                return controllerLazy.value
            }
    }

    var currentLocale: Language
        private set

    init {
        val prefs = FashionApplication.applicationContext.getSharedPreferences("profile_default", Context.MODE_PRIVATE)
        val localeKeyName = prefs.getString(":app:pref:locale", null)
        if (localeKeyName == null) {
            val localeBlock = ConfigurationCompat.getLocales(FashionApplication.applicationContext.resources.configuration)

            // Take the first device locale whose language, or else country, is supported
            var currentLocale = Language.ENGLISH
            // Locales are checked in the device's order. Within one locale a language match wins
            // over a country match, and the first locale matching either ends the search, leaving
            // ENGLISH if none match.
            loop@ for (i in 0 until localeBlock.size()) {
                var countryKit: Language? = null
                var languageKit: Language?

                val locale = localeBlock[i]

                // Android may still report Hebrew under its legacy code "iw"
                languageKit = Language.values().find { it.code == locale.language.toLowerCase().let { code -> if (code == "iw") "he" else code } }
                if (languageKit == null) {
                    countryKit = Language.values().find { it.code == locale.country.toLowerCase() }
                    if (countryKit == null) {
                        continue@loop
                    }
                }

                // countryKit is non-null whenever languageKit is null, because that case already
                // continued the loop above.
                currentLocale = languageKit ?: countryKit!!
                break@loop

            }

            this.currentLocale = currentLocale
        } else {
            this.currentLocale = Language.values().find { it.code == localeKeyName } ?: Language.ENGLISH
        }
    }

    fun setLocale(localeKit: Language) {
        this.currentLocale = localeKit
        FashionApplication.applicationContext.getSharedPreferences("profile_default", Context.MODE_PRIVATE).edit().putString(":app:pref:locale", currentLocale.code).apply()

        EventBus.getInstance().postNotification(EventBus.LOCALE_CHANGED, this.currentLocale)
    }
}
