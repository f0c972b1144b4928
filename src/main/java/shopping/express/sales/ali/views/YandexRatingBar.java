/*
 * A RatingBar that also implements the Yandex Mobile Ads native Rating interface, so a native ad
 * can set and read its star value. Both interface methods delegate to the RatingBar.
 */
package shopping.express.sales.ali.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.yandex.mobile.ads.nativeads.Rating;

public class YandexRatingBar extends AppCompatRatingBar implements Rating {
    public YandexRatingBar(Context context) {
        super(context);
    }

    public YandexRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YandexRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getRating() {
        return super.getRating();
    }

    @Override
    public void setRating(Float rating) {
        // The Float is unboxed for the RatingBar, so passing null throws a NullPointerException.
        super.setRating(rating);
    }


}
