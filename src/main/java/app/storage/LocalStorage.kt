package app.storage

import providers.ConfigStore

/**
 * The local config store the activities get injected: the generated injector fills this slot with
 * FileUtilsFactory.getInstance(context), a ConfigStore.
 */
typealias LocalStorage = ConfigStore
