/*
 * Caches issues in issue_table and exposes them as Room flows that re-query whenever the table
 * changes. insert writes a whole list in one transaction through the adapter from the constructor.
 * getLocalIssueById and getLocalIssues each acquire one query object up front and hand a callable
 * to CoroutinesRoom.createFlow. That callable maps every text column to an IssueEntity field and
 * passes SQL NULL through as null. A flow may run its callable many times, so those query objects
 * are released in finalize rather than after each read.
 */
package com.belririx.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belririx.persistence.entities.IssueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class IssueDao_Impl implements IssueDao {
    private final RoomDatabase db;

    // Built once per instance and shared by every insert call; it owns the INSERT OR IGNORE SQL
    // and the binding of the six issue fields.
    private final EntityInsertionAdapter<IssueEntity> issueEntityInsertionAdapter;

    public IssueDao_Impl(final RoomDatabase database) {
        this.db = database;
        this.issueEntityInsertionAdapter = new EntityInsertionAdapter<IssueEntity>(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE makes an issue that conflicts on a key leave the stored row as it is, so
                // re-saving a fetched list keeps existing issues and drops duplicates instead of failing.
                return "INSERT OR IGNORE INTO `issue_table` (`id`,`imageUrl`,`backgroundImageUrl`,`title`,`dateText`,`contentText`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final IssueEntity entity) {
                // All six columns are nullable text, so each field gets the same null branch.
                // Indexes 1 to 6 must match the column order in createQuery.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getImageUrl());
                }
                if (entity.getBackgroundImageUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBackgroundImageUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getDateText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDateText());
                }
                if (entity.getContentText() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getContentText());
                }
            }
        };
    }

    @Override
    public Object insert(final List<IssueEntity> issueEntities, final Continuation<? super Unit> continuation) {
        // The true flag runs the work on Room's transaction executor, and the whole list goes into
        // a single transaction. If an exception is thrown partway through,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written. Under OR IGNORE, conflicting keys do not throw; the conflicting new rows are
        // just skipped. An empty list commits a transaction that writes nothing.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    issueEntityInsertionAdapter.insert(issueEntities);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<IssueEntity> getLocalIssueById(final String issueId) {
        final String _sql = "SELECT * FROM issue_table WHERE id = ?";
        // One argument slot, for the single id placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL. Because id = NULL is never true in SQL, the query then
        // matches no row, and the flow emits null.
        if (issueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, issueId);
        }
        // The flow re-runs the query and emits again whenever issue_table is written. The argument
        // bound above stays fixed for every emission.
        return CoroutinesRoom.createFlow(db, false, new String[]{"issue_table"}, new Callable<IssueEntity>() {
            @Override
            public IssueEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on every run, so the mapping does not
                    // depend on the table's column order. A missing column throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDateText = CursorUtil.getColumnIndexOrThrow(_cursor, "dateText");
                    final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
                    final IssueEntity _result;
                    // Only the first row is read. With no matching row the result is null, so
                    // collectors must handle a null emission, for example before an issue with
                    // that id has been saved.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpBackgroundImageUrl;
                        if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                            _tmpBackgroundImageUrl = null;
                        } else {
                            _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDateText;
                        if (_cursor.isNull(_cursorIndexOfDateText)) {
                            _tmpDateText = null;
                        } else {
                            _tmpDateText = _cursor.getString(_cursorIndexOfDateText);
                        }
                        final String _tmpContentText;
                        if (_cursor.isNull(_cursorIndexOfContentText)) {
                            _tmpContentText = null;
                        } else {
                            _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
                        }
                        _result = new IssueEntity(_tmpId,_tmpImageUrl,_tmpBackgroundImageUrl,_tmpTitle,_tmpDateText,_tmpContentText);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The statement is kept because the flow
                    // may re-query after any later write to issue_table.
                    _cursor.close();
                }
            }

            // Release is tied to garbage collection of this callable, which is the point after
            // which the flow can no longer run it. Until then, every re-query after a table write
            // still has a live statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<IssueEntity>> getLocalIssues() {
        // Reads every row with no filter and no ORDER BY, so list order is whatever SQLite
        // returns.
        final String _sql = "SELECT * FROM issue_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(db, false, new String[]{"issue_table"}, new Callable<List<IssueEntity>>() {
            @Override
            public List<IssueEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDateText = CursorUtil.getColumnIndexOrThrow(_cursor, "dateText");
                    final int _cursorIndexOfContentText = CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
                    // Presized to the row count. An empty table emits an empty list rather than
                    // null.
                    final List<IssueEntity> _result = new ArrayList<IssueEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final IssueEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpBackgroundImageUrl;
                        if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                            _tmpBackgroundImageUrl = null;
                        } else {
                            _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDateText;
                        if (_cursor.isNull(_cursorIndexOfDateText)) {
                            _tmpDateText = null;
                        } else {
                            _tmpDateText = _cursor.getString(_cursorIndexOfDateText);
                        }
                        final String _tmpContentText;
                        if (_cursor.isNull(_cursorIndexOfContentText)) {
                            _tmpContentText = null;
                        } else {
                            _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
                        }
                        _item = new IssueEntity(_tmpId,_tmpImageUrl,_tmpBackgroundImageUrl,_tmpTitle,_tmpDateText,_tmpContentText);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement is left for later
                    // emissions.
                    _cursor.close();
                }
            }

            // Uses the same release rule as the single-issue flow: the statement lives as long as
            // this callable does.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Empty because these text columns need no type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
