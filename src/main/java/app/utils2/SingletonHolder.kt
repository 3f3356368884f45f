/*
 * Keeps one shared instance in a volatile companion field, initially null.
 */
package app.utils2

    class SingletonHolder {

        companion object {
            @Volatile
            @JvmField
            var instance: SingletonHolder? = null
        }
}
