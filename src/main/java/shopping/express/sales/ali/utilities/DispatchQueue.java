package shopping.express.sales.ali.utilities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * A thread running its own Looper; tasks posted here run one at a time on this single thread.
 */
public final class DispatchQueue extends Thread {
    static final e.c0.g[] $$delegatedProperties;
    public static final Companion Companion;
    private static final e.g globalLazy;
    private static final e.g mainHandlerLazy;
    private final e.g handlerLazy = e.h.a(HandlerFactory.INSTANCE);
    /**
     * Released once run has created the handler; every poster waits on it first.
     */
    private final CountDownLatch readyLatch = new CountDownLatch(1);

    public static final class Companion {
        static final e.c0.g[] $$delegatedProperties;

        static {
            e.c0.g[] properties = new e.c0.g[2];
            e.a0.d.l globalProperty = new e.a0.d.l(e.a0.d.q.a(Companion.class), "global",
                    "getGlobal()Lshopping/express/sales/ali/utilities/DispatchQueue;");
            e.a0.d.q.a(globalProperty);
            properties[0] = globalProperty;
            e.a0.d.l mainProperty = new e.a0.d.l(e.a0.d.q.a(Companion.class), "main", "getMain()Landroid/os/Handler;");
            e.a0.d.q.a(mainProperty);
            properties[1] = mainProperty;
            $$delegatedProperties = properties;
        }

        private Companion() {
        }

        public Companion(e.a0.d.g marker) {
            this();
        }

        public final DispatchQueue getGlobal() {
            e.g lazy = DispatchQueue.globalLazy;
            Companion companion = DispatchQueue.Companion;
            e.c0.g property = $$delegatedProperties[0];
            return (DispatchQueue) lazy.getValue();
        }

        public final Handler getMain() {
            e.g lazy = DispatchQueue.mainHandlerLazy;
            Companion companion = DispatchQueue.Companion;
            e.c0.g property = $$delegatedProperties[1];
            return (Handler) lazy.getValue();
        }
    }

    static {
        e.c0.g[] properties = new e.c0.g[1];
        e.a0.d.l handlerProperty = new e.a0.d.l(e.a0.d.q.a(DispatchQueue.class), "handler", "getHandler()Landroid/os/Handler;");
        e.a0.d.q.a(handlerProperty);
        properties[0] = handlerProperty;
        $$delegatedProperties = properties;
        Companion = new Companion((e.a0.d.g) null);
        e.g lazy = e.h.a(GlobalQueueFactory.INSTANCE);
        globalLazy = lazy;
        e.g lazy2 = e.h.a(MainHandlerFactory.INSTANCE);
        mainHandlerLazy = lazy2;
    }

    /**
     * The thread starts at once, so run may begin before the caller holds the object.
     */
    public DispatchQueue(String threadName) {
        e.a0.d.i.b(threadName, "threadName");
        setName(threadName);
        start();
    }

    private final Handler getHandler() {
        e.g lazy = this.handlerLazy;
        e.c0.g property = $$delegatedProperties[0];
        return (Handler) lazy.getValue();
    }

    public final Object post(e.a0.c.a_2<e.u> runnable) {
        e.a0.d.i.b(runnable, "runnable");
        postDelayed(runnable, 0L);
        return e.u.a;
    }

    /**
     * Blocks until the looper thread is ready. A delay of zero or less posts with no delay. Any
     * exception, including an interrupt while waiting, is dropped and the task is not queued.
     */
    public final void postDelayed(e.a0.c.a_2<e.u> runnable, long delay) {
        e.a0.d.i.b(runnable, "runnable");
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
        e.a0.d.i.b(runnable, "runnable");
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
