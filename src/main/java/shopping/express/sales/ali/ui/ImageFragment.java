package shopping.express.sales.ali.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import e.a0.d.i;

import java.util.HashMap;

import shopping.express.sales.ali.views.ImageReceiver;

/**
 * Image page whose whole view is an ImageReceiver, which loads the Uri passed in through the
 * fragment arguments.
 */
public final class ImageFragment extends Fragment {
    public static final ImageFragment.Companion Companion = new ImageFragment.Companion(null);
    private HashMap viewCache;

    @Override
    public void W() {
        super.W();
        this.clearFindViewByIdCache();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.b(inflater, "inflater");
        Context context = this.q();
        if (context == null) {
            i.a();
            throw null;
        } else {
            i.a(context, "context!!");
            // The ImageReceiver itself is returned as the fragment's view. Nothing is inflated
            // from a layout.
            ImageReceiver receiver = new ImageReceiver(context, null, 0, 6, null);
            return receiver;
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        i.b(view, "view");
        super.a(view, savedInstanceState);
        Bundle arguments = this.n();
        Uri uri;
        if (arguments != null) {
            uri = (Uri) arguments.getParcelable(":fragment:arg:uri");
        } else {
            uri = null;
        }

        // A missing bundle, or a missing value under the key, leaves uri null, so no image is
        // loaded and the page stays empty.
        if (!(uri instanceof Uri)) {
            uri = null;
        }

        if (uri != null) {
            ImageReceiver receiver;
            // The parameter is typed as View, so it is checked for ImageReceiver before loading.
            if (view instanceof ImageReceiver) {
                receiver = (ImageReceiver) view;
            } else {
                receiver = null;
            }

            if (receiver != null) {
                receiver.loadImage(uri, false);
            }
        }

    }

    /**
     * Does nothing when no cache was ever created.
     */
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the Uri under ":fragment:arg:uri". This is the same key that is read back when
         * the view is set up.
         */
        public final ImageFragment newInstance(Uri uri) {
            i.b(uri, "uri");
            ImageFragment fragment = new ImageFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable(":fragment:arg:uri", uri);
            fragment.m(arguments);
            return fragment;
        }

        public Companion(e.a0.d.g marker) {
            this();
        }
    }
}
