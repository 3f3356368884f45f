/*
 * Groups three unrelated callback implementations and two static helpers. apply reads a single
 * Long from a query cursor, b hands a JsonReader to wc.a_2.a, and then ends a task chain with an
 * already completed task. The companion turns analytics event numbers into event names and builds
 * property references for Kotlin reflection.
 */
package app.payment

import android.database.Cursor
import android.util.JsonReader
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SdkCallbacks : fa.t_2.a_2<Any?, Any?>, wc.a_2.a_3<Any?>, SuccessContinuation<Any?, Void?> {

    // Первое значение из курсора или 0, если строк нет
    override fun apply(obj: Any?): Any? {
        val cursor = obj as Cursor
        // The cursor is advanced once, so later rows are ignored; the value is boxed as a Long,
        // never an Int.
        return if (cursor.moveToNext()) cursor.getLong(0) else 0L
    }

    override fun b(reader: JsonReader): Any? {
        return wc.a_2.a(reader)
    }

    override fun then(analyticsConnector: Any?): Task<Void?> {
        // The argument is only cast, which throws ClassCastException for other types; the returned
        // task already holds a null result.
        analyticsConnector as com.google.firebase.remoteconfig.internal.c_2.a_2
        val task = Tasks.forResult<Void?>(null)
        return task
    }

    companion object {
        // Имя аналитического события по его номеру
        @JvmStatic
        fun getEventName(eventsInterface: Int): String {
            // Valid numbers run from 1 to 38; for example, 9 gives SuccessfulPayment, while 0, 39
            // or negatives throw NullPointerException.
            return when (eventsInterface) {
                1 -> ""
                2 -> "BankAppFound"
                3 -> "NoBankAppFound"
                4 -> "AuthViewAppeared"
                5 -> "PayViewAppeared"
                6 -> "PayConfirmedByUser"
                7 -> "CardViewAppeared"
                8 -> "ManuallyClosed"
                9 -> "SuccessfulPayment"
                10 -> "UnsuccessfulPayment"
                11 -> "BankAppAuthSuccess"
                12 -> "BankAppAuthFailed"
                13 -> "SDKVersion"
                14 -> "PermissionsNotGranted"
                15 -> "PermissionsGranted"
                16 -> "PaymentInProcessing"
                17 -> "NoInternetConnection"
                18 -> "SessionSuccessfullyRestored"
                19 -> "SessionExpired"
                20 -> "SecurityCheckFailed"
                21 -> "UnknownException"
                22 -> "BnplViewAppeared"
                23 -> "BnplConfirmedByUser"
                24 -> "BnplDeclinedByUser"
                25 -> "PayWithBnplConfirmedByUser"
                26 -> "PayWithBnplFailed"
                27 -> "Error404"
                28 -> "DecodeError"
                29 -> "TimeoutError"
                30 -> "IsReadyForSPaySdk"
                31 -> "GetPaymentTokenData"
                32 -> "PayData"
                33 -> "PayWithOrderIdData"
                34 -> "Setup"
                35 -> "AuthorizationUri"
                36 -> "PayWithBnplContractView"
                37 -> "PayWithBnplAgreementView"
                38 -> "GetPaymentTokenDataError"
                else -> throw NullPointerException()
            }
        }

        /**
         * Wraps owner, name, signature and flags in a kotlin.jvm.internal.s_2 and returns what
         * factory.e gives back for it as a KProperty1.
         */
        @JvmStatic
        fun createReference(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: kotlin.jvm.internal.i0_2
        ): kotlin.reflect.KProperty1<*, *> = factory.e(
            kotlin.jvm.internal.s_2(
                owner,
                name,
                signature,
                flags
            )
        )
    }
}
