/*
 * Wraps one promotion Uri that is non-null and fixed at construction. CompanionLinkResult creates
 * one for each promotion URL entry it parses.
 */
package shopping.express.sales.ali.data;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class CompanionLink {
    private final Uri promotionLink;

    public CompanionLink(Uri promotionLink) {
        Intrinsics.checkParameterIsNotNull(promotionLink, "promotionLink");
        this.promotionLink = promotionLink;
    }

    public final Uri getPromotionLink() {
        return this.promotionLink;
    }
}
