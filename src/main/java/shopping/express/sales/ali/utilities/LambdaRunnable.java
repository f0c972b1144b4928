/*
 * Adapts a Kotlin Function0 to a Runnable so it can be posted to a Handler.
 */
package shopping.express.sales.ali.utilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class LambdaRunnable implements Runnable {
    private final Function0 action;

    LambdaRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Object invoke = this.action.invoke();
        // The result, Unit for the tasks posted here, must not be null.
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
