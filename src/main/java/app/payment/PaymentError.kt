package app.payment

// The Yookassa answer to a payment request, as the client parses it.
class PaymentError
