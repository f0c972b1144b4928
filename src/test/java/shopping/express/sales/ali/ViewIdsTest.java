package shopping.express.sales.ali;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import modiest.fashion.clothes.R;
import org.junit.Test;

public class ViewIdsTest {

    /** Every view look-up passes a ViewIds number: each must be the generated R.id of its name. */
    @Test
    public void everyViewIdEqualsTheGeneratedRId() throws Exception {
        for (Field field : ViewIds.class.getFields()) {
            assertEquals(field.getName(), field.getInt(null), R.id.class.getField(field.getName()).getInt(null));
        }
    }
}
