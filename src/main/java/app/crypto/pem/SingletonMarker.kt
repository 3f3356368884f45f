/*
 * All instances equal each other, and the constant hash code matches that.
 */
package app.crypto.pem

class SingletonMarker {
    override fun equals(other: Any?): Boolean {
        if (other !is SingletonMarker) return false
        return true
    }

    override fun hashCode(): Int {
        return 32
    }
}
