/*
 * Room implementation of StripeCardDao over the StripeCard table. The constructor builds adapters
 * for insert-or-replace and delete-by-id, plus one reusable delete-all statement. The write
 * methods each run inside a transaction on Room's coroutine executor. updateAll runs the
 * interface's default body inside withTransaction, so everything it does commits together. Reads
 * come in two forms: LiveData that queries again whenever the table changes, and a suspend list
 * read once. Both map rows through readStripeCards and readStripeCard.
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
import com.rallalix.model.StripeCard;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StripeCardDao_Impl implements StripeCardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StripeCard> __insertionAdapterOfStripeCard;

  private final EntityDeletionOrUpdateAdapter<StripeCard> __deletionAdapterOfStripeCard;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public StripeCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStripeCard = new EntityInsertionAdapter<StripeCard>(__db) {
      @Override
      public String createQuery() {
        // An existing id is overwritten rather than rejected, so inserting the same card twice
        // leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `StripeCard` (`id`,`card`,`customer`,`brand`,`lastdigit`,`expmonth`,`expyear`,`preferred`,`loading`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StripeCard value) {
        // Every nullable field binds NULL rather than unboxing a null value, which would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCard() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCard());
        }
        if (value.getCustomer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomer());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrand());
        }
        if (value.getLastdigit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastdigit());
        }
        if (value.getExpmonth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getExpmonth());
        }
        if (value.getExpyear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getExpyear());
        }
        if (value.getPreferred() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPreferred());
        }
        // SQLite has no boolean type, so loading is stored as 1 or 0. readStripeCard turns any
        // non-zero value back into true.
        final int _tmp = value.getLoading() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfStripeCard = new EntityDeletionOrUpdateAdapter<StripeCard>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. A card with a null id binds NULL, which matches no row.
        return "DELETE FROM `StripeCard` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StripeCard value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StripeCard";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final StripeCard card, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStripeCard.insert(card);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<StripeCard> cards, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written inside one transaction. Either every card is stored or, if
          // an exception occurs, none is. An empty list changes nothing.
          __insertionAdapterOfStripeCard.insert(cards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final StripeCard card, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStripeCard.handle(card);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<StripeCard> cards, final Continuation<? super Unit> continuation) {
    // The default body runs inside one withTransaction block, so its calls to this DAO commit or
    // roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StripeCardDao.DefaultImpls.updateAll(StripeCardDao_Impl.this, cards, __cont), continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back for reuse even when the delete fails.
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
  public LiveData<StripeCard> getPreferredCard() {
    // preferred = 1 can match several rows. Only the first row the cursor returns is used, and
    // when nothing matches the value is null.
    final String _sql = "SELECT * FROM StripeCard WHERE preferred = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the StripeCard table makes any insert, delete or clear run the query again and emit
    // the current preferred card.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StripeCard"}, false, new Callable<StripeCard>() {
      @Override
      public StripeCard call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readStripeCard(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept for the lifetime of the LiveData and released only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object getCreditCards(final Continuation<? super List<StripeCard>> continuation) {
    final String _sql = "SELECT * FROM StripeCard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Read-only with a cancellation signal, so a cancelled coroutine can abort the query. The
    // statement serves one run and is released in finally.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<StripeCard>>() {
      @Override
      public List<StripeCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readStripeCards(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the same query as getCreditCards, but again on every change to StripeCard instead of
  // once.
  @Override
  public LiveData<List<StripeCard>> getCreditCardsLiveData() {
    final String _sql = "SELECT * FROM StripeCard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"StripeCard"}, false, new Callable<List<StripeCard>>() {
      @Override
      public List<StripeCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readStripeCards(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<StripeCard> readStripeCards(Cursor _cursor) {
    // The list is sized to the row count, so an empty table gives an empty list, never null. A
    // fresh cursor sits before the first row, so moveToNext visits every row.
    final List<StripeCard> _result = new ArrayList<StripeCard>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(readStripeCard(_cursor));
    }
    return _result;
  }

  // Columns are found by name, so the column order of SELECT * does not matter. A missing column
  // throws.
  private static StripeCard readStripeCard(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
    final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
    final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
    final int _cursorIndexOfLastdigit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastdigit");
    final int _cursorIndexOfExpmonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expmonth");
    final int _cursorIndexOfExpyear = CursorUtil.getColumnIndexOrThrow(_cursor, "expyear");
    final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
    final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final String _tmpCard = _cursor.isNull(_cursorIndexOfCard) ? null : _cursor.getString(_cursorIndexOfCard);
    final String _tmpCustomer = _cursor.isNull(_cursorIndexOfCustomer) ? null : _cursor.getString(_cursorIndexOfCustomer);
    final String _tmpBrand = _cursor.isNull(_cursorIndexOfBrand) ? null : _cursor.getString(_cursorIndexOfBrand);
    final String _tmpLastdigit = _cursor.isNull(_cursorIndexOfLastdigit) ? null : _cursor.getString(_cursorIndexOfLastdigit);
    final Integer _tmpExpmonth = _cursor.isNull(_cursorIndexOfExpmonth) ? null : _cursor.getInt(_cursorIndexOfExpmonth);
    final Integer _tmpExpyear = _cursor.isNull(_cursorIndexOfExpyear) ? null : _cursor.getInt(_cursorIndexOfExpyear);
    final Integer _tmpPreferred = _cursor.isNull(_cursorIndexOfPreferred) ? null : _cursor.getInt(_cursorIndexOfPreferred);
    // Any non-zero stored value reads as true, which matches the 1 or 0 that the insert adapter
    // writes.
    final boolean _tmpLoading = _cursor.getInt(_cursorIndexOfLoading) != 0;
    return new StripeCard(_tmpId,_tmpCard,_tmpCustomer,_tmpBrand,_tmpLastdigit,_tmpExpmonth,_tmpExpyear,_tmpPreferred,_tmpLoading);
  }
}
