package shopping.express.sales.ali.utilities;

/**
 * Supplies the CurrencyController held by CurrencyController's controllerLazy.
 */
final class ControllerFactory extends e.a0.d.j<CurrencyController> implements e.a0.c.a_2<CurrencyController> {
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    ControllerFactory() {
        super(0);
    }

    @Override
    public final CurrencyController invoke() {
        return new CurrencyController((e.a0.d.g) null);
    }
}
