/*
 * Implements the Room database for two tables, FilterObject and FashionTrend, at schema version 2.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks the tables and
 * forwards lifecycle events to registered callbacks. Room calls it and createInvalidationTracker
 * while building the database. onOpen stores the open database and starts change tracking before
 * any callback runs. Each DAO is created on first request and then reused, guarded by the
 * database's lock.
 */
package shopping.express.sales.ali.utilities;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FilterDatabase_Impl extends FilterDatabase {
  /**
   * volatile lets the unlocked fast path in the getters see a DAO fully built by another thread.
   */
  private volatile FilterObjectDao _filterObjectDao;
  private volatile FashionTrendDao _fashionTrendDao;

  // builds the SQLite open helper that creates, drops and validates both tables
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; a different stored version makes Room run migrations or, if
    // allowed, dropAllTables and createAllTables, and the first string after the delegate must
    // equal the hash that createAllTables writes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // productCategory is the primary key, so the table holds at most one filter per category.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterObject` (`highQualityObject` INTEGER NOT NULL, `originalPriceFrom` REAL NOT NULL, `originalPriceTo` REAL NOT NULL, `productCategory` INTEGER NOT NULL, PRIMARY KEY(`productCategory`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FashionTrend` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row holding the identity hash that
        // is compared on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '585d96ad6e15e67fd765e7f9641de320')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FilterObject`");
        _db.execSQL("DROP TABLE IF EXISTS `FashionTrend`");
        // Callbacks hear about a destructive migration only after both tables are gone.
        if (FilterDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FilterDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) FilterDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (FilterDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FilterDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) FilterDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before tracking starts and before callbacks run, so both can use
        // it.
        FilterDatabase_Impl.this.mDatabase = _db;
        FilterDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (FilterDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FilterDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) FilterDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFilterObject = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, not-null, primary key position, default and origin;
        // position 1 marks the key column, as for productCategory below.
        _columnsFilterObject.put("highQualityObject", new TableInfo.Column("highQualityObject", "INTEGER", true, 0, null, 1));
        _columnsFilterObject.put("originalPriceFrom", new TableInfo.Column("originalPriceFrom", "REAL", true, 0, null, 1));
        _columnsFilterObject.put("originalPriceTo", new TableInfo.Column("originalPriceTo", "REAL", true, 0, null, 1));
        _columnsFilterObject.put("productCategory", new TableInfo.Column("productCategory", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterObject = new TableInfo("FilterObject", _columnsFilterObject, _foreignKeysFilterObject, _indicesFilterObject);
        // Reads the live schema; any difference in columns, keys or indices fails validation with
        // both versions in the message, and Room then throws instead of opening.
        final TableInfo _existingFilterObject = TableInfo.read(_db, "FilterObject");
        if (!_infoFilterObject.equals(_existingFilterObject)) {
          return new RoomOpenHelper.ValidationResult(false, "FilterObject(shopping.express.sales.ali.data.FilterObject).\n"
                  + " Expected:\n" + _infoFilterObject + "\n"
                  + " Found:\n" + _existingFilterObject);
        }
        final HashMap<String, TableInfo.Column> _columnsFashionTrend = new HashMap<String, TableInfo.Column>(2);
        _columnsFashionTrend.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFashionTrend.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFashionTrend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFashionTrend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFashionTrend = new TableInfo("FashionTrend", _columnsFashionTrend, _foreignKeysFashionTrend, _indicesFashionTrend);
        final TableInfo _existingFashionTrend = TableInfo.read(_db, "FashionTrend");
        if (!_infoFashionTrend.equals(_existingFashionTrend)) {
          return new RoomOpenHelper.ValidationResult(false, "FashionTrend(shopping.express.sales.ali.data.FashionTrend).\n"
                  + " Expected:\n" + _infoFashionTrend + "\n"
                  + " Found:\n" + _existingFashionTrend);
        }
        // Valid only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "585d96ad6e15e67fd765e7f9641de320", "2393aa3807a5628d35647ee8a198b68b");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the configured factory, so the SQLite layer can be swapped without
    // changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // tracks changes of both tables
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables, so only the two named tables are observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FilterObject","FashionTrend");
  }

  // empties both tables in one transaction; the tables themselves stay
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so they succeed or fail together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FilterObject`");
      _db.execSQL("DELETE FROM `FashionTrend`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes changes into the main file before
      // VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FilterObjectDao getFilterObjectDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from both creating one.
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
    // Same double-checked creation as getFilterObjectDao.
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
