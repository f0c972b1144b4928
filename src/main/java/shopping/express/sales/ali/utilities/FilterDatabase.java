package shopping.express.sales.ali.utilities;

/**
 * database with one DAO getter for FilterObject and one for FashionTrend
 */
public abstract class FilterDatabase extends androidx.room.j {
    public abstract FilterObjectDao getFilterObjectDao();
    public abstract FashionTrendDao getFashionTrendDao();
}
