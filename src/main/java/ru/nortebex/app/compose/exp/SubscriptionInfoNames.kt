package ru.nortebex.app.compose.exp

import app.models.coroutines.runSubscriptionLoop
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.SubscriptionModel

// The forms ActivitySubscriptionInfo calls the models' members in.

/** A refresh with both load flags left at their defaults (the mask 3 the other callers pass). */
fun SubscriptionModel.refresh() = refresh(3)

/** The refresh loop the main screen starts on resume; it runs while isProcessing stays true. */
suspend fun SubscriptionModel.refreshRepeatedly() = runSubscriptionLoop(this)

fun PaymentModel.reloadSavedCards() = PaymentModel.reloadSavedCards(this)
