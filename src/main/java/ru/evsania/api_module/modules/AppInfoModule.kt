package ru.evsania.api_module.modules

/**
 * The name AuthNavHost's preview gives MainActModel's storage helper (declared there as StorageUtils).
 */
typealias AppInfoModule = StorageUtils
