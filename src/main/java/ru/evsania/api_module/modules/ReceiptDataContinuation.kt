package ru.evsania.api_module.modules

/**
 * Вызывает getReceiptData без строки и с флагом false.
 */
internal suspend fun ApiModule.getReceiptData(): Any? {
    val str: String? = null
    val flag = false
    // With two arguments this resolves to the other overload, so it does not recurse.
    return getReceiptData(str, flag)
}
