/*
 * Declares the app's Room database, with one DAO for filter objects and one for fashion trends.
 */
package shopping.express.sales.ali.utilities;

import androidx.room.RoomDatabase;

public abstract class FilterDatabase extends RoomDatabase {
    public abstract FilterObjectDao getFilterObjectDao();
    public abstract FashionTrendDao getFashionTrendDao();
}
