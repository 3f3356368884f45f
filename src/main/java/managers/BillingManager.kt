package managers

/**
 * The name AuthNavHost's preview gives the models' last argument, which their constructors declare
 * as WorkScheduler (SubscriptionModel's resources, PaymentModel's cardRepository, MainActModel's
 * prefs): the work that follows a payment, such as the receipt job.
 */
typealias BillingManager = app.utils.WorkScheduler
