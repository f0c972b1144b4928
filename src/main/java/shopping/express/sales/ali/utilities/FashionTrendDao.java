/*
 * Room data-access contract for FashionTrend rows: read all, observe all as LiveData, insert
 * several, delete all.
 */
package shopping.express.sales.ali.utilities;

import androidx.lifecycle.LiveData;

import java.util.List;

import shopping.express.sales.ali.data.FashionTrend;

public interface FashionTrendDao {
    void deleteAll();

    List<FashionTrend> getAll();

    void insert(FashionTrend... fashionTrends);

    LiveData<List<FashionTrend>> observeAll();
}
