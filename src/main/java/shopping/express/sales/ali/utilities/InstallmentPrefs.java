package shopping.express.sales.ali.utilities;

import android.content.SharedPreferences;

import shopping.express.sales.ali.FashionApplication;
import kotlin.jvm.internal.Intrinsics;

public final class InstallmentPrefs {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final InstallmentPrefs INSTANCE = new InstallmentPrefs();

    private InstallmentPrefs() {
    }

    public final long getInstallmentTime() {
        // Returns 0 when no time has been stored yet.
        return getPrefs().getLong("installment_time", 0L);
    }

    public final void setInstallmentTime(long time) {
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        getPrefs().edit().putLong("installment_time", time).commit();
    }

    public final SharedPreferences getPrefs() {
        // Looked up again on every call; mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = FashionApplication.Companion.getAppContext().getSharedPreferences("AppConfiguration", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "FashionApplication.appli…n\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
