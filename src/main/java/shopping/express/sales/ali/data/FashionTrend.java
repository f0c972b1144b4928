package shopping.express.sales.ali.data;

import java.util.Objects;

/**
 * One trend: a row of the FashionTrend table and an element of the trends reply (JSON keys "id"
 * and "name"). Two trends are equal when both the id and the name are equal, so a cached list can
 * be compared with the one the server sends.
 */
public final class FashionTrend {
    private final int id;

    private final String name;

    public FashionTrend(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FashionTrend)) {
            return false;
        }
        FashionTrend trend = (FashionTrend) other;
        // Objects.equals lets two trends with null names be equal.
        return this.id == trend.id && Objects.equals(this.name, trend.name);
    }

    @Override
    public int hashCode() {
        // Uses both fields, as equals does. A null name counts as 0, so id 3 with no name hashes
        // to 93.
        return 31 * this.id + (this.name == null ? 0 : this.name.hashCode());
    }
}
