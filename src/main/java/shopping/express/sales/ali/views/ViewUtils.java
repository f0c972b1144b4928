package shopping.express.sales.ali.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;

public final class ViewUtils {

  public static final void hideWithAnimation(final ProgressBar progressBar) {
    // Fades to transparent over the platform short animation time, then sets GONE. Alpha stays 0
    // afterward.
    progressBar.animate()
            .alpha(0.0f).setDuration(progressBar.
            getContext().getResources().getInteger(android.R.integer.config_shortAnimTime))
            .setListener(new AnimatorListenerAdapter() {
      public void onAnimationEnd(Animator animation) {
        progressBar.setVisibility(View.GONE);
      }
    });
  }

  /**
   * VISIBLE is set before the fade starts. Each call replaces the animator's listener, so
   * starting this during a fade-out also drops that fade-out's GONE step.
   */
  public static final void showWithAnimation(final ProgressBar progressBar) {
    progressBar.setVisibility(View.VISIBLE);
    progressBar.animate().alpha(1.0f)
            .setDuration(progressBar.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime))
            .setListener(new AnimatorListenerAdapter() {
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        progressBar.setVisibility(View.VISIBLE);
      }
    });
  }
}
