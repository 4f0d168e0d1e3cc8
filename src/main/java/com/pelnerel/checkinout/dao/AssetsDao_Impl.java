/*
 * Reads and writes the Assets table through Room, turning rows into model objects and back. Each
 * write goes through an adapter or shared statement that the constructor builds once and each call
 * reuses. Every write runs in its own transaction, which commits only if setTransactionSuccessful
 * runs before endTransaction. Reads bind their arguments into a pooled RoomSQLiteQuery, look up
 * column indices by name, and build models row by row. They close the cursor and release the query
 * in finally. getAllAssets joins each asset to its condition and drops assets held by a
 * check-in/out record with a given status; getAssets returns one asset by id.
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
import com.pelnerel.checkinout.model.Assets;
import com.pelnerel.checkinout.model.EmbedAsset;

import java.util.ArrayList;
import java.util.List;

public final class AssetsDao_Impl implements AssetsDao {
  /**
   * The one database that all adapters, statements, queries and transactions in this class use.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a constraint, such as a duplicate key, is skipped
   * without error and the rest of the batch still goes in.
   */
  private final EntityInsertionAdapter<Assets> __insertionAdapterOfAssets;

  private final EntityDeletionOrUpdateAdapter<Assets> __deletionAdapterOfAssets;

  private final EntityDeletionOrUpdateAdapter<Assets> __updateAdapterOfAssets;

  private final SharedSQLiteStatement __updateAssetConditionStatement;

  private final SharedSQLiteStatement __truncateTableStatement;

  public AssetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssets = new EntityInsertionAdapter<Assets>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Assets` (`assetId`,`assetNumber`,`assetTypeId`,`assetName`,`assetDesc`,`isAssetActive`,`fkeyAssetConditionID`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assets value) {
        // Each nullable field goes through bindNull because bindString does not accept null; the
        // bind index must match the column's position in the statement text.
        if (value.getAssetId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssetId());
        }
        if (value.getAssetNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetNumber());
        }
        if (value.getAssetTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetTypeId());
        }
        if (value.getAssetName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssetName());
        }
        if (value.getAssetDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssetDesc());
        }
        if (value.getIsAssetActive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsAssetActive());
        }
        if (value.getFkeyAssetConditionID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFkeyAssetConditionID());
        }
      }
    };
    // Matches rows only by assetId, so the other fields of the passed Assets have no effect on
    // what is deleted.
    this.__deletionAdapterOfAssets = new EntityDeletionOrUpdateAdapter<Assets>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Assets` WHERE `assetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assets value) {
        if (value.getAssetId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssetId());
        }
      }
    };
    this.__updateAdapterOfAssets = new EntityDeletionOrUpdateAdapter<Assets>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row found by assetId; ABORT makes a constraint violation
        // fail the statement rather than skip it.
        return "UPDATE OR ABORT `Assets` SET `assetId` = ?,`assetNumber` = ?,`assetTypeId` = ?,`assetName` = ?,`assetDesc` = ?,`isAssetActive` = ?,`fkeyAssetConditionID` = ? WHERE `assetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assets value) {
        if (value.getAssetId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssetId());
        }
        if (value.getAssetNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetNumber());
        }
        if (value.getAssetTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetTypeId());
        }
        if (value.getAssetName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssetName());
        }
        if (value.getAssetDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssetDesc());
        }
        if (value.getIsAssetActive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsAssetActive());
        }
        if (value.getFkeyAssetConditionID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFkeyAssetConditionID());
        }
        // The eighth placeholder is the WHERE key and takes the same assetId as the first, so an
        // update cannot move a row to a new id.
        if (value.getAssetId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAssetId());
        }
      }
    };
    // The statement is compiled once; acquire may hand back the cached copy, so each caller must
    // release it when done.
    this.__updateAssetConditionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The condition id is placeholder 1 and the asset id is placeholder 2, which is why
        // updateAssetCondition binds its second argument first.
        final String _query = "UPDATE Assets SET fkeyAssetConditionID=? WHERE assetId =? ";
        return _query;
      }
    };
    this.__truncateTableStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Assets";
        return _query;
      }
    };
  }

  @Override
  public void insert(ArrayList<Assets> assetsArrayList) {
    // Room's guard that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every row. An empty list commits nothing.
      __insertionAdapterOfAssets.insert(assetsArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Assets... asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per argument. handleMultiple returns the affected-row count, but this
      // method discards it, so ids that match no row pass silently.
      __deletionAdapterOfAssets.handleMultiple(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Assets... asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every Assets argument is updated in the same transaction, so one failing row rolls back
      // the others.
      __updateAdapterOfAssets.handleMultiple(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAssetCondition(String assetId, String assetConditionID) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __updateAssetConditionStatement.acquire();
    // Binding happens before the transaction opens; only the execution is wrapped.
    int _argIndex = 1;
    if (assetConditionID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetConditionID);
    }
    _argIndex = 2;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    __db.beginTransaction();
    try {
      // An unknown assetId updates zero rows and is not reported as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is never reused while
      // still in use.
      __updateAssetConditionStatement.release(_stmt);
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __truncateTableStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __truncateTableStatement.release(_stmt);
    }
  }

  @Override
  public List<EmbedAsset> getAllAssets(String statusId) {
    // Returns assets not held by a matching record. With statusId "2", an asset whose id appears
    // as fkAssetID in a record with lastStatusId '2' is left out. Records with fkAssetID '0' never
    // exclude anything. Assets without a matching condition still appear because of the LEFT JOIN.
    final String _sql = "Select * FROM Assets LEFT JOIN AssetConditions ON Assets.fkeyAssetConditionID = AssetConditions.idAssetCondition where Assets.assetId NOT IN(Select CheckInOutRecordTable.fkAssetID From CheckInOutRecordTable where CheckInOutRecordTable.lastStatusId = ? AND CheckInOutRecordTable.fkAssetID!='0')";
    // The 1 is the number of bind arguments; the pooled query goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusId);
    }
    __db.assertNotSuspendingTransaction();
    // Reads the cursor directly. The null argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a name is missing from the SELECT * result; the lookups
      // work because the asset and condition column names here do not overlap.
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfAssetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "assetNumber");
      final int _cursorIndexOfAssetTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTypeId");
      final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
      final int _cursorIndexOfAssetDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "assetDesc");
      final int _cursorIndexOfIsAssetActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssetActive");
      final int _cursorIndexOfFkeyAssetConditionID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkeyAssetConditionID");
      final int _cursorIndexOfIdAssetCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "idAssetCondition");
      final int _cursorIndexOfAssetConditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetConditionName");
      final int _cursorIndexOfAssetDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "assetDescription");
      // Presized to the row count, so the list does not grow while rows are added.
      final List<EmbedAsset> _result = new ArrayList<EmbedAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmbedAsset _item;
        final Assets _tmpAssets;
        // An Assets object is built unless every asset column is null; otherwise the item's asset
        // is null.
        if (! (_cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfAssetNumber) && _cursor.isNull(_cursorIndexOfAssetTypeId) && _cursor.isNull(_cursorIndexOfAssetName) && _cursor.isNull(_cursorIndexOfAssetDesc) && _cursor.isNull(_cursorIndexOfIsAssetActive) && _cursor.isNull(_cursorIndexOfFkeyAssetConditionID))) {
          _tmpAssets = new Assets();
          _tmpAssets.setAssetId(_cursor.getString(_cursorIndexOfAssetId));
          _tmpAssets.setAssetNumber(_cursor.getString(_cursorIndexOfAssetNumber));
          _tmpAssets.setAssetTypeId(_cursor.getString(_cursorIndexOfAssetTypeId));
          _tmpAssets.setAssetName(_cursor.getString(_cursorIndexOfAssetName));
          _tmpAssets.setAssetDesc(_cursor.getString(_cursorIndexOfAssetDesc));
          _tmpAssets.setIsAssetActive(_cursor.getString(_cursorIndexOfIsAssetActive));
          _tmpAssets.setFkeyAssetConditionID(_cursor.getString(_cursorIndexOfFkeyAssetConditionID));
        }  else  {
          _tmpAssets = null;
        }
        final AssetConditions _tmpAssetConditions;
        // A LEFT JOIN miss fills all three condition columns with NULL. For example, an asset
        // whose fkeyAssetConditionID is null or matches no idAssetCondition gets a null conditions
        // object.
        if (! (_cursor.isNull(_cursorIndexOfIdAssetCondition) && _cursor.isNull(_cursorIndexOfAssetConditionName) && _cursor.isNull(_cursorIndexOfAssetDescription))) {
          _tmpAssetConditions = new AssetConditions();
          _tmpAssetConditions.setIdAssetCondition(_cursor.getString(_cursorIndexOfIdAssetCondition));
          _tmpAssetConditions.setAssetConditionName(_cursor.getString(_cursorIndexOfAssetConditionName));
          _tmpAssetConditions.setAssetDescription(_cursor.getString(_cursorIndexOfAssetDescription));
        }  else  {
          _tmpAssetConditions = null;
        }
        // Each row yields exactly one EmbedAsset, even if one or both parts are null.
        _item = new EmbedAsset();
        _item.setAsset(_tmpAssets);
        _item.setAssetConditions(_tmpAssetConditions);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Assets getAssets(String idAsset) {
    // The query is keyed on assetId; a null idAsset binds NULL, and "assetId = NULL" matches no
    // row.
    final String _sql = "Select * FROM Assets where assetId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idAsset == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idAsset);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfAssetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "assetNumber");
      final int _cursorIndexOfAssetTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTypeId");
      final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
      final int _cursorIndexOfAssetDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "assetDesc");
      final int _cursorIndexOfIsAssetActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssetActive");
      final int _cursorIndexOfFkeyAssetConditionID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkeyAssetConditionID");
      final Assets _result;
      // Only the first row is read, so any further matches are ignored; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new Assets();
        _result.setAssetId(_cursor.getString(_cursorIndexOfAssetId));
        _result.setAssetNumber(_cursor.getString(_cursorIndexOfAssetNumber));
        _result.setAssetTypeId(_cursor.getString(_cursorIndexOfAssetTypeId));
        _result.setAssetName(_cursor.getString(_cursorIndexOfAssetName));
        _result.setAssetDesc(_cursor.getString(_cursorIndexOfAssetDesc));
        _result.setIsAssetActive(_cursor.getString(_cursorIndexOfIsAssetActive));
        _result.setFkeyAssetConditionID(_cursor.getString(_cursorIndexOfFkeyAssetConditionID));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
