/*
 * Drives the settings screen under Robolectric. Clicking a row starts a chooser activity; the test
 * builds that activity from the captured intent and picks an entry by its enum ordinal. It then
 * checks both the controller's stored value and the settings row's text once the main looper has
 * run. The currency and language picked here live in the process-wide controllers, so the later
 * query to a local FashionBackend is expected to carry them. A second test builds a fresh
 * LocaleController under Argentine Spanish qualifiers, and a third checks the share row's chooser
 * intent.
 */
package shopping.express.sales.ali.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.FashionBackend;
import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.api.Answers;
import shopping.express.sales.ali.api.ProductListRepository;
import shopping.express.sales.ali.data.FilterObject;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.utilities.Currency;
import shopping.express.sales.ali.utilities.CurrencyController;
import shopping.express.sales.ali.utilities.Language;
import shopping.express.sales.ali.utilities.LocaleController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static RecyclerView list(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        // Measuring the list and laying it out into a 1000 by 2000 area makes the RecyclerView
        // create its child rows, which getChildAt depends on.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String rowValue(SettingsActivity settings, int row) {
        // Running the queued main-looper work first lets a change made in another activity reach
        // this row before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list(settings).getChildAt(row).findViewById(ViewIds.textView)).getText().toString();
    }

    @Test
    public void choosingACurrencyAndALanguageStoresThemAndTheRowsAndTheSearchUseThem() throws Exception {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Rows are found by position: 0 shows the currency code, 1 shows the language's display
        // name and 2 is the share row.
        assertEquals(CurrencyController.Companion.getController().getCurrency().getCode(), rowValue(settings, 0));
        assertEquals(LocaleController.Companion.getController().getCurrentLocale().getDisplayName(), rowValue(settings, 1));

        list(settings).getChildAt(0).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        ChooseCurrencyActivity currencies = Robolectric.buildActivity(ChooseCurrencyActivity.class, next).setup().get();
        // The currency list follows enum order, so the child at Currency.EUR.ordinal() is the EUR
        // entry. Picking it must store the currency and finish the chooser.
        list(currencies).getChildAt(Currency.EUR.ordinal()).performClick();
        assertEquals(Currency.EUR, CurrencyController.Companion.getController().getCurrency());
        assertTrue(currencies.isFinishing());
        // The settings row shows the new code although the settings activity itself was never
        // rebuilt.
        assertEquals("EUR", rowValue(settings, 0));

        list(settings).getChildAt(1).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        ChooseLanguageActivity languages = Robolectric.buildActivity(ChooseLanguageActivity.class, next).setup().get();
        // The same ordinal rule applies to the language list; GERMAN then shows as Deutsch in row
        // 1.
        list(languages).getChildAt(Language.GERMAN.ordinal()).performClick();
        assertEquals(Language.GERMAN, LocaleController.Companion.getController().getCurrentLocale());
        assertEquals("Deutsch", rowValue(settings, 1));

        FashionBackend backend = FashionBackend.start();
        try {
            // Answers.await waits until the repository calls back. In this filter the prices run
            // from 0 to 10000, and 5555 is the product category, the fourth argument as
            // FilterDatabaseTest confirms.
            Answers.await(cb -> ProductListRepository.Companion.getInstance().loadProducts(ProductCategories.WomenDresses, null, 0,
                    new FilterObject(false, 0, 10000, 5555), null, cb));
            // lastQuery holds the parameters of the backend's latest request; the choices made
            // above must arrive as EUR and the language code de.
            assertEquals("EUR", backend.lastQuery.get("localCurrency"));
            assertEquals("de", backend.lastQuery.get("language"));
        } finally {
            backend.stop();
        }
    }

    @Test
    @Config(qualifiers = "es-rAR")
    public void aDeviceLanguageIsTakenBeforeItsRegion() throws Exception {
        // a first start: the app's one controller may already exist in this process
        Constructor<LocaleController> firstStart = LocaleController.class.getDeclaredConstructor();
        // setAccessible makes the declared no-argument constructor callable even if it is not
        // public, so the locale is taken from the es-rAR qualifiers.
        firstStart.setAccessible(true);
        // A Spanish device set to the Argentina region must still map to the plain SPANISH entry.
        assertEquals(Language.SPANISH, firstStart.newInstance().getCurrentLocale());
    }

    @Test
    public void theShareRowStartsAChooser() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        list(settings).getChildAt(2).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that inner intent carries
        // the link text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://links.example/sale", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
