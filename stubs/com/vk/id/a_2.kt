// Stand-in for the VK ID SDK (com.vk.id, not served): a_2 is the R8-shortened access token that
// the SDK hands to its callback, with only the members the app's code calls:
// a = token, b_4 = VK user id, d = the user's data.
package com.vk.id

class a_2(
    @JvmField val a: String,
    @JvmField val b_4: Long,
    @JvmField val d: j_2,
)
