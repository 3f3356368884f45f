// Stand-in for the VK ID SDK (com.vk.id, not served): com.vk.id.internal.auth.pkce.a_2 is its R8-shortened PKCE code generator,
// named only as a type by the SDK holder com.vk.id.b_2.
package com.vk.id.internal.auth.pkce

class a_2
