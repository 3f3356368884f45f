package app.auth

import ru.evsania.database_module.AppDatabase

// The DAO names AuthNavHost's preview calls, each the AppDatabase getter of the type its
// repository takes.

internal fun AppDatabase.notificationDao() = getCacheDao()

internal fun AppDatabase.subscriptionDao() = getStockDao()

internal fun AppDatabase.tariffDao() = getUserDao()

internal fun AppDatabase.serverDao() = getServerDao()

internal fun AppDatabase.serverGroupDao() = getAccountDao()

internal fun AppDatabase.serverStatsDao() = getLogDao()

internal fun AppDatabase.myServerDao() = getSessionDao()

internal fun AppDatabase.paymentDao() = getNotificationDao()
