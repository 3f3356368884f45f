/*
 * Holds one subscription record as Gson reads it from the JSON keys in @SerializedName, and
 * derives its dates, status and activity from those raw fields. Date strings are ISO timestamps
 * that DateTimeUtils parses to epoch milliseconds; endMillis, dateStartMillis and endCalendar feed
 * isExpired, isActiveNow, resolveStatus and merge. merge clears isFresh on the receiver, and
 * resolveStatus and isActiveNow take other branches once isFresh is false, so call order changes
 * results. toDto, equals and hashCode all use the same constructor fields and leave out isFresh.
 */
package app.model

import com.google.gson.annotations.SerializedName
import app.util.DebugStrings
import app.dto.RoomUserSubscriptionInfo
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import app.logging.ErrorLogger
import app.mapping.Convertible
import ru.evsania.api_module.utils.DateTimeUtils
import ru.evsania.api_module.utils.FirebaseDatabaseUtils
import app.vpn.AppSettings
import status.SubscriptionEvent
import app.model.SubscriptionStatus
import strings.StringUtils

/**
 * Private fields keep the raw JSON values, several nullable; the getters below turn nulls into "",
 * -1 or 0. months, deviceCount and statusId are var, so merge, markCanceled and the status setter
 * change the instance in place.
 */
