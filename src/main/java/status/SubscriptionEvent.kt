package status

/**
 * A fault found in a subscription's dates, reported through FirebaseDatabaseUtils.sendData;
 * errorType is the code stored with the report and used to send each pair only once.
 */
enum class SubscriptionEvent(val errorType: Int) {
    InvalidType(1),
    InvalidDateStart(2)
}
