package shopping.express.sales.ali.views;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Gives every item view a white background.
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public SpacingDecoration() {
        super();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass leaves outRect at zero, so no spacing is added.
        super.getItemOffsets(outRect, view, parent, state);
        // It runs on every offsets pass and overwrites any background the item set.
        view.setBackgroundColor(Color.WHITE);
    }
}
