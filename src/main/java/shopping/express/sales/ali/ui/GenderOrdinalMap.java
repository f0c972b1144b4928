/*
 * Maps each Gender ordinal to a small case number: MALE to 1, FEMALE to 2, any other constant to
 * 0.
 */
package shopping.express.sales.ali.ui;

import shopping.express.sales.ali.d.Gender;

public final class GenderOrdinalMap {
    public static final int[] CASE_BY_ORDINAL = new int[Gender.values().length];

    static {
        CASE_BY_ORDINAL[Gender.MALE.ordinal()] = 1;
        CASE_BY_ORDINAL[Gender.FEMALE.ordinal()] = 2;
    }
}
