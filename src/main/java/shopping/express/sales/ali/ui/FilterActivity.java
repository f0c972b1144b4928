/*
 * The category's FilterObject loads asynchronously from FilterRepository, and this activity then
 * serves FilterAdapter as its FilterDelegate, so the adapter's rows read and write the price
 * bounds and the quality flag directly on that object. Nothing is saved until Apply is pressed,
 * and the Up button finishes without calling storeFilter.
 */
package shopping.express.sales.ali.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.Unit;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.FilterObject;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.ui.adapter.FilterAdapter;
import shopping.express.sales.ali.ui.adapter.FilterDelegate;
import shopping.express.sales.ali.utilities.FilterRepository;

/**
 * Edits the stored filter of the category given under ":app:filter:category": price range and
 * high-quality flag. Apply stores it, tells the lists through FILTER_CHANGED and closes.
 */
public final class FilterActivity extends AppCompatActivity implements FilterDelegate {
    private HashMap<Integer, View> viewCache;
    /**
     * Set only in the fetchFilter callback; the delegate methods below read it directly, so they
     * depend on the adapter being attached only after this is assigned.
     */
    private FilterObject filter;

    // Looks up views by id once and caches them.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored but reads back as a miss, so an id missing from the layout is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The category id comes from the intent and is 0 when the extra is absent.
        FilterRepository.Companion.getInstance().fetchFilter(getIntent().getIntExtra(":app:filter:category", 0), filterObject -> {
            filter = filterObject;
            // The adapter is created only after filter is set, because it calls the getters below,
            // which use filter without a null check.
            recyclerView.setAdapter(new FilterAdapter(this, this));
            // Apply works from here on, once there is a filter to store.
            findCachedViewById(ViewIds.applyButton).setOnClickListener(v ->
                    FilterRepository.Companion.getInstance().storeFilter(filter, () -> {
                        // Posted only once storeFilter reports completion, so observers that read
                        // the filter back get the stored values, and before finish closes the
                        // screen.
                        EventBus.getInstance().postNotification(EventBus.FILTER_CHANGED);
                        finish();
                        return Unit.INSTANCE;
                    }));
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean isHighQuality() {
        return filter.getHighQualityObject();
    }

    @Override
    public void setHighQuality(boolean flag) {
        filter.setHighQualityObject(flag);
    }

    @Override
    public double getPriceFrom() {
        return filter.getOriginalPriceFrom();
    }

    @Override
    public void setPriceFrom(double price) {
        filter.setOriginalPriceFrom(price);
    }

    @Override
    public double getPriceTo() {
        return filter.getOriginalPriceTo();
    }

    @Override
    public void setPriceTo(double price) {
        filter.setOriginalPriceTo(price);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; it closes the screen without storing the edits.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
