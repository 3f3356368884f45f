package app.model

/**
 * A subscription's state as the server codes it: code and altCode are the two status ids that
 * map to it.
 */
enum class SubscriptionStatus(val code: Int, val altCode: Int) {
    None(0, 0),
    Success(1, 5),
    TtlIsInvalid(3, 4),
    Canceled(7, 8);

    companion object {
        @JvmField
        val statuses: List<SubscriptionStatus> = entries
    }
}
