/*
 * Holds the payment API and a nullable exception handler for card selection.
 */
package app.payment

import r9.a_2

internal class CardSelectionDependencies(
    val sPayRepository: PaymentApi2,
    val configProvider: ExceptionHandler?,
) : a_2(0)
