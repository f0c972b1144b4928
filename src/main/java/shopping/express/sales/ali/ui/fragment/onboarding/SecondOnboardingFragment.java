/*
 * Onboarding page where the user picks a gender with two radio buttons. onViewCreated attaches one
 * listener to both buttons that stores the choice in the ConfigManager singleton. It then checks
 * the button that matches the stored gender. Views come from findCachedView.
 */
package shopping.express.sales.ali.ui.fragment.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import java.util.HashMap;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.d.Gender;

public final class SecondOnboardingFragment extends Fragment {
    /**
     * Boxed view ids mapped to found views, emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_second_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both buttons share this listener, and it runs on every change, checked or unchecked. It
        // ignores which button fired and reads only the female button, so any state other than
        // female checked is saved as MALE.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Gender gender = ((RadioButton)SecondOnboardingFragment.this.findCachedView(ViewIds.radionFemale)).isChecked() ? Gender.FEMALE : Gender.MALE;

                ConfigManager.Companion.getInstance().setGender(gender);
            }
        };

        ((RadioButton)this.findCachedView(ViewIds.radionFemale)).setOnCheckedChangeListener(listener);
        ((RadioButton)this.findCachedView(ViewIds.radionMale)).setOnCheckedChangeListener(listener);

        RadioButton toCheck;
        // Runs after the listeners are attached, so if checking the stored gender's button changes
        // its state, the listener fires and writes the same gender back. A null gender makes the
        // switch throw NullPointerException.
        switch (ConfigManager.Companion.getInstance().getGender()) {
            case MALE:
                toCheck = (RadioButton)this.findCachedView(ViewIds.radionMale);
                // Throws if the lookup returned null, which happens when getView() is null.
                Intrinsics.checkExpressionValueIsNotNull(toCheck, "toCheck");
                toCheck.setChecked(true);
                break;
            case FEMALE:
                toCheck = (RadioButton)this.findCachedView(ViewIds.radionFemale);
                Intrinsics.checkExpressionValueIsNotNull(toCheck, "toCheck");
                toCheck.setChecked(true);
                break;
            default:
                // Any other enum constant ends here and throws.
                throw new NoWhenBranchMatchedException();
        }

    }


    /**
     * Caches views by id. If getView() is null, this returns null, and the casts at the call sites then
     * yield null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null is treated as not found and looked up again.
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
