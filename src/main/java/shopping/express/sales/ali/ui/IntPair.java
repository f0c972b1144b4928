/*
 * Immutable holder of two ints read through getFirst and getSecond, with only identity-based
 * equality and hashing.
 */
package shopping.express.sales.ali.ui;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}
