/*
 * Shows fashion trends as tabbed pages. onViewCreated starts a trends request through the
 * FashionNetManager singleton and passes it a callback. When the response arrives, the callback
 * stops the progress bar. If the request succeeded, it builds a TrendsPagerAdapter from the
 * returned list and links the pager to the tab layout. Each page is a ProductGridFragment for one
 * trend id, held by the child fragment manager.
 */
package shopping.express.sales.ali.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.api.FashionNetManager;
import shopping.express.sales.ali.data.FashionTrend;
import shopping.express.sales.ali.data.FashionTrendsAuroraResponse;
import kotlin.jvm.functions.Function1;

public final class FashionTrendsFragment extends Fragment {
    /**
     * Id-to-view cache behind findCachedView. It is emptied in onDestroyView, so a response that
     * arrives after the view is gone finds no views and skips every step that uses one.
     */
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_fashion_trends, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Hides the progress bar and, on success, fills the pager and tabs with the loaded trends
        final class TrendsLoadedCallback extends Lambda implements Function1 {
            TrendsLoadedCallback() {
                // Arity 1 matches Function1, whose invoke receives the response.
                super(1);
            }

            public final void onTrendsLoaded(FashionTrendsAuroraResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // findCachedView returns null when getView() is null, so every view used in this
                // callback is null-checked.
                ProgressBar bar = (ProgressBar) FashionTrendsFragment.this.findCachedView(ViewIds.progressBar);
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                ProgressBar indeterminateBar = (ProgressBar) FashionTrendsFragment.this.findCachedView(ViewIds.progressBar);
                if (indeterminateBar != null) {
                    indeterminateBar.setIndeterminate(false);
                }
                // On failure the progress bar is still hidden, and the pager is left without an
                // adapter.
                if (it.getSuccess()) {
                    // The child fragment manager makes the page fragments belong to this fragment
                    // rather than to the activity.
                    FragmentManager fragmentManager = FashionTrendsFragment.this.getChildFragmentManager();
                    ArrayList<FashionTrend> data = it.getData();
                    TrendsPagerAdapter pagerAdapter = new TrendsPagerAdapter(fragmentManager, data);
                    ViewPager pager = (ViewPager) FashionTrendsFragment.this.findCachedView(ViewIds.viewPager);
                    if (pager != null) {
                        pager.setAdapter(pagerAdapter);
                    }
                    TabLayout layout = (TabLayout) FashionTrendsFragment.this.findCachedView(ViewIds.tabLayout);
                    if (layout != null) {
                        // Linking happens after the adapter is set, so the tabs are built from its
                        // page titles.
                        layout.setupWithViewPager((ViewPager) FashionTrendsFragment.this.findCachedView(ViewIds.viewPager));
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                // Casts the argument, so anything other than a FashionTrendsAuroraResponse fails
                // with ClassCastException. It returns Unit.INSTANCE because Function1 must return
                // a value.
                onTrendsLoaded((FashionTrendsAuroraResponse) o);
                return Unit.INSTANCE;
            }
        }
        FashionNetManager.Companion.getInstance().fetchTrends(new TrendsLoadedCallback());
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id that is absent from the layout is searched
        // again on every call.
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

    /**
     * Turns the trend list into pages: one page per trend, titled with the trend's name, each
     * holding a product grid for the trend's id.
     */
    public static final class TrendsPagerAdapter extends FragmentPagerAdapter {
        private final List<FashionTrend> trends;

        public TrendsPagerAdapter(FragmentManager fm, List<FashionTrend> dataSet) {
            // With this behavior only the visible page's fragment reaches RESUMED, and the others
            // stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            Intrinsics.checkParameterIsNotNull(dataSet, "dataSet");
            // Keeps a reference to the caller's list rather than a copy.
            this.trends = dataSet;
        }

        public Fragment getItem(int position) {
            // The manager calls this only when it has no fragment for this position yet. The
            // position must lie between 0 and getCount() - 1.
            return ProductGridFragment.Companion.create(this.trends.get(position).getId());
        }

        public int getCount() {
            return this.trends.size();
        }

        public CharSequence getPageTitle(int position) {
            return this.trends.get(position).getName();
        }
    }
}
