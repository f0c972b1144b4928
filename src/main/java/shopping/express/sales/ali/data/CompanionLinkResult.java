/*
 * Holds the parsed fields of a successful link reply. The JSON constructor copies each field only
 * when its key is present, so missing keys leave strings null and totalResult 0. It then walks the
 * promotion URL array and turns each entry into a CompanionLink. The no-argument constructor gives
 * the empty result that CompanionLinkResponse uses when no result applies.
 */
package shopping.express.sales.ali.data;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CompanionLinkResult {
    private String localPrice;
    /**
     * Starts empty, so getPromotionUrls is non-null after either constructor.
     */
    private ArrayList<CompanionLink> promotionUrls = new ArrayList();
    private String publisherId;
    private long totalResult;
    private String trackingId;

    public CompanionLinkResult(JSONObject jsonObject) {
        try {
            Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
            // Each key is optional. For example, a reply with only a tracking id leaves localPrice
            // and publisherId null and totalResult 0.
            if (jsonObject.has(CompanionLinkOutputFields.TotalResults.getValue())) {
                this.totalResult = jsonObject.getLong(CompanionLinkOutputFields.TotalResults.getValue());
            }
            if (jsonObject.has(CompanionLinkOutputFields.LocalPrice.getValue())) {
                this.localPrice = jsonObject.getString(CompanionLinkOutputFields.LocalPrice.getValue());
            }
            if (jsonObject.has(CompanionLinkOutputFields.TrackingId.getValue())) {
                this.trackingId = jsonObject.getString(CompanionLinkOutputFields.TrackingId.getValue());
            }
            if (jsonObject.has(CompanionLinkOutputFields.PublisherId.getValue())) {
                this.publisherId = jsonObject.getString(CompanionLinkOutputFields.PublisherId.getValue());
            }
            // The array is looked up by a key from CompanionLinkResponseFields, while each entry's
            // URL key comes from CompanionLinkOutputFields.
            if (jsonObject.has(CompanionLinkResponseFields.PromotionUrls.getValue())) {
                JSONArray jsonArray = jsonObject.getJSONArray(CompanionLinkResponseFields.PromotionUrls.getValue());
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws if an element is not an object, which stops the whole
                    // parse and skips the remaining entries.
                    JSONObject urlObject = jsonArray.getJSONObject(i);
                    // Entries without a URL key are skipped, so the list can be shorter than the
                    // array. For example, 3 entries with one key missing give 2 links.
                    if (urlObject.has(CompanionLinkOutputFields.PromotionUrl.getValue())) {
                        String urlValue = urlObject.getString(CompanionLinkOutputFields.PromotionUrl.getValue());
                        // Uri.parse does not validate the string, so a malformed URL still becomes
                        // a link.
                        Uri uri = Uri.parse(urlValue);
                        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(urlValue)");
                        this.promotionUrls.add(new CompanionLink(uri));
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Leaves every field at its default: the strings null, totalResult 0 and an empty link list.
     */
    public CompanionLinkResult() {
    }

    public final ArrayList<CompanionLink> getPromotionUrls() {
        return this.promotionUrls;
    }

    /**
     * Replaces the list reference itself. Rejects null.
     */
    public final void setPromotionUrls(ArrayList<CompanionLink> promotionUrls) {
        Intrinsics.checkParameterIsNotNull(promotionUrls, "<set-?>");
        this.promotionUrls = promotionUrls;
    }

    public final String getLocalPrice() {
        return this.localPrice;
    }

    public final void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }

    public final String getPublisherId() {
        return this.publisherId;
    }

    public final void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public final String getTrackingId() {
        return this.trackingId;
    }

    public final void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public final long getTotalResult() {
        return this.totalResult;
    }

    public final void setTotalResult(long totalResult) {
        this.totalResult = totalResult;
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
