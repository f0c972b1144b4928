/*
 * Room implementation of FilterObjectDao over the FilterObject table. Inserts and updates bind
 * each object's four fields into prepared statements inside one transaction per call, so a failure
 * on any row undoes the whole call. getByProductCategory runs a parameterized select and turns
 * each row back into a FilterObject. Updates find their rows by productCategory.
 */
package shopping.express.sales.ali.utilities;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import shopping.express.sales.ali.data.FilterObject;

public final class FilterObjectDaoImpl implements FilterObjectDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FilterObject> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<FilterObject> updateAdapter;

    public FilterObjectDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<FilterObject>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FilterObject value) {
                // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
                stmt.bindLong(1, value.getHighQualityObject() ? 1 : 0);
                stmt.bindDouble(2, value.getOriginalPriceFrom());
                stmt.bindDouble(3, value.getOriginalPriceTo());
                stmt.bindLong(4, (long) value.getProductCategory());
            }

            @Override
            public String createQuery() {
                // OR ABORT: a constraint conflict throws, and the surrounding transaction in
                // insert is then rolled back.
                return "INSERT OR ABORT INTO `FilterObject` (`highQualityObject`,`originalPriceFrom`,`originalPriceTo`,`productCategory`) VALUES (?,?,?,?)";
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
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FilterObject>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FilterObject value) {
                stmt.bindLong(1, value.getHighQualityObject() ? 1 : 0);
                stmt.bindDouble(2, value.getOriginalPriceFrom());
                stmt.bindDouble(3, value.getOriginalPriceTo());
                // productCategory is bound twice, once as the new value and once for the WHERE
                // match, so an update finds its row by the object's own category and keeps it.
                stmt.bindLong(4, (long) value.getProductCategory());
                stmt.bindLong(5, (long) value.getProductCategory());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `FilterObject` SET `highQualityObject` = ?,`originalPriceFrom` = ?,`originalPriceTo` = ?,`productCategory` = ? WHERE `productCategory` = ?";
            }
        };
    }

    @Override
    public List<FilterObject> getByProductCategory(int productCategory) {
        // One placeholder, filled with the category on the next line; the statement is released in
        // finally.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM filterObject WHERE productCategory = ?", 1);
        statement.bindLong(1, (long) productCategory);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "highQualityObject");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "originalPriceFrom");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "originalPriceTo");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "productCategory");
            // Columns are looked up by name; rows come back in cursor order, and no match gives an
            // empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // E.g. a row (1, 10.0, 50.0, 3) becomes FilterObject(true, 10.0, 50.0, 3).
                arrayList.add(new FilterObject(query.getInt(columnIndexOrThrow) != 0, query.getDouble(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public void insert(FilterObject... filterObjects) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(filterObjects);
            // Skipped when any insert throws, so endTransaction rolls back every row of the call.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(FilterObject... filterObjects) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each object updates the row with its category; a category with no row changes
            // nothing, and the affected count is not used.
            this.updateAdapter.handleMultiple(filterObjects);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
