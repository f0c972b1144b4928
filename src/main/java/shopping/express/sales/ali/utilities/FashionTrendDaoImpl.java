package shopping.express.sales.ali.utilities;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopping.express.sales.ali.data.FashionTrend;
import shopping.express.sales.ali.data.FilterObject;

/**
 * The SQL below spells the table as `FashionTrend` and fashionTrend; SQLite treats both as the
 * same table.
 */
public final class FashionTrendDaoImpl implements FashionTrendDao {
    private final androidx.room.q clearAdapter;
    private final androidx.room.j database;
    private final androidx.room.c_2<FashionTrend> insertionAdapter;

    public FashionTrendDaoImpl(androidx.room.j __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.c_2<FashionTrend>(__db) {
            @Override
            public void a(b.r.a.f_2 stmt, FashionTrend value) {
                // Placeholder 1 is the id and 2 the name; a null name goes through the separate
                // one-argument bind.
                stmt.a(1, (long) value.getId());
                if (value.getName() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getName());
                }
            }

            @Override
            public String c() {
                // OR REPLACE: a row that conflicts on a unique key is replaced, so inserting an
                // existing id overwrites its name.
                return "INSERT OR REPLACE INTO `FashionTrend` (`id`,`name`) VALUES (?,?)";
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
        new androidx.room.b_2<FashionTrend>(__db) {
            @Override
            public void a(b.r.a.f_2 stmt, FashionTrend value) {
                stmt.a(1, (long) value.getId());
                if (value.getName() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getName());
                }
                stmt.a(3, (long) value.getId());
            }

            @Override
            public String c() {
                return "UPDATE OR REPLACE `FashionTrend` SET `id` = ?,`name` = ? WHERE `id` = ?";
            }
        };
        this.clearAdapter = new androidx.room.q(__db) {
            @Override
            public String c() {
                // Removes every row but keeps the table.
                return "DELETE FROM fashionTrend";
            }
        };
    }

    @Override
    public LiveData<List<FashionTrend>> observeAll() {
        // The statement is reused on each run of the callable, so it is released only in finalize,
        // not after one query.
        final androidx.room.m statement = androidx.room.m.b("SELECT * FROM fashionTrend", 0);
        return this.database.h().a(new String[]{"fashionTrend"}, false, new Callable<List<FashionTrend>>() {
            @Override
            public List<FashionTrend> call() {
                Cursor query = androidx.room.t.c_2.a(FashionTrendDaoImpl.this.database, statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    int columnIndexOrThrow = androidx.room.t.b_2.a(query, "id");
                    int columnIndexOrThrow2 = androidx.room.t.b_2.a(query, "name");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // name may be null when stored as NULL.
                        arrayList.add(new FashionTrend(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    // Closed even if a column lookup fails.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                statement.b();
            }
        });
    }

    @Override
    public void insert(FashionTrend... fashionTrends) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.a(fashionTrends);
            this.database.n();
        } finally {
            this.database.f();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // Acquired outside the try and handed back in finally, after the transaction has ended.
        b.r.a.f_2 statement = this.clearAdapter.a();
        this.database.c();
        try {
            statement.h();
            this.database.n();
        } finally {
            this.database.f();
            this.clearAdapter.a(statement);
        }
    }

    @Override
    public List<FashionTrend> getAll() {
        androidx.room.m statement = androidx.room.m.b("SELECT * FROM fashionTrend", 0);
        this.database.b();
        Cursor query = androidx.room.t.c_2.a(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.t.b_2.a(query, "id");
            int columnIndexOrThrow2 = androidx.room.t.b_2.a(query, "name");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new FashionTrend(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            // Released right away here, since this statement runs only once.
            statement.b();
        }
    }
}
