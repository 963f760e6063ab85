/*
 * Reads and writes ringtone rows through suspend functions. Each public method hands a Callable to
 * CoroutinesRoom.execute, which runs it through Room's coroutine support and resumes the
 * Continuation with its value. Writes use the insertion adapter, the deletion adapter or one of
 * two shared prepared statements, each inside an explicit transaction. Reads go through
 * queryRingtones, which builds entities with __entityCursorConverter_Ringtone, or through
 * queryFirstLong, which maps one number. bindNullable and the getString, getInteger and getLong
 * helpers carry SQL NULL to and from the nullable properties.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.welmevan.funny.collections.data.db.entity.Ringtone;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of RingtoneDao on the `Ringtone` table of AppDatabase_Impl (schema 5):
 * id is stored as id_ring, onlineRing as is_online and favorite as is_favorite. The other
 * Ringtone properties are not stored.
 */
public final class RingtoneDaoImpl implements RingtoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Ringtone> __insertionAdapterOfRingtone;

  private final EntityDeletionOrUpdateAdapter<Ringtone> __deletionAdapterOfRingtone;

  /**
   * A shared statement that is compiled once and reused. Every use must pair acquire with release,
   * as updateFavoriteAndDownload does.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteAndDownload;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RingtoneDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE, so both upsert and insert overwrite an existing row that clashes on a
    // unique key rather than failing.
    this.__insertionAdapterOfRingtone = new EntityInsertionAdapter<Ringtone>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Ringtone` (`id_ring`,`name`,`url`,`path`,`is_online`,`index`,`is_favorite`,`currentPosition`,`file`,`loadingTime`,`isLoading`,`duration`,`createdDate`,`hometype`,`datatype`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Ringtone entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        bindNullable(statement, 3, entity.getUrl());
        bindNullable(statement, 4, entity.getPath());
        // onlineRing and favorite are bound directly as longs, with no NULL path, unlike the
        // columns that go through bindNullable.
        statement.bindLong(5, entity.getOnlineRing());
        bindNullable(statement, 6, entity.getIndex());
        statement.bindLong(7, entity.getFavorite());
        bindNullable(statement, 8, entity.getCurrentPosition());
        bindNullable(statement, 9, entity.getFile());
        bindNullable(statement, 10, entity.getLoadingTime());
        // Stores the Boolean as 1 or 0 and keeps null as NULL: true gives 1, false gives 0, null
        // gives NULL. The converter below reverses this.
        bindNullable(statement, 11, entity.isLoading() == null ? null : (entity.isLoading() ? 1 : 0));
        bindNullable(statement, 12, entity.getDuration());
        bindNullable(statement, 13, entity.getCreatedDate());
        statement.bindString(14, entity.getHometype());
        bindNullable(statement, 15, entity.getDatatype());
      }
    };
    this.__deletionAdapterOfRingtone = new EntityDeletionOrUpdateAdapter<Ringtone>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Ringtone` WHERE `id_ring` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Ringtone entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateFavoriteAndDownload = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE ringtone SET is_favorite = ?, is_download = ? WHERE id_ring = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM ringtone WHERE id_ring = ?";
      }
    };
  }

  /**
   * Chooses the bind call by the runtime value. Null gives NULL, a String gives text, and any
   * other value is treated as a Number and bound through longValue, so an Integer index of 3 is
   * bound as 3L. A value that is neither String nor Number would throw ClassCastException.
   */
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final Object value) {
    if (value == null) {
      statement.bindNull(index);
    } else if (value instanceof String) {
      statement.bindString(index, (String) value);
    } else {
      statement.bindLong(index, ((Number) value).longValue());
    }
  }

  /**
   * The true flag makes Room run the Callable as a transaction. Unlike insert, this discards the
   * row id and completes with Unit.
   */
  @Override
  public Object upsert(final Ringtone ringtone, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfRingtone.insert(ringtone);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insert(final Ringtone ringtone, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Long>) () -> {
      __db.beginTransaction();
      try {
        // insertAndReturnId gives the rowid of the written row, or -1 when SQLite reports that
        // nothing was inserted.
        final Long _result = __insertionAdapterOfRingtone.insertAndReturnId(ringtone);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final Ringtone ringtone, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Integer>) () -> {
      __db.beginTransaction();
      try {
        // handle returns the number of rows removed: 1 when a row with that id_ring exists, 0
        // otherwise.
        final int _total = __deletionAdapterOfRingtone.handle(ringtone);
        __db.setTransactionSuccessful();
        return _total;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object updateFavoriteAndDownload(final String ringtone_id, final int isFavorite,
      final int isDownload, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Integer>) () -> {
      // The values are bound before the transaction starts. release in the outer finally hands the
      // statement back even when execution throws, so the next caller can acquire it.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteAndDownload.acquire();
      _stmt.bindLong(1, isFavorite);
      _stmt.bindLong(2, isDownload);
      _stmt.bindString(3, ringtone_id);
      try {
        __db.beginTransaction();
        try {
          // Completes with the number of rows changed, which is 0 when no row has that id_ring.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfUpdateFavoriteAndDownload.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String ringtone_id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Integer>) () -> {
      // Has the same effect as delete, but needs only the id, not an entity.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
      _stmt.bindString(1, ringtone_id);
      try {
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object getById(final String ringtone_id, final Continuation<? super Ringtone> $completion) {
    // LIMIT 1 together with single = true completes with that row, or null when the id is absent.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ringtone WHERE id_ring = ? LIMIT 1", 1);
    _statement.bindString(1, ringtone_id);
    return queryRingtones(_statement, true, $completion);
  }

  @Override
  public Object getFavorites(final Continuation<? super List<Ringtone>> $completion) {
    // Matches only rows whose is_favorite is exactly 1.
    return queryRingtones(RoomSQLiteQuery.acquire("SELECT * FROM ringtone WHERE is_favorite = 1", 0), false, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Ringtone>> $completion) {
    return queryRingtones(RoomSQLiteQuery.acquire("SELECT * FROM ringtone", 0), false, $completion);
  }

  @Override
  public Object getPlayCount(final String ringtone_id, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT play_count FROM ringtone WHERE id_ring = ?", 1);
    _statement.bindString(1, ringtone_id);
    // Reads play_count as a long and narrows it to int. No row, or a NULL value, completes with 0.
    return queryFirstLong(_statement, $completion, value -> (int) (long) value, 0);
  }

  @Override
  public Object isExists(final String ringtone_id, final Continuation<? super Boolean> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM ringtone WHERE id_ring = ?)", 1);
    _statement.bindString(1, ringtone_id);
    // EXISTS always yields exactly one row holding 0 or 1, and the mapper turns it into a Boolean,
    // so the fallback false is reached only if that row is NULL.
    return queryFirstLong(_statement, $completion, value -> value != 0, false);
  }

  @Override
  public Object isFavorite(final String ringtone_id, final Continuation<? super Boolean> $completion) {
    // The expression gives 1 or 0 for the matching row, so an is_favorite of 2 reads as false.
    // When no row matches, the fallback gives false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_favorite = 1 FROM ringtone WHERE id_ring = ?", 1);
    _statement.bindString(1, ringtone_id);
    return queryFirstLong(_statement, $completion, value -> value != 0, false);
  }

  /**
   * Lets the one helper below turn the raw long into an Integer or a Boolean, depending on the
   * query.
   */
  private interface LongMapper<T> {
    T map(long value);
  }

  /**
   * Reads the first column of the first row; no row (or NULL) gives the fallback.
   */
  private <T> Object queryFirstLong(final RoomSQLiteQuery _statement, final Continuation<? super T> $completion,
      final LongMapper<T> mapper, final T fallback) {
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened, because these callers only read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (Callable<T>) () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // moveToFirst is false when there are no rows. The isNull check stops a NULL from being
        // read as 0 by getLong, so both cases give the fallback.
        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
          return mapper.map(_cursor.getLong(0));
        }
        return fallback;
      } finally {
        // Closes the cursor and releases the pooled query on every path, including when the mapper
        // throws.
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Runs a SELECT * on the table; with single set, gives the first row or null, else the list.
   */
  @SuppressWarnings("unchecked")
  private <T> Object queryRingtones(final RoomSQLiteQuery _statement, final boolean single,
      final Continuation<? super T> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (Callable<T>) () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Pre-sized to the full row count even in single mode, where at most one row is kept.
        final List<Ringtone> _result = new ArrayList<Ringtone>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_Ringtone(_cursor));
          // In single mode the loop stops after the first row, whatever the SQL limit is.
          if (single) {
            break;
          }
        }
        // An unchecked cast: T is Ringtone when single is set and List<Ringtone> otherwise. Each
        // caller must pair single with the matching Continuation type, or the caller gets a
        // ClassCastException.
        return (T) (single ? (_result.isEmpty() ? null : _result.get(0)) : _result);
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Builds the entity through setters and looks each column index up by name for every row, so a
   * missing column throws rather than shifting the fields.
   */
  private static Ringtone __entityCursorConverter_Ringtone(@NonNull final Cursor _cursor) {
    final Ringtone _entity = new Ringtone();
    _entity.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id_ring")));
    _entity.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
    _entity.setUrl(getString(_cursor, "url"));
    _entity.setPath(getString(_cursor, "path"));
    // is_online and is_favorite are read without a NULL check, matching the way they are bound on
    // insert.
    _entity.setOnlineRing(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_online")));
    _entity.setIndex(getInteger(_cursor, "index"));
    _entity.setFavorite(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite")));
    _entity.setCurrentPosition(getInteger(_cursor, "currentPosition"));
    _entity.setFile(getString(_cursor, "file"));
    _entity.setLoadingTime(getLong(_cursor, "loadingTime"));
    // Turns the stored 1, 0 or NULL back into true, false or null, mirroring the bind above.
    final Integer _loading = getInteger(_cursor, "isLoading");
    _entity.setLoading(_loading == null ? null : _loading != 0);
    _entity.setDuration(getInteger(_cursor, "duration"));
    _entity.setCreatedDate(getLong(_cursor, "createdDate"));
    _entity.setHometype(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hometype")));
    _entity.setDatatype(getString(_cursor, "datatype"));
    return _entity;
  }

  /**
   * Returns null for a NULL column, rather than the empty or zero value the plain cursor getters
   * would give.
   */
  private static String getString(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  /**
   * Returns null for a NULL column instead of 0, so the nullable Integer properties stay unset.
   */
  private static Integer getInteger(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
  }

  /**
   * Returns null for a NULL column, as used for loadingTime and createdDate.
   */
  private static Long getLong(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getLong(_index);
  }

  /**
   * No type converters are needed for this table.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
