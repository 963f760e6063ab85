/*
 * Room database for SubscriptionStatus entities at schema version 7, shared as one instance per
 * process. getInstance builds it lazily with double-checked locking on the companion and passes
 * the application context, so no Activity is retained. The builder registers upgrade steps for 4
 * to 5, 5 to 6 and 6 to 7, and Room chains them, so a version 4 file runs all three in order. Each
 * step adds columns with NOT NULL defaults, so existing rows get valid values.
 */
package com.tp.inappbilling.room

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log

import app.billing.SubscriptionStatus
import app.subscription.SubscriptionStatusDao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

@Database(entities = [SubscriptionStatus::class], version = 7, exportSchema = false)
abstract class BillingDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of this DAO accessor.
     */
    abstract val subscriptionDao: SubscriptionStatusDao

    companion object {
        private val DATABASE_NAME: String = "subscriptions-db"

        /**
         * Each migration catches SQLiteException and only logs it, so a failed ALTER does not
         * abort the upgrade, and Room then checks the resulting schema against the entity.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL(
                        "ALTER TABLE " + "`subscriptions`" + " ADD COLUMN `cancelReason` TEXT NOT NULL DEFAULT '' "
                    )
                } catch (e: SQLiteException) {
                    Log.e("BillingDatabase", "Altering Subscriptions " + e.message)
                }
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL(
                        "ALTER TABLE " + "`subscriptions`" + " ADD COLUMN `startTimeMillis` INTEGER NOT NULL DEFAULT 0"
                    )
                    // Both ALTERs share one try block, so if the first throws, the second is
                    // skipped.
                    db.execSQL(
                        "ALTER TABLE " + "`subscriptions`" + " ADD COLUMN `orderId` TEXT NOT NULL DEFAULT '' "
                    )
                } catch (e: SQLiteException) {
                    Log.e("BillingDatabase", "Altering Subscriptions " + e.message)
                }
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                try {
                    db.execSQL(
                        "ALTER TABLE " + "`subscriptions`" + " ADD COLUMN `status` INTEGER NOT NULL DEFAULT 0"
                    )
                    db.execSQL(
                        "ALTER TABLE " + "`subscriptions`" + " ADD COLUMN `message` TEXT NOT NULL DEFAULT '' "
                    )
                } catch (e: SQLiteException) {
                    Log.e("BillingDatabase", "Altering Subscriptions " + e.message)
                }
            }
        }

        /**
         * Volatile makes a written INSTANCE visible to other threads, so the unlocked first read
         * in getInstance sees a fully published database.
         */
        @Volatile
        private var INSTANCE: BillingDatabase? = null


        private fun buildDatabase(appContext: Context): BillingDatabase {
            return Room.databaseBuilder<BillingDatabase>(
                appContext,
                BillingDatabase::class.java,
                DATABASE_NAME
            ).addMigrations(MIGRATION_4_5).addMigrations(MIGRATION_5_6).addMigrations(MIGRATION_6_7).build()
        }

        fun getInstance(context: Context): BillingDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-read inside the lock, because another thread may have built the database
                // while this one waited.
                INSTANCE
                    ?: buildDatabase(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
