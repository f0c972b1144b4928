// Stand-in for Yandex Mobile Ads' native-ad Rating interface: not the vendor's code; the one
// method that views/YandexRatingBar implements.
package com.yandex.mobile.ads.nativeads;

public interface Rating {
    void setRating(Float rating);
}
