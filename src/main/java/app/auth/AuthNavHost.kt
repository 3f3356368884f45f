/*
 * Hosts the authentication flow, where one AuthModel is shared by five navigation routes. The
 * model's loading flag drives both a dimming overlay with a progress indicator and the contrast of
 * the system bar icons. Outside previews the model comes from the regular ViewModel store; in
 * previews inspectableViewModel builds it by hand from its dependencies. Route changes fade
 * through AuthEnterTransition and AuthExitTransition, while the overlay fades on its own 300 ms
 * timing above whichever route is shown.
 */
package app.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import helpers.MainActHelper

import managers.BillingManager
import managers.SessionManager

import repository.MyServerRepository
import repository.NotificationRepository
import repository.PaymentRepository
import repository.ServerGroupRepository
import repository.ServerRepository
import repository.ServerStatsRepository
import repository.SubscriptionRepository
import repository.TariffRepository

import ru.nortebex.app.models.AuthModel
import ru.nortebex.app.models.MainActModel
import ru.nortebex.app.models.MyServerModel
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.RemoteConfigModel
import ru.nortebex.app.models.ServersModel
import ru.nortebex.app.models.SubscriptionModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.AppInfoModule
import ru.evsania.api_module.utils.ApiConfigFactory
import ru.evsania.api_module.utils.FileUtilsFactory
import ru.evsania.database_module.AppDatabase

import state.collectAsMutableState

import app.theme.LocalAppColors

object AuthNavHost {

    /**
     * startDestination must be one of the five route names registered below. It is also passed on
     * to every route except "start", which gets only the model and the controller.
     */
    @Composable
    fun AuthContent(
        model: AuthModel = inspectableViewModel(),
        startDestination: String = "start",
    ) {
        // The controller is remembered, so recompositions of AuthContent keep the same back stack.
        val navController = rememberNavController()
        val appColors = LocalAppColors.current
        val systemUiController = rememberSystemUiController()
        // isLoading is read as Compose state, so a change recomposes this function, re-keys the
        // effect below and shows or hides the overlay.
        val isLoading by collectAsMutableState(model.isLoading, false)

        // Bar icons are dark only on a light theme while the loading overlay is hidden
        DisposableEffect(systemUiController, appColors.isDark, isLoading) {
            // The bars are transparent so the Box background, which is drawn edge to edge, shows
            // behind them.
            val barColor = Color.Transparent
            // The second argument is the dark-icons flag. With a light theme and isLoading false
            // it is true, giving dark icons. With a light theme and isLoading true it is false,
            // because the 50% black overlay then covers the bars too.
            systemUiController.setStatusBarColor(barColor, !appColors.isDark && !isLoading)
            systemUiController.setNavigationBarColor(barColor, !appColors.isDark && !isLoading)
            systemUiController.setSystemBarsColor(barColor, !appColors.isDark && !isLoading)
            // Nothing is restored on dispose, so the bar settings made here stay in place after
            // this screen leaves composition.
            onDispose { }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.background)
        ) {
            // The padding keeps route content clear of the system bars, while the outer Box and
            // the overlay below stay unpadded and reach under them.
            NavHost(
                navController = navController,
                startDestination = startDestination,
                enterTransition = AuthEnterTransition,
                exitTransition = AuthExitTransition,
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                composable("start") { StartRoute(model, navController) }
                // All routes receive the same model instance, so state set on one screen is still
                // there on the next.
                composable("email_start") { EmailStartRoute(model, navController, startDestination) }
                composable("email_start_code") { EmailCodeRoute(model, navController, startDestination) }
                composable("phone_start") { PhoneStartRoute(model, navController, startDestination) }
                composable("phone_start_code") { PhoneCodeRoute(model, navController, startDestination) }
            }
            // It is declared after NavHost inside the Box, so it draws above every route; because
            // it has no bar padding, it also covers the system bars.
            AnimatedVisibility(
                modifier = Modifier.fillMaxSize(),
                visible = isLoading,
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(animationSpec = tween(300))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    ActivityProgressIndicator()
                }
            }
        }
    }
}

/**
 * Must be inline and reified because both T::class.java and viewModel() need the concrete type at
 * the call site.
 */
@Composable
private inline fun <reified T : ViewModel> inspectableViewModel(): T {
    // Previews have no ViewModelStoreOwner, so the model is built by hand there
    if (LocalInspectionMode.current) {
        // apiModule and sessionManager are built for every preview type, even for
        // RemoteConfigModel, which takes neither of them.
        val context = LocalContext.current
        val apiModule = ApiModule(context)
        val sessionManager = SessionManager(context)
        // Matching is by exact class, so a subclass of a listed model falls through to
        // viewModel(). Each matching branch builds new instances, and the unchecked cast to T
        // holds because the classes were just compared.
        if (T::class.java == NotificationsModel::class.java) {
            return NotificationsModel(
                NotificationRepository(AppDatabase.getDatabase(context).notificationDao()),
                apiModule,
                sessionManager
            ) as T
        }
        if (T::class.java == SubscriptionModel::class.java) {
            return SubscriptionModel(
                apiModule,
                SubscriptionRepository(AppDatabase.getDatabase(context).subscriptionDao()),
                sessionManager,
                TariffRepository(AppDatabase.getDatabase(context).tariffDao()),
                context,
                BillingManager(context)
            ) as T
        }
        if (T::class.java == ServersModel::class.java) {
            return ServersModel(
                ServerRepository(AppDatabase.getDatabase(context).serverDao()),
                apiModule,
                sessionManager,
                ServerGroupRepository(AppDatabase.getDatabase(context).serverGroupDao()),
                ServerStatsRepository(AppDatabase.getDatabase(context).serverStatsDao())
            ) as T
        }
        if (T::class.java == MainActModel::class.java) {
            return MainActModel(
                apiModule,
                sessionManager,
                BillingManager(context),
                AppInfoModule(context),
                MainActHelper(context)
            ) as T
        }
        if (T::class.java == MyServerModel::class.java) {
            return MyServerModel(
                apiModule,
                MyServerRepository(AppDatabase.getDatabase(context).myServerDao()),
                sessionManager
            ) as T
        }
        if (T::class.java == RemoteConfigModel::class.java) {
            return RemoteConfigModel(
                FileUtilsFactory.create(context),
                ApiConfigFactory.getInstance(context)
            ) as T
        }
        if (T::class.java == PaymentModel::class.java) {
            return PaymentModel(
                apiModule,
                PaymentRepository(AppDatabase.getDatabase(context).paymentDao()),
                sessionManager,
                BillingManager(context)
            ) as T
        }
        // AuthContent's default model lands here in previews, and it needs only the API module.
        if (T::class.java == AuthModel::class.java) {
            return AuthModel(apiModule) as T
        }
    }
    // This is reached outside previews, and also by any preview type not matched above.
    return viewModel()
}
