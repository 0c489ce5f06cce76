/*
 * Room implementation of PositionDao over the Position table. The constructor builds an
 * insert-or-replace adapter, a delete-by-id adapter and two reusable delete statements once, and
 * the suspend methods then use them. Each write runs inside a database transaction on Room's
 * coroutine executor. insertAndRemoveOldPositions runs the interface's default body inside
 * withTransaction, so everything that body does commits or rolls back as one. getLastPosition
 * returns LiveData that runs its query again whenever the table is invalidated, while getNumber
 * runs a count once. readPosition maps one cursor row to a Position.
 */
package com.rallalix.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.rallalix.model.Position;
import java.lang.Integer;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PositionDao_Impl implements PositionDao {
  // The database that every adapter and statement below is bound to; it also supplies the
  // transactions and the invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Position> __insertionAdapterOfPosition;

  private final EntityDeletionOrUpdateAdapter<Position> __deletionAdapterOfPosition;

  // Compiled once and reused through acquire and release; it keeps only the row with the highest
  // id.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllExeptLast;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public PositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosition = new EntityInsertionAdapter<Position>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a Position whose id already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Position` (`id`,`uid`,`lat`,`lng`,`accuracy`,`ldate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Position value) {
        // Nullable columns bind NULL instead of unboxing, because unboxing a null Integer would
        // throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUid());
        }
        // lat and lng are non-null doubles in Position, so they are bound directly with no null
        // check.
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        if (value.getAccuracy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAccuracy());
        }
        if (value.getLdate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLdate());
        }
      }
    };
    this.__deletionAdapterOfPosition = new EntityDeletionOrUpdateAdapter<Position>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. A Position with a null id binds NULL, and id = NULL
        // matches no row, so nothing is deleted.
        return "DELETE FROM `Position` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Position value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveAllExeptLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The innermost query picks the highest id and the outer delete removes every other row,
        // whatever its uid. Example: ids 3, 7 and 9 leave only 9. An empty table is left
        // unchanged.
        final String _query = "DELETE FROM Position WHERE id NOT IN (SELECT id FROM ( SELECT id FROM Position ORDER BY id DESC LIMIT 1) foo)";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Position";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Position pos, final Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional, so Room runs it on its transaction executor.
    // setTransactionSuccessful before endTransaction commits; an exception skips that call, and
    // endTransaction in finally rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPosition.insert(pos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Position pos, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle deletes by id. A Position that matches no row deletes nothing and raises no
          // error.
          __deletionAdapterOfPosition.handle(pos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAndRemoveOldPositions(final Position pos, final Continuation<? super Unit> continuation) {
    // withTransaction keeps one transaction open across the suspending default body, so that
    // body's calls to this DAO commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PositionDao.DefaultImpls.insertAndRemoveOldPositions(PositionDao_Impl.this, pos, __cont), continuation);
  }

  @Override
  public Object removeAllExceptLast(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllExeptLast.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that number becomes the
          // coroutine's result. For example it is 0 when the table holds at most one row.
          final java.lang.Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveAllExeptLast.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Position> getLastPosition(final int uid) {
    // Filtering on uid and sorting by id descending with LIMIT 1 gives that user's newest
    // position, or no row if the user has none.
    final String _sql = "SELECT * FROM Position WHERE uid == ? order by id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    // createLiveData watches the Position table, so any write to it runs call() again and pushes
    // the new value to active observers. false means the query itself is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Position"}, false, new Callable<Position>() {
      @Override
      public Position call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Position _result;
          if(_cursor.moveToFirst()) {
            _result = readPosition(_cursor);
          } else {
            // An empty result yields null, so observers must handle a null Position.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This statement is kept for the whole life of the LiveData and released only when the
        // callable is finalized. The one-shot queries release theirs in finally instead.
        _statement.release();
      }
    });
  }

  @Override
  public Object getNumber(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM Position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is read-only (false) and carries a cancellation signal, so cancelling the
    // coroutine can abort it.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // COUNT(*) always returns one row; this branch only keeps the result from being null.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after its single run, because this statement is never reused.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Column indexes are looked up by name on every call, so any column order from SELECT * works. A
  // missing column throws IllegalArgumentException.
  private static Position readPosition(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
    final int _cursorIndexOfLdate = CursorUtil.getColumnIndexOrThrow(_cursor, "ldate");
    // The isNull checks keep NULL as null; getInt alone would turn it into 0.
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final Integer _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getInt(_cursorIndexOfUid);
    final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
    final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
    final Float _tmpAccuracy = _cursor.isNull(_cursorIndexOfAccuracy) ? null : _cursor.getFloat(_cursorIndexOfAccuracy);
    final Long _tmpLdate = _cursor.isNull(_cursorIndexOfLdate) ? null : _cursor.getLong(_cursorIndexOfLdate);
    return new Position(_tmpId,_tmpUid,_tmpLat,_tmpLng,_tmpAccuracy,_tmpLdate);
  }
}
