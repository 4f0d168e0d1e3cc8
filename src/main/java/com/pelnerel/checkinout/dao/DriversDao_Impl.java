/*
 * Stores and reads driver rows in a Room database. Write methods wrap one entity adapter or shared
 * statement in a transaction, so a failure rolls back. Read methods bind parameters into a pooled
 * query, walk the cursor and copy each column into a Drivers object. The three adapters and three
 * shared statements are built once in the constructor and reused for the life of this object;
 * shared statements must be acquired before use and released afterwards so later calls can reuse
 * them. Booleans are stored as 1 or 0 and read back as non-zero meaning true.
 */
package com.pelnerel.checkinout.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnerel.checkinout.model.Drivers;

import java.util.ArrayList;
import java.util.List;

public final class DriversDao_Impl implements DriversDao {
  /**
   * Database that owns every adapter and statement below; every transaction here begins and ends
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eight columns in table order. Because of OR IGNORE, a row whose pid or other
   * constraint clashes with an existing row is skipped with no exception, so insert never
   * overwrites an existing driver.
   */
  private final EntityInsertionAdapter<Drivers> __insertionAdapterOfDrivers;

  /**
   * Deletes by pid alone, so the other fields of the passed object play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Drivers> __deletionAdapterOfDrivers;

  /**
   * Nine placeholders: the eight SET values plus pid again for the WHERE, so the key is rewritten
   * to its own value. OR ABORT makes a constraint violation abort the statement and throw.
   */
  private final EntityDeletionOrUpdateAdapter<Drivers> __updateAdapterOfDrivers;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverRoute;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverPick;

