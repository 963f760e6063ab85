/*
 * Stores SubscriptionStatus rows in SQLite through Room. Every write goes through one INSERT OR
 * REPLACE adapter or one of three shared statements, and every read maps the columns of `select *
 * from subscriptions` back through readAll. The suspend methods hand their work to
 * CoroutinesRoom.execute, so it runs off the caller's coroutine thread, while updateStatus blocks
 * its caller. Each write runs in its own transaction. The observing Flow re-runs its query
 * whenever Room reports a change to the subscriptions table, so writes made here reach observers
 * with no extra call.
 */
package app.subscription

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.billing.SubscriptionStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of SubscriptionStatusDao on the `subscriptions` table; each statement
 * comes from the DAO's own @Query and @Insert annotations.
 */
class SubscriptionDao_Impl(private val __db: RoomDatabase) : SubscriptionStatusDao {
    /**
     * Insertion adapter shared by addSubscription, update and insertSubscriptions. Its compiled
     * statement is reused, so bind must fill every placeholder on each use.
     */
    private val __insertionAdapterOfSubscriptionStatus = object : EntityInsertionAdapter<SubscriptionStatus>(__db) {
        // INSERT OR REPLACE makes a row whose primary key already exists replace the stored one,
        // which is what lets update() reuse addSubscription. nullif(?, 0) stores a primaryKey of 0
        // as NULL instead of 0.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`subscriptionStatusJson`,`isLocalPurchase`,`email`,`sku`,`purchaseToken`,`isEntitlementActive`,`willRenew`,`activeUntilMillisec`,`isFreeTrial`,`isGracePeriod`,`isAccountHold`,`isPaused`,`autoResumeTimeMillis`,`cancelReason`,`startTimeMillis`,`orderId`,`message`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders follow the column order of createQuery, from 1 for primaryKey to 19 for
        // status. Reordering one side without the other writes values into the wrong columns.
        // Booleans go in as 1 or 0, and readAll turns them back with != 0.
        override fun bind(statement: SupportSQLiteStatement, entity: SubscriptionStatus) {
            statement.bindLong(1, entity.primaryKey.toLong())
            // Only subscriptionStatusJson and email can be written as NULL; the other strings are
            // bound with bindString as they are.
            entity.subscriptionStatusJson?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            statement.bindLong(3, if (entity.isLocalPurchase) 1L else 0L)
            entity.email?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            statement.bindString(5, entity.sku)
            statement.bindString(6, entity.purchaseToken)
            statement.bindLong(7, if (entity.isEntitlementActive) 1L else 0L)
            statement.bindLong(8, if (entity.willRenew) 1L else 0L)
            statement.bindLong(9, entity.activeUntilMillisec)
            statement.bindLong(10, if (entity.isFreeTrial) 1L else 0L)
            statement.bindLong(11, if (entity.isGracePeriod) 1L else 0L)
            statement.bindLong(12, if (entity.isAccountHold) 1L else 0L)
            statement.bindLong(13, if (entity.isPaused) 1L else 0L)
            statement.bindLong(14, entity.autoResumeTimeMillis)
            statement.bindString(15, entity.cancelReason)
            statement.bindLong(16, entity.startTimeMillis)
            statement.bindString(17, entity.orderId)
            statement.bindString(18, entity.message)
            statement.bindLong(19, entity.status.toLong())
        }
    }

