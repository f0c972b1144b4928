/*
 * Receives the outcome of building a share link: either the link or an error.
 */
package shopping.express.sales.ali.d;

import android.net.Uri;

public interface ShareListener {
    void didSuccess(Uri link);

    void didReceiveError();
}
