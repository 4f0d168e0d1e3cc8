/*
 * Maps ParkingLots objects to and from the ParkingLots SQLite table through Room. The constructor
 * builds one statement object per kind of write: an insert that skips conflicting rows, a delete
 * and an update keyed by idParking, and a reusable statement that empties the table. Each write
 * method runs its statement between beginTransaction and endTransaction, so the change is
 * committed only if setTransactionSuccessful is reached. The two readers bind one string argument,
 * walk a cursor and copy each column into a new ParkingLots through its setters, then close the
 * cursor and release the query in finally. Every method first asserts that it is not running
 * inside a suspending transaction.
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

import com.pelnerel.checkinout.model.ParkingLots;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParkingLotDao_Impl implements ParkingLotDao {
  // Database handle shared by every adapter and query; used to open transactions and run cursors.
  private final RoomDatabase __db;

  // Insert statement with eight placeholders in the column order bound below; OR IGNORE means a
  // row that violates a table constraint is dropped without error, and the rest of the batch
  // continues.
  private final EntityInsertionAdapter<ParkingLots> __insertionAdapterOfParkingLots;

  private final EntityDeletionOrUpdateAdapter<ParkingLots> __deletionAdapterOfParkingLots;

  private final EntityDeletionOrUpdateAdapter<ParkingLots> __updateAdapterOfParkingLots;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public ParkingLotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParkingLots = new EntityInsertionAdapter<ParkingLots>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ParkingLots` (`idParking`,`fkParkingDivisonId`,`name`,`description`,`isParkingActive`,`address`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParkingLots value) {
        // Values are bound by placeholder position, so indexes 1 to 8 must match the column list
        // in createQuery; a null getter value is stored as SQL NULL rather than being passed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFkLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFkLocationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final int _tmp;
        // SQLite has no boolean type, so isActive is stored as 1 or 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        // Latitude and longitude are bound without a null check.
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
      }
    };
    // Deletes by idParking only, and the other fields of the passed object are ignored; a null id
    // binds NULL, and since `= NULL` is never true in SQL, nothing is deleted.
    this.__deletionAdapterOfParkingLots = new EntityDeletionOrUpdateAdapter<ParkingLots>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ParkingLots` WHERE `idParking` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParkingLots value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Rewrites all eight columns of the row whose idParking equals the object's id; the id is
    // bound twice, at 1 for SET and at 9 for WHERE, so the key is rewritten to its own value. OR
    // ABORT makes a constraint failure stop the statement and throw.
    this.__updateAdapterOfParkingLots = new EntityDeletionOrUpdateAdapter<ParkingLots>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ParkingLots` SET `idParking` = ?,`fkParkingDivisonId` = ?,`name` = ?,`description` = ?,`isParkingActive` = ?,`address` = ?,`latitude` = ?,`longitude` = ? WHERE `idParking` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParkingLots value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFkLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFkLocationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    // Compiled once and reused; truncateTable takes it with acquire and must hand it back with
    // release.
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ParkingLots";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArrayList<ParkingLots> parkingLots) {
    // The whole list is written inside one transaction, so the rows are committed together; if a
    // bind or insert throws, endTransaction runs without setTransactionSuccessful and the batch is
    // rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParkingLots.insert(parkingLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ParkingLots parkingLots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; the row count it returns is discarded here.
      __deletionAdapterOfParkingLots.handle(parkingLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ParkingLots parkingLots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on the object's current id; if no row has that id, nothing changes and no error is
      // raised.
      __updateAdapterOfParkingLots.handle(parkingLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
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
  public ParkingLots getParkingLot(String idParking) {
    // One placeholder; RoomSQLiteQuery.acquire is given the argument count, which must match it.
    final String _sql = "Select * FROM ParkingLots where idParking =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idParking == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idParking);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idParking");
      final int _cursorIndexOfFkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkParkingDivisonId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkingActive");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final ParkingLots _result;
      // Only the first matching row is read; with no match the method returns null, so callers
      // must check for null.
      if(_cursor.moveToFirst()) {
        _result = new ParkingLots();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFkLocationId;
        _tmpFkLocationId = _cursor.getString(_cursorIndexOfFkLocationId);
        _result.setFkLocationId(_tmpFkLocationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Example: a stored 0 gives false, and 1 or any other nonzero value gives true.
        _tmpIsActive = _tmp != 0;
        _result.setActive(_tmpIsActive);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success, on a null result and on exceptions, so the cursor is closed and the
      // pooled query released in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ParkingLots> getAllParkingLot(String fkParkingDivisonId) {
    // Passing null binds NULL, and `fkParkingDivisonId = NULL` matches no row, so the result is
    // then an empty list.
    final String _sql = "Select * FROM ParkingLots where fkParkingDivisonId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fkParkingDivisonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fkParkingDivisonId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idParking");
      final int _cursorIndexOfFkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkParkingDivisonId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isParkingActive");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // Capacity is preset from the row count; an empty result yields an empty list, never null.
      final List<ParkingLots> _result = new ArrayList<ParkingLots>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once; each row becomes a new
      // ParkingLots appended in cursor order, and the SQL sets no ordering.
      while(_cursor.moveToNext()) {
        final ParkingLots _item;
        _item = new ParkingLots();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFkLocationId;
        _tmpFkLocationId = _cursor.getString(_cursorIndexOfFkLocationId);
        _item.setFkLocationId(_tmpFkLocationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item.setActive(_tmpIsActive);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
