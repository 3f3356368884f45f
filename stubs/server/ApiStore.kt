// Stand-in for the app's API server, which cannot be had: the in-memory state and the work of each endpoint.
package server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Everything lives in memory and is lost when the process ends. Payments, trials and promo keys are
 * always refused: no account ever gets a paid subscription here.
 */
class ApiStore(
    private val aesKey: ByteArray,
    private val aesIv: ByteArray,
    private val staff: Pair<String, String>,
    private val freeDevices: Int,
    vpnServers: List<Triple<String, String, Int>>,
) {
    /** A refused request: [code] goes into the answer, [http] is the HTTP status. */
    class Refusal(val code: Int, message: String, val http: Int = 200) : Exception(message)

    private class Code(val value: String, val target: String, val until: Long, var tries: Int = 5)
    private class Device(val id: Int, val deviceId: String, var name: String, var version: String, var type: Int, var token: String, var lastEvent: String)
    private class Vpn(val id: Int, val name: String, val host: String, val port: Int, val password: String)
    private class Msg(val id: Long, val text: String, val date: String, val files: List<Long>, val hidden: Boolean)
    private class Attach(val accountId: Long, val name: String, val data: String, val isImage: Boolean)
    private class Account(val id: Long, val created: String) {
        var phone = ""
        var email = ""
        var phoneOk = false
        var emailOk = false
        val tokens = mutableSetOf<String>()
        val devices = mutableListOf<Device>()
        val servers = mutableListOf<MutableMap<String, Any>>()
        val notifications = mutableListOf<MutableMap<String, Any>>()
        val chat = mutableListOf<Msg>()
        val lastUsed = LinkedHashMap<Int, String>()
        val stamps = HashMap<String, String>()
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val accounts = LinkedHashMap<Long, Account>()
    private val codes = HashMap<String, Code>()
    private val attachments = HashMap<Long, Attach>()
    private val anonDevices = HashMap<String, JsonObject>()
    private var seq = 1000L
    private val started = now()
    private val vpn = vpnServers.mapIndexed { i, (name, host, port) -> Vpn(i + 1, name, host, port, secret(12)) }

    init {
        vpn.forEach { println("[api-server] vpn server ${it.id} ${it.name} ${it.host}:${it.port} chacha20-ietf-poly1305 password ${it.password}") }
    }

    /** Does the work of one endpoint; [route] is "Group/Method", [basic] the Basic credentials. */
    @Synchronized
    fun call(route: String, basic: Pair<String, String>?, q: Map<String, String>, b: JsonObject): Any? = when (route) {
        "Clients/Phone_GetCode" -> digits(b.s("phone")).let { sendCode("phone:$it", it, "SMS to +$it") }
        "Clients/Email_GetCode" -> email(b.s("email")).let { sendCode("email:$it", it, "mail to $it") }
        "Clients/Phone_Login" -> digits(b.s("phone")).let { takeCode("phone:$it", b.s("code")); signIn(byPhone(it)) }
        "Clients/Email_Login" -> email(b.s("email")).let { takeCode("email:$it", b.s("code")); signIn(byEmail(it)) }
        "Clients/Google_Login", "Clients/Yandex_Login", "Clients/Vk_Login" ->
            throw Refusal(403, "This server signs in by phone or e-mail code only")
        "Support_Login/Phone_Login" -> staff(basic).let { signIn(byPhone(digits(b.s("phone")))) }
        "Support_Login/Email_Login" -> staff(basic).let { signIn(byEmail(email(b.s("email")))) }
        "Clients/Phone_Add" -> acct(basic).let { a -> digits(b.s("data_Str")).let { unused(a, it, null); sendCode("addphone:${a.id}", it, "SMS to +$it") } }
        "Clients/Email_Add" -> acct(basic).let { a -> email(b.s("data_Str")).let { unused(a, null, it); sendCode("addemail:${a.id}", it, "mail to $it") } }
        "Clients/Phone_Confirm" -> acct(basic).let { a -> a.phone = takeCode("addphone:${a.id}", b.s("data_Str")); a.phoneOk = true; null }
        "Clients/Email_Confirm" -> acct(basic).let { a -> a.email = takeCode("addemail:${a.id}", b.s("data_Str")); a.emailOk = true; null }
        "Clients/GetClientData" -> acct(basic).let {
            mapOf("account_Email" to it.email, "account_Phone" to it.phone, "account_Email_Confirmed" to it.emailOk, "account_Phone_Confirmed" to it.phoneOk)
        }
        "Clients/RemoveAccount" -> acct(basic).let { accounts.remove(it.id); attachments.values.removeIf { f -> f.accountId == it.id }; null }

        "Devices/CheckDevice" -> acct(basic).let { a -> checkDevice(a, basic!!.second, b); null }
        "Devices/GetDevices", "Devices/GetActiveDevicesList" -> acct(basic).devices.map {
            mapOf("id" to it.id, "deviceID" to it.deviceId, "name" to it.name, "version" to it.version,
                "client_Device_TypeID" to it.type, "date_LastEvent" to it.lastEvent)
        }
        "Devices/RemoveDevice" -> acct(basic).let { a ->
            val d = a.devices.firstOrNull { it.id == b.i("id") && (b.s("deviceID").isEmpty() || it.deviceId == b.s("deviceID")) }
                ?: throw Refusal(404, "Device not found")
            a.devices -= d
            a.tokens -= d.token
            null
        }
        "Devices/ClearAllDevices" -> acct(basic).let { a ->
            // Every other session ends; the caller's stays so that it can go on (remove the account, sign out).
            a.devices.removeIf { it.token != basic!!.second }
            a.tokens.retainAll(setOf(basic!!.second))
            null
        }
        "DevicesNoReg/AddDeviceNoReg" -> b.s("deviceID").ifBlank { throw Refusal(422, "deviceID is missing") }.let { anonDevices[it] = b; null }
        "DevicesNoReg/DelDeviceNoReg" -> b.s("deviceID").let {
            if (anonDevices[it]?.s("deviceIdent") != b.s("deviceIdent")) throw Refusal(404, "Device not found")
            anonDevices.remove(it)
            null
        }

        "VpnServers/GetLastUpdate_Anon" -> started
        "VpnServers/GetLastUpdate_Android" -> acct(basic).let { started }
        "VpnServers/GetServersList_Android" -> acct(basic).let { vpn.map { full(it, started) } }
        "VpnServers/GetServersList_Anon_Crypto" -> encrypt(gson.toJson(vpn.map {
            mapOf("id" to it.id, "country" to "", "name_En" to it.name, "name_Ru" to it.name, "serverIP" to it.host,
                "flag_Enabled" to true, "flag_Fast" to false, "flag_Slow" to false, "orderNum" to it.id, "vpnServer_TypeID" to 1)
        }))
        "VpnServers/GetServersList_Android_LastUsed_Crypto" -> acct(basic).let { a ->
            val count = q["Count"]?.toIntOrNull() ?: Int.MAX_VALUE
            encrypt(gson.toJson(a.lastUsed.entries.reversed().take(count).map { (id, at) -> full(server(id), at) }))
        }
        "VpnServers/GetSSoString_Secure" -> acct(basic).let {
            val s = server(q["VpnServerID"]?.toIntOrNull())
            val user = Base64.getUrlEncoder().withoutPadding().encodeToString("chacha20-ietf-poly1305:${s.password}".toByteArray())
            encrypt("ss://$user@${s.host}:${s.port}")
        }
        "VpnServers/Logs_Start", "VpnServers/Logs_Ok", "VpnServers/Logs_Stop" -> acct(basic).let { a ->
            val s = server(q["VpnServerID"]?.toIntOrNull())
            if (!route.endsWith("Stop")) a.lastUsed.remove(s.id).also { a.lastUsed[s.id] = now() }
            println("[api-server] connection log: account ${a.id} ${route.substringAfter('_')} server ${s.id}")
            null
        }
        "VpnServers/Logs_Error" -> acct(basic).let { a ->
            println("[api-server] connection log: account ${a.id} Error server ${server(b.i("id")).id}: ${b.s("name")}")
            null
        }

        "VpnServerClients/GetLastUpdate" -> acct(basic).let { stamp(it, "servers") }
        "VpnServerClients/GetList" -> acct(basic).servers
        "VpnServerClients/Add" -> acct(basic).let { a ->
            a.servers += mutableMapOf<String, Any>("id" to ++seq).also { own(it, b) }
            bump(a, "servers")
            // The new server's id, as text: the app keeps its copy under it.
            seq.toString()
        }
        "VpnServerClients/Edit" -> acct(basic).let { a -> own(a.servers.firstOrNull { it["id"] == b.l("id") } ?: throw Refusal(404, "Server not found"), b); bump(a, "servers") }
        "VpnServerClients/Del" -> acct(basic).let { a ->
            if (!a.servers.removeIf { it["id"] == b.l("id") }) throw Refusal(404, "Server not found")
            bump(a, "servers")
        }

        "SubscribeTypes/GetList" -> tariffs()
        "SubscribeTypes/GetLastUpdateDate", "SubscribeProviders/GetLastUpdateDate" -> started
        "SubscribeProviders/GetList" -> emptyList<Any>()
        "SubscribeClients/GetList", "ClientPayCards/GetList_Cards" -> acct(basic).let { emptyList<Any>() }
        "SubscribeClients/GetLastUpdateDate", "ClientPayCards/GetLastUpdate" -> acct(basic).created
        "SubscribeClients/GetMaxAllowedDevices" -> maxDevices(acct(basic))
        "SubscribeClients/Can_ActivateTrial" -> acct(basic).let { false }
        // -200 is the app's "not found" answer for a promo key (PromoCodeCheckContinuation, PromocodeBlock.showStatus).
        "SubscribeClients/Key_Preview", "SubscribeClients/Key_Activate" -> acct(basic).let { throw Refusal(-200, "Promo key not found") }
        "SubscribeClients/Subscribe_Cancel", "SubscribeClients/Subscribe_Cancel_Future" ->
            acct(basic).let { throw Refusal(404, "Subscription not found") }
        "ClientPayCards/Set_MainCard", "ClientPayCards/Card_Del" -> acct(basic).let { throw Refusal(404, "Card not found") }

        "ClientNotifications/GetList" -> acct(basic).notifications
        "ClientNotifications/GetLastEventDate" -> acct(basic).let { stamp(it, "notifications") }
        "ClientNotifications/MarkaAsReaded" -> acct(basic).let { a ->
            val id = b.l("data_Long")
            (a.notifications.firstOrNull { it["id"] == id } ?: throw Refusal(404, "Notification not found"))["flag_Read"] = true
            bump(a, "notifications")
        }

        "Chats/GetList" -> acct(basic).chat.filter { !it.hidden }.let { list ->
            val end = (list.size - (q["SkipLast"]?.toIntOrNull() ?: 0)).coerceAtLeast(0)
            list.subList((end - (q["Count"]?.toIntOrNull() ?: end)).coerceAtLeast(0), end).map {
                mapOf("id" to it.id, "message" to it.text, "date_Msg" to it.date, "list_Attachments" to it.files.map { f -> mapOf("id" to f) })
            }
        }
        "Chats/GetLastEventDate" -> acct(basic).let { stamp(it, "chat") }
        "Chats/AddMessage" -> acct(basic).let { a -> message(a, b.s("data_Str"), null, false) }
        "Chats/AddMessage_WithAttach" -> acct(basic).let { a -> message(a, b.s("message"), b.get("list_Attachments"), false) }
        "Chats/AddMessage_WithAttach_Hidden" -> acct(basic).let { a -> message(a, b.s("message"), b.get("list_Attachments"), true) }
        "Chats/GetAttachment" -> acct(basic).let { a ->
            val id = q["Chat_AttachmentID"]?.toLongOrNull()
            val f = attachments[id]?.takeIf { it.accountId == a.id } ?: throw Refusal(404, "Attachment not found")
            mapOf("id" to id, "fileName" to f.name, "fileData" to f.data, "flag_IsImage" to f.isImage)
        }
        // Every message here comes from the client itself, so nothing from the support staff is left unread.
        "Chats/MarkaAsReaded_AllFromUsers" -> acct(basic).let { null }

        "Faq/GetList_Android" -> faq()
        "Faq/GetLastUpdateDate_Android" -> started
        "FeedBack/Add" -> {
            val from = basic?.let { acct(it).id }
            if (b.i("rating") !in 1..5) throw Refusal(422, "Rating must be 1 to 5")
            println("[api-server] feedback from account $from, ${b.i("rating")}/5, ${b.s("name")}: ${b.s("content")}")
            null
        }

        else -> when {
            // Every payment, card and subscription purchase: a billing stand-in never takes money.
            route.startsWith("ClientPayCards/") || route.startsWith("SubscribeClients/Subscribe_Continue") ->
                acct(basic).let { throw Refusal(402, "Payments are not accepted by this server") }
            else -> throw Refusal(404, "No such method: $route", 404)
        }
    }

    // Codes go to the console, as an SMS or mail gateway would deliver them.
    private fun sendCode(key: String, target: String, via: String): Any? {
        val code = String.format("%04d", random.nextInt(10000))
        codes[key] = Code(code, target, System.currentTimeMillis() + 10 * 60_000)
        println("[api-server] $via: code $code")
        return null
    }

    /** Checks and spends a code; returns the phone or address it was sent to. */
    private fun takeCode(key: String, code: String): String {
        val c = codes[key]?.takeIf { System.currentTimeMillis() < it.until } ?: throw Refusal(422, "No valid code was sent")
        if (c.value != code.trim()) {
            if (--c.tries <= 0) codes.remove(key)
            throw Refusal(422, "Wrong code")
        }
        codes.remove(key)
        return c.target
    }

    private fun signIn(a: Account): String {
        val token = secret(24)
        a.tokens += token
        return "${a.id}:$token"
    }

    private fun byPhone(phone: String) = accounts.values.firstOrNull { it.phone == phone }
        ?: newAccount().apply { this.phone = phone; phoneOk = true }

    private fun byEmail(email: String) = accounts.values.firstOrNull { it.email == email }
        ?: newAccount().apply { this.email = email; emailOk = true }

    private fun newAccount() = Account(++seq, now()).also { accounts[it.id] = it }

    private fun unused(a: Account, phone: String?, email: String?) {
        if (accounts.values.any { it !== a && ((phone != null && it.phone == phone) || (email != null && it.email == email)) })
            throw Refusal(409, "Already used by another account")
    }

    private fun acct(basic: Pair<String, String>?): Account {
        val a = basic?.first?.toLongOrNull()?.let { accounts[it] }
        if (a == null || basic.second !in a.tokens) throw Refusal(401, "Not signed in", 401)
        return a
    }

    private fun staff(basic: Pair<String, String>?) {
        if (basic != staff) throw Refusal(401, "Unknown staff login", 401)
    }

    // No paid subscriptions exist here, so every account has the free limit.
    private fun maxDevices(a: Account) = freeDevices

    private fun checkDevice(a: Account, token: String, b: JsonObject) {
        val id = b.s("deviceID").ifBlank { throw Refusal(422, "deviceID is missing") }
        val d = a.devices.firstOrNull { it.deviceId == id } ?: run {
            if (a.devices.size >= maxDevices(a)) throw Refusal(403, "Device limit reached: ${maxDevices(a)}")
            Device((a.devices.maxOfOrNull { it.id } ?: 0) + 1, id, "", "", 1, token, "").also {
                a.devices += it
                a.notifications += mutableMapOf("id" to ++seq, "date_Act" to now(), "flag_Read" to false,
                    "name_EN" to "New device", "name_RU" to "Новое устройство",
                    "content_EN" to "Signed in on ${b.s("deviceName")}", "content_RU" to "Вход на устройстве ${b.s("deviceName")}")
                bump(a, "notifications")
            }
        }
        d.name = b.s("deviceName")
        d.version = b.s("version")
        d.type = b.i("client_DeviceTypeID").takeIf { it > 0 } ?: 1
        d.token = token
        d.lastEvent = now()
    }

    private fun message(a: Account, text: String, files: JsonElement?, hidden: Boolean): Any? {
        val ids = files?.takeIf { it.isJsonArray }?.asJsonArray?.map {
            val f = it.asJsonObject
            (++seq).also { id -> attachments[id] = Attach(a.id, f.s("fileName"), f.s("fileData"), f.get("flag_IsImage")?.asBoolean == true) }
        } ?: emptyList()
        if (text.isBlank() && ids.isEmpty()) throw Refusal(422, "Empty message")
        a.chat += Msg(++seq, text, now(), ids, hidden)
        if (hidden) println("[api-server] diagnostic data from account ${a.id}: ${ids.size} file(s)")
        return bump(a, "chat")
    }

    private fun own(m: MutableMap<String, Any>, b: JsonObject) {
        m["name"] = b.s("name").ifBlank { throw Refusal(422, "Name is missing") }
        m["config"] = b.s("config")
        m["login"] = b.s("login")
        m["password"] = b.s("password")
    }

    private fun server(id: Int?) = vpn.firstOrNull { it.id == id } ?: throw Refusal(404, "Server not found")

    // These are Shadowsocks servers: their config is fetched apart (GetSSoString_Secure), and "-" in
    // place of an OpenVPN config sends the app's connect that way.
    private fun full(s: Vpn, date: String) = mapOf("id" to s.id, "country" to "", "name_En" to s.name, "name_Ru" to s.name,
        "serverIP" to s.host, "config_OpenVpn" to "-", "flag_Enabled" to true, "flag_Fast" to false, "flag_Slow" to false,
        "flag_Tcp" to false, "vpnServer_TypeID" to 1, "orderNum" to s.id, "date_Update" to date)

    private fun tariffs() = listOf(Triple(1, 1, 199), Triple(2, 6, 149), Triple(3, 12, 99)).map { (id, months, perMonth) ->
        mapOf("id" to id, "months" to months, "days" to 0, "deviceCount" to 3, "summ" to perMonth,
            "summ_PerOne" to Math.round(perMonth * 100 / 3.0) / 100.0, "trialDays" to 0, "flag_Vpn" to true, "orderNum" to id)
    }

    private fun faq() = listOf(
        arrayOf("How do I sign in?", "Как войти?", "Ask for a code for your phone or e-mail and enter it.", "Запросите код на телефон или почту и введите его."),
        arrayOf("How many devices can I use?", "Сколько устройств можно подключить?",
            "Up to $freeDevices. Remove one in the profile to add another.", "До $freeDevices. Чтобы добавить новое, удалите одно в профиле."),
    ).mapIndexed { i, t ->
        mapOf("id" to i + 1, "name_En" to t[0], "name_Ru" to t[1], "content_En" to t[2], "content_Ru" to t[3], "date_Update" to started)
    }

    // The same AES-CBC key and IV the client's NativeLib stand-in reads; the answer carries Base64 of the cipher text.
    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(aesIv))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    private fun now(): String = LocalDateTime.now().format(format)

    private fun stamp(a: Account, key: String) = a.stamps[key] ?: a.created

    // Stamps strictly grow, so that two changes within one second still read as a change.
    private fun bump(a: Account, key: String): Any? {
        val last = LocalDateTime.parse(stamp(a, key), format)
        a.stamps[key] = maxOf(LocalDateTime.now(), last.plusSeconds(1)).format(format)
        return null
    }

    private fun secret(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun digits(phone: String) = phone.filter { it.isDigit() }.takeIf { it.length in 10..15 } ?: throw Refusal(422, "Invalid phone")

    private fun email(email: String) = email.trim().lowercase().takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) }
        ?: throw Refusal(422, "Invalid e-mail")

    private fun JsonObject.s(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    private fun JsonObject.l(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull() ?: -1L
    private fun JsonObject.i(key: String) = l(key).toInt()
}
