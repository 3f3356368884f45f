/*
 * Wraps AllScanData in a Gson TypeToken so its full type survives erasure.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken

import scan.AllScanData

class CacheUtilsScanTypeToken : TypeToken<AllScanData>()
