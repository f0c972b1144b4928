/*
 * Requests native ads through MoPub once per instance and keeps each loaded ad as a rendered View
 * in adViews. loadAds builds a layout binding for each of four renderers, registers them and sends
 * one request. The SDK then calls back with either a load or a failure. Both callbacks report the
 * current number of views to the AdvertListener, which decides whether to show them, and holders
 * read the views through getAdViews.
 */
package shopping.express.sales.ali.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.common.MoPub;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

import modiest.fashion.clothes.R;

public final class SlicingController {
    private final AppCompatActivity activity;
    /**
     * Grows by one view per loaded ad and is never cleared. getAdViews hands out this list itself,
     * not a copy.
     */
    private final List<View> adViews;
    private final AdvertListener listener;
    private final String placementId;
    /**
     * Set before any request is made and never reset, so later loadAds calls return early. While
     * the SDK is uninitialized it stays false, so a later call can still send the request.
     */
    private boolean requested;

    public SlicingController(AppCompatActivity activity, AdvertListener listener, String placementNative) {
        this.activity = activity;
        this.listener = listener;
        this.placementId = placementNative;
        this.adViews = new ArrayList<>();
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    public final AdvertListener getListener() {
        return this.listener;
    }

    public final List<View> getAdViews() {
        return this.adViews;
    }

    public final void loadAds() {
        if (this.requested) {
            return;
        }
        if (!MoPub.isSdkInitialized()) {
            return;
        }
        if (this.requested) {
            return;
        }
        this.requested = true;
        // Each binder maps the same view ids onto its own layout so the renderer can fill the
        // icon, media, call-to-action, privacy icon, text and title.
        ViewBinder staticBinder = new ViewBinder.Builder(R.layout.widget_native_static_ads_main).iconImageId(R.id.iconView)
                .mainImageId(R.id.mediaLayoutView).callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView).textId(R.id.contentView)
                .titleId(R.id.titleView).build();
        // The Google and video binders share one layout.
        MediaViewBinder googleBinder = new MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google).iconImageId(R.id.iconView)
                .mediaLayoutId(R.id.mediaLayoutView).callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView).textId(R.id.contentView)
                .titleId(R.id.titleView).build();
        MediaViewBinder videoBinder = new MediaViewBinder.Builder(R.layout.widget_native_statis_ads_google).iconImageId(R.id.iconView)
                .mediaLayoutId(R.id.mediaLayoutView).callToActionId(R.id.callToActionView)
                .privacyInformationIconImageId(R.id.privacyInformationView).textId(R.id.contentView)
                .titleId(R.id.titleView).build();
        FacebookAdRenderer.FacebookViewBinder facebookBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.widget_native_static_ads_facebook)
                .adIconViewId(R.id.iconView).mediaViewId(R.id.mediaLayoutView).callToActionId(R.id.callToActionView)
                .adChoicesRelativeLayoutId(R.id.privacyInformationView).textId(R.id.contentView)
                .titleId(R.id.titleView).build();
        MoPubStaticNativeAdRenderer staticRenderer = new MoPubStaticNativeAdRenderer(staticBinder);
        FacebookAdRenderer facebookRenderer = new FacebookAdRenderer(facebookBinder);
        GooglePlayServicesAdRenderer googleRenderer = new GooglePlayServicesAdRenderer(googleBinder);
        MoPubVideoNativeAdRenderer videoRenderer = new MoPubVideoNativeAdRenderer(videoBinder);
        MoPubNative moPubNative = new MoPubNative(this.activity, this.placementId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // Renders the ad into a new view, with no view to reuse and no parent.
                View adView = new AdapterHelper(SlicingController.this.getActivity(), 1, 5).getAdView(null, null, nativeAd);
                SlicingController.this.getAdViews().add(adView);
                // The listener gets the new total, so the first load moves it from 0 to 1.
                SlicingController.this.getListener().setAdvertState(SlicingController.this.getAdViews().size());
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // A failure reports the unchanged count. Ads already loaded stay shown, and with
                // none loaded the listener sees 0.
                SlicingController.this.getListener().setAdvertState(SlicingController.this.getAdViews().size());
            }
        });
        // Renderers are registered before makeRequest so that a loaded ad has one to draw it.
        moPubNative.registerAdRenderer(staticRenderer);
        moPubNative.registerAdRenderer(facebookRenderer);
        moPubNative.registerAdRenderer(googleRenderer);
        moPubNative.registerAdRenderer(videoRenderer);
        // Uses default request parameters with no targeting.
        moPubNative.makeRequest(new RequestParameters.Builder().build());
        this.requested = true;
    }
}
