package app.mapping

/**
 * A model that turns into its Room row [T]. The models name the conversion toDto, convert or
 * toPaymentCard; each implements one of them and the other two lead to it.
 */
interface Convertible<T> {
    fun toDto(): T = convert()

    fun convert(): T = toPaymentCard()

    fun toPaymentCard(): T = toDto()
}
