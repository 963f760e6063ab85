/*
 * Keeps the search history in the suggestion table. upsert writes a whole Suggestion with INSERT
 * OR REPLACE on all six columns, while insert writes only name, searchkey, type and time and
 * completes with the new rowid. Rows are deleted by name or all at once, each through a shared
 * prepared statement inside its own transaction. Both reads, getByName and getAll, use one query
 * helper that maps every row to a Suggestion and keeps NULL in index, id and time as null.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.welmevan.funny.collections.data.model.Suggestion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SuggestionDao (the search history) on the `Suggestion` table of
 * AppDatabase_Impl (schema 5).
 */
public final class SuggestionDaoImpl implements SuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Suggestion> __insertionAdapterOfSuggestion;

  /**
   * Each shared statement is compiled once and reused. Every use below pairs acquire with release
   * in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfInsert;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SuggestionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Writes all six columns, including index. INSERT OR REPLACE overwrites any row that clashes
    // on a unique key instead of failing.
    this.__insertionAdapterOfSuggestion = new EntityInsertionAdapter<Suggestion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Suggestion` (`index`,`id`,`name`,`searchkey`,`type`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Suggestion entity) {
        // A null index is bound as NULL rather than unboxed, which would throw a
        // NullPointerException. id and time are handled the same way.
        if (entity.getIndex() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIndex());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // name, searchkey and type are bound with no null check.
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getSearchkey());
        statement.bindString(5, entity.getType());
        if (entity.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE, so it empties the whole history.
        return "DELETE FROM suggestion";
      }
    };
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Leaves index and id out, so SQLite gives them their column defaults, and returns the new
        // rowid.
        return "INSERT INTO suggestion (name, searchkey, type, time) VALUES (?, ?, ?, ?)";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches the name exactly, so every row with that name is removed, duplicates included.
        return "DELETE FROM suggestion WHERE name = ?";
      }
    };
  }

  @Override
  public Object upsert(final Suggestion suggestion, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfSuggestion.insert(suggestion);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      // The prepared statement is acquired here and handed back in the outer finally, even when
      // execution throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object delete(final String name, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      _stmt.bindString(1, name);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDelete.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object insert(final String name, final String searchKey, final String type, final long time,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, (Callable<Long>) () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
      _stmt.bindString(1, name);
      _stmt.bindString(2, searchKey);
      _stmt.bindString(3, type);
      _stmt.bindLong(4, time);
      try {
        __db.beginTransaction();
        try {
          // executeInsert completes with the rowid of the new row, or -1 when the insert did not
          // happen.
          final Long _result = _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfInsert.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object getByName(final String name, final Continuation<? super List<Suggestion>> $completion) {
    // LIMIT 5 returns at most five rows. The name is used as the LIKE pattern as given: "rock"
    // matches "Rock" (SQLite LIKE ignores ASCII case) but not "rock song", while "rock%" matches
    // both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * From suggestion WHERE name LIKE ? LIMIT 5", 1);
    // A null name binds NULL, and LIKE NULL matches nothing, so the result is an empty list.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return query(_statement, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Suggestion>> $completion) {
    // Newest first by time. In SQLite, rows with a NULL time sort last under DESC.
    return query(RoomSQLiteQuery.acquire("SELECT * From suggestion ORDER BY time DESC", 0), $completion);
  }

  private Object query(final RoomSQLiteQuery _statement, final Continuation<? super List<Suggestion>> $completion) {
    // The signal lets Room cancel the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (Callable<List<Suggestion>>) () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are resolved by name once per query. A missing column throws instead of
        // misreading.
        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSearchkey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchkey");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final List<Suggestion> _result = new ArrayList<Suggestion>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Arguments follow the constructor order index, id, name, searchkey, type, time. The
          // nullable columns are checked with isNull so that NULL stays null.
          _result.add(new Suggestion(
              _cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getInt(_cursorIndexOfIndex),
              _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfName),
              _cursor.getString(_cursorIndexOfSearchkey),
              _cursor.getString(_cursorIndexOfType),
              _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getLong(_cursorIndexOfTime)));
        }
        return _result;
      } finally {
        // Closes the cursor and returns the pooled query on every path.
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * No type converters are needed for this table.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
