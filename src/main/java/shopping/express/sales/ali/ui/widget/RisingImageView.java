/*
 * An image view whose only image is a RisingProgressDrawable with 36 dp square bounds; it starts
 * with the drawable not running, and setAllowedAnimating passes its flag to the drawable's
 * setRunning.
 */
package shopping.express.sales.ali.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import shopping.express.sales.ali.ui.components.RisingProgressDrawable;
import shopping.express.sales.ali.utilities.AppUtils;

public final class RisingImageView extends AppCompatImageView {
  private final RisingProgressDrawable progressDrawable = new RisingProgressDrawable();

  public RisingImageView(Context context) {
    // The shorter constructors pass a null attribute set and a zero default style to the
    // three-argument one, so all setup lives there.
    this(context, null, 0);
  }

  public RisingImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RisingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setAllowedAnimating(false);
    progressDrawable.setBounds(0, 0,  AppUtils.companion.dpToPxInt(36),  AppUtils.companion.dpToPxInt(36));

    setImageDrawable(progressDrawable);
  }

  public final void setAllowedAnimating(boolean value) {
    progressDrawable.setRunning(value);
  }
}
