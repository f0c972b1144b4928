/*
 * Singleton that stores one long under "installment_time" in the "AppConfiguration" preferences,
 * read back as 0 when never set.
 */
package shopping.express.sales.ali.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import shopping.express.sales.ali.FashionApplication;

public final class InstallmentPrefs {
    public static final InstallmentPrefs INSTANCE = new InstallmentPrefs();

    private InstallmentPrefs() {
    }

    public final long getInstallmentTime() {
        return getPrefs().getLong("installment_time", 0L);
    }

    public final void setInstallmentTime(long time) {
        // commit() writes synchronously on the calling thread, so the value is saved when this
        // returns.
        getPrefs().edit().putLong("installment_time", time).commit();
    }

    public final SharedPreferences getPrefs() {
        // Looked up again on every call.
        return FashionApplication.Companion.getAppContext().getSharedPreferences("AppConfiguration", Context.MODE_PRIVATE);
    }
}
