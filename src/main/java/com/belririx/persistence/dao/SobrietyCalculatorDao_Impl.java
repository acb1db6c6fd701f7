/*
 * Saves and loads sobriety calculator data in sobriety_calculator_table, whose six columns are all
 * stored as text, including the year, month, day and total counts. insertSobrietyCalculatorData
 * upserts one entity in a transaction through the INSERT OR REPLACE adapter built in the
 * constructor. getSobrietyCalculatorData reads at most one row back into an entity, or returns
 * null when the table is empty. Both methods are the Java form of Kotlin suspend functions: they
 * take a Continuation, return Object, and run on Room's coroutine executors.
 */
package com.belririx.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belririx.persistence.entities.SobrietyCalculatorEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class SobrietyCalculatorDao_Impl implements SobrietyCalculatorDao {
    private final RoomDatabase db;

    // Created once in the constructor and used by every save; it owns the upsert SQL and the
    // binding of the six text fields.
    private final EntityInsertionAdapter<SobrietyCalculatorEntity> sobrietyCalculatorEntityInsertionAdapter;

    public SobrietyCalculatorDao_Impl(final RoomDatabase database) {
        this.db = database;
        this.sobrietyCalculatorEntityInsertionAdapter = new EntityInsertionAdapter<SobrietyCalculatorEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a save that conflicts on a key overwrite the stored row, so
                // saving new calculator results replaces the old ones instead of failing.
                return "INSERT OR REPLACE INTO `sobriety_calculator_table` (`userId`,`selectedDate`,`years`,`months`,`days`,`daysInTotal`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final SobrietyCalculatorEntity entity) {
                // Every field is nullable text, including the counts, so each one gets a null
                // branch. Bind indexes 1 to 6 follow the column list in the query above. Counts
                // travel as strings, for example "2" rather than 2, and no arithmetic is done on
                // them here.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getSelectedDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSelectedDate());
                }
                if (entity.getYears() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getYears());
                }
                if (entity.getMonths() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMonths());
                }
                if (entity.getDays() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDays());
                }
                if (entity.getDaysInTotal() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDaysInTotal());
                }
            }
        };
    }

    @Override
    public Object insertSobrietyCalculatorData(final SobrietyCalculatorEntity sobrietyCalculatorEntity,
            final Continuation<? super Unit> continuation) {
        // The true flag selects Room's transaction executor. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back, which
        // leaves the previously stored row in place.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    sobrietyCalculatorEntityInsertionAdapter.insert(sobrietyCalculatorEntity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSobrietyCalculatorData(final Continuation<? super SobrietyCalculatorEntity> continuation) {
        // The query takes no arguments, so acquire takes 0 slots.
        final String _sql = "SELECT * FROM sobriety_calculator_table LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Created so that cancelling the caller's coroutine can cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SobrietyCalculatorEntity>() {
            @Override
            public SobrietyCalculatorEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Columns are resolved by name before reading; if the schema lacks any of
                    // them, the call throws rather than misreading values.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfSelectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedDate");
                    final int _cursorIndexOfYears = CursorUtil.getColumnIndexOrThrow(_cursor, "years");
                    final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
                    final int _cursorIndexOfDaysInTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "daysInTotal");
                    final SobrietyCalculatorEntity _result;
                    // LIMIT 1 has no ORDER BY, so when several rows exist, which one comes back is
                    // up to SQLite. With no rows, moveToFirst returns false and the caller gets
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpSelectedDate;
                        if (_cursor.isNull(_cursorIndexOfSelectedDate)) {
                            _tmpSelectedDate = null;
                        } else {
                            _tmpSelectedDate = _cursor.getString(_cursorIndexOfSelectedDate);
                        }
                        final String _tmpYears;
                        if (_cursor.isNull(_cursorIndexOfYears)) {
                            _tmpYears = null;
                        } else {
                            _tmpYears = _cursor.getString(_cursorIndexOfYears);
                        }
                        final String _tmpMonths;
                        if (_cursor.isNull(_cursorIndexOfMonths)) {
                            _tmpMonths = null;
                        } else {
                            _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        }
                        final String _tmpDays;
                        if (_cursor.isNull(_cursorIndexOfDays)) {
                            _tmpDays = null;
                        } else {
                            _tmpDays = _cursor.getString(_cursorIndexOfDays);
                        }
                        final String _tmpDaysInTotal;
                        if (_cursor.isNull(_cursorIndexOfDaysInTotal)) {
                            _tmpDaysInTotal = null;
                        } else {
                            _tmpDaysInTotal = _cursor.getString(_cursorIndexOfDaysInTotal);
                        }
                        _result = new SobrietyCalculatorEntity(_tmpUserId,_tmpSelectedDate,_tmpYears,_tmpMonths,_tmpDays,_tmpDaysInTotal);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Releasing here returns the query object to Room's pool after its single run.
                    // This is safe to do because each call acquires its own statement.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Empty because these text columns need no type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
