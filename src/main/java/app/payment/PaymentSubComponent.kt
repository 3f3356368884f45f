package app.payment

/** The SDK's payment sub-component: the DI graph its sheets take their presenters from. */
interface PaymentSubComponent
