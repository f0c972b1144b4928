/*
 * Checks that AppDriver.applyCode leaves ConfigManager's admin flag unchanged for text matching no
 * code, both when the flag starts false and after it is set true.
 */
package shopping.express.sales.ali.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopping.express.sales.ali.FashionApplication;
import shopping.express.sales.ali.d.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AppDriverTest {

    @Test
    public void aQueryMatchingNoCodeLeavesAdminModeAsItWas() {
        // Robolectric must have created the app's own FashionApplication for this test to run
        // under.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FashionApplication);
        ConfigManager config = ConfigManager.getInstance();

        AppDriver.Companion.getSHARED().applyCode("dresses");
        assertFalse(config.isAdmin());

        config.setAdmin(true);
        AppDriver.Companion.getSHARED().applyCode("red shoes");
        assertTrue(config.isAdmin());
    }
}
