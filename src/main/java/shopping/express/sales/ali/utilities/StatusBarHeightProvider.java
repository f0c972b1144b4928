/*
 * A no-argument Kotlin function for LazyKt.lazy whose result is always 0, so any status bar height
 * read through it is zero.
 */
package shopping.express.sales.ali.utilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatusBarHeightProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final StatusBarHeightProvider INSTANCE = new StatusBarHeightProvider();

    StatusBarHeightProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return 0;
    }

}
