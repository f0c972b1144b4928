/*
 * Reads and writes the user's settings in the private AppConfiguration preferences, the same file
 * where FashionApplication keeps the user id. Each getter opens the preferences through the
 * application context and returns a default when the key is absent. Each setter writes with apply,
 * which saves in the background. The single instance is reached as ConfigManager.instance,
 * getInstance() or Companion.getInstance().
 */
package shopping.express.sales.ali.d;

import android.content.Context;
import android.content.SharedPreferences;

import shopping.express.sales.ali.FashionApplication;

/**
 * The user's settings, kept in the app's preferences.
 */
public final class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();
    public static final ConfigManagerCompanion Companion = new ConfigManagerCompanion();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Looked up on every call, so it needs the context that FashionApplication.onCreate sets.
     */
    public SharedPreferences getPrefs() {
        return FashionApplication.Companion.getAppContext().getSharedPreferences("AppConfiguration", Context.MODE_PRIVATE);
    }

    public Gender getGender() {
        // The gender is stored by its constant name; with none saved, FEMALE is returned.
        return Gender.valueOf(getPrefs().getString("gender", Gender.FEMALE.name()));
    }

    public void setGender(Gender gender) {
        getPrefs().edit().putString("gender", gender.name()).apply();
    }

    public boolean isLandingPassed() {
        return getPrefs().getBoolean("landing_passed", false);
    }

    public void setLandingPassed(boolean passed) {
        getPrefs().edit().putBoolean("landing_passed", passed).apply();
    }

    public int getUserCount() {
        return getPrefs().getInt("user_count", 0);
    }

    public void setUserCount(int count) {
        getPrefs().edit().putInt("user_count", count).apply();
    }

    public boolean isRatingSent() {
        return getPrefs().getBoolean("rating_sent", false);
    }

    public void setRatingSent(boolean sent) {
        getPrefs().edit().putBoolean("rating_sent", sent).apply();
    }

    /**
     * FashionNetManager.removeProduct reads this flag to decide whether a removal is sent as
     * admin.
     */
    public boolean isAdmin() {
        return getPrefs().getBoolean("admin", false);
    }

    public boolean getAdmin() {
        return isAdmin();
    }

    public void setAdmin(boolean admin) {
        getPrefs().edit().putBoolean("admin", admin).apply();
    }

    public static final class ConfigManagerCompanion {
        private ConfigManagerCompanion() {
        }

        public ConfigManager getInstance() {
            return instance;
        }
    }
}