    /**
     * Shared statements are acquired and released around each use, so one compiled statement is
     * reused instead of being prepared on every call.
     */
    private val __preparedStmtOfClearSubscriptions = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "delete from subscriptions"
    }

    private val __preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "delete from subscriptions where primaryKey = ?"
    }

    /**
     * There is no WHERE clause, so this sets the same status on every row in the table.
     */
    private val __preparedStmtOfUpdateStatus = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "update subscriptions set status = ?"
    }

    override fun observeSubscriptions(): Flow<List<SubscriptionStatus>> {
        val _statement = RoomSQLiteQuery.acquire("select * from subscriptions", 0)
        // The table list tells Room which tables to watch. Each change to subscriptions re-runs
        // the Callable and emits the full list again.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("subscriptions"), Callable {
            query(__db, _statement, false, null).use { readAll(it) }
        })
    }

    override fun updateStatus(status: Int) {
        // updateStatus is blocking, and Room throws here if the thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfUpdateStatus.acquire()
        _stmt.bindLong(1, status.toLong())
        // The release sits in the outer finally, so the statement returns to its shared slot
        // whether the update succeeds or throws.
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // The transaction is marked successful only after the update returns; if the
                // update throws, endTransaction rolls the change back.
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateStatus.release(_stmt)
        }
    }

    override suspend fun getSubscriptions(): List<SubscriptionStatus> {
        val _statement = RoomSQLiteQuery.acquire("select * from subscriptions", 0)
        // inTransaction is false, so the read runs without a transaction. The cancellation signal
        // lets a cancelled coroutine abort the query.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            try {
                query(__db, _statement, false, null).use { readAll(it) }
            } finally {
                // The acquired query is released after the cursor is read, whether or not reading
                // succeeds.
                _statement.release()
            }
        })
    }

    override suspend fun addSubscription(sub: SubscriptionStatus?) {
        // Passing true makes Room run the block on its transaction executor. The explicit begin
        // and end make the insert atomic.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // A null row inserts nothing.
                if (sub != null) __insertionAdapterOfSubscriptionStatus.insert(sub)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun clearSubscriptions() {
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __preparedStmtOfClearSubscriptions.acquire()
            try {
                __db.beginTransaction()
                try {
                    // Deletes every row. On an empty table it changes nothing and still commits.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfClearSubscriptions.release(_stmt)
            }
        })
    }

    override suspend fun deleteById(id: Int) {
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __preparedStmtOfDeleteById.acquire()
            // An id that matches no row deletes nothing and is not an error.
            _stmt.bindLong(1, id.toLong())
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteById.release(_stmt)
            }
        })
    }

    /**
     * An update is an insert: with INSERT OR REPLACE, a status whose primaryKey already exists
     * overwrites that row, and an unknown key adds a new row.
     */
    override suspend fun update(status: SubscriptionStatus) = addSubscription(status)

    override suspend fun insertSubscriptions(subs: List<SubscriptionStatus>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // The whole list goes in under one transaction, so if any row fails, none of the
                // rows stay. An empty list inserts nothing and still commits.
                __insertionAdapterOfSubscriptionStatus.insert(subs)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun setSubscriptions(subs: List<SubscriptionStatus>) {
        // Runs the interface's default setSubscriptions inside one suspending transaction, so the
        // DAO calls it makes commit or roll back together.
        __db.withTransaction { super.setSubscriptions(subs) }
    }

    private fun readAll(_cursor: Cursor): List<SubscriptionStatus> {
        // Each column index is looked up once by name before the loop. A missing column throws
        // instead of reading the wrong field.
        val _cursorIndexOfPrimaryKey = getColumnIndexOrThrow(_cursor, "primaryKey")
        val _cursorIndexOfSubscriptionStatusJson = getColumnIndexOrThrow(_cursor, "subscriptionStatusJson")
        val _cursorIndexOfIsLocalPurchase = getColumnIndexOrThrow(_cursor, "isLocalPurchase")
        val _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email")
        val _cursorIndexOfSku = getColumnIndexOrThrow(_cursor, "sku")
        val _cursorIndexOfPurchaseToken = getColumnIndexOrThrow(_cursor, "purchaseToken")
        val _cursorIndexOfIsEntitlementActive = getColumnIndexOrThrow(_cursor, "isEntitlementActive")
        val _cursorIndexOfWillRenew = getColumnIndexOrThrow(_cursor, "willRenew")
        val _cursorIndexOfActiveUntilMillisec = getColumnIndexOrThrow(_cursor, "activeUntilMillisec")
        val _cursorIndexOfIsFreeTrial = getColumnIndexOrThrow(_cursor, "isFreeTrial")
        val _cursorIndexOfIsGracePeriod = getColumnIndexOrThrow(_cursor, "isGracePeriod")
        val _cursorIndexOfIsAccountHold = getColumnIndexOrThrow(_cursor, "isAccountHold")
        val _cursorIndexOfIsPaused = getColumnIndexOrThrow(_cursor, "isPaused")
        val _cursorIndexOfAutoResumeTimeMillis = getColumnIndexOrThrow(_cursor, "autoResumeTimeMillis")
        val _cursorIndexOfCancelReason = getColumnIndexOrThrow(_cursor, "cancelReason")
        val _cursorIndexOfStartTimeMillis = getColumnIndexOrThrow(_cursor, "startTimeMillis")
        val _cursorIndexOfOrderId = getColumnIndexOrThrow(_cursor, "orderId")
        val _cursorIndexOfMessage = getColumnIndexOrThrow(_cursor, "message")
        val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
        // The list is sized to the row count so it does not grow while filling. An empty table
        // yields an empty list.
        val _result = ArrayList<SubscriptionStatus>(_cursor.count)
        // The nullable columns subscriptionStatusJson and email are checked with isNull before
        // getString; the other columns are read directly.
        while (_cursor.moveToNext()) {
            _result.add(SubscriptionStatus(
                primaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey),
                subscriptionStatusJson = if (_cursor.isNull(_cursorIndexOfSubscriptionStatusJson)) null else _cursor.getString(_cursorIndexOfSubscriptionStatusJson),
                isLocalPurchase = _cursor.getInt(_cursorIndexOfIsLocalPurchase) != 0,
                email = if (_cursor.isNull(_cursorIndexOfEmail)) null else _cursor.getString(_cursorIndexOfEmail),
                sku = _cursor.getString(_cursorIndexOfSku),
                purchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken),
                isEntitlementActive = _cursor.getInt(_cursorIndexOfIsEntitlementActive) != 0,
                willRenew = _cursor.getInt(_cursorIndexOfWillRenew) != 0,
                activeUntilMillisec = _cursor.getLong(_cursorIndexOfActiveUntilMillisec),
                isFreeTrial = _cursor.getInt(_cursorIndexOfIsFreeTrial) != 0,
                isGracePeriod = _cursor.getInt(_cursorIndexOfIsGracePeriod) != 0,
                isAccountHold = _cursor.getInt(_cursorIndexOfIsAccountHold) != 0,
                isPaused = _cursor.getInt(_cursorIndexOfIsPaused) != 0,
                autoResumeTimeMillis = _cursor.getLong(_cursorIndexOfAutoResumeTimeMillis),
                cancelReason = _cursor.getString(_cursorIndexOfCancelReason),
                startTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis),
                orderId = _cursor.getString(_cursorIndexOfOrderId),
                message = _cursor.getString(_cursorIndexOfMessage),
                status = _cursor.getInt(_cursorIndexOfStatus)
            ))
        }
        return _result
    }

    companion object {
        /**
         * JvmStatic lets Java read the list as a static method; the list is empty.
         */
        @JvmStatic
        fun getDependencies(): List<Class<*>> = emptyList()
    }
}
