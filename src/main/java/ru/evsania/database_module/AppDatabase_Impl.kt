/*
 * Defines the concrete database class. It creates twelve tables, can drop them, checks an opened
 * database against the expected column layout of each table, and hands out DAO objects through
 * twelve getters that each create and cache one instance. e(config) passes an anonymous callback
 * object, the number 13 and two strings to e5.s_2, then asks config.c to build the j5.c_2 helper
 * that it returns. The getters share one lock, this, and keep their instances in @Volatile fields.
 * The table list appears in four places (a, b, g and d()), and all four must be kept in step
 * whenever the schema changes.
 */
package ru.evsania.database_module

import android.content.Context
import androidx.room.InvalidationTracker
import app.data.AllServersDao
import app.data.AnonServerDaoImpl
import app.data.AnonServersDao
import app.data.CardDao
import app.data.ChatDao
import app.data.ChatDaoImpl
import app.data.FaqDao
import app.data.FaqDaoImpl
import app.data.FirebaseLogDaoImpl
import app.data.LastUsedDao
import app.data.LastUsedServerDao
import app.data.NotificationDao
import app.data.PaymentRepo
import app.data.ServerDaoImpl
import app.data.ServerRepo
import app.data.StatsDao
import app.data.SubscriptionDao
import app.data.SubscriptionDaoImpl
import app.data.SubscriptionRepo
import app.data.TunnelAppDaoImpl
import app.data.TunnelAppsDao
import dao.UserDao
import app.data.UserServerDaoImpl
import app.data.UserServersDao
import java.util.Collections

/**
 * Subclass of AppDatabase that overrides the helper factory, the tracker, the dependency map and
 * the DAO getters. Every DAO is constructed with this database instance as its only argument.
 */
