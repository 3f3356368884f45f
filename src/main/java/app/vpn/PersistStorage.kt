/*
 * Holds a mutable run counter and a flag telling whether the first dialog was shown, compared and
 * hashed by both fields.
 */
package app.vpn

class PersistStorage(
    var runCount: Int,
    var firstDialogIsShow: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        } else if(other !is PersistStorage) {
            return false
        } else if(runCount != other.runCount) {
            return false
        } else if(firstDialogIsShow != other.firstDialogIsShow) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        var result: Int = runCount.hashCode()
        // Example: runCount 2 with false gives 2 * 31 + 1237 = 1299, since the JVM hashes false as
        // 1237.
        result = result * 31 + firstDialogIsShow.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersistStorage(runCount=$runCount, firstDialogIsShow=$firstDialogIsShow)"
    }
}
