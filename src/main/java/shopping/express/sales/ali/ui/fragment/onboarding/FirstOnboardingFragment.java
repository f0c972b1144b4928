/*
 * Inflates the layout of the first onboarding page and attaches no behavior to it. The view cache
 * is only emptied when the view is destroyed.
 */
package shopping.express.sales.ali.ui.fragment.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import modiest.fashion.clothes.R;

public final class FirstOnboardingFragment extends Fragment {
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false since the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_first_onboarding, container, false);
    }


    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
