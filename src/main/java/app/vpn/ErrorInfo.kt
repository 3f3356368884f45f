/*
 * Holds one error record for a subscription, error type and date, plus a mutable id set after
 * construction. Equality, hashing and the text form all include that id along with the three
 * constructor values.
 */
package app.vpn

class ErrorInfo(val subscriptionId: Long, val errorType: Long, val dateAct: String) {
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        } else if(other !is ErrorInfo) {
            return false
        } else if(id != other.id) {
            return false
        } else if(subscriptionId != other.subscriptionId) {
            return false
        } else if(errorType != other.errorType) {
            return false
        } else if(dateAct != other.dateAct) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        // Because id is a var that feeds the hash, changing it after the object is stored in a
        // hash set or map changes its hash code.
        var result: Int = id.hashCode()
        result = result * 31 + subscriptionId.hashCode()
        result = result * 31 + errorType.hashCode()
        result = result * 31 + dateAct.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorInfo(id=$id, subscriptionId=$subscriptionId, errorType=$errorType, dateAct=$dateAct)"
    }

    var id: String = ""

}
