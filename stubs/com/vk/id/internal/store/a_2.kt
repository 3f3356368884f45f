// Stand-in for the VK ID SDK (com.vk.id, not served): com.vk.id.internal.store.a_2 is its R8-shortened preferences store,
// named only as a type by the SDK holder com.vk.id.b_2.
package com.vk.id.internal.store

class a_2
