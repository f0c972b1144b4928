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

            // Take the first device locale whose country or language is supported
            var currentLocale = Language.ENGLISH
            loop@ for (i in 0 until localeBlock.size()) {
                var countryKit: Language?
                var languageKit: Language? = null

                val locale = localeBlock[i]

                countryKit = Language.values().find { it.code == locale.country.toLowerCase() }
                if (countryKit == null) {
                    languageKit = Language.values().find { it.code == locale.language.toLowerCase() }
                    if (languageKit == null) {
                        continue@loop
                    }
                }

                currentLocale = countryKit ?: languageKit!!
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

        EventBus.getInstance().postNotification(EventBus.NOTIFY_ID_1, this.currentLocale)
    }
}
