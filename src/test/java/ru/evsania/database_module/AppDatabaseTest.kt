/*
 * Robolectric tests of AppDatabase. The first test builds a schema-version-6 database.db by hand
 * with raw SQLite and fills in one tariff row. It then lets AppDatabase open and migrate the file
 * and checks that it reaches version 13 with the row intact. The other two tests put rows in
 * through repo wrappers over AppDatabase's DAOs. One checks a server list read back unchanged; the
 * other checks that RoomClearer.clearRoom empties the card cache. The AppDatabase singleton is
 * closed and dropped around every test, so the hand-made file is opened by a fresh instance.
 */
package ru.evsania.database_module

import app.database.repo.AuthServersRepoWrapper
import app.database.repo.PaymentRepoWrapper
import app.dto.RoomCardData
import app.dto.RoomVpnServerData
import app.utils.RoomClearer
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * AppDatabase.instance is static and outlives each Robolectric environment, so it is closed
     * and set to null before and after every test.
     */
    @Before
    @After
    fun forgetDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun aVersion6FileMigratesTo13AndKeepsTheTariffCache() {
        // database.db as version 6 left it: no tunnel_apps or firebase_logs yet, all_servers
        // without orderNum and groupId, last_used_servers without vpnServer_TypeID and
        // all_subscriptions without orderNum.
        val file = context.getDatabasePath("database.db").apply { parentFile!!.mkdirs() }
        // The file is written through plain SQLiteDatabase, not Room, so it has exactly the
        // version-6 tables listed. `use` closes it before AppDatabase opens the same path.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            listOf(
                "`user_servers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `configData` TEXT NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`id`))",
                "`all_servers` (`id` INTEGER NOT NULL, `country` TEXT, `nameRu` TEXT, `nameEn` TEXT, `serverip` TEXT, `configdata` TEXT, `flag_online` INTEGER NOT NULL, `flag_fast` INTEGER NOT NULL, `flag_slow` INTEGER NOT NULL, `is_tcp` INTEGER NOT NULL, `vpn_type` INTEGER, PRIMARY KEY(`id`))",
                "`notifications` (`date_Act` TEXT NOT NULL, `emoji` TEXT, `id` INTEGER NOT NULL, `app_Url` TEXT, `web_Url` TEXT, `isRead` INTEGER NOT NULL, `app_Text_EN` TEXT, `app_Text_RU` TEXT, `content_EN` TEXT, `content_RU` TEXT, `name_EN` TEXT, `name_RU` TEXT, `web_Text_EN` TEXT, `web_Text_RU` TEXT, `shortContent_RU` TEXT, `shortContent_EN` TEXT, PRIMARY KEY(`id`))",
                "`messages` (`id` INTEGER NOT NULL, `from` TEXT, `message` TEXT, `date_Msg` TEXT NOT NULL, `list_Attachments` TEXT, PRIMARY KEY(`id`))",
                "`faqs` (`id` INTEGER NOT NULL, `content_En` TEXT, `content_Ru` TEXT, `date_Update` TEXT, `name_En` TEXT, `name_Ru` TEXT, PRIMARY KEY(`id`))",
                "`anon_servers` (`id` INTEGER NOT NULL, `country` TEXT, `name_EN` TEXT, `name_RU` TEXT, `serverIP` TEXT, `vpnServer_TypeID` INTEGER, `flag_Fast` INTEGER NOT NULL, `orderNum` INTEGER NOT NULL, `flag_Enabled` INTEGER NOT NULL, `flag_Slow` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "`subscriptions` (`date_End` TEXT, `days` INTEGER NOT NULL, `deviceCount` INTEGER NOT NULL, `flag_Subscribe_ProviderManage` INTEGER NOT NULL, `flag_Vpn` INTEGER NOT NULL, `id` INTEGER NOT NULL, `months` INTEGER NOT NULL, `subscribe_Provider` TEXT, `subscribe_ProviderID` INTEGER NOT NULL, `subscribe_ProviderManage_Url` TEXT, `subscribe_Type` TEXT, `tariff_Summ` REAL NOT NULL, `flag_Deactivated` INTEGER NOT NULL, `subscribe_Client_StatusID` INTEGER NOT NULL, `subscribe_Client_ParentID` INTEGER, `trialDays` INTEGER, `date_NextPay` TEXT, `date_Start` TEXT, `flag_Subscribe_Key` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "`all_subscriptions` (`trialDays` INTEGER, `deviceCount` INTEGER NOT NULL, `flag_Vpn` INTEGER NOT NULL, `id` INTEGER NOT NULL, `months` INTEGER NOT NULL, `summ` INTEGER NOT NULL, `summ_PerOne` REAL, `days` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "`user_cards` (`id` INTEGER NOT NULL, `cardLastNum` TEXT NOT NULL, `clientPay_Card_Type_EN` TEXT NOT NULL, `clientPay_Card_TypeID` TEXT NOT NULL, `clientPay_Card_Type_RU` TEXT NOT NULL, `flag_MainCard` INTEGER NOT NULL, `cardIdent` TEXT, PRIMARY KEY(`id`))",
                "`last_used_servers` (`config_OpenVpn` TEXT, `country` TEXT NOT NULL, `flag_Fast` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name_En` TEXT, `name_Ru` TEXT, `serverIP` TEXT, `flag_Enabled` INTEGER NOT NULL, `flag_Slow` INTEGER NOT NULL, `is_tcp` INTEGER NOT NULL, `date_Update` TEXT, PRIMARY KEY(`id`))",
            ).forEach { db.execSQL("CREATE TABLE $it") }
            // Values follow the column order of all_subscriptions: trialDays 7, deviceCount 3,
            // flag_Vpn 1, id 42, months 12, summ 1990, summ_PerOne 663.5, days 365.
            db.execSQL("INSERT INTO all_subscriptions VALUES (7, 3, 1, 42, 12, 1990, 663.5, 365)")
            // Sets SQLite's user_version, which Room reads as the schema version to migrate from.
            db.version = 6
        }

        val database = AppDatabase.getDatabase(context)
        // Room refuses queries on the main thread.
        val tariffs = runBlocking(Dispatchers.IO) { database.getUserDao().getAll() }

        // 13 is the version the migrations must reach from 6.
        assertEquals(13, database.openHelper.readableDatabase.version)
        // Exactly one tariff row must survive the migration: the one inserted above, with no
        // extras or losses.
        assertEquals(1, tariffs.size)
        with(tariffs[0]) {
            // Traces the inserted row: id 42, trialDays 7, deviceCount 3, months 12, summ 1990
            // read as sum, and days 365. orderNum has no column in version 6, so after migration
            // it must read 0.
            assertEquals(listOf(42, 7, 3, 12, 1990, 365, 0), listOf(id, trialDays, deviceCount, months, sum, days, orderNum))
            // summ_PerOne 663.5 comes back as oneDeviceCost. A delta of 0.0 demands the exact
            // value, and the !! fails the test if it is null.
            assertEquals(663.5, oneDeviceCost!!, 0.0)
        }
    }

    @Test
    fun theServerListCacheKeepsWhatTheSyncStored() = runBlocking {
        // AuthServersRepoWrapper is built over getAccountDao, and the server list is stored
        // through that DAO.
        val servers = AuthServersRepoWrapper(AppDatabase.getDatabase(context).getAccountDao())
        // The row mixes a Cyrillic name, an English name and a two-line config, so the equality
        // check below also covers text encoding and line breaks.
        val server = RoomVpnServerData(5, "NL", "Амстердам", "Amsterdam", "10.0.0.5", "client\nremote 10.0.0.5",
            true, false, false, true, 1, 2, null)

        servers.insert(listOf(server))

        // The list read back must equal the inserted one, so every stored field has to return
        // unchanged.
        assertEquals(listOf(server), servers.getAll())
        // getCount must agree with getAll: one row after one insert.
        assertEquals(1, servers.getCount())
    }

    @Test
    fun clearRoomEmptiesTheCachesForTheClearWork() = runBlocking {
        // Cards go through PaymentRepoWrapper over getNotificationDao; that is the DAO this test
        // expects clearRoom to empty.
        val cards = PaymentRepoWrapper(AppDatabase.getDatabase(context).getNotificationDao())
        cards.insert(listOf(RoomCardData(id = 3, cardLastNum = "4242", flagMainCard = true)))

        // clearRoom must report true; the assertion fails on false.
        assertTrue(RoomClearer.clearRoom(context))
        // After the clear, no card row is left for the wrapper to return.
        assertEquals(0, cards.getAll().size)
    }
}
