/*
 * Shows one image, named by a URI, inside a fragment. The Companion's newInstance puts the URI
 * into the fragment's arguments under a fixed key; onCreateView makes an ImageReceiver the
 * fragment's whole view, and onViewCreated reads the URI back and asks that receiver to load it.
 * The key string written in newInstance and read in onViewCreated must stay the same, or the
 * fragment shows nothing.
 */
package shopping.express.sales.ali.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import shopping.express.sales.ali.views.ImageReceiver;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageFragment extends Fragment {
    /**
     * Single shared factory holder; create fragments through Companion.newInstance so that the URI
     * argument is always set.
     */
    public static final ImageFragment.Companion Companion = new ImageFragment.Companion(null);
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Context context = this.getContext();
        // A fragment that is not attached to a context gets a NullPointerException here instead of
        // a view.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            return new ImageReceiver(context);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        Uri uri;
        // Missing arguments or a missing URI leave the view empty without any error.
        if (arguments != null) {
            uri = arguments.getParcelable(":fragment:arg:uri");
        } else {
            uri = null;
        }

        if (uri != null) {
            ImageReceiver receiver;
            // Only an ImageReceiver can load the image; any other view passed in is left as it is.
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

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public final ImageFragment newInstance(Uri uri) {
            Intrinsics.checkParameterIsNotNull(uri, "uri");
            ImageFragment fragment = new ImageFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable(":fragment:arg:uri", uri);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
