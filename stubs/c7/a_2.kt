// Stand-in for an R8-shortened name: c7.a_2 is com.auth0.android.jwt.JWT (jwtdecode); b.a() gives
// its claims, and a claim's a(), b(), c() are asLong(), asString() and asObject(Map).
package c7

import com.auth0.android.jwt.JWT

class a_2(token: String) {
    private val jwt = JWT(token)
    val b = Payload()

    inner class Payload {
        fun a(): Map<String, Claim> = jwt.claims.mapValues { Claim(it.value) }
    }

    class Claim(private val claim: com.auth0.android.jwt.Claim) {
        fun a(): Long? = claim.asLong()
        fun b(): String? = claim.asString()
        fun c(): Map<*, *>? = claim.asObject(Map::class.java)
    }
}
