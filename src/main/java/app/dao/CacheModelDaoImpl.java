/*
 * Stores and reads CacheModel rows keyed by id. Writes go through an INSERT OR REPLACE adapter or
 * a DELETE-by-id adapter, and each call wraps its whole batch in one transaction. Both reads go
 * through one query helper that turns every cursor row into a CacheModel. All calls are
 * synchronous, so they run on whatever thread the caller uses, and each first asserts that it is
 * not inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.welmevan.funny.collections.data.db.entity.CacheModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of CacheModelDao (the HTTP answer cache) on the `CacheModel` table of
 * AppDatabase_Impl (schema 5). Its calls run on the caller's thread.
 */
public final class CacheModelDaoImpl extends CacheModelDao {
  /**
   * The database that every adapter, statement and transaction here is bound to.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheModel> __insertionAdapterOfCacheModel;

  private final EntityDeletionOrUpdateAdapter<CacheModel> __deletionAdapterOfCacheModel;

  public CacheModelDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing, so
    // insert also serves as update. Inserting id "a" twice leaves one row holding the second data.
    this.__insertionAdapterOfCacheModel = new EntityInsertionAdapter<CacheModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CacheModel` (`id`,`data`,`last_updated`,`expired`) VALUES (?,?,?,?)";
      }

      // Binds the four properties in the column order of the query above, with 1-based positions,
      // so this must change together with the column list.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CacheModel entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getData());
        statement.bindString(3, entity.getLastUpdated());
        statement.bindString(4, entity.getExpired());
      }
    };
    // Matches on id only, so the other fields of the entity passed in have no effect on what gets
    // deleted.
    this.__deletionAdapterOfCacheModel = new EntityDeletionOrUpdateAdapter<CacheModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CacheModel` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CacheModel entity) {
        statement.bindString(1, entity.getId());
      }
    };
  }

  /**
   * The whole list goes in one transaction, so either every row is written or none is. If an
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls the batch back.
   */
  @Override
  public void insertAll(final List<CacheModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheModel.insert(list);
      // Marked successful only as the last step inside try. endTransaction in finally commits only
      // if this line was reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CacheModel... cacheModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheModel.insert(cacheModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple deletes each entity by its id in the same transaction. An id that has no row
   * simply deletes nothing.
   */
  @Override
  public void deleteAll(final List<CacheModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CacheModel> getAll() {
    // No ORDER BY, so the rows come back in whatever order SQLite yields them.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM CacheModel", 0));
  }

  @Override
  public CacheModel getById(final String id) {
    // Takes the first row of the result, or null when no row has that id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheModel WHERE id = ?", 1);
    _statement.bindString(1, id);
    final List<CacheModel> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<CacheModel> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the table's column order
      // does not matter. A missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      // Pre-sized to the row count.
      final List<CacheModel> _result = new ArrayList<CacheModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CacheModel(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfData),
            _cursor.getString(_cursorIndexOfLastUpdated), _cursor.getString(_cursorIndexOfExpired)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens even when mapping
      // throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps to a plain string.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
