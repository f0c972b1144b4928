/*
 * Builds app share links without any network call. Each share method fills in a link for its kind
 * and id and hands it straight to the listener's didSuccess, so this class never calls
 * didReceiveError.
 */
package shopping.express.sales.ali.d;

import android.net.Uri;

/**
 * Builds the links that open a shared product, made by the app itself.
 */
public final class ShareLinks {
    public static final ShareLinks INSTANCE = new ShareLinks();

    private ShareLinks() {
    }

    public void shareBattle(long id, String title, String description, String imageUrl, ShareListener listener) {
        share("battle", id, title, description, imageUrl, listener);
    }

    public void shareFashion(long id, String title, String description, String imageUrl, ShareListener listener) {
        share("fashion", id, title, description, imageUrl, listener);
    }

    private void share(String kind, long id, String title, String description, String imageUrl, ShareListener listener) {
        Uri.Builder builder = Uri.parse("https://app-link.example/" + kind).buildUpon()
                .appendQueryParameter("id", String.valueOf(id));
        // A null title, description or image leaves its parameter out, and Uri.Builder encodes the
        // values; shareBattle(42, "Red", null, null, l) gives the battle link with id=42 and
        // st=Red.
        if (title != null) builder.appendQueryParameter("st", title);
        if (description != null) builder.appendQueryParameter("sd", description);
        if (imageUrl != null) builder.appendQueryParameter("si", imageUrl);
        listener.didSuccess(builder.build());
    }
}
