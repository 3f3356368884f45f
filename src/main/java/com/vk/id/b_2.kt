package com.vk.id

import android.content.Context

/**
 * Holds the lazily created dependencies of the SDK.
 */
internal class b_2(
    val appContext: Context,
    val pkceGenerator: Lazy<com.vk.id.internal.auth.pkce.a_2>,
    val prefsStore: Lazy<com.vk.id.internal.store.a_2>,
    val serviceCredentials: Lazy<com.vk.id.internal.auth.j_2>,
    val deviceIdProvider: Lazy<com.vk.id.internal.auth.device.b_2>,
)
