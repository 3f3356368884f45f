/*
 * Gives the stored row classes the names the repositories use for them. Each alias is the same
 * type, so either name works wherever the other is expected.
 */
package app.database.repo

import app.dto.RoomAppInfo
import app.dto.RoomChatMessage
import app.dto.RoomFaqItem
import app.dto.RoomFirebaseLogInfo
import app.dto.RoomLastUsedServer
import app.dto.RoomSubscribeTypeInfo
import app.dto.UserAccount2

// The names the repositories give the stored rows.
typealias ChatEntity = RoomChatMessage
typealias FaqEntity = RoomFaqItem
typealias TypesInfoEntity = RoomSubscribeTypeInfo
typealias FirebaseLogEntity = RoomFirebaseLogInfo
typealias StatsLastUsedDto = RoomLastUsedServer
typealias UserAccountsDto = UserAccount2
typealias TunnelAppsDto = RoomAppInfo
