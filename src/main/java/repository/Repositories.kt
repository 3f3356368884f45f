/*
 * Each alias is just another name for an existing repository class, so nothing is wrapped or
 * converted.
 */
package repository

// The names AuthNavHost's preview gives the repositories the models' constructors declare.

typealias NotificationRepository = app.database.repo.RepoWrapper

typealias SubscriptionRepository = app.database.repo.SubscriptionRepoAccess

typealias TariffRepository = app.database.repo.TypesInfoRepoAccess

/**
 * These two name different wrapper classes, so a value of one cannot be passed where the other is
 * expected.
 */
typealias ServerRepository = app.database.repo.AnonServersRepoWrapper

typealias ServerGroupRepository = app.database.repo.AuthServersRepoWrapper

typealias ServerStatsRepository = app.database.repo.LastUsedRepo

typealias MyServerRepository = app.database.repo.UserServersRepo

typealias PaymentRepository = app.database.repo.PaymentRepoWrapper
