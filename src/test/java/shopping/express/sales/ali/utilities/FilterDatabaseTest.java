/*
 * Exercises the FilterDatabase DAOs against a Room database that is built before each test and
 * closed after it. Every DAO call is submitted to one worker thread and awaited, so a failure
 * inside the call fails the test. One test covers inserting trends, replacing one by id, reading
 * all and deleting all; the other stores a filter and looks it up by its category.
 */
package shopping.express.sales.ali.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopping.express.sales.ali.data.FashionTrend;
import shopping.express.sales.ali.data.FilterObject;

/**
 * The hand-written Room database, built as FilterRepository builds it. Room refuses the main
 * thread, so the DAO calls run on a worker thread, as the app runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterDatabaseTest {
    /**
     * A single thread runs the submitted DAO calls one at a time, in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private FilterDatabase database;

    @Before
    public void setUp() {
        // fallbackToDestructiveMigration drops and recreates the tables when a database file with
        // another schema version is found.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), FilterDatabase.class, "filter-database")
                .fallbackToDestructiveMigration()
                .build();
    }

    private <T> T onWorker(Callable<T> work) throws Exception {
        // get blocks until the work finishes and rethrows any failure wrapped in an
        // ExecutionException.
        return worker.submit(work).get();
    }

    @After
    public void tearDown() {
        database.close();
        // shutdown lets queued work finish but accepts no new tasks.
        worker.shutdown();
    }

    @Test
    public void trendsAreInsertedReadBackAndDeleted() throws Exception {
        FashionTrendDao dao = database.getFashionTrendDao();
        List<FashionTrend> trends = onWorker(() -> {
            dao.insert(new FashionTrend(4, "Summer"), new FashionTrend(7, "Denim"));
            // the same id again: OR REPLACE keeps one row, with the new name
            dao.insert(new FashionTrend(7, "Denim jackets"));
            return dao.getAll();
        });
        // Three inserts used only ids 4 and 7, so two rows remain. containsAll compares with
        // equals, so FashionTrend must compare by its fields for this to pass.
        assertEquals(2, trends.size());
        assertTrue(trends.containsAll(Arrays.asList(new FashionTrend(4, "Summer"), new FashionTrend(7, "Denim jackets"))));

        List<FashionTrend> afterDelete = onWorker(() -> {
            dao.deleteAll();
            return dao.getAll();
        });
        assertTrue(afterDelete.isEmpty());
    }

    @Test
    public void filterIsFoundByItsCategoryOnly() throws Exception {
        FilterObjectDao dao = database.getFilterObjectDao();
        List<FilterObject> found = onWorker(() -> {
            // The arguments are the high-quality flag, the price from, the price to and the
            // category, as the getters below confirm.
            dao.insert(new FilterObject(false, 12.5, 80.0, 5555));
            return dao.getByProductCategory(5555);
        });
        assertEquals(1, found.size());
        FilterObject filter = found.get(0);
        assertFalse(filter.getHighQualityObject());
        assertEquals(12.5, filter.getOriginalPriceFrom(), 0.0);
        assertEquals(80.0, filter.getOriginalPriceTo(), 0.0);
        assertEquals(5555, filter.getProductCategory());

        // A category with no stored filter gives an empty list, not null.
        assertTrue(onWorker(() -> dao.getByProductCategory(200000795)).isEmpty());
    }
}
