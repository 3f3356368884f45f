/*
 * Declares the app's database as a set of data-access accessors plus one lazily created
 * process-wide instance. getDatabase uses double-checked locking on a volatile field. The first
 * caller builds "database.db" with a migration chain and stores it, and every later caller gets
 * that same object. getInstance only forwards to getDatabase.
 */
package ru.evsania.database_module

import android.content.Context
import app.data.AllServersDao
import app.data.AnonServersDao
import app.data.ChatDao
import app.data.FaqDao
import app.data.LastUsedDao
import app.data.PaymentRepo
import app.data.ServerRepo
import app.data.StatsDao
import app.data.SubscriptionRepo
import app.data.TunnelAppsDao
import dao.UserDao
import app.data.UserServersDao
import e5.q_2
import e5.r_2
import app.db.migrations.Migration10To11
import app.db.migrations.Migration11To12
import app.db.migrations.Migration12To13
import app.db.migrations.Migration1To2
import app.db.migrations.Migration2To3
import app.db.migrations.Migration3To4
import app.db.migrations.Migration4To5
import app.db.migrations.Migration5To6
import app.db.migrations.Migration6To7
import app.db.migrations.Migration7To8
import app.db.migrations.Migration8To9
import app.db.migrations.Migration9To10

abstract class AppDatabase : r_2() {
    /**
     * The name and return type differ: this SubscriptionRepo is the one the paywall-reminder
     * worker reads subscriptions from.
     */
    abstract fun getStockDao(): SubscriptionRepo
    abstract fun getNotificationDao(): PaymentRepo
    abstract fun getCacheDao(): ServerRepo
    abstract fun getLogDao(): LastUsedDao
    abstract fun getTrafficDao(): StatsDao
    abstract fun getSettingsDao(): FaqDao
    abstract fun getRouteDao(): ChatDao
    abstract fun getServerDao(): AnonServersDao
    abstract fun getAccountDao(): AllServersDao
    abstract fun getSessionDao(): UserServersDao
    abstract fun getCertificateDao(): TunnelAppsDao
    abstract fun getUserDao(): UserDao

    companion object {
        @Volatile
        var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = getDatabase(context)

        fun getDatabase(context: Context): AppDatabase {
            // Reading the volatile field once into a local lets every call after the first build
            // skip the lock.
            var readyInstance: AppDatabase? = instance
            if (readyInstance == null) {
                readyInstance = synchronized(this) {
                    // A thread that waited on the lock may find an instance already stored.
                    // Because synchronized is inline, this return leaves getDatabase directly with
                    // that instance.
                    instance?.let { return it }
                    val builder = q_2.a(
                        context,
                        AppDatabase::class.java,
                        "database.db"
                    )
                    builder.g = b5.j_2()
                    // The steps go from version 1 up to 13, one version each, so a database at any
                    // older version is upgraded in sequence.
                    builder.a(
                        Migration1To2.MIGRATION,
                        Migration2To3.MIGRATION,
                        Migration3To4.MIGRATION,
                        Migration4To5.MIGRATION,
                        Migration5To6.MIGRATION,
                        Migration6To7.MIGRATION,
                        Migration7To8.MIGRATION,
                        Migration8To9.MIGRATION,
                        Migration9To10.MIGRATION,
                        Migration10To11.MIGRATION,
                        Migration11To12.MIGRATION,
                        Migration12To13.MIGRATION,
                    )
                    val database: AppDatabase = builder.b()
                    // The instance is stored before the lock is released, so the next caller's
                    // unlocked read sees it.
                    instance = database
                    database
                }
            }
            return readyInstance
        }
    }
}
