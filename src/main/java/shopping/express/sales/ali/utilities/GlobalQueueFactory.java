package shopping.express.sales.ali.utilities;

/**
 * Creates the shared background queue returned by DispatchQueue.Companion.getGlobal.
 */
final class GlobalQueueFactory extends e.a0.d.j<DispatchQueue> implements e.a0.c.a_2<DispatchQueue> {
    public static final GlobalQueueFactory INSTANCE = new GlobalQueueFactory();

    GlobalQueueFactory() {
        super(0);
    }

    @Override
    public final DispatchQueue invoke() {
        return new DispatchQueue("Global Async Thread");
    }
}
