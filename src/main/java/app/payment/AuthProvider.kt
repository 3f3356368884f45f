/*
 * Acts as an injection Provider whose get() builds one of two objects, chosen by providerIndex.
 * Index 0 constructs a new FinalViewModel from the object that source yields and from the two lazy
 * dependencies. Any other index builds an AccountRepository through EvtaTiaAuth. Both
 * InstanceProvider arguments are held as dagger Lazy values, so nothing is fetched from them until
 * get() runs.
 */
package app.payment

import android.content.Context
import checks.ProvisionChecks
import di.InstanceProvider
import javax.inject.Provider
import dagger.Lazy
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.api.account.AccountRepository

class AuthProvider(
    val source: Any,
    contextProvider: InstanceProvider<*>,
    hostProvider: InstanceProvider<*>,
    val providerIndex: Int,
) : Provider<Any> {

    val contextProvider: Lazy<*> = contextProvider
    val hostProvider: Lazy<*> = hostProvider

    override fun get(): Any {


        when (providerIndex) {

            0 -> {
                return FinalViewModel(

                    (source as ServiceFactory).get() as AnalyticsReporter,
                    (contextProvider.get() as SPayDataContract),
                    (hostProvider.get() as ClearSdkUtil)
                )


            }
            else -> {
                // In this branch contextProvider must yield an Android Context and hostProvider an
                // a_2, or the cast throws ClassCastException.
                val context = contextProvider.get() as Context
                val hostProvider: ru.evtatia.sdk.kassa.payments.http.a_2 =
                    hostProvider.get() as ru.evtatia.sdk.kassa.payments.http.a_2
                // The value of c() is passed only when it is non-null and non-empty; otherwise
                // null is passed and the third argument is false, so that flag is true exactly
                // when a usable value goes in.
                val hostProviderValidUrl = if (!hostProvider.c().isNullOrEmpty()) {
                    hostProvider.c()
                } else {
                    null
                }
                val repository: AccountRepository = EvtaTiaAuth.provideAccountRepository(
                    context,
                    hostProviderValidUrl,
                    !hostProvider.c().isNullOrEmpty(),
                )
                ProvisionChecks.checkProvided(repository)
                return repository
            }
        }

    }
}
