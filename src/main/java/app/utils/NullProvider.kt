/*
 * A function object that takes no arguments and always returns null.
 */
package app.utils

class NullProvider : () -> Any? {

    override fun invoke(): Any? = null

}
