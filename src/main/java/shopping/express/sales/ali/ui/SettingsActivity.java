/*
 * Shows the settings screen as a vertical RecyclerView list backed by SettingsAdapter, under a
 * toolbar whose up arrow closes the screen. onCreate builds the list and then subscribes this
 * activity to locale and currency change events on the shared EventBus; onEvent answers them by
 * redrawing one row, and onDestroy unsubscribes. The adapter field is set in onCreate before the
 * subscriptions, so it is in place whenever an event arrives.
 */
package shopping.express.sales.ali.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.ui.adapter.SettingsAdapter;
import shopping.express.sales.ali.ui.adapter.SettingsView;

public final class SettingsActivity extends AppCompatActivity implements EventBus.EventListener, SettingsView {
    private SettingsAdapter settingsAdapter;
    private HashMap viewCache;

    @Override
    public void onEvent(int eventId, Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        // LOCALE_CHANGED redraws the row at adapter position 1 and CURRENCY_CHANGED redraws the row at
        // position 0. Any other event id is ignored. These positions must match the row order that
        // SettingsAdapter builds.
        if (EventBus.LOCALE_CHANGED == eventId) {
            // Reading the field into a local lets the null check and the call use one value; the
            // else branch throws an error naming the field, as for an unset late-initialized
            // property.
            SettingsAdapter adapter = this.settingsAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSettingsAdapter");
                throw null;
            }
        } else if (EventBus.CURRENCY_CHANGED == eventId) {
            SettingsAdapter adapter = this.settingsAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSettingsAdapter");
                throw null;
            }
        }

    }

    /**
     * Looks a view up by id once and keeps it in a lazily created map. A lookup that finds nothing
     * stores null, and because get then also returns null, the next call for that id searches
     * again instead of returning a stale miss.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; before it, every findCachedViewById call would find
        // nothing.
        this.setContentView(R.layout.activity_settings);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, whose android.R.id.home click onOptionsItemSelected turns into
            // finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle(this.getString(R.string.Activity_Settings));
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations makes notifyItemChanged redraw a row in place instead of
        // cross-fading the old and new contents.
        itemAnimator.setSupportsChangeAnimations(false);
        RecyclerView recyclerViewForAnimator = (RecyclerView) this.findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewForAnimator, "recyclerView");
        recyclerViewForAnimator.setItemAnimator(itemAnimator);
        // The activity is passed for both constructor arguments.
        this.settingsAdapter = new SettingsAdapter(this, this);
        RecyclerView recyclerViewForAdapter = (RecyclerView) this.findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewForAdapter, "recyclerView");
        SettingsAdapter adapter = this.settingsAdapter;
        if (adapter != null) {
            recyclerViewForAdapter.setAdapter(adapter);
            ((RecyclerView) this.findCachedViewById(ViewIds.recyclerView)).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // Subscribing only after the adapter is attached means onEvent never reaches its
            // uninitialized-field branch through these subscriptions.
            EventBus.getInstance().addObserver(this, EventBus.LOCALE_CHANGED);
            EventBus.getInstance().addObserver(this, EventBus.CURRENCY_CHANGED);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSettingsAdapter");
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both subscriptions added in onCreate, so the shared bus stops delivering events
        // to a destroyed activity; each addObserver needs its matching removeObserver here.
        EventBus.getInstance().removeObserver(this, EventBus.LOCALE_CHANGED);
        EventBus.getInstance().removeObserver(this, EventBus.CURRENCY_CHANGED);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The home id is the toolbar's up arrow; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
