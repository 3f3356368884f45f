/*
 * Holds one subscription tariff as parsed from JSON by Gson and converts it to and from the stored
 * RoomSubscribeTypeInfo row. Nullable trial days and per-device cost read as 0 through the
 * trialDays and oneDeviceCostRounded getters. compareTo orders tariffs, and combine merges two
 * tariffs into one. getDescription and getPrice build the Russian display text.
 */
package app.model

import android.graphics.Color

import app.dto.RoomSubscribeTypeInfo

import app.util.DebugStrings

import com.google.gson.annotations.SerializedName

import app.mapping.Convertible

data class SubscribeTypeInfo(

    @SerializedName("trialDays")
    private val _trialDays: Int? = -1,

    @SerializedName("deviceCount")
    val deviceCount: Int = -1,

    @SerializedName("flag_Vpn")
    val flagVpn: Boolean = false,

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("months")
    val months: Int = 0,

    @SerializedName("summ")
    val sum: Int = 0,

    @SerializedName("summ_PerOne")
    private val _oneDeviceCost: Double? = null,

    @SerializedName("days")
    val days: Int = 0,

    @SerializedName("orderNum")
    val orderNum: Int = 0

) : Comparable<SubscribeTypeInfo>, Convertible<RoomSubscribeTypeInfo> {
    // A stored row read back as the tariff.
    constructor(dto: RoomSubscribeTypeInfo) : this(dto.trialDays, dto.deviceCount, dto.flagVpn, dto.id, dto.months, dto.sum, dto.oneDeviceCost, dto.days, dto.orderNum)

    /**
     * flag and index sit outside the primary constructor, so the generated equals, hashCode and
     * copy ignore them.
     */
    var flag = false
    var index = -1

    /**
     * A null from JSON reads as 0 here, while the constructor default is -1.
     */
    val trialDays: Int
        get() = _trialDays ?: 0

    override fun toString(): String {
        return "SubscribeTypeInfo(_trialDays=$_trialDays, deviceCount=$deviceCount, flagVpn=$flagVpn, id=$id, months=$months, sum=$sum, _oneDeviceCost=$_oneDeviceCost, days=$days, orderNum=$orderNum)"
    }

    fun getDescription() = "$months мес. / $deviceCount устр."

    /**
     * A null trial-day count is stored as 0, so a row read back never gives null here.
     */
    override fun toDto(): RoomSubscribeTypeInfo {
        return RoomSubscribeTypeInfo(
            _trialDays ?: 0,
            deviceCount,
            flagVpn,
            id,
            months,
            sum,
            _oneDeviceCost,
            days,
            orderNum
        )
    }

    fun getDeviceCostRounded() = DebugStrings.toInt(_oneDeviceCost ?: 0.0)

    val oneDeviceCostRounded: Int get() = getDeviceCostRounded()


    /**
     * Returns 1 whenever this has more months, and -1 only when it has fewer months and fewer
     * devices. So 3 mo/1 dev against 1 mo/5 dev gives 1, and 1 mo/5 dev against 3 mo/1 dev gives
     * 0.
     */
    override fun compareTo(other: SubscribeTypeInfo): Int {
        if(months > other.months){
            return 1
        } else if(deviceCount > other.deviceCount && months>other.months){
            return 1
        } else if(deviceCount < other.deviceCount && months < other.months){
            return -1
        }
        return 0
    }

    // Adds up the months and keeps the larger device count.
    fun combine(info: SubscribeTypeInfo) : SubscribeTypeInfo {
        // For example, 1 month and 3 months give 4, and devices 2 and 5 give 5; all other fields
        // come from this.
        val mon= months + info.months
        val c = if(info.deviceCount>deviceCount) info.deviceCount else deviceCount
        return SubscribeTypeInfo(_trialDays,c,flagVpn,id,mon,sum, _oneDeviceCost, days, orderNum)
    }

    object Palette{

        /**
         * Three colours are parsed each time it is called.
         */
        fun getColors() = listOf(
            Color.parseColor("#B736BA"),
            Color.parseColor("#D93787"),
            Color.parseColor("#D74947"),
        )
    }

    fun getPrice() : String{
        // Any formatting exception yields an empty string instead of the price text.
        return try {
            String.format("%d ₽/мес за устр-во", sum)
        } catch (e: Exception){
            ""
        }
    }

    /** The tariff's sum under the name PageServers reads. */
    val price: Int
        get() = sum
}
