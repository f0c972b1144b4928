/*
 * Opens a web page in an in-app WebView under a toolbar. onCreate reads the page's Uri from an
 * extra on the starting intent, enables JavaScript, loads the page and attaches a WebViewClient
 * that shows the progress bar when a page starts and hides it when one finishes. The Back key
 * walks back through the WebView's history before it leaves the screen, while the toolbar's up
 * arrow closes the screen at once.
 */
package shopping.express.sales.ali.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.views.ViewUtils;

public final class URLPreviewActivity extends AppCompatActivity {
    private HashMap viewCache;

    /**
     * Same lazy id-to-view cache as in SettingsActivity: the first call for an id runs
     * findViewById and stores the result, and a null result is searched for again on the next
     * call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_urlpreview);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = (WebView) this.findCachedViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
        // JavaScript is turned on before loadUrl so that scripts on the first page run too.
        settings.setJavaScriptEnabled(true);
        // The starting intent is expected to carry a Uri under this key, and the key string has to
        // match the one used when the intent is built.
        Uri previewUri = (Uri) this.getIntent().getParcelableExtra(":url:preview:param");
        ((WebView) this.findCachedViewById(ViewIds.webView)).loadUrl(previewUri.toString());
        WebView webViewForClient = (WebView) this.findCachedViewById(ViewIds.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewForClient, "webView");
        // Having a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webViewForClient.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressBar progressBar = (ProgressBar) URLPreviewActivity.this.findCachedViewById(ViewIds.progressBar);
                // The null check lets a layout without a progress bar still load pages.
                if (progressBar != null) {
                    ViewUtils.hideWithAnimation(progressBar);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ProgressBar progressBar = (ProgressBar) URLPreviewActivity.this.findCachedViewById(ViewIds.progressBar);
                if (progressBar != null) {
                    ViewUtils.showWithAnimation(progressBar);
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        boolean handled;
        // Example: after moving from page A to page B, Back returns to A and is consumed; on A,
        // with no history left, Back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && ((WebView) this.findCachedViewById(ViewIds.webView)).canGoBack()) {
            ((WebView) this.findCachedViewById(ViewIds.webView)).goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The up arrow closes the preview directly, skipping the WebView history that Back walks
        // through.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
