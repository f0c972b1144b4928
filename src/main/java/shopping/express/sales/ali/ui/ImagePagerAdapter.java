/*
 * Pages through a list of image URIs, creating one ImageFragment per position on demand.
 */
package shopping.express.sales.ali.ui;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ImagePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Uri> imageSet;

    public ImagePagerAdapter(FragmentManager fm) {
        // Only the fragment on the visible page reaches the resumed state; off-screen pages stay
        // at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        this.imageSet = new ArrayList<>();
    }

    public final void setImageSet(ArrayList<Uri> imageSet) {
        // The list is kept by reference, not copied, and the notify call makes the pager re-read
        // getCount.
        this.imageSet = imageSet;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.imageSet.size();
    }

    @Override
    public Fragment getItem(int position) {
        Uri item = this.imageSet.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "mImageSet[position]");
        return ImageFragment.Companion.newInstance(item);
    }
}
