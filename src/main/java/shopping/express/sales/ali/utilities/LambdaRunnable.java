package shopping.express.sales.ali.utilities;

/**
 * Adapts an action to Runnable so a Handler can run it; the action's result is discarded.
 */
final class LambdaRunnable implements Runnable {
    private final e.a0.c.a_2 action;

    LambdaRunnable(e.a0.c.a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Object invoke = this.action.invoke();
        e.a0.d.i.a(invoke, "invoke(...)");
    }
}