class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  public var _userServerDao: UserServerDaoImpl? = null

  @Volatile
  @JvmField
  public var _allServerDao: ServerDaoImpl? = null

  /**
   * Declared as NotificationDao but returned by getCacheDao as a ServerRepo, so NotificationDao
   * must implement ServerRepo for that getter to compile.
   */
  @Volatile
  @JvmField
  public var _notificationDao: NotificationDao? = null

  @Volatile
  @JvmField
  public var _chatDao: ChatDaoImpl? = null

  @Volatile
  @JvmField
  public var _faqDao: FaqDaoImpl? = null

  @Volatile
  @JvmField
  public var _anonServersDao: AnonServerDaoImpl? = null

  /**
   * Holds a SubscriptionDao that getStockDao returns as a SubscriptionRepo.
   */
  @Volatile
  @JvmField
  public var _subscriptionRepo: SubscriptionDao? = null

  /**
   * Despite the field name, this holds a SubscriptionDaoImpl, which getUserDao returns as a
   * UserDao. It is a separate object from the one cached in _subscriptionRepo.
   */
  @Volatile
  @JvmField
  public var _userDao: SubscriptionDaoImpl? = null

  /**
   * Holds a CardDao that getNotificationDao returns as a PaymentRepo.
   */
  @Volatile
  @JvmField
  public var _cardDao: CardDao? = null

  /**
   * Holds a LastUsedServerDao that getLogDao returns as a LastUsedDao.
   */
  @Volatile
  @JvmField
  public var _lastUsedServerDao: LastUsedServerDao? = null

  @Volatile
  @JvmField
  public var _tunnelAppsDao: TunnelAppDaoImpl? = null

  /**
   * Holds a FirebaseLogDaoImpl that getTrafficDao returns as a StatsDao.
   */
  @Volatile
  @JvmField
  public var _firebaseLogDao: FirebaseLogDaoImpl? = null

  /**
   * Builds the helper for this database from config. The callback object below supplies the table
   * creation (a), dropping (b), the steps run with the opened db (d) and validation (g). config.a
   * supplies the Context, and config.b goes into j5.c_2.b_2 together with the callback and two
   * false flags. config.c.a turns that description into the j5.c_2 returned here.
   */
  public override fun e(config: e5.g_2): j5.c_2 {
    val _openCallback: e5.s_2 = e5.s_2(config, object : e5.s_2.a_2(13) {
      // Creates every table with IF NOT EXISTS, so running a on a database that already holds some
      // of them leaves those tables and their rows untouched. The column types and NOT NULL
      // markers here must match the entries g builds, or the comparison in g fails for that table.
      public override fun a(db: k5.c_2) {
        db.j("CREATE TABLE IF NOT EXISTS `user_servers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `configData` TEXT NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `all_servers` (`id` INTEGER NOT NULL, `country` TEXT, `nameRu` TEXT, `nameEn` TEXT, `serverip` TEXT, `configdata` TEXT, `flag_online` INTEGER NOT NULL, `flag_fast` INTEGER NOT NULL, `flag_slow` INTEGER NOT NULL, `is_tcp` INTEGER NOT NULL, `vpn_type` INTEGER, `orderNum` INTEGER, `groupId` INTEGER, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `notifications` (`date_Act` TEXT NOT NULL, `emoji` TEXT, `id` INTEGER NOT NULL, `app_Url` TEXT, `web_Url` TEXT, `isRead` INTEGER NOT NULL, `app_Text_EN` TEXT, `app_Text_RU` TEXT, `content_EN` TEXT, `content_RU` TEXT, `name_EN` TEXT, `name_RU` TEXT, `web_Text_EN` TEXT, `web_Text_RU` TEXT, `shortContent_RU` TEXT, `shortContent_EN` TEXT, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER NOT NULL, `from` TEXT, `message` TEXT, `date_Msg` TEXT NOT NULL, `list_Attachments` TEXT, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `faqs` (`id` INTEGER NOT NULL, `content_En` TEXT, `content_Ru` TEXT, `date_Update` TEXT, `name_En` TEXT, `name_Ru` TEXT, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `anon_servers` (`id` INTEGER NOT NULL, `country` TEXT, `name_EN` TEXT, `name_RU` TEXT, `serverIP` TEXT, `vpnServer_TypeID` INTEGER, `flag_Fast` INTEGER NOT NULL, `orderNum` INTEGER NOT NULL, `flag_Enabled` INTEGER NOT NULL, `flag_Slow` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `subscriptions` (`date_End` TEXT, `days` INTEGER NOT NULL, `deviceCount` INTEGER NOT NULL, `flag_Subscribe_ProviderManage` INTEGER NOT NULL, `flag_Vpn` INTEGER NOT NULL, `id` INTEGER NOT NULL, `months` INTEGER NOT NULL, `subscribe_Provider` TEXT, `subscribe_ProviderID` INTEGER NOT NULL, `subscribe_ProviderManage_Url` TEXT, `subscribe_Type` TEXT, `tariff_Summ` REAL NOT NULL, `flag_Deactivated` INTEGER NOT NULL, `subscribe_Client_StatusID` INTEGER NOT NULL, `subscribe_Client_ParentID` INTEGER, `trialDays` INTEGER, `date_NextPay` TEXT, `date_Start` TEXT, `flag_Subscribe_Key` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `all_subscriptions` (`trialDays` INTEGER, `deviceCount` INTEGER NOT NULL, `flag_Vpn` INTEGER NOT NULL, `id` INTEGER NOT NULL, `months` INTEGER NOT NULL, `summ` INTEGER NOT NULL, `summ_PerOne` REAL, `days` INTEGER NOT NULL, `orderNum` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `user_cards` (`id` INTEGER NOT NULL, `cardLastNum` TEXT NOT NULL, `clientPay_Card_Type_EN` TEXT NOT NULL, `clientPay_Card_TypeID` TEXT NOT NULL, `clientPay_Card_Type_RU` TEXT NOT NULL, `flag_MainCard` INTEGER NOT NULL, `cardIdent` TEXT, PRIMARY KEY(`id`))")
        db.j("CREATE TABLE IF NOT EXISTS `last_used_servers` (`config_OpenVpn` TEXT, `country` TEXT NOT NULL, `flag_Fast` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name_En` TEXT, `name_Ru` TEXT, `serverIP` TEXT, `flag_Enabled` INTEGER NOT NULL, `flag_Slow` INTEGER NOT NULL, `is_tcp` INTEGER NOT NULL, `date_Update` TEXT, `vpnServer_TypeID` INTEGER, PRIMARY KEY(`id`))")
        // firebase_logs is the only table whose id is AUTOINCREMENT, so the database can generate
        // its ids. The other tables declare id as a plain NOT NULL primary key.
        db.j("CREATE TABLE IF NOT EXISTS `firebase_logs` (`userId` INTEGER NOT NULL, `logType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.j("CREATE TABLE IF NOT EXISTS `tunnel_apps` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table keeps one row under the fixed id 42. Because of INSERT OR REPLACE on
        // the next line, repeated runs of a overwrite that row instead of adding another.
        db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity_hash value written here must equal the first string passed after the
        // callback object. Changing one without the other leaves them out of step.
        db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '105c8f51db54cf199cdaa7483b496d07')")
      }

      // Drops all twelve tables. IF EXISTS keeps a partly created database from making any
      // statement fail. room_master_table is not dropped here, so its row survives b.
      public override fun b(db: k5.c_2) {
        db.j("DROP TABLE IF EXISTS `user_servers`")
        db.j("DROP TABLE IF EXISTS `all_servers`")
        db.j("DROP TABLE IF EXISTS `notifications`")
        db.j("DROP TABLE IF EXISTS `messages`")
        db.j("DROP TABLE IF EXISTS `faqs`")
        db.j("DROP TABLE IF EXISTS `anon_servers`")
        db.j("DROP TABLE IF EXISTS `subscriptions`")
        db.j("DROP TABLE IF EXISTS `all_subscriptions`")
        db.j("DROP TABLE IF EXISTS `user_cards`")
        db.j("DROP TABLE IF EXISTS `last_used_servers`")
        db.j("DROP TABLE IF EXISTS `firebase_logs`")
        db.j("DROP TABLE IF EXISTS `tunnel_apps`")
        val _callbacks = this@AppDatabase_Impl.g
        if (_callbacks != null) {
          for (_i in _callbacks as List<e5.r_2.b_2>) {
          }
        }
      }

      public override fun c(db: k5.c_2) {
        val _callbacks = this@AppDatabase_Impl.g
        if (_callbacks != null) {
          for (_i in _callbacks as List<e5.r_2.b_2>) {
          }
        }
      }

      // Order matters here. The field a is set to db first, then k(db) runs, then each entry of g
      // receives db through its a method in list order. Every one of them therefore sees the new
      // database already stored. When g is null the loop is skipped.
      public override fun d(db: k5.c_2) {
        this@AppDatabase_Impl.a = db
        this@AppDatabase_Impl.k(db)
        val _callbacks = this@AppDatabase_Impl.g
        if (_callbacks != null) {
          for (_i in _callbacks as List<e5.r_2.b_2>) {
            _i.a(db)
          }
        }
      }

      public override fun e(): Unit {
      }

      public override fun f(db: k5.c_2): Unit {
        g5.b_2.a(db)
      }

      // Validates the opened database one table at a time. For each of the twelve tables it builds
      // an expected description from a column map plus empty foreign-key and index sets, reads the
      // actual one with g5.c_2.a(db, name) and compares them with equals. The first mismatch
      // returns a false result, and the tables after it are not checked. Only when all twelve
      // match does it return true with a null message.
      public override fun g(db: k5.c_2): e5.s_2.b_2 {
        // Each map's initial capacity equals the number of put calls that follow. Here that is 5
        // for the five columns of user_servers. Adding a column means one more put here, a larger
        // capacity and a matching edit to the CREATE statement in a.
        val _columnsUserServers: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(5)
        // Arguments mirror the CREATE statement. The boolean is true exactly for NOT NULL columns,
        // and the fourth value is 1 only for the PRIMARY KEY column id and 0 for every other
        // column. For example, name is TEXT NOT NULL, so it gets TEXT, true, 0, while id gets
        // INTEGER, true, 1.
        _columnsUserServers.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsUserServers.put("name", g5.c_2.a_2("name", "TEXT", true, 0, null, 1))
        _columnsUserServers.put("configData", g5.c_2.a_2("configData", "TEXT", true, 0, null, 1))
        _columnsUserServers.put("email", g5.c_2.a_2("email", "TEXT", true, 0, null, 1))
        _columnsUserServers.put("password", g5.c_2.a_2("password", "TEXT", true, 0, null, 1))
        // No table in this schema declares foreign keys or indices, so both sets start empty at
        // capacity 0. A table that gains either needs the entry here as well as in a.
        val _foreignKeysUserServers: HashSet<Any> = HashSet<Any>(0)
        val _indicesUserServers: HashSet<Any> = HashSet<Any>(0)
        val _infoUserServers: g5.c_2 = g5.c_2("user_servers", _columnsUserServers, _foreignKeysUserServers, _indicesUserServers)
        // Reads the description of user_servers from db so it can be compared with the expected
        // one built above.
        val _existingUserServers = g5.c_2.a(db, "user_servers")
        if (!_infoUserServers.equals(_existingUserServers)) {
          // The failure message joins the table name, a class-name string in parentheses, and the
          // expected and found descriptions on separate lines. Each table below repeats this shape
          // with its own name.
          return e5.s_2.b_2(false,
              "user_servers(ru.evsania.database_module.data.RoomUserServer).\n"
                  + " Expected:\n" + _infoUserServers + "\n"
                  + " Found:\n" + _existingUserServers)
        }
        // all_servers has 13 columns. Only id, flag_online, flag_fast, flag_slow and is_tcp are
        // NOT NULL and get true. country, the names, serverip, configdata, vpn_type, orderNum and
        // groupId stay nullable and get false.
        val _columnsAllServers: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(13)
        _columnsAllServers.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsAllServers.put("country", g5.c_2.a_2("country", "TEXT", false, 0, null, 1))
        _columnsAllServers.put("nameRu", g5.c_2.a_2("nameRu", "TEXT", false, 0, null, 1))
        _columnsAllServers.put("nameEn", g5.c_2.a_2("nameEn", "TEXT", false, 0, null, 1))
        _columnsAllServers.put("serverip", g5.c_2.a_2("serverip", "TEXT", false, 0, null, 1))
        _columnsAllServers.put("configdata", g5.c_2.a_2("configdata", "TEXT", false, 0, null, 1))
        _columnsAllServers.put("flag_online", g5.c_2.a_2("flag_online", "INTEGER", true, 0, null, 1))
        _columnsAllServers.put("flag_fast", g5.c_2.a_2("flag_fast", "INTEGER", true, 0, null, 1))
        _columnsAllServers.put("flag_slow", g5.c_2.a_2("flag_slow", "INTEGER", true, 0, null, 1))
        _columnsAllServers.put("is_tcp", g5.c_2.a_2("is_tcp", "INTEGER", true, 0, null, 1))
        _columnsAllServers.put("vpn_type", g5.c_2.a_2("vpn_type", "INTEGER", false, 0, null, 1))
        _columnsAllServers.put("orderNum", g5.c_2.a_2("orderNum", "INTEGER", false, 0, null, 1))
        _columnsAllServers.put("groupId", g5.c_2.a_2("groupId", "INTEGER", false, 0, null, 1))
        val _foreignKeysAllServers: HashSet<Any> = HashSet<Any>(0)
        val _indicesAllServers: HashSet<Any> = HashSet<Any>(0)
        val _infoAllServers: g5.c_2 = g5.c_2("all_servers", _columnsAllServers, _foreignKeysAllServers, _indicesAllServers)
        val _existingAllServers = g5.c_2.a(db, "all_servers")
        if (!_infoAllServers.equals(_existingAllServers)) {
          return e5.s_2.b_2(false,
              "all_servers(ru.evsania.database_module.data.RoomVpnServerData).\n"
                  + " Expected:\n" + _infoAllServers + "\n"
                  + " Found:\n" + _existingAllServers)
        }
        // notifications has 16 columns, and only date_Act, id and isRead are NOT NULL. id is put
        // third, in the same place it takes in the CREATE statement, and still carries primary-key
        // position 1.
        val _columnsNotifications: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(16)
        _columnsNotifications.put("date_Act", g5.c_2.a_2("date_Act", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("emoji", g5.c_2.a_2("emoji", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsNotifications.put("app_Url", g5.c_2.a_2("app_Url", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("web_Url", g5.c_2.a_2("web_Url", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("isRead", g5.c_2.a_2("isRead", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("app_Text_EN", g5.c_2.a_2("app_Text_EN", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("app_Text_RU", g5.c_2.a_2("app_Text_RU", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("content_EN", g5.c_2.a_2("content_EN", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("content_RU", g5.c_2.a_2("content_RU", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("name_EN", g5.c_2.a_2("name_EN", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("name_RU", g5.c_2.a_2("name_RU", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("web_Text_EN", g5.c_2.a_2("web_Text_EN", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("web_Text_RU", g5.c_2.a_2("web_Text_RU", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("shortContent_RU", g5.c_2.a_2("shortContent_RU", "TEXT", false, 0, null, 1))
        _columnsNotifications.put("shortContent_EN", g5.c_2.a_2("shortContent_EN", "TEXT", false, 0, null, 1))
        val _foreignKeysNotifications: HashSet<Any> = HashSet<Any>(0)
        val _indicesNotifications: HashSet<Any> = HashSet<Any>(0)
        val _infoNotifications: g5.c_2 = g5.c_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications = g5.c_2.a(db, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return e5.s_2.b_2(false,
              "notifications(ru.evsania.database_module.data.RoomNotificationData).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications)
        }
        // messages has 5 columns. date_Msg and id are NOT NULL, while from, message and
        // list_Attachments may hold null.
        val _columnsMessages: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(5)
        _columnsMessages.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsMessages.put("from", g5.c_2.a_2("from", "TEXT", false, 0, null, 1))
        _columnsMessages.put("message", g5.c_2.a_2("message", "TEXT", false, 0, null, 1))
        _columnsMessages.put("date_Msg", g5.c_2.a_2("date_Msg", "TEXT", true, 0, null, 1))
        _columnsMessages.put("list_Attachments", g5.c_2.a_2("list_Attachments", "TEXT", false, 0, null, 1))
        val _foreignKeysMessages: HashSet<Any> = HashSet<Any>(0)
        val _indicesMessages: HashSet<Any> = HashSet<Any>(0)
        val _infoMessages: g5.c_2 = g5.c_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages = g5.c_2.a(db, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return e5.s_2.b_2(false,
              "messages(ru.evsania.database_module.data.RoomChatMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages)
        }
        val _columnsFaqs: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(6)
        _columnsFaqs.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsFaqs.put("content_En", g5.c_2.a_2("content_En", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("content_Ru", g5.c_2.a_2("content_Ru", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("date_Update", g5.c_2.a_2("date_Update", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("name_En", g5.c_2.a_2("name_En", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("name_Ru", g5.c_2.a_2("name_Ru", "TEXT", false, 0, null, 1))
        val _foreignKeysFaqs: HashSet<Any> = HashSet<Any>(0)
        val _indicesFaqs: HashSet<Any> = HashSet<Any>(0)
        val _infoFaqs: g5.c_2 = g5.c_2("faqs", _columnsFaqs, _foreignKeysFaqs, _indicesFaqs)
        val _existingFaqs = g5.c_2.a(db, "faqs")
        if (!_infoFaqs.equals(_existingFaqs)) {
          return e5.s_2.b_2(false,
              "faqs(ru.evsania.database_module.data.RoomFaqItem).\n"
                  + " Expected:\n" + _infoFaqs + "\n"
                  + " Found:\n" + _existingFaqs)
        }
        // anon_servers declares orderNum NOT NULL, unlike orderNum in all_servers. The two tables
        // therefore use different nullability for a column with the same name, and each map has to
        // keep its own.
        val _columnsAnonServers: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(10)
        _columnsAnonServers.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsAnonServers.put("country", g5.c_2.a_2("country", "TEXT", false, 0, null, 1))
        _columnsAnonServers.put("name_EN", g5.c_2.a_2("name_EN", "TEXT", false, 0, null, 1))
        _columnsAnonServers.put("name_RU", g5.c_2.a_2("name_RU", "TEXT", false, 0, null, 1))
        _columnsAnonServers.put("serverIP", g5.c_2.a_2("serverIP", "TEXT", false, 0, null, 1))
        _columnsAnonServers.put("vpnServer_TypeID", g5.c_2.a_2("vpnServer_TypeID", "INTEGER", false, 0, null, 1))
        _columnsAnonServers.put("flag_Fast", g5.c_2.a_2("flag_Fast", "INTEGER", true, 0, null, 1))
        _columnsAnonServers.put("orderNum", g5.c_2.a_2("orderNum", "INTEGER", true, 0, null, 1))
        _columnsAnonServers.put("flag_Enabled", g5.c_2.a_2("flag_Enabled", "INTEGER", true, 0, null, 1))
        _columnsAnonServers.put("flag_Slow", g5.c_2.a_2("flag_Slow", "INTEGER", true, 0, null, 1))
        val _foreignKeysAnonServers: HashSet<Any> = HashSet<Any>(0)
        val _indicesAnonServers: HashSet<Any> = HashSet<Any>(0)
        val _infoAnonServers: g5.c_2 = g5.c_2("anon_servers", _columnsAnonServers, _foreignKeysAnonServers, _indicesAnonServers)
        val _existingAnonServers = g5.c_2.a(db, "anon_servers")
        if (!_infoAnonServers.equals(_existingAnonServers)) {
          return e5.s_2.b_2(false,
              "anon_servers(ru.evsania.database_module.data.RoomServerDataNoAuth).\n"
                  + " Expected:\n" + _infoAnonServers + "\n"
                  + " Found:\n" + _existingAnonServers)
        }
        // subscriptions has 19 columns. tariff_Summ is the only REAL column and is NOT NULL. The
        // date columns date_End, date_NextPay and date_Start are nullable TEXT, as are
        // subscribe_Client_ParentID and trialDays.
        val _columnsSubscriptions: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(19)
        _columnsSubscriptions.put("date_End", g5.c_2.a_2("date_End", "TEXT", false, 0, null, 1))
        _columnsSubscriptions.put("days", g5.c_2.a_2("days", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("deviceCount", g5.c_2.a_2("deviceCount", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("flag_Subscribe_ProviderManage", g5.c_2.a_2("flag_Subscribe_ProviderManage", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("flag_Vpn", g5.c_2.a_2("flag_Vpn", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsSubscriptions.put("months", g5.c_2.a_2("months", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("subscribe_Provider", g5.c_2.a_2("subscribe_Provider", "TEXT", false, 0, null, 1))
        _columnsSubscriptions.put("subscribe_ProviderID", g5.c_2.a_2("subscribe_ProviderID", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("subscribe_ProviderManage_Url", g5.c_2.a_2("subscribe_ProviderManage_Url", "TEXT", false, 0, null, 1))
        _columnsSubscriptions.put("subscribe_Type", g5.c_2.a_2("subscribe_Type", "TEXT", false, 0, null, 1))
        _columnsSubscriptions.put("tariff_Summ", g5.c_2.a_2("tariff_Summ", "REAL", true, 0, null, 1))
        _columnsSubscriptions.put("flag_Deactivated", g5.c_2.a_2("flag_Deactivated", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("subscribe_Client_StatusID", g5.c_2.a_2("subscribe_Client_StatusID", "INTEGER", true, 0, null, 1))
        _columnsSubscriptions.put("subscribe_Client_ParentID", g5.c_2.a_2("subscribe_Client_ParentID", "INTEGER", false, 0, null, 1))
        _columnsSubscriptions.put("trialDays", g5.c_2.a_2("trialDays", "INTEGER", false, 0, null, 1))
        _columnsSubscriptions.put("date_NextPay", g5.c_2.a_2("date_NextPay", "TEXT", false, 0, null, 1))
        _columnsSubscriptions.put("date_Start", g5.c_2.a_2("date_Start", "TEXT", false, 0, null, 1))
        _columnsSubscriptions.put("flag_Subscribe_Key", g5.c_2.a_2("flag_Subscribe_Key", "INTEGER", true, 0, null, 1))
        val _foreignKeysSubscriptions: HashSet<Any> = HashSet<Any>(0)
        val _indicesSubscriptions: HashSet<Any> = HashSet<Any>(0)
        val _infoSubscriptions: g5.c_2 = g5.c_2("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions)
        val _existingSubscriptions = g5.c_2.a(db, "subscriptions")
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return e5.s_2.b_2(false,
              "subscriptions(ru.evsania.database_module.data.RoomUserSubscriptionInfo).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions)
        }
        // all_subscriptions stores summ as INTEGER NOT NULL and summ_PerOne as nullable REAL.
        // trialDays is the only other nullable column.
        val _columnsAllSubscriptions: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(9)
        _columnsAllSubscriptions.put("trialDays", g5.c_2.a_2("trialDays", "INTEGER", false, 0, null, 1))
        _columnsAllSubscriptions.put("deviceCount", g5.c_2.a_2("deviceCount", "INTEGER", true, 0, null, 1))
        _columnsAllSubscriptions.put("flag_Vpn", g5.c_2.a_2("flag_Vpn", "INTEGER", true, 0, null, 1))
        _columnsAllSubscriptions.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsAllSubscriptions.put("months", g5.c_2.a_2("months", "INTEGER", true, 0, null, 1))
        _columnsAllSubscriptions.put("summ", g5.c_2.a_2("summ", "INTEGER", true, 0, null, 1))
        _columnsAllSubscriptions.put("summ_PerOne", g5.c_2.a_2("summ_PerOne", "REAL", false, 0, null, 1))
        _columnsAllSubscriptions.put("days", g5.c_2.a_2("days", "INTEGER", true, 0, null, 1))
        _columnsAllSubscriptions.put("orderNum", g5.c_2.a_2("orderNum", "INTEGER", true, 0, null, 1))
        val _foreignKeysAllSubscriptions: HashSet<Any> = HashSet<Any>(0)
        val _indicesAllSubscriptions: HashSet<Any> = HashSet<Any>(0)
        val _infoAllSubscriptions: g5.c_2 = g5.c_2("all_subscriptions", _columnsAllSubscriptions, _foreignKeysAllSubscriptions, _indicesAllSubscriptions)
        val _existingAllSubscriptions = g5.c_2.a(db, "all_subscriptions")
        if (!_infoAllSubscriptions.equals(_existingAllSubscriptions)) {
          return e5.s_2.b_2(false,
              "all_subscriptions(ru.evsania.database_module.data.RoomSubscribeTypeInfo).\n"
                  + " Expected:\n" + _infoAllSubscriptions + "\n"
                  + " Found:\n" + _existingAllSubscriptions)
        }
        // user_cards declares clientPay_Card_TypeID as TEXT in both the CREATE statement and here.
        // cardIdent is its only nullable column, so it alone gets false.
        val _columnsUserCards: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(7)
        _columnsUserCards.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsUserCards.put("cardLastNum", g5.c_2.a_2("cardLastNum", "TEXT", true, 0, null, 1))
        _columnsUserCards.put("clientPay_Card_Type_EN", g5.c_2.a_2("clientPay_Card_Type_EN", "TEXT", true, 0, null, 1))
        _columnsUserCards.put("clientPay_Card_TypeID", g5.c_2.a_2("clientPay_Card_TypeID", "TEXT", true, 0, null, 1))
        _columnsUserCards.put("clientPay_Card_Type_RU", g5.c_2.a_2("clientPay_Card_Type_RU", "TEXT", true, 0, null, 1))
        _columnsUserCards.put("flag_MainCard", g5.c_2.a_2("flag_MainCard", "INTEGER", true, 0, null, 1))
        _columnsUserCards.put("cardIdent", g5.c_2.a_2("cardIdent", "TEXT", false, 0, null, 1))
        val _foreignKeysUserCards: HashSet<Any> = HashSet<Any>(0)
        val _indicesUserCards: HashSet<Any> = HashSet<Any>(0)
        val _infoUserCards: g5.c_2 = g5.c_2("user_cards", _columnsUserCards, _foreignKeysUserCards, _indicesUserCards)
        val _existingUserCards = g5.c_2.a(db, "user_cards")
        if (!_infoUserCards.equals(_existingUserCards)) {
          return e5.s_2.b_2(false,
              "user_cards(ru.evsania.database_module.data.RoomCardData).\n"
                  + " Expected:\n" + _infoUserCards + "\n"
                  + " Found:\n" + _existingUserCards)
        }
        // last_used_servers declares country NOT NULL, while country in all_servers and
        // anon_servers is nullable. Its 12 columns mix TEXT and INTEGER just as the CREATE
        // statement does.
        val _columnsLastUsedServers: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(12)
        _columnsLastUsedServers.put("config_OpenVpn", g5.c_2.a_2("config_OpenVpn", "TEXT", false, 0, null, 1))
        _columnsLastUsedServers.put("country", g5.c_2.a_2("country", "TEXT", true, 0, null, 1))
        _columnsLastUsedServers.put("flag_Fast", g5.c_2.a_2("flag_Fast", "INTEGER", true, 0, null, 1))
        _columnsLastUsedServers.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsLastUsedServers.put("name_En", g5.c_2.a_2("name_En", "TEXT", false, 0, null, 1))
        _columnsLastUsedServers.put("name_Ru", g5.c_2.a_2("name_Ru", "TEXT", false, 0, null, 1))
        _columnsLastUsedServers.put("serverIP", g5.c_2.a_2("serverIP", "TEXT", false, 0, null, 1))
        _columnsLastUsedServers.put("flag_Enabled", g5.c_2.a_2("flag_Enabled", "INTEGER", true, 0, null, 1))
        _columnsLastUsedServers.put("flag_Slow", g5.c_2.a_2("flag_Slow", "INTEGER", true, 0, null, 1))
        _columnsLastUsedServers.put("is_tcp", g5.c_2.a_2("is_tcp", "INTEGER", true, 0, null, 1))
        _columnsLastUsedServers.put("date_Update", g5.c_2.a_2("date_Update", "TEXT", false, 0, null, 1))
        _columnsLastUsedServers.put("vpnServer_TypeID", g5.c_2.a_2("vpnServer_TypeID", "INTEGER", false, 0, null, 1))
        val _foreignKeysLastUsedServers: HashSet<Any> = HashSet<Any>(0)
        val _indicesLastUsedServers: HashSet<Any> = HashSet<Any>(0)
        val _infoLastUsedServers: g5.c_2 = g5.c_2("last_used_servers", _columnsLastUsedServers, _foreignKeysLastUsedServers, _indicesLastUsedServers)
        val _existingLastUsedServers = g5.c_2.a(db, "last_used_servers")
        if (!_infoLastUsedServers.equals(_existingLastUsedServers)) {
          return e5.s_2.b_2(false,
              "last_used_servers(ru.evsania.database_module.data.RoomLastUsedServer).\n"
                  + " Expected:\n" + _infoLastUsedServers + "\n"
                  + " Found:\n" + _existingLastUsedServers)
        }
        // firebase_logs lists id last and still gives it primary-key position 1. AUTOINCREMENT
        // from the CREATE statement is not one of these arguments.
        val _columnsFirebaseLogs: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(3)
        _columnsFirebaseLogs.put("userId", g5.c_2.a_2("userId", "INTEGER", true, 0, null, 1))
        _columnsFirebaseLogs.put("logType", g5.c_2.a_2("logType", "INTEGER", true, 0, null, 1))
        _columnsFirebaseLogs.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysFirebaseLogs: HashSet<Any> = HashSet<Any>(0)
        val _indicesFirebaseLogs: HashSet<Any> = HashSet<Any>(0)
        val _infoFirebaseLogs: g5.c_2 = g5.c_2("firebase_logs", _columnsFirebaseLogs, _foreignKeysFirebaseLogs, _indicesFirebaseLogs)
        val _existingFirebaseLogs = g5.c_2.a(db, "firebase_logs")
        if (!_infoFirebaseLogs.equals(_existingFirebaseLogs)) {
          return e5.s_2.b_2(false,
              "firebase_logs(ru.evsania.database_module.data.RoomFirebaseLogInfo).\n"
                  + " Expected:\n" + _infoFirebaseLogs + "\n"
                  + " Found:\n" + _existingFirebaseLogs)
        }
        // tunnel_apps has four columns, all NOT NULL, so every entry gets true.
        val _columnsTunnelApps: HashMap<String, g5.c_2.a_2> = HashMap<String, g5.c_2.a_2>(4)
        _columnsTunnelApps.put("id", g5.c_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsTunnelApps.put("packageName", g5.c_2.a_2("packageName", "TEXT", true, 0, null, 1))
        _columnsTunnelApps.put("name", g5.c_2.a_2("name", "TEXT", true, 0, null, 1))
        _columnsTunnelApps.put("isSelected", g5.c_2.a_2("isSelected", "INTEGER", true, 0, null, 1))
        val _foreignKeysTunnelApps: HashSet<Any> = HashSet<Any>(0)
        val _indicesTunnelApps: HashSet<Any> = HashSet<Any>(0)
        val _infoTunnelApps: g5.c_2 = g5.c_2("tunnel_apps", _columnsTunnelApps, _foreignKeysTunnelApps, _indicesTunnelApps)
        val _existingTunnelApps = g5.c_2.a(db, "tunnel_apps")
        if (!_infoTunnelApps.equals(_existingTunnelApps)) {
          return e5.s_2.b_2(false,
              "tunnel_apps(ru.evsania.database_module.data.RoomAppInfo).\n"
                  + " Expected:\n" + _infoTunnelApps + "\n"
                  + " Found:\n" + _existingTunnelApps)
        }
        // Reached only when all twelve comparisons above returned equal.
        return e5.s_2.b_2(true, null)
      }
    }, "105c8f51db54cf199cdaa7483b496d07", "9d0726728d89596e315a41855ed3f8f8")
    // The Context comes from config.a. config.b is passed to j5.c_2.b_2 unchanged, next to the
    // callback and two false flags.
    val _context: Context = config.a
    val _sqliteConfig: j5.c_2.b_2 = j5.c_2.b_2(_context, config.b, _openCallback, false, false)
    // The helper comes from config.c rather than being constructed here, so whatever config.c
    // supplies decides the j5.c_2 implementation.
    val _helper: j5.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  /**
   * Gives androidx.room's InvalidationTracker the twelve tables whose changes it tracks for
   * observers. The two empty maps mean no shadow tables and no views are registered. A table added
   * in a must also be added to this list, or writes to it go untracked.
   */
  public override fun d(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_servers", "all_servers", "notifications", "messages", "faqs", "anon_servers", "subscriptions", "all_subscriptions", "user_cards", "last_used_servers", "firebase_logs", "tunnel_apps")
  }

  /**
   * Ignores autoMigrationSpecs and returns a new empty mutable list on every call.
   */
  public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = ArrayList<Any>()
    return _autoMigrations
  }

  /**
   * Returns a new empty set on every call, so no classes are reported.
   */
  public override fun h(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each of the twelve types returned by the getters below to an empty list. The keys are the
   * declared return types, such as StatsDao for getTrafficDao, not the implementation classes the
   * getters construct.
   */
  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _dependenciesMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _dependenciesMap.put(UserServersDao::class.java, Collections.emptyList())
    _dependenciesMap.put(AllServersDao::class.java, Collections.emptyList())
    _dependenciesMap.put(ServerRepo::class.java, Collections.emptyList())
    _dependenciesMap.put(ChatDao::class.java, Collections.emptyList())
    _dependenciesMap.put(FaqDao::class.java, Collections.emptyList())
    _dependenciesMap.put(AnonServersDao::class.java, Collections.emptyList())
    _dependenciesMap.put(SubscriptionRepo::class.java, Collections.emptyList())
    _dependenciesMap.put(UserDao::class.java, Collections.emptyList())
    _dependenciesMap.put(PaymentRepo::class.java, Collections.emptyList())
    _dependenciesMap.put(LastUsedDao::class.java, Collections.emptyList())
    _dependenciesMap.put(TunnelAppsDao::class.java, Collections.emptyList())
    _dependenciesMap.put(StatsDao::class.java, Collections.emptyList())
    return _dependenciesMap
  }

  public override fun getSessionDao(): UserServersDao {
    val _existing = _userServerDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _userServerDao
      if (_dao == null) {
        _dao = UserServerDaoImpl(this)
        _userServerDao = _dao
      }
      // _dao is non-null in both branches here, either re-read from the field or just created.
      // Returning it from inside the block hands out the same object the field now holds.
      return _dao
    }
  }

  /**
   * Same pattern as getSessionDao. It creates a ServerDaoImpl, caches it in _allServerDao and
   * returns it as an AllServersDao.
   */
  public override fun getAccountDao(): AllServersDao {
    val _existing = _allServerDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _allServerDao
      if (_dao == null) {
        _dao = ServerDaoImpl(this)
        _allServerDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a NotificationDao, caches it in _notificationDao and returns it as a
   * ServerRepo.
   */
  public override fun getCacheDao(): ServerRepo {
    val _existing = _notificationDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _notificationDao
      if (_dao == null) {
        _dao = NotificationDao(this)
        _notificationDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a ChatDaoImpl, caches it in _chatDao and returns it as a ChatDao.
   */
  public override fun getRouteDao(): ChatDao {
    val _existing = _chatDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _chatDao
      if (_dao == null) {
        _dao = ChatDaoImpl(this)
        _chatDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a FaqDaoImpl, caches it in _faqDao and returns it as a FaqDao.
   */
  public override fun getSettingsDao(): FaqDao {
    val _existing = _faqDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _faqDao
      if (_dao == null) {
        _dao = FaqDaoImpl(this)
        _faqDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates an AnonServerDaoImpl, caches it in _anonServersDao and returns it as
   * an AnonServersDao.
   */
  public override fun getServerDao(): AnonServersDao {
    val _existing = _anonServersDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _anonServersDao
      if (_dao == null) {
        _dao = AnonServerDaoImpl(this)
        _anonServersDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a SubscriptionDao, caches it in _subscriptionRepo and returns it as a
   * SubscriptionRepo.
   */
  public override fun getStockDao(): SubscriptionRepo {
    val _existing = _subscriptionRepo
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _subscriptionRepo
      if (_dao == null) {
        _dao = SubscriptionDao(this)
        _subscriptionRepo = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a SubscriptionDaoImpl, caches it in _userDao and returns it as a
   * UserDao. This object is independent of the one getStockDao caches.
   */
  public override fun getUserDao(): UserDao {
    val _existing = _userDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _userDao
      if (_dao == null) {
        _dao = SubscriptionDaoImpl(this)
        _userDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a CardDao, caches it in _cardDao and returns it as a PaymentRepo.
   */
  public override fun getNotificationDao(): PaymentRepo {
    val _existing = _cardDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _cardDao
      if (_dao == null) {
        _dao = CardDao(this)
        _cardDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a LastUsedServerDao, caches it in _lastUsedServerDao and returns it
   * as a LastUsedDao.
   */
  public override fun getLogDao(): LastUsedDao {
    val _existing = _lastUsedServerDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _lastUsedServerDao
      if (_dao == null) {
        _dao = LastUsedServerDao(this)
        _lastUsedServerDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a TunnelAppDaoImpl, caches it in _tunnelAppsDao and returns it as a
   * TunnelAppsDao.
   */
  public override fun getCertificateDao(): TunnelAppsDao {
    val _existing = _tunnelAppsDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _tunnelAppsDao
      if (_dao == null) {
        _dao = TunnelAppDaoImpl(this)
        _tunnelAppsDao = _dao
      }
      return _dao
    }
  }

  /**
   * Same pattern. It creates a FirebaseLogDaoImpl, caches it in _firebaseLogDao and returns it as
   * a StatsDao, the last of the twelve types listed in i().
   */
  public override fun getTrafficDao(): StatsDao {
    val _existing = _firebaseLogDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _dao = _firebaseLogDao
      if (_dao == null) {
        _dao = FirebaseLogDaoImpl(this)
        _firebaseLogDao = _dao
      }
      return _dao
    }
  }
}
