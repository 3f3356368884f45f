package app.cache.ui

import ru.evsania.database_module.AppDatabase

// The DAO names PageServers' preview calls, each the AppDatabase getter of the type its
// repository takes.

internal fun AppDatabase.notificationDao() = getCacheDao()

internal fun AppDatabase.subscriptionDao() = getStockDao()

internal fun AppDatabase.productDao() = getUserDao()

internal fun AppDatabase.serverDao() = getServerDao()

internal fun AppDatabase.locationDao() = getAccountDao()

internal fun AppDatabase.pingDao() = getLogDao()

internal fun AppDatabase.myServerDao() = getSessionDao()

internal fun AppDatabase.paymentDao() = getNotificationDao()
