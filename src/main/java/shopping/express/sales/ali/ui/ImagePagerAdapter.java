package shopping.express.sales.ali.ui;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;

import e.a0.d.i;

import java.util.ArrayList;

/**
 * Supplies one ImageFragment per Uri in imageSet. Each fragment is built when its position is
 * requested.
 */
public final class ImagePagerAdapter extends k {
    private ArrayList<Uri> imageSet;

    public ImagePagerAdapter(androidx.fragment.app.h fm) {
        super(fm, 1);
        i.b(fm, "fm");
        this.imageSet = new ArrayList<>();
    }

    @Override
    public int a() {
        // The page count equals the number of stored Uris, so an empty list gives zero pages.
        return this.imageSet.size();
    }

    @Override
    public Fragment c(int position) {
        ImageFragment.Companion companion = ImageFragment.Companion;
        Object item = this.imageSet.get(position);
        i.a(item, "mImageSet[position]");
        return companion.newInstance((Uri) item);
    }
}
