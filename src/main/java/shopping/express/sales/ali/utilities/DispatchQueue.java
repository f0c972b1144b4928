package shopping.express.sales.ali.utilities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * A thread running its own Looper; tasks posted here run one at a time on this single thread.
 */
public final class DispatchQueue extends Thread {
    static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    private static final Lazy globalLazy;
    private static final Lazy mainHandlerLazy;
    private final Lazy handlerLazy = LazyKt.lazy(HandlerFactory.INSTANCE);
    /**
     * Released once run has created the handler; every poster waits on it first.
     */
    private final CountDownLatch readyLatch = new CountDownLatch(1);

    public static final class Companion {
        static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[2];
            PropertyReference1Impl globalProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "global",
                    "getGlobal()Lshopping/express/sales/ali/utilities/DispatchQueue;");
            Reflection.property1(globalProperty);
            properties[0] = globalProperty;
            PropertyReference1Impl mainProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "main", "getMain()Landroid/os/Handler;");
            Reflection.property1(mainProperty);
            properties[1] = mainProperty;
            $$delegatedProperties = properties;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DispatchQueue getGlobal() {
            Lazy lazy = DispatchQueue.globalLazy;
            Companion companion = DispatchQueue.Companion;
            KProperty property = $$delegatedProperties[0];
            return (DispatchQueue) lazy.getValue();
        }

        public final Handler getMain() {
            Lazy lazy = DispatchQueue.mainHandlerLazy;
            Companion companion = DispatchQueue.Companion;
            KProperty property = $$delegatedProperties[1];
            return (Handler) lazy.getValue();
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl handlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DispatchQueue.class), "handler", "getHandler()Landroid/os/Handler;");
        Reflection.property1(handlerProperty);
        properties[0] = handlerProperty;
        $$delegatedProperties = properties;
        Companion = new Companion((DefaultConstructorMarker) null);
        Lazy lazy = LazyKt.lazy(GlobalQueueFactory.INSTANCE);
        globalLazy = lazy;
        Lazy lazy2 = LazyKt.lazy(MainHandlerFactory.INSTANCE);
        mainHandlerLazy = lazy2;
    }

    /**
     * The thread starts at once, so run may begin before the caller holds the object.
     */
    public DispatchQueue(String threadName) {
        Intrinsics.checkParameterIsNotNull(threadName, "threadName");
        setName(threadName);
        start();
    }

    private final Handler getHandler() {
        Lazy lazy = this.handlerLazy;
        KProperty property = $$delegatedProperties[0];
        return (Handler) lazy.getValue();
    }

    public final Object post(Function0<Unit> runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        postDelayed(runnable, 0L);
        return Unit.INSTANCE;
    }

    /**
     * Blocks until the looper thread is ready. A delay of zero or less posts with no delay. Any
     * exception, including an interrupt while waiting, is dropped and the task is not queued.
     */
    public final void postDelayed(Function0<Unit> runnable, long delay) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        try {
            this.readyLatch.await();
            if (delay <= 0) {
                getHandler().post(new LambdaRunnable(runnable));
            } else {
                getHandler().postDelayed(new LambdaRunnable(runnable), delay);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same rules as the overload above, but posts the Runnable as is.
     */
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
        // The Looper must be prepared before getHandler, because HandlerFactory's no-argument
        // Handler binds to the current thread's Looper. The latch keeps posting threads from
        // creating the handler first on the wrong thread.
        Looper.prepare();
        getHandler();
        this.readyLatch.countDown();
        // Blocks for the life of the thread, dispatching posted tasks.
        Looper.loop();
    }
}
