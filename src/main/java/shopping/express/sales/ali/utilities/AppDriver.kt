/*
 * Keeps one lazily created instance whose applyCode hashes a string with MD5 and sets
 * ConfigManager's admin flag when the uppercased digest equals a known value.
 */
package shopping.express.sales.ali.utilities

import shopping.express.sales.ali.d.ConfigManager

class AppDriver private constructor() {

    companion object {
        val SHARED by lazy { AppDriver() }
    }

    // Switches admin mode when the request hashes to one of the known codes
    fun applyCode(request: String) {
        try {
            val digest = Md5Utils.md5(request).toUpperCase()

            // A digest that matches neither value, or any exception during hashing, leaves the
            // admin flag as it was.
            when (digest) {
                "16267487A9DD0239A2D5A82368A94029" -> {
                    ConfigManager.getInstance().admin = false
                }
                "12EABF7A4E30CB291A307757239F1D7D" -> {
                    ConfigManager.getInstance().admin = true
                }
            }
        } catch (e: Exception) {
        }

    }
}
