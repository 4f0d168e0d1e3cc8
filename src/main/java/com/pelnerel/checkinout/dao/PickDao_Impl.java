/*
 * Maps PickTable objects to and from the PickTable SQLite table through Room. A batch insert
 * replaces conflicting rows, and three shared statements either empty the table or overwrite one
 * link column on every row. Each write runs in a transaction that commits only if its statement
 * finishes. The readers bind their string arguments, walk a cursor and copy the ten columns into
 * new PickTable objects, while isExist reads back a single count. Every method first asserts that
 * it is not inside a suspending transaction, and every cursor and pooled statement is closed or
 * released in finally.
 */
package com.pelnerel.checkinout.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnerel.checkinout.model.PickTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PickDao_Impl implements PickDao {
  // Database handle used by every statement for transactions and queries.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE: a row that breaks a uniqueness constraint makes SQLite delete the
  // existing row and insert the new one, so inserting a pick again with the same key overwrites
  // all ten columns.
  private final EntityInsertionAdapter<PickTable> __insertionAdapterOfPickTable;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePickRoute;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePickDriver;

  public PickDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPickTable = new EntityInsertionAdapter<PickTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PickTable` (`pickId`,`pickNumber`,`weeklyWorkingHrs`,`driverId`,`pickActive`,`driverStatusId`,`pickCategory`,`pickScheduleId`,`asocciatePickfkDriverId`,`asocciatePickfkRouteId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickTable value) {
        // Placeholders 1 to 10 follow the column list in createQuery; each getter that returns
        // null is bound as SQL NULL.
        if (value.getPickId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPickId());
        }
        if (value.getPickNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPickNumber());
        }
        if (value.getWeeklyWorkingHrs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWeeklyWorkingHrs());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDriverId());
        }
        final int _tmp;
        // pickActive is stored as 1 or 0 because SQLite has no boolean type; the readers treat any
        // nonzero value as true.
        _tmp = value.isPickActive() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getDriverStatusId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverStatusId());
        }
        if (value.getPickCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPickCategory());
        }
        if (value.getPickScheduleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPickScheduleId());
        }
        if (value.getAsocciatePickfkDriverId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAsocciatePickfkDriverId());
        }
        if (value.getAsocciatePickfkRouteId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAsocciatePickfkRouteId());
        }
      }
    };
    // The three shared statements are compiled once; acquire hands one out and release takes it
    // back, so every caller releases in finally.
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickTable";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePickRoute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row's asocciatePickfkRouteId receives the bound
        // value.
        final String _query = "UPDATE PickTable SET asocciatePickfkRouteId=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePickDriver = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row's asocciatePickfkDriverId receives the bound
        // value.
        final String _query = "UPDATE PickTable SET asocciatePickfkDriverId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<PickTable> pick) {
    // All list items are written in one transaction; if any insert throws, endTransaction runs
    // without setTransactionSuccessful and the whole batch is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPickTable.insert(pick);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement goes back to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public void updatePickRoute(String routerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePickRoute.acquire();
    // The argument is bound before the transaction starts; a null routerId sets the column to NULL
    // on every row.
    int _argIndex = 1;
    if (routerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routerId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which this method discards; on an
      // empty table the count is 0 and nothing changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePickRoute.release(_stmt);
    }
  }

  @Override
  public void updatePickDriver(String pickId) {
    // Same flow as updatePickRoute but on asocciatePickfkDriverId; the value of the parameter
    // pickId is what is written into that column on every row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePickDriver.acquire();
    int _argIndex = 1;
    if (pickId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pickId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePickDriver.release(_stmt);
    }
  }

  @Override
  public PickTable getPick(String pickID) {
    // One placeholder; a null pickID binds NULL, which matches no row under `=`, so the method
    // then returns null.
    final String _sql = "Select * FROM PickTable where pickId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pickID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pickID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before reading; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfPickId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickId");
      final int _cursorIndexOfPickNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pickNumber");
      final int _cursorIndexOfWeeklyWorkingHrs = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklyWorkingHrs");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
      final int _cursorIndexOfPickActive = CursorUtil.getColumnIndexOrThrow(_cursor, "pickActive");
      final int _cursorIndexOfDriverStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStatusId");
      final int _cursorIndexOfPickCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "pickCategory");
      final int _cursorIndexOfPickScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickScheduleId");
      final int _cursorIndexOfAsocciatePickfkDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatePickfkDriverId");
      final int _cursorIndexOfAsocciatePickfkRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatePickfkRouteId");
      final PickTable _result;
      // Only the first row is mapped; further matches are ignored, and no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new PickTable();
        final String _tmpPickId;
        _tmpPickId = _cursor.getString(_cursorIndexOfPickId);
        _result.setPickId(_tmpPickId);
        final String _tmpPickNumber;
        _tmpPickNumber = _cursor.getString(_cursorIndexOfPickNumber);
        _result.setPickNumber(_tmpPickNumber);
        final String _tmpWeeklyWorkingHrs;
        _tmpWeeklyWorkingHrs = _cursor.getString(_cursorIndexOfWeeklyWorkingHrs);
        _result.setWeeklyWorkingHrs(_tmpWeeklyWorkingHrs);
        final String _tmpDriverId;
        _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
        _result.setDriverId(_tmpDriverId);
        final boolean _tmpPickActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPickActive);
        // Example: a stored 1 gives true and 0 gives false.
        _tmpPickActive = _tmp != 0;
        _result.setPickActive(_tmpPickActive);
        final String _tmpDriverStatusId;
        _tmpDriverStatusId = _cursor.getString(_cursorIndexOfDriverStatusId);
        _result.setDriverStatusId(_tmpDriverStatusId);
        final String _tmpPickCategory;
        _tmpPickCategory = _cursor.getString(_cursorIndexOfPickCategory);
        _result.setPickCategory(_tmpPickCategory);
        final String _tmpPickScheduleId;
        _tmpPickScheduleId = _cursor.getString(_cursorIndexOfPickScheduleId);
        _result.setPickScheduleId(_tmpPickScheduleId);
        final String _tmpAsocciatePickfkDriverId;
        _tmpAsocciatePickfkDriverId = _cursor.getString(_cursorIndexOfAsocciatePickfkDriverId);
        _result.setAsocciatePickfkDriverId(_tmpAsocciatePickfkDriverId);
        final String _tmpAsocciatePickfkRouteId;
        _tmpAsocciatePickfkRouteId = _cursor.getString(_cursorIndexOfAsocciatePickfkRouteId);
        _result.setAsocciatePickfkRouteId(_tmpAsocciatePickfkRouteId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success, on a null result and on exceptions alike, closing the cursor and
      // returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PickTable> getAllPickList() {
    // The query has no arguments, so it is acquired with a count of 0.
    final String _sql = "Select * FROM PickTable ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPickId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickId");
      final int _cursorIndexOfPickNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pickNumber");
      final int _cursorIndexOfWeeklyWorkingHrs = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklyWorkingHrs");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
      final int _cursorIndexOfPickActive = CursorUtil.getColumnIndexOrThrow(_cursor, "pickActive");
      final int _cursorIndexOfDriverStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverStatusId");
      final int _cursorIndexOfPickCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "pickCategory");
      final int _cursorIndexOfPickScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickScheduleId");
      final int _cursorIndexOfAsocciatePickfkDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatePickfkDriverId");
      final int _cursorIndexOfAsocciatePickfkRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatePickfkRouteId");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<PickTable> _result = new ArrayList<PickTable>(_cursor.getCount());
      // Each row becomes a new PickTable appended in cursor order; the SQL sets no ordering.
      while(_cursor.moveToNext()) {
        final PickTable _item;
        _item = new PickTable();
        final String _tmpPickId;
        _tmpPickId = _cursor.getString(_cursorIndexOfPickId);
        _item.setPickId(_tmpPickId);
        final String _tmpPickNumber;
        _tmpPickNumber = _cursor.getString(_cursorIndexOfPickNumber);
        _item.setPickNumber(_tmpPickNumber);
        final String _tmpWeeklyWorkingHrs;
        _tmpWeeklyWorkingHrs = _cursor.getString(_cursorIndexOfWeeklyWorkingHrs);
        _item.setWeeklyWorkingHrs(_tmpWeeklyWorkingHrs);
        final String _tmpDriverId;
        _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId);
        final boolean _tmpPickActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPickActive);
        _tmpPickActive = _tmp != 0;
        _item.setPickActive(_tmpPickActive);
        final String _tmpDriverStatusId;
        _tmpDriverStatusId = _cursor.getString(_cursorIndexOfDriverStatusId);
        _item.setDriverStatusId(_tmpDriverStatusId);
        final String _tmpPickCategory;
        _tmpPickCategory = _cursor.getString(_cursorIndexOfPickCategory);
        _item.setPickCategory(_tmpPickCategory);
        final String _tmpPickScheduleId;
        _tmpPickScheduleId = _cursor.getString(_cursorIndexOfPickScheduleId);
        _item.setPickScheduleId(_tmpPickScheduleId);
        final String _tmpAsocciatePickfkDriverId;
        _tmpAsocciatePickfkDriverId = _cursor.getString(_cursorIndexOfAsocciatePickfkDriverId);
        _item.setAsocciatePickfkDriverId(_tmpAsocciatePickfkDriverId);
        final String _tmpAsocciatePickfkRouteId;
        _tmpAsocciatePickfkRouteId = _cursor.getString(_cursorIndexOfAsocciatePickfkRouteId);
        _item.setAsocciatePickfkRouteId(_tmpAsocciatePickfkRouteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long isExist(String routeId, String driverId) {
    // Counts rows whose route link equals routeId or whose driver link equals driverId, and either
    // match alone is enough. A null argument binds NULL, which never matches `=`, so only the
    // other condition counts; with both arguments null the result is 0.
    final String _sql = "Select count(pickId) FROM PickTable where asocciatePickfkRouteId =?  OR asocciatePickfkDriverId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    // The second placeholder gets driverId; indexes follow the order of the ? marks in the SQL.
    _argIndex = 2;
    if (driverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, driverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // A COUNT with no GROUP BY returns exactly one row, so the 0 fallback applies only if the
      // cursor is empty. Column 0 holds count(pickId), which skips rows whose pickId is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
