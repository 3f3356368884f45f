package app.models.coroutines

import app.model.SubscribeTypeInfo

/** Orders the tariffs as the server numbers them (orderNum), then by length and devices. */
class ValueComparator : Comparator<SubscribeTypeInfo> {
    override fun compare(a: SubscribeTypeInfo, b: SubscribeTypeInfo): Int =
        compareValuesBy(a, b, { it.orderNum }, { it.months }, { it.days }, { it.deviceCount })
}
