/*
 * Builds the sort spinner and filter button for a search results header. Spinner entries are "best
 * match" followed by the name of each criterion from getActual(), so each criterion sits one
 * position after its array index. The current criterion from SearchResultsView is preselected, and
 * a SortSelectionListener then posts later user choices to the EventBus.
 */
package shopping.express.sales.ali.ui.holder;

import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Ref;
import kotlinx.android.extensions.LayoutContainer;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.PromotionProductsSortCriteria;
import shopping.express.sales.ali.ui.adapter.SearchResultsView;

public final class SortHeaderHolder extends RecyclerView.ViewHolder implements LayoutContainer {

    private HashMap viewCache;

    public SortHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getContainerView() {
        return itemView;
    }

    public final void bindSortOptions(
            AppCompatActivity context,
            final SearchResultsView delegate) {

        ArrayList<String> sortOptions = new ArrayList<>();
        // Entry 0 stands for no criterion, which SortSelectionListener posts as null.
        sortOptions.add(context.getString(R.string.Sort_Best_Match));
        PromotionProductsSortCriteria[] values = PromotionProductsSortCriteria.Companion.getActual();
        ArrayList<String> collectionSortOptions = new ArrayList<>(values.length);
        String value;
        for (PromotionProductsSortCriteria item : values) {
            value = context.getString(item.getSelfName());
            collectionSortOptions.add(value);
        }
        sortOptions.addAll(collectionSortOptions);
        ArrayAdapter sortAdapter = new ArrayAdapter(context, R.layout.filter_spinner_main_item, sortOptions);
        sortAdapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);
        AppCompatSpinner sortSpinner = (AppCompatSpinner) findChildView(ViewIds.sortSpinner);
        sortSpinner.setAdapter(sortAdapter);
        // setBackgroundTintList on a View exists only from API 21, so older devices keep the
        // default spinner background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sortSpinner.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorAccent));
        }
        PromotionProductsSortCriteria criteria = delegate.getSortCriteria();
        int criteriaPosition;
        // A null criterion selects entry 0; otherwise the entry is the array index plus one, so a
        // criterion at index 2 selects entry 3.
        if (criteria != null) {
            PromotionProductsSortCriteria[] itemKeys = PromotionProductsSortCriteria.Companion.getActual();
            int index = -1;
            int length = itemKeys.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                PromotionProductsSortCriteria item = itemKeys[i];
                boolean ifEquals = (item == criteria);
                if (ifEquals) {
                    index = i;
                    break;
                }
                i++;
            }
            // A criterion missing from getActual() leaves index at -1, which also falls back to
            // entry 0.
            criteriaPosition = index + 1;
        } else {
            criteriaPosition = 0;
        }
        sortSpinner.setSelection(criteriaPosition);
        Ref.BooleanRef skipFirst = new Ref.BooleanRef();
        // Starting false makes the listener ignore the first selection callback, which the spinner
        // delivers for the initial selection rather than a user choice.
        skipFirst.element = false;
        sortSpinner.setOnItemSelectedListener(new SortSelectionListener(skipFirst));

        Button filterButton = (Button) findChildView(ViewIds.filterButton);
        filterButton.setOnClickListener(new FilterClickListener(context, delegate));
    }

    /**
     * Looks up a child view by id and caches the result.
     */
    public View findChildView(int id) {
        // The cache is keyed by the boxed id; a lookup that found nothing stores null, so that id
        // is searched for again on every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View containerView = this.getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
