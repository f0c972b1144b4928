package shopping.express.sales.ali.api;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Waits for the backend clients' answers: Volley's threads hand them to the main looper. */
public final class Answers {
    /**
     * A sentinel no callback can deliver, so a callback that answers null still counts as
     * answered.
     */
    private static final Object NONE = new Object();

    /** Makes the call with a callback and returns what the callback got (null included). */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<Function1<T, Unit>> call) {
        AtomicReference<Object> box = new AtomicReference<>(NONE);
        call.accept(answer -> {
            box.set(answer);
            return Unit.INSTANCE;
        });
        // The answer is set on a Volley thread and handed to the main looper, so the looper has to
        // be idled before box changes.
        idleUntil(() -> box.get() != NONE);
        return (T) box.get();
    }

    /**
     * This drains the main looper every 5 ms until done holds, and fails after 10 s rather than
     * hanging the run.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
