package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FashionBackend;
import shopping.express.sales.ali.ui.CategoryActivity;

/**
 * The start command (README): starts the backend replacement, then the launcher activity the way
 * Android does, follows the screen it opens, and prints what that screen shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        FashionBackend backend = FashionBackend.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), CategoryActivity.class.getName());
        Activity screen = Robolectric.buildActivity(CategoryActivity.class, launcher).setup().get();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // Only the first activity started by a finishing screen is followed, and only once.
        // Android would show any newly started activity on top.
        if (screen.isFinishing() && opened != null) {
            screen = (Activity) Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(screen.getWindow().getDecorView(), "  ");
        backend.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String kind = view instanceof CompoundButton ? "[choice" + (((CompoundButton) view).isChecked() ? " *] " : "] ")
                    : view instanceof Button ? "[button] " : view instanceof EditText ? "[field] " : "";
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0 || !kind.isEmpty()) {
                System.out.println(indent + kind + text);
            }
        } else if (view.isClickable() && view.getContentDescription() != null) {
            System.out.println(indent + "[control] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