data class UserSubscriptionInfo(
  @SerializedName("date_End")
  private val _dateEnd: String?,
  @SerializedName("days")
  val days: Int,
  @SerializedName("deviceCount")
  var deviceCount: Int,
  @SerializedName("flag_Subscribe_ProviderManage")
  private val flagSubscribeProviderManage: Boolean,
  @SerializedName("flag_Vpn")
  private val flagVpn: Boolean,
  @SerializedName("id")
  val id: Int,
  @SerializedName("months")
  var months: Int,
  @SerializedName("subscribe_Provider_EN")
  private val _subscribeProvider: String?,
  @SerializedName("subscribe_ProviderID")
  val subscribeProviderID: Int,
  @SerializedName("subscribe_ProviderManage_Url")
  private val _subscribeProviderManageUrl: String?,
  @SerializedName("subscribe_Type")
  private val _subscribeType: String?,
  @SerializedName("tariff_Summ")
  private val tariffSum: Double,
  @SerializedName("flag_Deactivated")
  val isDeactivated: Boolean,
  @SerializedName("subscribe_Client_StatusID")
  private var statusId: Int,
  @SerializedName("subscribe_Client_ParentID")
  private val _parentId: Int?,
  @SerializedName("trialDays")
  private val _trialDays: Int?,
  @SerializedName("date_NextPay")
  private val _dateNextPay: String?,
  @SerializedName("date_Start")
  private val _dateStart: String?,
  @SerializedName("flag_Subscribe_Key")
  val isActivatedByPromo: Boolean
) : Serializable, Convertible<RoomUserSubscriptionInfo> {

  // Cleared once this subscription has been merged with another one.
  @JvmField
  var isFresh: Boolean = true

  /**
   * Counts and ids become -1, statusId 0 and nullable strings null; with no end date, endMillis
   * reads as Long.MAX_VALUE.
   */
  constructor() : this(
    null, -1, -1, false, false, -1, -1, null, -1, null, null, 0.0, false, 0, null, null, null, null, false
  )

  /**
   * merge falls back to this -1 when the receiver has no parent id of its own.
   */
  val parentIdOrDefault: Int get() = _parentId ?: -1

  val parentId: Int? get() = _parentId

  val dateEndValue: String get() = _dateEnd.orEmpty()

  /**
   * Gives "" whenever the provider-manage flag is false, even if a URL was sent.
   */
  val providerManageUrlSafe: String
    get() = if (flagSubscribeProviderManage) subscribeProviderManageUrl else ""

  val subscribeProviderManageUrl: String get() = _subscribeProviderManageUrl.orEmpty()

  val tariff: Double get() = tariffSum

  /**
   * null unless the provider-manage flag is set, in the same way as providerManageUrlSafe.
   */
  val managedProviderId: Int?
    get() = if (flagSubscribeProviderManage) subscribeProviderID else null

  val formattedDateEnd: String
    get() = DateTimeUtils.formatIsoDate("dd.MM.yyyy", dateEndValue)

  /**
   * True at once when the start date lies after now. For promo-activated records or provider ids
   * of 200 and up it repeats that start-versus-now test. Otherwise it derives a start by going
   * back months and days from the later of today's midnight and the next-pay date, and tells
   * whether that derived start is still in the future.
   */
  val isExpired: Boolean
    get() {
      val now = Date().time
      return when {
        dateStartMillis > now -> true
        isActivatedByPromo || subscribeProviderID >= 200 -> dateStartMillis > Date().time
        else -> {
          val calendar = Calendar.getInstance()
          // With no next-pay date, or one that fails to parse, the calendar keeps the current
          // time, and a parse failure is logged.
          if (!StringUtils.isEmpty(dateNextPaySafe)) {
            try {
              val nextPayTimeStamp = DateTimeUtils.parseIsoDate(dateNextPaySafe)

              // Today's date at midnight, so the comparison with the next-pay date works by whole
              // days.
              val newActualDate = "${
                DateTimeUtils.formatTimestamp(
                  "yyyy-MM-dd", Date().time
                )
              }T00:00:00"
              val actualTimeStamp = DateTimeUtils.parseIsoDate(newActualDate)

              if (actualTimeStamp > nextPayTimeStamp) calendar.time =
                Date(actualTimeStamp)
              else calendar.time = Date(nextPayTimeStamp)

            } catch (e: Exception) {
              ErrorLogger.log(e, true)
            }
          }

          // With next-pay 10 days ahead, months = 1 and days = 0, the derived start is about 20
          // days ago, so the result is false.
          calendar.also {
            it.add(Calendar.MONTH, -months)
            it.add(Calendar.DAY_OF_YEAR, -days)
          }.timeInMillis.let {
            DateTimeUtils.formatTimestamp("dd-MM-yyyy", it)
            // The InvalidDateStart event is sent each time this branch runs.
            FirebaseDatabaseUtils.getInstance().sendData(
              this,
              SubscriptionEvent.InvalidDateStart
            )
            it > Date().time
          }
        }
      }
    }

  val isVpn: Boolean get() = flagVpn

  /**
   * Fresh, non-promo records with provider id below 200 are judged by fixed codes: 1 or 5 give
   * Success, unless a non-null end date has already passed, which reports InvalidType and gives
   * TtlIsInvalid. 3 or TtlIsInvalid.altCode give TtlIsInvalid, 7 or Canceled.altCode give
   * Canceled, and anything else gives None. All other records go through findStatusByCode.
   */
  fun resolveStatus(): SubscriptionStatus {
    return if (isFresh && !isActivatedByPromo && subscribeProviderID < 200)
      if (listOf(1, 5).contains(statusId)) {
        if (_dateEnd != null) {
          val end = endMillis
          // An empty end string reads as Long.MAX_VALUE, so it never counts as passed here.
          if (end >= 0 && Date().time > end) {
            FirebaseDatabaseUtils.getInstance().sendData(
              this, SubscriptionEvent.InvalidType
            )
            SubscriptionStatus.TtlIsInvalid
          } else SubscriptionStatus.Success
        } else SubscriptionStatus.Success
      } else if (listOf(
          3, SubscriptionStatus.TtlIsInvalid.altCode
        ).contains(statusId)
      ) SubscriptionStatus.TtlIsInvalid
      else if (listOf(7, SubscriptionStatus.Canceled.altCode).contains(statusId))
        SubscriptionStatus.Canceled
      else SubscriptionStatus.None
    else findStatusByCode()
  }

  /**
   * Takes the first status whose code or altCode equals statusId; a code with no match falls back
   * to TtlIsInvalid.
   */
  fun findStatusByCode(): SubscriptionStatus {
    return SubscriptionStatus.statuses.firstOrNull {
      statusId == it.code || statusId == it.altCode
    } ?: SubscriptionStatus.TtlIsInvalid
  }

  /**
   * Promo and provider-200+ records defer to isExpired. After a merge only a future start date
   * counts. A fresh record with no next-pay date also compares start with now; one with a next-pay
   * date uses isExpired.
   */
  fun isActiveNow(): Boolean {
    if (isActivatedByPromo || subscribeProviderID >= 200) return isExpired
    else {
      return if (!isFresh) dateStartMillis > Date().time
      else {
        if (StringUtils.isEmpty(dateNextPaySafe)) {
          DateTimeUtils.formatTimestamp("dd-MM-yyyy", dateStartMillis)
          dateStartMillis > Date().time
        } else {
          isExpired
        }
      }
    }
  }

  /**
   * resolveStatus maps code 7 to Canceled for fresh, non-promo records.
   */
  fun markCanceled() {
    statusId = 7
  }

  /**
   * isFresh is cleared on the receiver before anything else. The copies returned below are built
   * with copy(), which runs the constructor, so their isFresh starts as true again.
   */
  fun merge(sub: UserSubscriptionInfo): UserSubscriptionInfo {

    isFresh = false
    // When sub reads as active, the receiver comes back unchanged apart from isFresh.
    return if (sub.isActiveNow()) this
    else {

      val currentEndDate = endCalendar()

      // Branch for when sub has no more months than the receiver: only the dates, status and promo
      // flag are merged; without a sub end date the receiver is returned as is.
      if (sub.months <= months) {
        if (sub._dateEnd == null) return this

        // Works out to isActivatedByPromo && sub.isActivatedByPromo: true only when both records
        // are promo.
        val isTryPromo =
          if (isActivatedByPromo && !sub.isActivatedByPromo) false else isActivatedByPromo

        // A missing or empty end date counts as Long.MAX_VALUE, so it wins the max.
        val latestEnd = maxOf(
          endMillis, sub.endMillis
        ).also { endMillis; sub.endMillis }

        // When formatting yields an empty string, the receiver's raw end string is used in its
        // place.
        val nextPay = "${
          DateTimeUtils
            .formatTimestamp("yyyy-MM-dd", latestEnd)
            .let { if (StringUtils.isEmpty(it)) dateEndValue else it }
        }T00:00:00"

        // The next-pay date is set one day (86,400,000 ms) before latestEnd; an end at midnight of
        // some day gives midnight of the day before.
        val newActualDate = "${
          DateTimeUtils
            .formatTimestamp("yyyy-MM-dd", latestEnd - 86400000)
            .let { if (StringUtils.isEmpty(it)) dateEndValue else it }
        }T00:00:00"

        // Takes sub's status code when the receiver's own code resolves to Canceled or
        // TtlIsInvalid, and keeps its own otherwise.
        copy(
          _dateEnd = nextPay,
          statusId =
            if (listOf(
                SubscriptionStatus.Canceled, SubscriptionStatus.TtlIsInvalid
              ).contains(
                findStatusByCode()
              )
            ) sub.statusId
            else statusId,
          _dateNextPay = newActualDate,
          isActivatedByPromo = isTryPromo
        )
      } else {

        // This adds to the receiver's months before copy() runs. With 3 months here and 6 in sub,
        // months becomes 9, and maxOf(9, 6) below keeps 9 in the copy.
        if (sub.months >= 1) {
          months += sub.months
          currentEndDate.add(Calendar.MONTH, sub.months)
        }
        val newDeviceCount = maxOf(deviceCount, sub.deviceCount)

        if (sub.days >= 1) {
          currentEndDate.add(Calendar.DAY_OF_YEAR, sub.days)
        }

        val newTariffSum = maxOf(tariffSum, sub.tariffSum)

        // The receiver's parent id if present, else sub's, else -1.
        val newParentId = this._parentId ?: sub.parentIdOrDefault

        val latestEnd = maxOf(
          endMillis, sub.endMillis
        ).also { endMillis; sub.endMillis }

        val newDateEnd = "${
          DateTimeUtils
            .formatTimestamp("yyyy-MM-dd", latestEnd)
            .let { if (StringUtils.isEmpty(it)) dateEndValue else it }
        }T00:00:00"

        val newActualDate = "${
          DateTimeUtils
            .formatTimestamp("yyyy-MM-dd", latestEnd - 86400000)
            .let { if (StringUtils.isEmpty(it)) dateEndValue else it }
        }T00:00:00"

        val isTryPromo =
          if (isActivatedByPromo && !sub.isActivatedByPromo) false else isActivatedByPromo

        // id, months, deviceCount and tariffSum each take the larger of the two records' values.
        copy(
          _dateEnd = newDateEnd,
          deviceCount = newDeviceCount,
          id = maxOf(id, sub.id),
          months = maxOf(months, sub.months),
          tariffSum = newTariffSum,
          _parentId = newParentId,
          _dateNextPay = newActualDate,
          isActivatedByPromo = isTryPromo
        )
      }
    }
  }

  /**
   * Months and days add up only where sub has more: with 3 here and 6 in sub the copy gets 9,
   * while with 6 here and 3 in sub it stays 6. deviceCount takes the max only when sub has more
   * months. The receiver is left unchanged.
   */
  fun sumWith(sub: UserSubscriptionInfo): UserSubscriptionInfo {
    return copy(
      months = if (sub.months > months) sub.months + months else months,
      days = if (sub.days > days) sub.days + days else days,
      deviceCount = if (sub.months > months) maxOf(deviceCount, sub.deviceCount) else deviceCount,
      tariffSum = maxOf(tariffSum, sub.tariffSum)
    )
  }

  /**
   * The result equals months > other.months; the device-count test only runs when that is false,
   * so it cannot make the result true.
   */
  fun isNewerThan(other: UserSubscriptionInfo, realm: AppSettings): Boolean {
    val i = deviceCountValue(realm)
    return if (months > other.months) true else {
      i > other.deviceCountValue(realm) && months > other.months
    }
  }

  // Later of the end date and the start of today.
  fun endCalendar(): Calendar {
    // If the end date fails to parse, the calendar stays at the current time and the error is
    // logged.
    return Calendar.getInstance().also { c ->
      try {
        val endDate = DateTimeUtils.parseIsoDate(dateEndValue)
        val newActualDate =
          "${DateTimeUtils.formatTimestamp("yyyy-MM-dd", Date().time)}T00:00:00"
        val actualDate = DateTimeUtils.parseIsoDate(newActualDate)
        c.time =
          Date(if (actualDate > endDate) actualDate else endDate)
      } catch (e: Exception) {
        ErrorLogger.log(e, true)
      }
    }
  }

  /**
   * The tariff goes through DebugStrings.toInt, and index is set after construction because it is
   * not a constructor argument.
   */
  fun createPayment(index: Int) : SubscribeTypeInfo{
    val month = months

    val day = days

    return SubscribeTypeInfo(
      days = day,
      deviceCount = deviceCount,
      flagVpn = flagVpn,
      id = id,
      months = month,
      sum = DebugStrings.toInt(tariff)
    ).also { it.index = index }
  }

  /**
   * A missing or empty end date gives Long.MAX_VALUE, so such a record reads as never ending.
   */
  val endMillis: Long
    get() = if (!StringUtils.isEmpty(dateEndValue)) DateTimeUtils.parseIsoDate(dateEndValue) else Date(
      Long.MAX_VALUE
    ).time

  val dateEndSafe: String? get() = _dateEnd

  val dateStartSafe: String get() = _dateStart.orEmpty()

  val dateStartMillis: Long
    get() = DateTimeUtils.parseIsoDate(dateStartSafe)

  val trialDaysOrZero: Int get() = _trialDays ?: 0

  /**
   * null when there are no trial days, when the start is below 1 ms, or when the trial is over.
   * With 7 trial days the end is the start plus 604,800,000 ms.
   */
  val trialEndMillis: Long?
    get() {
      val dayCount = trialDaysOrZero
      if (dayCount < 1) return null
      val startTryMillis = dateStartMillis
      return if (startTryMillis >= 1) {
        val end = dayCount * 86400000L + startTryMillis
        if (Date().time <= end) end else null
      } else null
    }

  val isTrialActive: Boolean
    get() = trialEndMillis != null && resolveStatus() != SubscriptionStatus.Canceled

  val dateNextPaySafe: String get() = _dateNextPay.orEmpty()

  /**
   * A copy with the given fields replaced (CreateTrialAnotherCoroutine). payerAgreement is the
   * client status code (subscribe_Client_StatusID; 0 = SubscriptionStatus.None), the one field of
   * this class the name can stand for.
   */
  fun copyWith(
    parentId: Int? = _parentId,
    payerAgreement: Int = statusId,
    dateNextPayTime: String? = _dateNextPay,
    dateEndTime: String? = _dateEnd,
  ): UserSubscriptionInfo =
    copy(_parentId = parentId, statusId = payerAgreement, _dateNextPay = dateNextPayTime, _dateEnd = dateEndTime)

  /**
   * Passes every constructor field, including the private raw ones; isFresh is not carried over.
   */
  override fun toDto() = RoomUserSubscriptionInfo(dateEnd = this._dateEnd,
    days = this.days,
    deviceCount = this.deviceCount,
    flagSubscribeProviderManage = this.flagSubscribeProviderManage,
    flagVpn = this.flagVpn,
    id = this.id,
    months = this.months,
    subscribeProvider = this._subscribeProvider,
    subscribeProviderID = this.subscribeProviderID,
    subscribeProviderManageUrl = this._subscribeProviderManageUrl,
    subscribeType = this._subscribeType,
    tariffSum = this.tariffSum,
    isDeactivated = this.isDeactivated,
    statusId = this.statusId,
    parentId = this._parentId,
    trialDays = this._trialDays,
    dateNextPay = this._dateNextPay,
    dateStart = this._dateStart,
    isActivatedByPromo = this.isActivatedByPromo)

  /**
   * A deviceCount of 0 means "use the app-wide maximum from AppSettings".
   */
  fun deviceCountValue(appSettings: AppSettings): Int =
    if (deviceCount == 0) appSettings.maxDevicesCount else deviceCount

  // The name the sign-in, paywall and subscription code call deviceCountValue by.
  fun getDeviceCountOrDefault(appSettings: AppSettings): Int = deviceCountValue(appSettings)

  /**
   * Compares all 19 constructor fields; isFresh is left out, so a merged receiver still equals a
   * fresh record with the same data.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as UserSubscriptionInfo

    if (_dateEnd != other._dateEnd) return false
    if (days != other.days) return false
    if (deviceCount != other.deviceCount) return false
    if (flagSubscribeProviderManage != other.flagSubscribeProviderManage) return false
    if (flagVpn != other.flagVpn) return false
    if (id != other.id) return false
    if (months != other.months) return false
    if (_subscribeProvider != other._subscribeProvider) return false
    if (subscribeProviderID != other.subscribeProviderID) return false
    if (_subscribeProviderManageUrl != other._subscribeProviderManageUrl) return false
    if (_subscribeType != other._subscribeType) return false
    if (tariffSum != other.tariffSum) return false
    if (isDeactivated != other.isDeactivated) return false
    if (statusId != other.statusId) return false
    if (_parentId != other._parentId) return false
    if (_trialDays != other._trialDays) return false
    if (_dateNextPay != other._dateNextPay) return false
    if (_dateStart != other._dateStart) return false
    return isActivatedByPromo == other.isActivatedByPromo
  }

  /**
   * Combines the same fields with the multiplier 31, with null hashing as 0; a null _parentId and
   * a _parentId of 0 therefore hash alike.
   */
  override fun hashCode(): Int {
    var result = _dateEnd?.hashCode() ?: 0
    result = 31 * result + days
    result = 31 * result + deviceCount
    result = 31 * result + flagSubscribeProviderManage.hashCode()
    result = 31 * result + flagVpn.hashCode()
    result = 31 * result + id
    result = 31 * result + months
    result = 31 * result + (_subscribeProvider?.hashCode() ?: 0)
    result = 31 * result + subscribeProviderID
    result = 31 * result + (_subscribeProviderManageUrl?.hashCode() ?: 0)
    result = 31 * result + (_subscribeType?.hashCode() ?: 0)
    result = 31 * result + tariffSum.hashCode()
    result = 31 * result + isDeactivated.hashCode()
    result = 31 * result + statusId
    result = 31 * result + (_parentId ?: 0)
    result = 31 * result + (_trialDays ?: 0)
    result = 31 * result + (_dateNextPay?.hashCode() ?: 0)
    result = 31 * result + (_dateStart?.hashCode() ?: 0)
    result = 31 * result + isActivatedByPromo.hashCode()
    return result
  }


  // The names the Connection tab (PageServers) reads these by.

  /** endMillis: when the subscription ends. */
  val expiresAt: Long get() = endMillis

  /** resolveStatus(); setting it stores the status's code. */
  var status: SubscriptionStatus
    get() = resolveStatus()
    set(value) {
      // Stores the primary code, not altCode; the getter resolves it again through resolveStatus.
      statusId = value.code
    }

  /** Only Success and None count as active, as in isInactive (app.extensions). */
  val isActive: Boolean get() = resolveStatus() in setOf(SubscriptionStatus.Success, SubscriptionStatus.None)
}
