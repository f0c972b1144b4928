/*
 * Drives the rating screen with clicks. Choosing a star colours that many stars yellow and the
 * rest gray, and reveals the send button. Sending a three-star rating opens the feedback form and
 * marks the rating sent, five stars opens the store page, and closing finishes without opening
 * anything or marking it sent. Star state is read from the resource id each ImageView's drawable
 * was created from.
 */
package shopping.express.sales.ali.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import modiest.fashion.clothes.R;
import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.d.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AppRatingActivityTest {

    /**
     * Reads the drawable resource the star currently shows; the view must be an ImageView with a
     * drawable set.
     */
    private static int starRes(AppRatingActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void threeStarsThenSendOpensTheFeedbackFormAndMarksTheRatingSent() {
        AppRatingActivity activity = Robolectric.setupActivity(AppRatingActivity.class);
        // Sending is hidden until a star is chosen.
        assertEquals(View.INVISIBLE, activity.findViewById(ViewIds.clickSend).getVisibility());

        activity.findViewById(ViewIds.star3).performClick();

        // Choosing star 3 fills stars 1 to 3 and leaves 4 onward gray.
        assertEquals(R.drawable.rating_bar_yellow, starRes(activity, ViewIds.star1));
        assertEquals(R.drawable.rating_bar_yellow, starRes(activity, ViewIds.star3));
        assertEquals(R.drawable.rating_bar_gray, starRes(activity, ViewIds.star4));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.clickSend).getVisibility());

        activity.findViewById(ViewIds.clickSend).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://forms.gle/FEEDBACK_FORM_ID", opened.getDataString());
        assertTrue(ConfigManager.getInstance().isRatingSent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveStarsThenSendOpensTheStorePage() {
        AppRatingActivity activity = Robolectric.setupActivity(AppRatingActivity.class);
        activity.findViewById(ViewIds.star5).performClick();
        activity.findViewById(ViewIds.clickSend).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Five stars point to the store listing for the app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), opened.getDataString());
    }

    @Test
    public void closeLeavesTheRatingUnsent() {
        AppRatingActivity activity = Robolectric.setupActivity(AppRatingActivity.class);
        activity.findViewById(ViewIds.star2).performClick();
        activity.findViewById(ViewIds.buttonClose).performClick();

        assertTrue(activity.isFinishing());
        // Preferences do not outlive a test, so this false reflects closing only and not state
        // left over from the sending test.
        assertFalse(ConfigManager.getInstance().isRatingSent());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
