/*
 * Wraps one non-null identifier as a value object whose equality, hash and string form all come
 * from that identifier, so two tabs built from equal identifiers are interchangeable as map keys
 * or list items.
 */
package shopping.express.sales.ali.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPagerTab {
    private final Object identifier;

    public CategoryPagerTab(Object identifier) {
        // Throws at construction if identifier is null, which is why hashCode in practice returns
        // the identifier's own hash rather than 0.
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        this.identifier = identifier;
    }

    public final Object getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CategoryPagerTab) {
                CategoryPagerTab other = (CategoryPagerTab) o;
                if (Intrinsics.areEqual(this.identifier, other.identifier)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object identifier = this.identifier;
        return identifier != null ? identifier.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CategoryPagerTab(identifier=" + this.identifier + ")";
    }
}
