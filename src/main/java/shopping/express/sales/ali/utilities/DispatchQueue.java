/*
 * Runs tasks on a dedicated background thread with its own Looper, and gives shared access to one
 * global queue and a main-thread Handler. The constructor names and starts the thread. run()
 * prepares the Looper, creates the thread's Handler and only then opens readyLatch, so postDelayed
 * blocks callers until the Handler exists and their tasks land on this thread. Delays of zero or
 * less post at once.
 */
package shopping.express.sales.ali.utilities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchQueue extends Thread {
    public static final Companion Companion;
    private static final Lazy globalLazy;
    private static final Lazy mainHandlerLazy;
    /**
     * Must first be resolved on this thread after Looper.prepare(), because the Handler binds to
     * the looper of the thread that creates it.
     */
    private final Lazy handlerLazy = LazyKt.lazy(HandlerFactory.INSTANCE);
    private final CountDownLatch readyLatch = new CountDownLatch(1);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DispatchQueue getGlobal() {
            Lazy lazy = DispatchQueue.globalLazy;
            return (DispatchQueue) lazy.getValue();
        }

        public final Handler getMain() {
            Lazy lazy = DispatchQueue.mainHandlerLazy;
            return (Handler) lazy.getValue();
        }
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
        globalLazy = LazyKt.lazy(GlobalQueueFactory.INSTANCE);
        mainHandlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);
    }

    public DispatchQueue(String threadName) {
        Intrinsics.checkParameterIsNotNull(threadName, "threadName");
        setName(threadName);
        start();
    }

    private final Handler getHandler() {
        Lazy lazy = this.handlerLazy;
        return (Handler) lazy.getValue();
    }

    public final Object post(Function0<Unit> runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        postDelayed(runnable, 0L);
        return Unit.INSTANCE;
    }

    public final void postDelayed(Function0<Unit> runnable, long delay) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        try {
            // Blocks until run() has created the Handler; an interrupt or any exception while
            // posting is caught and the task is dropped without notice.
            this.readyLatch.await();
            if (delay <= 0) {
                getHandler().post(new LambdaRunnable(runnable));
            } else {
                getHandler().postDelayed(new LambdaRunnable(runnable), delay);
            }
        } catch (Exception e) {
        }
    }

    public final void postDelayed(Runnable runnable, long delay) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        try {
            this.readyLatch.await();
            if (delay <= 0) {
                getHandler().post(runnable);
            } else {
                getHandler().postDelayed(runnable, delay);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        // Forces the Handler to be created here, on this thread's looper, before waiting posters
        // are released.
        getHandler();
        this.readyLatch.countDown();
        Looper.loop();
    }
}
