/*
 * Carries dev and prod payment settings (API key, SDK key, shop id). Its private fields are filled
 * from the JSON names in @SerializedName and stay null when a name is absent, and the public
 * getters expose them as non-null strings.
 */
package app.payment3

import com.google.gson.annotations.SerializedName

/**
 * Конфигурация ЮKassa.
 *
 * Содержит API-ключи, SDK-ключи и Shop ID для dev и prod окружений.
 */
class YookassaRemoteConfig {
  @SerializedName("dev_api_key")
  private val _devApiKey: String? = null

  @SerializedName("dev_sdk_key")
  private val _devSdkKey: String? = null

  @SerializedName("dev_shop_id")
  private val _devShopId: String? = null

  @SerializedName("prod_api_key")
  private val _prodApiKey: String? = null

  @SerializedName("prod_sdk_key")
  private val _prodSdkKey: String? = null

  @SerializedName("prod_shop_id")
  private val _prodShopId: String? = null

  /**
   * A missing or null key reads as an empty string, so callers cannot tell an absent key from a
   * blank one.
   */
  val devApiKey: String get() = _devApiKey.orEmpty()
  val devSdkKey: String get() = _devSdkKey.orEmpty()
  val devShopId: String get() = _devShopId.orEmpty()
  val prodApiKey: String get() = _prodApiKey.orEmpty()
  val prodSdkKey: String get() = _prodSdkKey.orEmpty()
  val prodShopId: String get() = _prodShopId.orEmpty()

  /**
   * Compares the raw nullable fields, so a null key and an empty one differ here even though both
   * getters return "".
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as YookassaRemoteConfig

    if (_devApiKey != other._devApiKey) return false
    if (_devSdkKey != other._devSdkKey) return false
    if (_devShopId != other._devShopId) return false
    if (_prodApiKey != other._prodApiKey) return false
    if (_prodSdkKey != other._prodSdkKey) return false
    if (_prodShopId != other._prodShopId) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the same six fields with multiplier 31, with null counting as 0, which keeps it
    // consistent with equals.
    var result = _devApiKey?.hashCode() ?: 0
    result = 31 * result + (_devSdkKey?.hashCode() ?: 0)
    result = 31 * result + (_devShopId?.hashCode() ?: 0)
    result = 31 * result + (_prodApiKey?.hashCode() ?: 0)
    result = 31 * result + (_prodSdkKey?.hashCode() ?: 0)
    result = 31 * result + (_prodShopId?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints the raw fields, so an absent key shows as null.
   */
  override fun toString(): String =
    "YookassaRemoteConfig(_devApiKey=$_devApiKey, _devSdkKey=$_devSdkKey, _devShopId=$_devShopId, " +
      "_prodApiKey=$_prodApiKey, _prodSdkKey=$_prodSdkKey, _prodShopId=$_prodShopId)"
}
