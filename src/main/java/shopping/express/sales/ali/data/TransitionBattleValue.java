/*
 * Bundles a battle product and an image URL into one Serializable value for carrying them
 * together.
 */
package shopping.express.sales.ali.data;

import java.io.Serializable;

/**
 * Serializing succeeds only if the held product is itself serializable or null; otherwise
 * writeObject throws NotSerializableException.
 */
public final class TransitionBattleValue implements Serializable {
    private final BattleProductObject productId;
    private final String imageURL;

    public TransitionBattleValue(BattleProductObject product, String imageURL) {
        this.productId = product;
        this.imageURL = imageURL;
    }

    public final String getImageURL() {
        return imageURL;
    }

    public final BattleProductObject getProduct() {
        return productId;
    }
}
