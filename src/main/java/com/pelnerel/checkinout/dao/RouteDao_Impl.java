/*
 * Stores Route rows in a Room-managed SQLite table and reads them back. Inserts replace rows that
 * clash on a key, the two update methods overwrite one association column on every row, and the
 * reads rebuild Route objects column by column. Each write runs inside a database transaction that
 * commits only if setTransactionSuccessful is reached, so a failure part way leaves the table as
 * it was. The fixed write statements are built once in the constructor and borrowed for each call
 * through acquire and release. Each read takes a pooled RoomSQLiteQuery that is released together
 * with its cursor in a finally block. Booleans travel as 1 and 0, and every other column travels
 * as a string or NULL.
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

import com.pelnerel.checkinout.model.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RouteDao against the single database handed to its constructor, and keeps four
 * reusable write statements for the lifetime of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDao_Impl implements RouteDao {
  // Database that every method uses for its transactions and queries; each statement helper below
  // is also bound to it when it is constructed.
  private final RoomDatabase __db;

  // Turns a Route into the 30 values bound to an INSERT OR REPLACE; its insert overloads run that
  // statement once for each entity.
  private final EntityInsertionAdapter<Route> __insertionAdapterOfRoute;

  // Reusable DELETE with no WHERE clause; it is acquired and released around each truncateTable
  // call.
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  // Reusable UPDATE that sets the driver association on all rows; it takes one bound argument per
  // call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRouteDriver;

  // Reusable UPDATE that sets the pick association on all rows; it takes one bound argument per
  // call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoutePick;

  // Creates the insertion adapter and the three shared statements once. Their SQL is compiled only
  // when a statement is first acquired, not in this constructor.
  public RouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoute = new EntityInsertionAdapter<Route>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // makes SQLite delete the old row and insert the new one, instead of failing, so inserting
        // a route again overwrites it. The order of the column list fixes the 1-based index each
        // value must take in bind.
        return "INSERT OR REPLACE INTO `Route` (`isWednesday`,`isSundayUsed`,`routeEndDate`,`type`,`isSaturdayUsed`,`isThursday`,`isFridayUsed`,`duration`,`routeId`,`isMondayUsed`,`lunchStartTime`,`isSunday`,`staratTime`,`isFriday`,`lunchEndTime`,`scheduleId`,`routeNumber`,`isMonday`,`isWednesdayUsed`,`isRouteActive`,`isSaturday`,`isTuesday`,`isTuesdayUsed`,`routeEndTime`,`effectiveDate`,`isThursdayUsed`,`isTrimmed`,`asocciateRoutefkDriverId`,`asocciateRoutefkPickId`,`routeCapacity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Route value) {
        // Boolean flags are stored as 1 for true and 0 for false; the read methods below turn any
        // nonzero value back into true.
        stmt.bindLong(1, value.isWednesday() ? 1L : 0L);
        stmt.bindLong(2, value.isSundayUsed() ? 1L : 0L);
        // Each string field is checked before binding: a null field is bound as SQL NULL, and any
        // other value is bound as text.
        if (value.getRouteEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRouteEndDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.isSaturdayUsed() ? 1L : 0L);
        stmt.bindLong(6, value.isThursday() ? 1L : 0L);
        stmt.bindLong(7, value.isFridayUsed() ? 1L : 0L);
        if (value.getDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDuration());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRouteId());
        }
        stmt.bindLong(10, value.isMondayUsed() ? 1L : 0L);
        if (value.getLunchStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLunchStartTime());
        }
        stmt.bindLong(12, value.isSunday() ? 1L : 0L);
        if (value.getStaratTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStaratTime());
        }
        stmt.bindLong(14, value.isFriday() ? 1L : 0L);
        if (value.getLunchEndTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLunchEndTime());
        }
        if (value.getScheduleId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getScheduleId());
        }
        if (value.getRouteNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRouteNumber());
        }
        stmt.bindLong(18, value.isMonday() ? 1L : 0L);
        stmt.bindLong(19, value.isWednesdayUsed() ? 1L : 0L);
        stmt.bindLong(20, value.isRouteActive() ? 1L : 0L);
        stmt.bindLong(21, value.isSaturday() ? 1L : 0L);
        stmt.bindLong(22, value.isTuesday() ? 1L : 0L);
        stmt.bindLong(23, value.isTuesdayUsed() ? 1L : 0L);
        if (value.getRouteEndTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRouteEndTime());
        }
        if (value.getEffectiveDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEffectiveDate());
        }
        stmt.bindLong(26, value.isThursdayUsed() ? 1L : 0L);
        stmt.bindLong(27, value.isTrimmed() ? 1L : 0L);
        if (value.getAsocciateRoutefkDriverId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAsocciateRoutefkDriverId());
        }
        if (value.getAsocciateRoutefkPickId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAsocciateRoutefkPickId());
        }
        // The capacity is stored as text like the other non-flag fields, so nothing in this class
        // checks that it is numeric.
        if (value.getRouteCapacity() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRouteCapacity());
        }
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in Route in one statement.
        final String _query = "DELETE FROM Route";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRouteDriver = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the single argument is written into
        // asocciateRoutefkDriverId of every Route row, not just one route's row.
        final String _query = "UPDATE Route SET asocciateRoutefkDriverId=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoutePick = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the single argument is written into asocciateRoutefkPickId
        // of every Route row.
        final String _query = "UPDATE Route SET asocciateRoutefkPickId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(Route route) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful has run. If the
    // insert throws, the write is rolled back and the exception propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoute.insert(route);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Route> listRoute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction, so if any row fails, none of the list is
      // kept. An empty list opens and commits a transaction that writes nothing.
      __insertionAdapterOfRoute.insert(listRoute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if the shared one is already in
    // use. The release in the finally block hands it back on every path, after the transaction
    // ends, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that this call returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public void updateRouteDriver(String driverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRouteDriver.acquire();
    int _argIndex = 1;
    // A null driverId is bound as SQL NULL, which clears the driver association on every row.
    if (driverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, driverId);
    }
    // The argument is bound before the transaction opens. Binding does not touch the table, so
    // only the execute step needs the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRouteDriver.release(_stmt);
    }
  }

  @Override
  public void updateRoutePick(String routePickId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoutePick.acquire();
    int _argIndex = 1;
    // A null routePickId is bound as SQL NULL, which clears the pick association on every row.
    if (routePickId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routePickId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoutePick.release(_stmt);
    }
  }

  @Override
  public List<Route> getAllRouteList() {
    final String _sql = "Select * FROM Route ";
    // Zero argument slots are needed. The pooled query object goes back to the pool through
    // release in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name, so the order in which SELECT * returns the columns
      // does not matter. A column missing from the table throws before any row is read.
      final int _cursorIndexOfIsWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "isWednesday");
      final int _cursorIndexOfIsSundayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSundayUsed");
      final int _cursorIndexOfRouteEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "routeEndDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsSaturdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaturdayUsed");
      final int _cursorIndexOfIsThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "isThursday");
      final int _cursorIndexOfIsFridayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFridayUsed");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfIsMondayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMondayUsed");
      final int _cursorIndexOfLunchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lunchStartTime");
      final int _cursorIndexOfIsSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "isSunday");
      final int _cursorIndexOfStaratTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staratTime");
      final int _cursorIndexOfIsFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriday");
      final int _cursorIndexOfLunchEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lunchEndTime");
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
      final int _cursorIndexOfRouteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNumber");
      final int _cursorIndexOfIsMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "isMonday");
      final int _cursorIndexOfIsWednesdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWednesdayUsed");
      final int _cursorIndexOfIsRouteActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteActive");
      final int _cursorIndexOfIsSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaturday");
      final int _cursorIndexOfIsTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "isTuesday");
      final int _cursorIndexOfIsTuesdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTuesdayUsed");
      final int _cursorIndexOfRouteEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "routeEndTime");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfIsThursdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isThursdayUsed");
      final int _cursorIndexOfIsTrimmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrimmed");
      // The column names must match the entity's spelling exactly as written here, or the lookup
      // throws.
      final int _cursorIndexOfAsocciateRoutefkDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciateRoutefkDriverId");
      final int _cursorIndexOfAsocciateRoutefkPickId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciateRoutefkPickId");
      final int _cursorIndexOfRouteCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCapacity");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<Route> _result = new ArrayList<Route>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Route _item;
        // Each row gets a fresh Route filled through its setters, so no object is shared between
        // list entries.
        _item = new Route();
        final boolean _tmpIsWednesday;
        // Any nonzero integer reads as true: a stored 1 gives true and 0 gives false.
        _tmpIsWednesday = _cursor.getInt(_cursorIndexOfIsWednesday) != 0;
        _item.setWednesday(_tmpIsWednesday);
        final boolean _tmpIsSundayUsed;
        _tmpIsSundayUsed = _cursor.getInt(_cursorIndexOfIsSundayUsed) != 0;
        _item.setSundayUsed(_tmpIsSundayUsed);
        final String _tmpRouteEndDate;
        _tmpRouteEndDate = _cursor.getString(_cursorIndexOfRouteEndDate);
        _item.setRouteEndDate(_tmpRouteEndDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpIsSaturdayUsed;
        _tmpIsSaturdayUsed = _cursor.getInt(_cursorIndexOfIsSaturdayUsed) != 0;
        _item.setSaturdayUsed(_tmpIsSaturdayUsed);
        final boolean _tmpIsThursday;
        _tmpIsThursday = _cursor.getInt(_cursorIndexOfIsThursday) != 0;
        _item.setThursday(_tmpIsThursday);
        final boolean _tmpIsFridayUsed;
        _tmpIsFridayUsed = _cursor.getInt(_cursorIndexOfIsFridayUsed) != 0;
        _item.setFridayUsed(_tmpIsFridayUsed);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final boolean _tmpIsMondayUsed;
        _tmpIsMondayUsed = _cursor.getInt(_cursorIndexOfIsMondayUsed) != 0;
        _item.setMondayUsed(_tmpIsMondayUsed);
        final String _tmpLunchStartTime;
        _tmpLunchStartTime = _cursor.getString(_cursorIndexOfLunchStartTime);
        _item.setLunchStartTime(_tmpLunchStartTime);
        final boolean _tmpIsSunday;
        _tmpIsSunday = _cursor.getInt(_cursorIndexOfIsSunday) != 0;
        _item.setSunday(_tmpIsSunday);
        final String _tmpStaratTime;
        _tmpStaratTime = _cursor.getString(_cursorIndexOfStaratTime);
        _item.setStaratTime(_tmpStaratTime);
        final boolean _tmpIsFriday;
        _tmpIsFriday = _cursor.getInt(_cursorIndexOfIsFriday) != 0;
        _item.setFriday(_tmpIsFriday);
        final String _tmpLunchEndTime;
        _tmpLunchEndTime = _cursor.getString(_cursorIndexOfLunchEndTime);
        _item.setLunchEndTime(_tmpLunchEndTime);
        final String _tmpScheduleId;
        _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _item.setScheduleId(_tmpScheduleId);
        final String _tmpRouteNumber;
        _tmpRouteNumber = _cursor.getString(_cursorIndexOfRouteNumber);
        _item.setRouteNumber(_tmpRouteNumber);
        final boolean _tmpIsMonday;
        _tmpIsMonday = _cursor.getInt(_cursorIndexOfIsMonday) != 0;
        _item.setMonday(_tmpIsMonday);
        final boolean _tmpIsWednesdayUsed;
        _tmpIsWednesdayUsed = _cursor.getInt(_cursorIndexOfIsWednesdayUsed) != 0;
        _item.setWednesdayUsed(_tmpIsWednesdayUsed);
        final boolean _tmpIsRouteActive;
        _tmpIsRouteActive = _cursor.getInt(_cursorIndexOfIsRouteActive) != 0;
        _item.setRouteActive(_tmpIsRouteActive);
        final boolean _tmpIsSaturday;
        _tmpIsSaturday = _cursor.getInt(_cursorIndexOfIsSaturday) != 0;
        _item.setSaturday(_tmpIsSaturday);
        final boolean _tmpIsTuesday;
        _tmpIsTuesday = _cursor.getInt(_cursorIndexOfIsTuesday) != 0;
        _item.setTuesday(_tmpIsTuesday);
        final boolean _tmpIsTuesdayUsed;
        _tmpIsTuesdayUsed = _cursor.getInt(_cursorIndexOfIsTuesdayUsed) != 0;
        _item.setTuesdayUsed(_tmpIsTuesdayUsed);
        final String _tmpRouteEndTime;
        _tmpRouteEndTime = _cursor.getString(_cursorIndexOfRouteEndTime);
        _item.setRouteEndTime(_tmpRouteEndTime);
        final String _tmpEffectiveDate;
        _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
        _item.setEffectiveDate(_tmpEffectiveDate);
        final boolean _tmpIsThursdayUsed;
        _tmpIsThursdayUsed = _cursor.getInt(_cursorIndexOfIsThursdayUsed) != 0;
        _item.setThursdayUsed(_tmpIsThursdayUsed);
        final boolean _tmpIsTrimmed;
        _tmpIsTrimmed = _cursor.getInt(_cursorIndexOfIsTrimmed) != 0;
        _item.setTrimmed(_tmpIsTrimmed);
        final String _tmpAsocciateRoutefkDriverId;
        _tmpAsocciateRoutefkDriverId = _cursor.getString(_cursorIndexOfAsocciateRoutefkDriverId);
        _item.setAsocciateRoutefkDriverId(_tmpAsocciateRoutefkDriverId);
        final String _tmpAsocciateRoutefkPickId;
        _tmpAsocciateRoutefkPickId = _cursor.getString(_cursorIndexOfAsocciateRoutefkPickId);
        _item.setAsocciateRoutefkPickId(_tmpAsocciateRoutefkPickId);
        final String _tmpRouteCapacity;
        _tmpRouteCapacity = _cursor.getString(_cursorIndexOfRouteCapacity);
        _item.setRouteCapacity(_tmpRouteCapacity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even when mapping a row throws, so the cursor is always closed and the
      // query object always returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Route getRoute(String routeId) {
    // routeId is compared with =. If several rows share the same value, only the first row the
    // cursor yields is returned.
    final String _sql = "Select * FROM Route where routeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routeId is bound as NULL, and routeId=NULL is never true in SQL, so the lookup finds
    // no row and the method returns null.
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name-based index lookups as in getAllRouteList, and the row mapping
      // below matches that method field for field.
      final int _cursorIndexOfIsWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "isWednesday");
      final int _cursorIndexOfIsSundayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSundayUsed");
      final int _cursorIndexOfRouteEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "routeEndDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsSaturdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaturdayUsed");
      final int _cursorIndexOfIsThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "isThursday");
      final int _cursorIndexOfIsFridayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFridayUsed");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfIsMondayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMondayUsed");
      final int _cursorIndexOfLunchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lunchStartTime");
      final int _cursorIndexOfIsSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "isSunday");
      final int _cursorIndexOfStaratTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staratTime");
      final int _cursorIndexOfIsFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriday");
      final int _cursorIndexOfLunchEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lunchEndTime");
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
      final int _cursorIndexOfRouteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "routeNumber");
      final int _cursorIndexOfIsMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "isMonday");
      final int _cursorIndexOfIsWednesdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWednesdayUsed");
      final int _cursorIndexOfIsRouteActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteActive");
      final int _cursorIndexOfIsSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaturday");
      final int _cursorIndexOfIsTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "isTuesday");
      final int _cursorIndexOfIsTuesdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTuesdayUsed");
      final int _cursorIndexOfRouteEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "routeEndTime");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfIsThursdayUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isThursdayUsed");
      final int _cursorIndexOfIsTrimmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrimmed");
      final int _cursorIndexOfAsocciateRoutefkDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciateRoutefkDriverId");
      final int _cursorIndexOfAsocciateRoutefkPickId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciateRoutefkPickId");
      final int _cursorIndexOfRouteCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCapacity");
      final Route _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Route();
        final boolean _tmpIsWednesday;
        _tmpIsWednesday = _cursor.getInt(_cursorIndexOfIsWednesday) != 0;
        _result.setWednesday(_tmpIsWednesday);
        final boolean _tmpIsSundayUsed;
        _tmpIsSundayUsed = _cursor.getInt(_cursorIndexOfIsSundayUsed) != 0;
        _result.setSundayUsed(_tmpIsSundayUsed);
        final String _tmpRouteEndDate;
        _tmpRouteEndDate = _cursor.getString(_cursorIndexOfRouteEndDate);
        _result.setRouteEndDate(_tmpRouteEndDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final boolean _tmpIsSaturdayUsed;
        _tmpIsSaturdayUsed = _cursor.getInt(_cursorIndexOfIsSaturdayUsed) != 0;
        _result.setSaturdayUsed(_tmpIsSaturdayUsed);
        final boolean _tmpIsThursday;
        _tmpIsThursday = _cursor.getInt(_cursorIndexOfIsThursday) != 0;
        _result.setThursday(_tmpIsThursday);
        final boolean _tmpIsFridayUsed;
        _tmpIsFridayUsed = _cursor.getInt(_cursorIndexOfIsFridayUsed) != 0;
        _result.setFridayUsed(_tmpIsFridayUsed);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _result.setRouteId(_tmpRouteId);
        final boolean _tmpIsMondayUsed;
        _tmpIsMondayUsed = _cursor.getInt(_cursorIndexOfIsMondayUsed) != 0;
        _result.setMondayUsed(_tmpIsMondayUsed);
        final String _tmpLunchStartTime;
        _tmpLunchStartTime = _cursor.getString(_cursorIndexOfLunchStartTime);
        _result.setLunchStartTime(_tmpLunchStartTime);
        final boolean _tmpIsSunday;
        _tmpIsSunday = _cursor.getInt(_cursorIndexOfIsSunday) != 0;
        _result.setSunday(_tmpIsSunday);
        final String _tmpStaratTime;
        _tmpStaratTime = _cursor.getString(_cursorIndexOfStaratTime);
        _result.setStaratTime(_tmpStaratTime);
        final boolean _tmpIsFriday;
        _tmpIsFriday = _cursor.getInt(_cursorIndexOfIsFriday) != 0;
        _result.setFriday(_tmpIsFriday);
        final String _tmpLunchEndTime;
        _tmpLunchEndTime = _cursor.getString(_cursorIndexOfLunchEndTime);
        _result.setLunchEndTime(_tmpLunchEndTime);
        final String _tmpScheduleId;
        _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _result.setScheduleId(_tmpScheduleId);
        final String _tmpRouteNumber;
        _tmpRouteNumber = _cursor.getString(_cursorIndexOfRouteNumber);
        _result.setRouteNumber(_tmpRouteNumber);
        final boolean _tmpIsMonday;
        _tmpIsMonday = _cursor.getInt(_cursorIndexOfIsMonday) != 0;
        _result.setMonday(_tmpIsMonday);
        final boolean _tmpIsWednesdayUsed;
        _tmpIsWednesdayUsed = _cursor.getInt(_cursorIndexOfIsWednesdayUsed) != 0;
        _result.setWednesdayUsed(_tmpIsWednesdayUsed);
        final boolean _tmpIsRouteActive;
        _tmpIsRouteActive = _cursor.getInt(_cursorIndexOfIsRouteActive) != 0;
        _result.setRouteActive(_tmpIsRouteActive);
        final boolean _tmpIsSaturday;
        _tmpIsSaturday = _cursor.getInt(_cursorIndexOfIsSaturday) != 0;
        _result.setSaturday(_tmpIsSaturday);
        final boolean _tmpIsTuesday;
        _tmpIsTuesday = _cursor.getInt(_cursorIndexOfIsTuesday) != 0;
        _result.setTuesday(_tmpIsTuesday);
        final boolean _tmpIsTuesdayUsed;
        _tmpIsTuesdayUsed = _cursor.getInt(_cursorIndexOfIsTuesdayUsed) != 0;
        _result.setTuesdayUsed(_tmpIsTuesdayUsed);
        final String _tmpRouteEndTime;
        _tmpRouteEndTime = _cursor.getString(_cursorIndexOfRouteEndTime);
        _result.setRouteEndTime(_tmpRouteEndTime);
        final String _tmpEffectiveDate;
        _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate);
        _result.setEffectiveDate(_tmpEffectiveDate);
        final boolean _tmpIsThursdayUsed;
        _tmpIsThursdayUsed = _cursor.getInt(_cursorIndexOfIsThursdayUsed) != 0;
        _result.setThursdayUsed(_tmpIsThursdayUsed);
        final boolean _tmpIsTrimmed;
        _tmpIsTrimmed = _cursor.getInt(_cursorIndexOfIsTrimmed) != 0;
        _result.setTrimmed(_tmpIsTrimmed);
        final String _tmpAsocciateRoutefkDriverId;
        _tmpAsocciateRoutefkDriverId = _cursor.getString(_cursorIndexOfAsocciateRoutefkDriverId);
        _result.setAsocciateRoutefkDriverId(_tmpAsocciateRoutefkDriverId);
        final String _tmpAsocciateRoutefkPickId;
        _tmpAsocciateRoutefkPickId = _cursor.getString(_cursorIndexOfAsocciateRoutefkPickId);
        _result.setAsocciateRoutefkPickId(_tmpAsocciateRoutefkPickId);
        final String _tmpRouteCapacity;
        _tmpRouteCapacity = _cursor.getString(_cursorIndexOfRouteCapacity);
        _result.setRouteCapacity(_tmpRouteCapacity);
      } else {
        // With no matching row the method returns null instead of throwing, so callers must check
        // for null before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long isExist(String driverId, String routepickID) {
    // count(routeId) counts matching rows whose routeId is not NULL. OR tests each row once, so a
    // row that matches both ids is counted once. Example: row A has driver d1 and row B has pick
    // p1; calling with (d1, p1) gives 2, and calling with (d1, x) gives 1.
    final String _sql = "Select count(routeId) FROM Route where asocciateRoutefkDriverId =?  OR asocciateRoutefkPickId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, so that side of the OR matches no row and only the other
    // id decides the count.
    if (driverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, driverId);
    }
    _argIndex = 2;
    if (routepickID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routepickID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // A count query yields a single row whose only column is read with getLong(0); 0 is returned
      // if the cursor has no row at all.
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
