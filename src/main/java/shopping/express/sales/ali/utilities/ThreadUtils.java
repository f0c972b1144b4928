/*
 * Static helpers that run a task on DispatchQueue's global thread or on the main thread.
 */
package shopping.express.sales.ali.utilities;

import android.os.Handler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadUtils {
    /**
     * Looked up once, when this class loads.
     */
    private static final Handler mainHandler = DispatchQueue.Companion.getMain();

    public static final Object runGlobal(Function0<Unit> runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        return DispatchQueue.Companion.getGlobal().post(runnable);
    }

    public static final boolean postToMain(Function0<Unit> runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        // Returns Handler.post's result, which is false when the main looper can no longer take
        // messages.
        return mainHandler.post(new LambdaRunnable(runnable));
    }
}
