/*
 * Shows the not-found screen as a grid of category items. Once the view exists, onViewCreated
 * builds a CategoryAdapter around the list and a 30-span GridLayoutManager whose ItemSpanLookup
 * sets each item's width by its type. Views come through findCachedView, and onDestroyView empties
 * its cache.
 */
package shopping.express.sales.ali.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.ui.adapter.CategoryAdapter;
import shopping.express.sales.ali.ui.widget.RecyclerListView;

public final class CategoryNotFoundFragment extends Fragment {
    /**
     * Maps boxed view ids to found views. It is created on the first lookup and emptied when the
     * view is destroyed, so a rebuilt view is not served entries from the old hierarchy.
     */
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_not_found, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getContext();
        // If getContext() is null, or getActivity() is not an AppCompatActivity, this returns early and the list gets no layout
        // manager or adapter.
        if (context == null) return;
        FragmentActivity activity = this.getActivity();
        // The instanceof check yields null instead of a ClassCastException for other activity
        // types.
        AppCompatActivity appCompatActivity = (AppCompatActivity) (activity instanceof AppCompatActivity ? activity : null);
        if (appCompatActivity == null) {
            return;
        }

        CategoryAdapter adapter = new CategoryAdapter(appCompatActivity, (RecyclerListView) findCachedView(ViewIds.recyclerView));
        // Thirty columns let ItemSpanLookup mix rows of three items (10 spans each), rows of five
        // (6 spans each) and full-width items (30 spans).
        GridLayoutManager layoutManager = new GridLayoutManager(context, 30) {
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        // Span sizes are read from the adapter's view types, so the lookup must wrap the same
        // adapter instance that the list uses.
        layoutManager.setSpanSizeLookup(new ItemSpanLookup(adapter));
        ((RecyclerListView) findCachedView(ViewIds.recyclerView)).setLayoutManager(layoutManager);
        ((RecyclerListView) findCachedView(ViewIds.recyclerView)).setItemAnimator(null);
        ((RecyclerListView) findCachedView(ViewIds.recyclerView)).setAdapter(adapter);
    }

    /**
     * Looks a view up by id once and then reuses it. If getView() is null, this returns null and caches
     * nothing. A null lookup result is cached but tried again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

}
