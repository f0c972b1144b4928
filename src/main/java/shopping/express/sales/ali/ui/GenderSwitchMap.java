package shopping.express.sales.ali.ui;

import shopping.express.sales.ali.d.Gender;

/**
 * Maps each Gender ordinal to a case number: MALE to 1 and FEMALE to 2. Any other value stays 0.
 */
public final class GenderSwitchMap {
    public static final int[] $SwitchMap$shopping$express$sales$ali$model$Gender = new int[Gender.values().length];

    static {
        $SwitchMap$shopping$express$sales$ali$model$Gender[Gender.MALE.ordinal()] = 1;
        $SwitchMap$shopping$express$sales$ali$model$Gender[Gender.FEMALE.ordinal()] = 2;
    }
}
