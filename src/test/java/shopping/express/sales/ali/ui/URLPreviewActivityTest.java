/*
 * Checks that the preview activity loads into its WebView the Uri passed under the
 * ":url:preview:param" extra. It also checks that, while the page can go back, the back key walks
 * the web history instead of closing the screen.
 */
package shopping.express.sales.ali.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import shopping.express.sales.ali.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class URLPreviewActivityTest {

    @Test
    public void loadsTheUrlAndBackWalksTheWebHistoryFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), URLPreviewActivity.class)
                .putExtra(":url:preview:param", Uri.parse("https://shop.example/item/7"));
        URLPreviewActivity activity = Robolectric.buildActivity(URLPreviewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(ViewIds.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://shop.example/item/7", web.getLastLoadedUrl());

        // ShadowWebView reports canGoBack only as set here. With it true, onKeyDown must consume
        // the key by returning true, call goBack exactly once and leave the activity running.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
