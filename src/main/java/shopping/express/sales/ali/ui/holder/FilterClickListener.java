/*
 * Opens FilterActivity when the sort header's filter button is tapped, passing along the current
 * category.
 */
package shopping.express.sales.ali.ui.holder;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import shopping.express.sales.ali.ui.FilterActivity;
import shopping.express.sales.ali.ui.adapter.SearchResultsView;

final class FilterClickListener implements View.OnClickListener {

    final AppCompatActivity context;
    final SearchResultsView delegate;

    FilterClickListener(AppCompatActivity context, SearchResultsView delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(context, FilterActivity.class);
        // The category is read from the SearchResultsView at tap time, not when the listener is
        // built, and is sent under the ":app:filter:category" key.
        intent.putExtra(":app:filter:category", delegate.getCategoryValue());
        context.startActivity(intent);
    }
}