  public DriversDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrivers = new EntityInsertionAdapter<Drivers>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Drivers` (`pid`,`pno`,`firstName`,`lastName`,`active`,`driverDivisonID`,`asocciatefkRouteId`,`asocciatefkPickId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Drivers value) {
        // Each nullable String is bound as SQL NULL when absent instead of being passed to
        // bindString.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
        if (value.getPno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPno());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false; getAllDriver binds its flag the same way, so the
        // filter and the stored value agree.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getDriverDivisonID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverDivisonID());
        }
        if (value.getAsocciatefkRouteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAsocciatefkRouteId());
        }
        if (value.getAsocciatefkPickId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAsocciatefkPickId());
        }
      }
    };
    this.__deletionAdapterOfDrivers = new EntityDeletionOrUpdateAdapter<Drivers>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Drivers` WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Drivers value) {
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
      }
    };
    this.__updateAdapterOfDrivers = new EntityDeletionOrUpdateAdapter<Drivers>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Drivers` SET `pid` = ?,`pno` = ?,`firstName` = ?,`lastName` = ?,`active` = ?,`driverDivisonID` = ?,`asocciatefkRouteId` = ?,`asocciatefkPickId` = ? WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Drivers value) {
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPid());
        }
        if (value.getPno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPno());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getDriverDivisonID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriverDivisonID());
        }
        if (value.getAsocciatefkRouteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAsocciatefkRouteId());
        }
        if (value.getAsocciatefkPickId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAsocciatefkPickId());
        }
        // The ninth placeholder repeats pid for the WHERE; a null pid binds NULL, and pid = NULL
        // is never true in SQL, so such an object updates no row.
        if (value.getPid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPid());
        }
      }
    };
    // No WHERE clause, so one execution removes every row in Drivers.
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM Drivers";
        return _query;
      }
    };
    // No WHERE clause, so one call writes the same route id into every driver row, not into a
    // single driver's row.
    this.__preparedStmtOfUpdateDriverRoute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE Drivers SET asocciatefkRouteId=? ";
        return _query;
      }
    };
    // Like the route statement, this sets the pick id on every row at once.
    this.__preparedStmtOfUpdateDriverPick = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE Drivers SET asocciatefkPickId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(Drivers drivers) {
    // Room rejects this blocking call inside a suspending transaction; the insert then runs in its
    // own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrivers.insert(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<Drivers> drivers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: an exception partway skips
      // setTransactionSuccessful, so endTransaction rolls back rows already written. Ignored
      // conflicts raise nothing and don't roll anything back.
      __insertionAdapterOfDrivers.insert(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Drivers... drivers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; an element whose pid matches no row
      // changes nothing, and empty varargs commit an empty transaction.
      __deletionAdapterOfDrivers.handleMultiple(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Drivers... drivers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn; an OR ABORT failure on any one throws and rolls back the
      // earlier ones in this call.
      __updateAdapterOfDrivers.handleMultiple(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally even when execution throws, so the
    // shared statement always goes back for reuse.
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
  public List<Drivers> getAllDriver(boolean active) {
    // The flag is bound as 1 or 0, e.g. true becomes 1 and returns only rows whose active column
    // is 1.
    final String _sql = "Select * FROM Drivers where  Drivers.active = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = active ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in finally, on success or exception.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfPno = CursorUtil.getColumnIndexOrThrow(_cursor, "pno");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfDriverDivisonID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverDivisonID");
      final int _cursorIndexOfAsocciatefkRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatefkRouteId");
      final int _cursorIndexOfAsocciatefkPickId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatefkPickId");
      // Sized to the row count; no matching rows gives an empty list, never null.
      final List<Drivers> _result = new ArrayList<Drivers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Drivers _item;
        _item = new Drivers();
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpPno;
        _tmpPno = _cursor.getString(_cursorIndexOfPno);
        _item.setPno(_tmpPno);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false.
        _tmpActive = _tmp_1 != 0;
        _item.setActive(_tmpActive);
        final String _tmpDriverDivisonID;
        _tmpDriverDivisonID = _cursor.getString(_cursorIndexOfDriverDivisonID);
        _item.setDriverDivisonID(_tmpDriverDivisonID);
        final String _tmpAsocciatefkRouteId;
        _tmpAsocciatefkRouteId = _cursor.getString(_cursorIndexOfAsocciatefkRouteId);
        _item.setAsocciatefkRouteId(_tmpAsocciatefkRouteId);
        final String _tmpAsocciatefkPickId;
        _tmpAsocciatefkPickId = _cursor.getString(_cursorIndexOfAsocciatefkPickId);
        _item.setAsocciatefkPickId(_tmpAsocciatefkPickId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Drivers getDriver(String driverId) {
    final String _sql = "Select * FROM Drivers where pid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so null input returns null.
    if (driverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, driverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfPno = CursorUtil.getColumnIndexOrThrow(_cursor, "pno");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfDriverDivisonID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverDivisonID");
      final int _cursorIndexOfAsocciatefkRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatefkRouteId");
      final int _cursorIndexOfAsocciatefkPickId = CursorUtil.getColumnIndexOrThrow(_cursor, "asocciatefkPickId");
      final Drivers _result;
      // Only the first row is read; when the cursor is empty the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new Drivers();
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final String _tmpPno;
        _tmpPno = _cursor.getString(_cursorIndexOfPno);
        _result.setPno(_tmpPno);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
        final String _tmpDriverDivisonID;
        _tmpDriverDivisonID = _cursor.getString(_cursorIndexOfDriverDivisonID);
        _result.setDriverDivisonID(_tmpDriverDivisonID);
        final String _tmpAsocciatefkRouteId;
        _tmpAsocciatefkRouteId = _cursor.getString(_cursorIndexOfAsocciatefkRouteId);
        _result.setAsocciatefkRouteId(_tmpAsocciatefkRouteId);
        final String _tmpAsocciatefkPickId;
        _tmpAsocciatefkPickId = _cursor.getString(_cursorIndexOfAsocciatefkPickId);
        _result.setAsocciatefkPickId(_tmpAsocciatefkPickId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateDriverRoute(String routeID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverRoute.acquire();
    int _argIndex = 1;
    // A null routeID binds NULL and so clears the route column on every row.
    if (routeID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, routeID);
    }
    // The statement is bound before the transaction opens; only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDriverRoute.release(_stmt);
    }
  }

  @Override
  public void updateDriverPick(String pickID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverPick.acquire();
    int _argIndex = 1;
    // A null pickID clears the pick column on every row.
    if (pickID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pickID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDriverPick.release(_stmt);
    }
  }

  @Override
  public long isExist(String routeId, String pickId) {
    // Counts drivers linked to either id. A NULL argument never matches, so only the other
    // condition counts. E.g. two drivers on route R and one on pick P give 3 for (R, P); a driver
    // on both is counted once.
    final String _sql = "Select count(pid) FROM Drivers where asocciatefkRouteId =?  OR asocciatefkPickId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    _argIndex = 2;
    if (pickId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pickId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count() without GROUP BY returns one row even when nothing matches, giving 0; the fallback
      // covers only an empty cursor.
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
