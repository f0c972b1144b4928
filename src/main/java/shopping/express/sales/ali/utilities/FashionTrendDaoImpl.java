/*
 * Room implementation of FashionTrendDao over the fashionTrend table. Writes run inside a
 * transaction opened and closed around each call. Reads map each cursor row to a FashionTrend by
 * looking up the id and name columns by name. observeAll wraps the same query in LiveData that
 * re-runs whenever Room's invalidation tracker reports a change to that table. Prepared statements
 * are acquired per call and released when done, except the observed query, which lives as long as
 * its callable.
 */
package shopping.express.sales.ali.utilities;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopping.express.sales.ali.data.FashionTrend;
import shopping.express.sales.ali.data.FilterObject;

public final class FashionTrendDaoImpl implements FashionTrendDao {
    /**
     * Reusable statement for deleteAll; each acquire must be paired with a release so the shared
     * instance can be handed out again.
     */
    private final SharedSQLiteStatement clearAdapter;
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FashionTrend> insertionAdapter;

    public FashionTrendDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<FashionTrend>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FashionTrend value) {
                // Id goes to placeholder 1 and name to placeholder 2, matching the column list in
                // createQuery; a null name is stored as SQL NULL.
                stmt.bindLong(1, (long) value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means inserting an existing id overwrites that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `FashionTrend` (`id`,`name`) VALUES (?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<FilterObject>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FilterObject value) {
                stmt.bindLong(1, (long) value.getProductCategory());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `FilterObject` WHERE `productCategory` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<FashionTrend>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FashionTrend value) {
                stmt.bindLong(1, (long) value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, (long) value.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `FashionTrend` SET `id` = ?,`name` = ? WHERE `id` = ?";
            }
        };
        this.clearAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM fashionTrend";
            }
        };
    }

    @Override
    public LiveData<List<FashionTrend>> observeAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM fashionTrend", 0);
        // Watches only fashionTrend, and false means the query is not wrapped in a transaction;
        // the callable runs again on each invalidation.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"fashionTrend"}, false, new Callable<List<FashionTrend>>() {
            @Override
            public List<FashionTrend> call() {
                // Each run opens a fresh cursor on the shared statement and closes it in finally;
                // an empty table yields an empty list.
                Cursor query = DBUtil.query(FashionTrendDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new FashionTrend(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is shared by every re-run, so it is released only when the
                // callable itself is collected.
                statement.release();
            }
        });
    }

    @Override
    public void insert(FashionTrend... fashionTrends) {
        // Rejects this blocking call from inside a coroutine transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(fashionTrends);
            // Reached only when every row was written; if the insert throws, endTransaction rolls
            // back all rows of the call.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after endTransaction in finally, so the
        // shared statement is returned even if the delete fails.
        SupportSQLiteStatement statement = this.clearAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAdapter.release(statement);
        }
    }

    @Override
    public List<FashionTrend> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM fashionTrend", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            // Sized to the row count; columns are found by name, so their order in the table does
            // not matter.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new FashionTrend(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }
}
