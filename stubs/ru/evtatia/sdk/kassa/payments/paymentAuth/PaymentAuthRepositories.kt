// Stand-in for the card-payment SDK's payment confirmation repositories (not served): the one over
// its API v3 and the two mocks its test mode uses; none confirms a payment.
package ru.evtatia.sdk.kassa.payments.paymentAuth

interface PaymentAuthRepository

class ApiV3PaymentAuthRepository : PaymentAuthRepository

class MockPaymentAuthTypeRepository : PaymentAuthRepository

class MockProcessPaymentAuthRepository : PaymentAuthRepository
