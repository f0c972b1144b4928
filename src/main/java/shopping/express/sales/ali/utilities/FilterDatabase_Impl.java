package shopping.express.sales.ali.utilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FilterDatabase_Impl extends FilterDatabase {
  private volatile FilterObjectDao _filterObjectDao;
  private volatile FashionTrendDao _fashionTrendDao;

  // builds the SQLite open helper that creates, drops and validates both tables
  @Override
  protected b.r.a.c_2 a(androidx.room.a_2 configuration) {
    final androidx.room.l _openCallback = new androidx.room.l(configuration, new androidx.room.l.a_2(2) {
      @Override
      public void a(b.r.a.b_2 _db) {
        // productCategory is the primary key, so the table holds at most one filter row per
        // category
        _db.a("CREATE TABLE IF NOT EXISTS `FilterObject` (`highQualityObject` INTEGER NOT NULL, `originalPriceFrom` REAL NOT NULL, `originalPriceTo` REAL NOT NULL, `productCategory` INTEGER NOT NULL, PRIMARY KEY(`productCategory`))");
        _db.a("CREATE TABLE IF NOT EXISTS `FashionTrend` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // the hash in this row equals the first hash string passed with this callback below; both
        // change together when the schema changes
        _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '585d96ad6e15e67fd765e7f9641de320')");
      }

      @Override
      public void b(b.r.a.b_2 _db) {
        _db.a("DROP TABLE IF EXISTS `FilterObject`");
        _db.a("DROP TABLE IF EXISTS `FashionTrend`");
        if (FilterDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FilterDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((androidx.room.j.b_2) FilterDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(b.r.a.b_2 _db) {
        if (FilterDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FilterDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((androidx.room.j.b_2) FilterDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(b.r.a.b_2 _db) {
        FilterDatabase_Impl.this.a = _db;
        FilterDatabase_Impl.this.a(_db);
        if (FilterDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FilterDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((androidx.room.j.b_2) FilterDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(b.r.a.b_2 _db) {
      }

      @Override
      public void f(b.r.a.b_2 _db) {
        androidx.room.t.c_2.a(_db);
      }

      @Override
      protected androidx.room.l.b_2 g(b.r.a.b_2 _db) {
        // these entries mirror the CREATE TABLE statements above: same names, types and NOT NULL;
        // the fourth argument is 1 only for the PRIMARY KEY column
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsFilterObject = new HashMap<String, androidx.room.t.e_2.a_2>(4);
        _columnsFilterObject.put("highQualityObject", new androidx.room.t.e_2.a_2("highQualityObject", "INTEGER", true, 0, null, 1));
        _columnsFilterObject.put("originalPriceFrom", new androidx.room.t.e_2.a_2("originalPriceFrom", "REAL", true, 0, null, 1));
        _columnsFilterObject.put("originalPriceTo", new androidx.room.t.e_2.a_2("originalPriceTo", "REAL", true, 0, null, 1));
        _columnsFilterObject.put("productCategory", new androidx.room.t.e_2.a_2("productCategory", "INTEGER", true, 1, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysFilterObject = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesFilterObject = new HashSet<androidx.room.t.e_2.d_2>(0);
        final androidx.room.t.e_2 _infoFilterObject = new androidx.room.t.e_2("FilterObject", _columnsFilterObject, _foreignKeysFilterObject, _indicesFilterObject);
        final androidx.room.t.e_2 _existingFilterObject = androidx.room.t.e_2.a(_db, "FilterObject");
        // on a mismatch returns false with the expected and found descriptions, and FashionTrend
        // is then not checked
        if (!_infoFilterObject.equals(_existingFilterObject)) {
          return new androidx.room.l.b_2(false, "FilterObject(shopping.express.sales.ali.data.FilterObject).\n"
                  + " Expected:\n" + _infoFilterObject + "\n"
                  + " Found:\n" + _existingFilterObject);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsFashionTrend = new HashMap<String, androidx.room.t.e_2.a_2>(2);
        _columnsFashionTrend.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFashionTrend.put("name", new androidx.room.t.e_2.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysFashionTrend = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesFashionTrend = new HashSet<androidx.room.t.e_2.d_2>(0);
        final androidx.room.t.e_2 _infoFashionTrend = new androidx.room.t.e_2("FashionTrend", _columnsFashionTrend, _foreignKeysFashionTrend, _indicesFashionTrend);
        final androidx.room.t.e_2 _existingFashionTrend = androidx.room.t.e_2.a(_db, "FashionTrend");
        if (!_infoFashionTrend.equals(_existingFashionTrend)) {
          return new androidx.room.l.b_2(false, "FashionTrend(shopping.express.sales.ali.data.FashionTrend).\n"
                  + " Expected:\n" + _infoFashionTrend + "\n"
                  + " Found:\n" + _existingFashionTrend);
        }
        // only reached when both tables match their expected descriptions
        return new androidx.room.l.b_2(true, null);
      }
    }, "585d96ad6e15e67fd765e7f9641de320", "2393aa3807a5628d35647ee8a198b68b");
    final b.r.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.r.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.r.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.r.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // tracks changes of both tables
  @Override
  protected androidx.room.g e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // both table names match the CREATE TABLE names above
    return new androidx.room.g(this, _shadowTablesMap, _viewTables, "FilterObject","FashionTrend");
  }

  @Override
  public FilterObjectDao getFilterObjectDao() {
    // double-checked lazy creation: the volatile field makes the unlocked read see a fully built
    // DAO, and the second check under the lock stops two threads from creating two instances
    if (_filterObjectDao != null) {
      return _filterObjectDao;
    } else {
      synchronized(this) {
        if(_filterObjectDao == null) {
          _filterObjectDao = new FilterObjectDaoImpl(this);
        }
        return _filterObjectDao;
      }
    }
  }

  @Override
  public FashionTrendDao getFashionTrendDao() {
    // same double-checked pattern as getFilterObjectDao
    if (_fashionTrendDao != null) {
      return _fashionTrendDao;
    } else {
      synchronized(this) {
        if(_fashionTrendDao == null) {
          _fashionTrendDao = new FashionTrendDaoImpl(this);
        }
        return _fashionTrendDao;
      }
    }
  }
}
