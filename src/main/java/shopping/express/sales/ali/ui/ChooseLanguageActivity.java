/*
 * Shows the language setting as a list. onCreate sets the layout, installs the toolbar as the
 * action bar with an up arrow, sets the title, and gives a vertical RecyclerView a LanguageAdapter
 * built with this activity. Up finishes the screen, and every other menu item goes to the default
 * handling.
 */
package shopping.express.sales.ali.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.HashMap;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.ui.adapter.LanguageAdapter;

public final class ChooseLanguageActivity extends AppCompatActivity {
    private HashMap<Integer, View> viewCache;

    // Looks up views by id once and caches them.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // A missing view is cached as null, so its lookup repeats on each call.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.Settings_Language));

        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        // Predictive animations are turned off here and change animations below, so rows that
        // change are redrawn in place rather than cross-faded.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(new LanguageAdapter(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than up returns whatever the superclass reports.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
