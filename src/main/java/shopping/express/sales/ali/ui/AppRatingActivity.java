/*
 * Shows a five-star rating dialog over a dimmed window, lets the user pick a score, and on send
 * opens either the app's store listing (score 5) or a feedback form (any other score) before
 * closing and recording that a rating was sent. One shared listener on all five stars repaints
 * them and stores the score in rating, and the send button is revealed only by that listener. How
 * the screen closes depends on the quitNeeded extra read in onCreate.
 */
package shopping.express.sales.ali.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import modiest.fashion.clothes.R;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.d.ConfigManager;

public final class AppRatingActivity extends AppCompatActivity {
    /**
     * Score set by the last star tap, from 1 to 5; it stays 0 until a star is tapped, and
     * submitRating treats every value other than 5, including 0, as the feedback case.
     */
    private int rating;
    /**
     * Read from the launch intent; when true the screen closes with a plain finish, otherwise with
     * the transition-aware finish.
     */
    private boolean quitNeeded;
    private HashMap<Integer, View> viewCache;

    /**
     * One instance serves all five stars. Example: tapping star3 after star5 first turns all five
     * gray, then fills stars 1 to 3 in yellow and sets rating to 3.
     */
    public final class RatingClickListener implements View.OnClickListener {
        private final int unselectedRes;
        private final int selectedRes;

        public RatingClickListener() {
            unselectedRes = R.drawable.rating_bar_gray;
            selectedRes = R.drawable.rating_bar_yellow;
        }

        @Override
        public void onClick(View view) {
            ImageView star1 = (ImageView) findCachedViewById(ViewIds.star1);
            ImageView star2 = (ImageView) findCachedViewById(ViewIds.star2);
            ImageView star3 = (ImageView) findCachedViewById(ViewIds.star3);
            ImageView star4 = (ImageView) findCachedViewById(ViewIds.star4);
            ImageView star5 = (ImageView) findCachedViewById(ViewIds.star5);

            // Clearing every star first means a lower tap after a higher one leaves no yellow star
            // above the chosen score.
            star1.setImageResource(unselectedRes);
            star2.setImageResource(unselectedRes);
            star3.setImageResource(unselectedRes);
            star4.setImageResource(unselectedRes);
            star5.setImageResource(unselectedRes);

            // An id matching no star leaves all five gray and rating unchanged.
            int id = view.getId();
            if (id == R.id.star1) {
                star1.setImageResource(selectedRes);
                rating = 1;
            } else if (id == R.id.star2) {
                star1.setImageResource(selectedRes);
                star2.setImageResource(selectedRes);
                rating = 2;
            } else if (id == R.id.star3) {
                star1.setImageResource(selectedRes);
                star2.setImageResource(selectedRes);
                star3.setImageResource(selectedRes);
                rating = 3;
            } else if (id == R.id.star4) {
                star1.setImageResource(selectedRes);
                star2.setImageResource(selectedRes);
                star3.setImageResource(selectedRes);
                star4.setImageResource(selectedRes);
                rating = 4;
            } else if (id == R.id.star5) {
                star1.setImageResource(selectedRes);
                star2.setImageResource(selectedRes);
                star3.setImageResource(selectedRes);
                star4.setImageResource(selectedRes);
                star5.setImageResource(selectedRes);
                rating = 5;
            }

            // The first star tap makes the send button visible; later taps find it already
            // visible.
            AppCompatButton clickSend = (AppCompatButton) findCachedViewById(ViewIds.clickSend);
            if (clickSend.getVisibility() != View.VISIBLE) {
                clickSend.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Score 5 tries the market: scheme first and, if starting that throws, the web store address
     * instead; any other score opens the feedback form and ignores a failure to start it. Both
     * paths then close the screen and set the sent flag in ConfigManager.
     */
    private void submitRating() {
        if (rating == 5) {
            try {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
                ContextCompat.startActivity(this, goToMarket, null);
            } catch (Throwable anfe) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                ContextCompat.startActivity(this, goToMarket, null);
            }
            Toast.makeText(this, R.string.Label_Rate_Google_Play, Toast.LENGTH_SHORT).show();
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.gle/FEEDBACK_FORM_ID")));
            } catch (Exception anfe) {
            }
        }
        // The screen closes and the flag is set even when the form could not be opened.
        closeScreen();
        ConfigManager.Companion.getInstance().setRatingSent(true);
    }

    private void dismiss() {
        closeScreen();
    }

    private void closeScreen() {
        if (quitNeeded) {
            finish();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    // Looks up views by id once and caches them.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing view is stored as null, and get cannot tell that from an absent key, so the
        // lookup runs again on every call for that id.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen like the close button does, honouring quitNeeded, and sends no
        // rating.
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dim flag and a dim amount of 0.55 are set on the window before the content is built,
        // darkening whatever lies behind the dialog.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Window window = getWindow();
        window.getAttributes().dimAmount = 0.55f;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_rating);
        Intent intent = getIntent();
        // A missing intent or missing extra gives false, which selects the transition-aware
        // finish.
        quitNeeded = intent != null ? intent.getBooleanExtra(":daily:rating:quit:needed", false) : false;

        RatingClickListener ratingListener = new RatingClickListener();
        findCachedViewById(ViewIds.star1).setOnClickListener(ratingListener);
        findCachedViewById(ViewIds.star2).setOnClickListener(ratingListener);
        findCachedViewById(ViewIds.star3).setOnClickListener(ratingListener);
        findCachedViewById(ViewIds.star4).setOnClickListener(ratingListener);
        findCachedViewById(ViewIds.star5).setOnClickListener(ratingListener);
        // Taps on the card are consumed by a listener that does nothing, so they do not reach the
        // background view, whose own tap closes the screen.
        findCachedViewById(ViewIds.cardContent).setOnClickListener(NoopClickListener.INSTANCE);
        // Tapping outside the card closes the screen with a transition finish and does not read
        // quitNeeded.
        findCachedViewById(ViewIds.activity_daily_rating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.finishAfterTransition(AppRatingActivity.this);
            }
        });

        findCachedViewById(ViewIds.clickSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRating();
            }
        });
        findCachedViewById(ViewIds.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
