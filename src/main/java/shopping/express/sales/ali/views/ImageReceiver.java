/*
 * An AppCompatImageView that loads an image from a Uri with Glide, center-fit, with an optional
 * cross-fade. The five-argument constructor and loadImage$default follow the Kotlin
 * default-argument convention. A bit mask marks which arguments take their defaults, and the
 * shorter constructors route through that constructor.
 */
package shopping.express.sales.ali.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import shopping.express.sales.ali.AppContext;

public class ImageReceiver extends AppCompatImageView {

    public ImageReceiver(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr take defaults: null and 0.
        this(context, null, 0, 6, null);
    }

    public ImageReceiver(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }

    public ImageReceiver(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public ImageReceiver(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Bit 2 of the mask means the second argument was left out, so withLoadingAnimation becomes
     * true. A non-null superMarker always throws.
     */
    public static void loadImage$default(ImageReceiver receiver, Uri url, boolean withLoadingAnimation, int mask, Object superMarker) {
        if (superMarker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadImage");
        else {
            if ((mask & 2) != 0) {
                withLoadingAnimation = true;
            }

            receiver.loadImage(url, withLoadingAnimation);
        }
    }

    public final void loadImage(Uri url, boolean withLoadingAnimation) {
        // Glide is bound to the application context, so the request follows the application's
        // lifetime rather than that of a screen.
        RequestBuilder<Drawable> requestBuilder = Glide.with(AppContext.getContext()).asDrawable().apply(new RequestOptions().fitCenter());
        if (withLoadingAnimation) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        }
        requestBuilder.load(url);
        // into(this) replaces any earlier Glide request on this view, so a later load wins.
        requestBuilder.into(this);
    }

}
