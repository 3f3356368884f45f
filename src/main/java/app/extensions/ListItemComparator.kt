package app.extensions

import app.vpn.VpnServerData

/**
 * Компаратор для обработки упорядоченности стран, серверов
 */
class ListItemComparator : Comparator<VpnServerData?> {
    override fun compare(lhs: VpnServerData?, rhs: VpnServerData?): Int {
        if (lhs == null || rhs == null) return if (lhs === rhs) 0 else if (lhs == null) -1 else 1

        // vpnType 1 and 2 both count as Wi-Fi.
        val leftIsWifi = lhs.getVpnType() == 1 || lhs.getVpnType() == 2
        val rightIsWifi = rhs.getVpnType() == 1 || rhs.getVpnType() == 2

        // Wi-Fi ставится после обычного сервера
        if (leftIsWifi != rightIsWifi) return if (leftIsWifi) 1 else -1

        // online ставится после offline
        val leftOnline = lhs.isOnline
        val rightOnline = rhs.isOnline

        if (leftOnline != rightOnline) return if (leftOnline) 1 else -1

        // isFast ставится после остальных (если одинаков online)
        val leftFast = lhs.isFast
        val rightFast = rhs.isFast

        // Fast goes after non-fast only when online state matches.
        if (leftFast != rightFast && leftOnline == rightOnline) return if (leftFast) 1 else -1

        // Упорядочивание Wi-Fi: vpnType == 2 после vpnType == 1
        if (leftFast == rightFast && leftOnline == rightOnline && leftIsWifi && rightIsWifi) {
            if (lhs.getVpnType() != rhs.getVpnType()) return if (lhs.getVpnType() == 2) 1 else -1

            // далее — по orderNum
            val leftOrder = lhs.orderNum
            val rightOrder = rhs.orderNum

            // если orderNum есть у обоих — по убыванию
            if (leftOrder != null && rightOrder != null) {
                if (leftOrder > rightOrder) return -1
                if (leftOrder < rightOrder) return 1
            } else if (leftOrder != null && rightOrder == null) {
                return -1
            } else if (leftOrder == null && rightOrder != null) {
                return 1
            }

            // если orderNum одинаков или отсутствует — по nameRu по убыванию
            val leftName = lhs.nameRu
            val rightName = rhs.nameRu

            // Names sort descending, and an item without nameRu goes after one that has it.
            if (rightName!=null && leftName!=null && rightName.compareTo(leftName)> 0) return 1
            if (rightName!=null && leftName!=null && rightName.compareTo(leftName)< 0) return -1
            if (rightName!=null && leftName == null) return 1
            if (rightName==null && leftName != null) return -1

        }

        return 0
    }
}
