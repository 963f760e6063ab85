/*
 * Room database implementation for three tables, Ringtone, Suggestion and CacheModel, at schema
 * version 5. createOpenHelper gives the SQLite open helper a delegate whose callbacks create, drop
 * and validate those tables. On open, that delegate attaches the database and starts the
 * invalidation tracker before the registered callbacks run. Each of the three DAO accessors builds
 * its implementation lazily under a lock on this instance, then reuses it, passing the database in
 * so the DAO runs its queries through it. clearAllTables empties all three tables in one
 * transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.welmevan.funny.collections.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.CacheModelDao;
import app.dao.CacheModelDaoImpl;
import app.dao.RingtoneDao;
import app.dao.RingtoneDaoImpl;
import app.dao.SuggestionDao;
import app.dao.SuggestionDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Filled on the first call to pageDao; volatile so a thread that reads it as non-null without
   * taking the lock also sees a fully built DAO.
   */
  private volatile RingtoneDao ringtoneDao;

  /**
   * Filled on the first call to ringtoneDao, which hands out this SuggestionDao.
   */
  private volatile SuggestionDao suggestionDao;

  /**
   * Filled on the first call to cacheDao.
   */
  private volatile CacheModelDao cacheDao;

  @Override
  public CacheModelDao cacheDao() {
    // Fast path with no locking once the DAO exists. The null check is repeated inside the lock
    // because two threads can both pass this test before either one creates the DAO.
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          cacheDao = new CacheModelDaoImpl(this);
        }
        return cacheDao;
      }
    }
  }

  @Override
  public RingtoneDao pageDao() {
    // Same double-checked creation as cacheDao, so only one RingtoneDaoImpl is built per database
    // instance.
    if (ringtoneDao != null) {
      return ringtoneDao;
    } else {
      synchronized(this) {
        if(ringtoneDao == null) {
          ringtoneDao = new RingtoneDaoImpl(this);
        }
        return ringtoneDao;
      }
    }
  }

  @Override
  public SuggestionDao ringtoneDao() {
    // Returns the SuggestionDao held in suggestionDao, built once under the same lock on this
    // instance.
    if (suggestionDao != null) {
      return suggestionDao;
    } else {
      synchronized(this) {
        if(suggestionDao == null) {
          suggestionDao = new SuggestionDaoImpl(this);
        }
        return suggestionDao;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema declares no FTS shadow tables and no views, so both maps are empty and only the
    // three named tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Ringtone","Suggestion","CacheModel");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The number passed to the Delegate is the schema version. Room compares it with the version
    // stored in the file to decide whether migrations or destructive recreation must run.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column list and constraints here must match the expected TableInfo built in
        // onValidateSchema, or validation fails when the database is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Ringtone` (`id_ring` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT, `path` TEXT, `is_online` INTEGER NOT NULL, `index` INTEGER, `is_favorite` INTEGER NOT NULL, `currentPosition` INTEGER, `file` TEXT, `loadingTime` INTEGER, `isLoading` INTEGER, `duration` INTEGER, `createdDate` INTEGER, `hometype` TEXT NOT NULL, `datatype` TEXT, PRIMARY KEY(`id_ring`))");
        // AUTOINCREMENT makes SQLite hand out ever-increasing index values that are not reused
        // after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestion` (`index` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `name` TEXT NOT NULL, `searchkey` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Row 42 holds the schema identity hash. The same string is passed as the first hash to
        // RoomOpenHelper below, and Room checks the stored value against it when it opens an
        // existing file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89dd9a0d1091a7427b86f51d6934b2d0')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when a destructive migration recreates the schema; the callbacks are told only
        // after all three tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `Ringtone`");
        db.execSQL("DROP TABLE IF EXISTS `Suggestion`");
        db.execSQL("DROP TABLE IF EXISTS `CacheModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // The guard allows mCallbacks to be null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the registered callbacks run, so a
        // callback that queries the database already has change tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migration SQL runs; this schema itself declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column takes, in order: name, declared type, NOT NULL flag, position in the primary
        // key (0 when outside it), default value and origin. For example, id_ring is TEXT, NOT
        // NULL and primary-key column 1, while url is nullable and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsRingtone = new HashMap<String, TableInfo.Column>(15);
        _columnsRingtone.put("id_ring", new TableInfo.Column("id_ring", "TEXT", true, 1, null, 1));
        _columnsRingtone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRingtone.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsRingtone.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsRingtone.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0, null, 1));
        _columnsRingtone.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, 1));
        _columnsRingtone.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsRingtone.put("currentPosition", new TableInfo.Column("currentPosition", "INTEGER", false, 0, null, 1));
        _columnsRingtone.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
        _columnsRingtone.put("loadingTime", new TableInfo.Column("loadingTime", "INTEGER", false, 0, null, 1));
        _columnsRingtone.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, 1));
        _columnsRingtone.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsRingtone.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, 1));
        _columnsRingtone.put("hometype", new TableInfo.Column("hometype", "TEXT", true, 0, null, 1));
        _columnsRingtone.put("datatype", new TableInfo.Column("datatype", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRingtone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRingtone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRingtone = new TableInfo("Ringtone", _columnsRingtone, _foreignKeysRingtone, _indicesRingtone);
        // TableInfo.read inspects the live table. equals compares the columns, foreign keys and
        // indices, so an extra, missing or retyped column fails validation.
        final TableInfo _existingRingtone = TableInfo.read(db, "Ringtone");
        if (!_infoRingtone.equals(_existingRingtone)) {
          // A failed result makes Room refuse to open the database with this message, which prints
          // the expected and the found layouts side by side.
          return new RoomOpenHelper.ValidationResult(false, "Ringtone(com.welmevan.funny.collections.data.db.entity.Ringtone).\n"
                  + " Expected:\n" + _infoRingtone + "\n"
                  + " Found:\n" + _existingRingtone);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestion = new HashMap<String, TableInfo.Column>(6);
        // index is primary-key column 1 but recorded as nullable, matching its declaration in
        // createAllTables, which has no NOT NULL.
        _columnsSuggestion.put("index", new TableInfo.Column("index", "INTEGER", false, 1, null, 1));
        _columnsSuggestion.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsSuggestion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSuggestion.put("searchkey", new TableInfo.Column("searchkey", "TEXT", true, 0, null, 1));
        _columnsSuggestion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSuggestion.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestion = new TableInfo("Suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
        final TableInfo _existingSuggestion = TableInfo.read(db, "Suggestion");
        if (!_infoSuggestion.equals(_existingSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Suggestion(com.welmevan.funny.collections.data.model.Suggestion).\n"
                  + " Expected:\n" + _infoSuggestion + "\n"
                  + " Found:\n" + _existingSuggestion);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheModel = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCacheModel.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsCacheModel.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0, null, 1));
        _columnsCacheModel.put("expired", new TableInfo.Column("expired", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheModel = new TableInfo("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
        final TableInfo _existingCacheModel = TableInfo.read(db, "CacheModel");
        if (!_infoCacheModel.equals(_existingCacheModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheModel(com.welmevan.funny.collections.data.db.entity.CacheModel).\n"
                  + " Expected:\n" + _infoCacheModel + "\n"
                  + " Found:\n" + _existingCacheModel);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "89dd9a0d1091a7427b86f51d6934b2d0", "8316fdc4e776b16e9394559b84e318a1");
    // The SQLite helper opens the named file and forwards its create, upgrade and open events to
    // the RoomOpenHelper above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all; if one throws, endTransaction rolls back
      // the others.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Ringtone`");
      _db.execSQL("DELETE FROM `Suggestion`");
      _db.execSQL("DELETE FROM `CacheModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block, so it also runs after a failed delete. A full checkpoint writes
      // the log back into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs. The lists come from each DAO
    // implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RingtoneDao.class, RingtoneDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionDao.class, SuggestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CacheModelDao.class, CacheModelDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
