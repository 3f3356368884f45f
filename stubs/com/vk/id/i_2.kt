// Stand-in for the VK ID SDK (com.vk.id, not served): i_2 is the R8-shortened sign-in failure
// (VKIDAuthFail); i_2.a_2 is the failure of a user who cancelled, b_2 any other failure.
package com.vk.id

sealed class i_2(val description: String) {
    class a_2(description: String) : i_2(description)
    class b_2(description: String) : i_2(description)
}
