package shopping.express.sales.ali.utilities;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import shopping.express.sales.ali.data.FilterObject;

public final class FilterObjectDaoImpl implements FilterObjectDao {
    private final androidx.room.j database;
    private final androidx.room.c_2<FilterObject> insertionAdapter;
    private final androidx.room.b_2<FilterObject> updateAdapter;

    public FilterObjectDaoImpl(androidx.room.j __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.c_2<FilterObject>(__db) {
            @Override
            public void a(b.r.a.f_2 stmt, FilterObject value) {
                // The boolean is stored as 1 or 0; reading treats any nonzero value as true.
                stmt.a(1, value.getHighQualityObject() ? 1 : 0);
                stmt.a(2, value.getOriginalPriceFrom());
                stmt.a(3, value.getOriginalPriceTo());
                stmt.a(4, (long) value.getProductCategory());
            }

            @Override
            public String c() {
                // OR ABORT: a constraint conflict aborts the statement and the call fails, leaving
                // existing rows unchanged.
                return "INSERT OR ABORT INTO `FilterObject` (`highQualityObject`,`originalPriceFrom`,`originalPriceTo`,`productCategory`) VALUES (?,?,?,?)";
            }
        };
        new androidx.room.b_2<FilterObject>(__db) {
            @Override
            public void a(b.r.a.f_2 stmt, FilterObject value) {
                stmt.a(1, (long) value.getProductCategory());
            }

            @Override
            public String c() {
                return "DELETE FROM `FilterObject` WHERE `productCategory` = ?";
            }
        };
        this.updateAdapter = new androidx.room.b_2<FilterObject>(__db) {
            @Override
            public void a(b.r.a.f_2 stmt, FilterObject value) {
                stmt.a(1, value.getHighQualityObject() ? 1 : 0);
                stmt.a(2, value.getOriginalPriceFrom());
                stmt.a(3, value.getOriginalPriceTo());
                // Category is bound twice, as the new value and as the WHERE key. Both are equal,
                // so an update never moves a row to another category.
                stmt.a(4, (long) value.getProductCategory());
                stmt.a(5, (long) value.getProductCategory());
            }

            @Override
            public String c() {
                // Rows are matched by productCategory; an object with no matching row changes
                // nothing.
                return "UPDATE OR ABORT `FilterObject` SET `highQualityObject` = ?,`originalPriceFrom` = ?,`originalPriceTo` = ?,`productCategory` = ? WHERE `productCategory` = ?";
            }
        };
    }

    @Override
    public List<FilterObject> getByProductCategory(int productCategory) {
        // Returns an empty list when no row has the category.
        androidx.room.m statement = androidx.room.m.b("SELECT * FROM filterObject WHERE productCategory = ?", 1);
        statement.a(1, (long) productCategory);
        this.database.b();
        Cursor query = androidx.room.t.c_2.a(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.t.b_2.a(query, "highQualityObject");
            int columnIndexOrThrow2 = androidx.room.t.b_2.a(query, "originalPriceFrom");
            int columnIndexOrThrow3 = androidx.room.t.b_2.a(query, "originalPriceTo");
            int columnIndexOrThrow4 = androidx.room.t.b_2.a(query, "productCategory");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new FilterObject(query.getInt(columnIndexOrThrow) != 0, query.getDouble(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.b();
        }
    }

    @Override
    public void insert(FilterObject... filterObjects) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.a(filterObjects);
            this.database.n();
        } finally {
            this.database.f();
        }
    }

    @Override
    public void update(FilterObject... filterObjects) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.a(filterObjects);
            this.database.n();
        } finally {
            this.database.f();
        }
    }
}
