/*
 * Gives each grid position its column span from the adapter's view type: type 2 takes 10 spans,
 * type 5 takes 30, and every other type takes 6.
 */
package shopping.express.sales.ali.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import shopping.express.sales.ali.ui.adapter.CategoryAdapter;

public final class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryAdapter adapter;

    ItemSpanLookup(CategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 2 ? 10 : (adapter.getItemViewType(position) == 5 ? 30 : 6);
    }
}
