/*
 * Implements AssetConditionsDao on a Room database, mapping AssetConditions objects to the columns
 * idAssetCondition, assetConditionName and assetDescription. The constructor builds one statement
 * adapter each for insert, update and delete, plus a reusable DELETE-all statement. Each write
 * method runs its statement inside a transaction that commits only if no exception escapes. The
 * two query methods read cursor rows into new AssetConditions objects. Every statement binds a
 * null field as SQL NULL instead of a string.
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

import com.pelnerel.checkinout.model.AssetConditions;

import java.util.ArrayList;
import java.util.List;

public final class AssetConditionsDao_Impl implements AssetConditionsDao {
  /**
   * Every statement and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AssetConditions> __insertionAdapterOfAssetConditions;

  private final EntityDeletionOrUpdateAdapter<AssetConditions> __deletionAdapterOfAssetConditions;

  private final EntityDeletionOrUpdateAdapter<AssetConditions> __updateAdapterOfAssetConditions;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public AssetConditionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetConditions = new EntityInsertionAdapter<AssetConditions>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that violates a constraint, such as an id already present, without
        // an error, and the rest of the batch continues.
        return "INSERT OR IGNORE INTO `AssetConditions` (`idAssetCondition`,`assetConditionName`,`assetDescription`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetConditions value) {
        if (value.getIdAssetCondition() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdAssetCondition());
        }
        if (value.getAssetConditionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetConditionName());
        }
        if (value.getAssetDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetDescription());
        }
      }
    };
    this.__deletionAdapterOfAssetConditions = new EntityDeletionOrUpdateAdapter<AssetConditions>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by id alone. The other fields of the passed object are not compared.
        return "DELETE FROM `AssetConditions` WHERE `idAssetCondition` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetConditions value) {
        if (value.getIdAssetCondition() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdAssetCondition());
        }
      }
    };
    this.__updateAdapterOfAssetConditions = new EntityDeletionOrUpdateAdapter<AssetConditions>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement with an exception on a constraint violation. That exception
        // leaves update's transaction uncommitted, so it is rolled back.
        return "UPDATE OR ABORT `AssetConditions` SET `idAssetCondition` = ?,`assetConditionName` = ?,`assetDescription` = ? WHERE `idAssetCondition` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetConditions value) {
        if (value.getIdAssetCondition() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdAssetCondition());
        }
        if (value.getAssetConditionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetConditionName());
        }
        if (value.getAssetDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetDescription());
        }
        // Parameter 4 is the WHERE key. It is read from the same getter as parameter 1, so the
        // matched row keeps its id.
        if (value.getIdAssetCondition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdAssetCondition());
        }
      }
    };
    // A SharedSQLiteStatement lets repeated truncateTable calls reuse one compiled statement.
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AssetConditions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArrayList<AssetConditions> users) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssetConditions.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AssetConditions... singleRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per passed object. An object whose id matches no row changes nothing,
      // and empty varargs run no statement.
      __updateAdapterOfAssetConditions.handleMultiple(singleRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AssetConditions... singleRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per passed object inside one transaction, so all the deletes commit
      // together or none do.
      __deletionAdapterOfAssetConditions.handleMultiple(singleRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after the
    // transaction ends, so it is returned for reuse even when the delete throws.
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
  public AssetConditions getAssetCondition(final String assetConditionID) {
    final String _sql = "Select * FROM AssetConditions where idAssetCondition=?";
    // Takes a pooled query with one argument slot. The finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. In SQL, "idAssetCondition = NULL" is never true, so a null id always
    // returns null.
    if (assetConditionID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetConditionID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing from the result. The indexes are then reused for every row.
      final int _cursorIndexOfIdAssetCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "idAssetCondition");
      final int _cursorIndexOfAssetConditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetConditionName");
      final int _cursorIndexOfAssetDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "assetDescription");
      final AssetConditions _result;
      // Only the first matching row is read. With no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new AssetConditions();
        final String _tmpIdAssetCondition;
        _tmpIdAssetCondition = _cursor.getString(_cursorIndexOfIdAssetCondition);
        _result.setIdAssetCondition(_tmpIdAssetCondition);
        final String _tmpAssetConditionName;
        _tmpAssetConditionName = _cursor.getString(_cursorIndexOfAssetConditionName);
        _result.setAssetConditionName(_tmpAssetConditionName);
        final String _tmpAssetDescription;
        _tmpAssetDescription = _cursor.getString(_cursorIndexOfAssetDescription);
        _result.setAssetDescription(_tmpAssetDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AssetConditions> getAllCondition() {
    final String _sql = "Select * FROM AssetConditions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdAssetCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "idAssetCondition");
      final int _cursorIndexOfAssetConditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetConditionName");
      final int _cursorIndexOfAssetDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "assetDescription");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<AssetConditions> _result = new ArrayList<AssetConditions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssetConditions _item;
        _item = new AssetConditions();
        final String _tmpIdAssetCondition;
        _tmpIdAssetCondition = _cursor.getString(_cursorIndexOfIdAssetCondition);
        _item.setIdAssetCondition(_tmpIdAssetCondition);
        final String _tmpAssetConditionName;
        _tmpAssetConditionName = _cursor.getString(_cursorIndexOfAssetConditionName);
        _item.setAssetConditionName(_tmpAssetConditionName);
        final String _tmpAssetDescription;
        _tmpAssetDescription = _cursor.getString(_cursorIndexOfAssetDescription);
        _item.setAssetDescription(_tmpAssetDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
