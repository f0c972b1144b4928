package shopping.express.sales.ali.d;

/**
 * value is the gender code the backend receives.
 */
public enum Gender {
    /**
     * The name is what ConfigManager stores and reads back, so renaming a constant breaks saved
     * settings.
     */
    MALE(1),
    FEMALE(2);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
