/*
 * Renders the payment-method part of subscription management: a clickable row with a card icon and
 * label, and, when an alternate card id is given, a note naming that card. The label and icon
 * start as an empty string and the default credit_card drawable. A LaunchedEffect then fills them
 * through getCardLabel and generateCardIcon. Both helpers prefer the alternate card, loaded from
 * storage on the IO dispatcher, over the main CardData, and fall back to defaults when both are
 * null. getCardLabel also writes the alternate card's name into alternateCardName, which the note
 * reads.
 */
package app.subscription.ui

import android.content.Context
import android.content.Intent
import app.model.CardData
import app.subscription.rememberProvider
import app.subscription.rowFillSpacer
import app.utils.SettingUtils
import app.utils.getProviderImage
import app.utils.getProviderInfo
import app.vpn.AppSettings
import app.theme.AppColorsLocalProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.evsania.api_module.modules.StorageUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import coil.request.ImageRequest
import coil.compose.AsyncImage

/**
 * paymentMethod is the main card data and cardId the alternate card id. If both are null, the row
 * shows the default icon and the "select payment method" text.
 */
@Composable
fun ManagementPaymentMethod(
    paymentMethod: CardData?,
    cardId: Int?
) {
    val colors = AppColorsLocalProvider.current
    val context = LocalContext.current
    val settingUtils = rememberProvider()

    // StorageUtils is built once and kept by remember, so recomposition does not create a new
    // instance.
    val storageUtils = remember {
        mutableStateOf(StorageUtils(context))
    }.value

    // Kept as a MutableState object instead of a delegate, because getCardLabel is handed the
    // state and writes the alternate name into it.
    val alternateCardName = remember { mutableStateOf("") }
    var cardLabel by remember { mutableStateOf("") }
    // The default drawable is shown until the effect below replaces it.
    var cardIcon by remember {
        mutableStateOf(
            ImageRequest.Builder(context)
                .data(R.drawable.credit_card)
                .build()
        )
    }

    // Keyed on both inputs, so a change to either restarts the effect. The label is computed first
    // and the icon second, one after the other.
    LaunchedEffect(paymentMethod, cardId) {
        cardLabel = getCardLabel(cardId, storageUtils, paymentMethod, context, settingUtils, alternateCardName)
        cardIcon = generateCardIcon(cardId, storageUtils, context, paymentMethod)
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background)
        ) {
            Text(
                text = stringResource(R.string.payment_method),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = colors.primaryText
            )

            // Блок отображения карты
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .clickable {
                        // When an alternate card is set, taps do nothing. ActivityPaymentMethod
                        // opens only while cardId is null.
                        if (cardId == null) {  // Только для прикрепления карты
                            context.startActivity(
                                Intent(
                                    context,
                                    ActivityPaymentMethod::class.java
                                )
                            )
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                rowFillSpacer(16.dp)
                AsyncImage(
                    model = cardIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(horizontal = 6.dp)
                )
                rowFillSpacer(16.dp)
                // weight(1f) gives the label all the width left over, which pushes the arrow to
                // the end of the row.
                Text(
                    text = cardLabel,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                    color = colors.primaryText
                )
                rowFillSpacer(16.dp)
                Image(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(6.dp),
                    colorFilter = ColorFilter.tint(colors.primaryText)
                )
                rowFillSpacer(16.dp)
            }
        }

        // Отображение альтернативной карты
        AnimatedVisibility(
            visible = cardId != null
        ) {
            // The text is filled in from alternateCardName, so it stays empty until getCardLabel
            // has loaded the provider info.
            Text(
                text = stringResource(R.string.subsribe_controler_another, alternateCardName.value),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = Color(0x993C3C43)
            )
        }
    }
}

/**
 * Генерация иконки карты.
 *
 * @param cardId Идентификатор альтернативной карты.
 * @param context [Context] необходим для получения ресурсов.
 * @param cardData Текущие основные платёжные данные.
 * @return Иконка карты.
 */
private suspend fun generateCardIcon(
    cardId: Int?,
    storageUtils: StorageUtils,
    context: Context,
    cardData: CardData?
): ImageRequest {
    // Если используется alternate-карта и у нее есть локальная иконка, используем её
    cardId?.let { cardId ->
        withContext(Dispatchers.IO) {
            // The provider lookup runs on the IO dispatcher. If it returns null, the function
            // falls through to the main card or the default.
            getProviderImage(
                storageUtils,
                providerId = cardId
            )
        }?.let {
            return ImageRequest.Builder(context)
                .data(it)
                .placeholder(R.drawable.credit_card)
                .build()
        }
    }

    // Если основная карта есть, используем её иконку
    cardData?.let {
        // Uses the icon resource from the main card, with credit_card as the placeholder while it
        // loads.
        return ImageRequest.Builder(context)
            .data(cardData.getCardIconRes())
            .placeholder(R.drawable.credit_card)
            .build()
    }

    // Иконка по умолчанию
    return ImageRequest.Builder(context)
        .data(R.drawable.credit_card)
        .build()
}


/**
 * Builds the row label. With no alternate id, it formats the main card's type and last digits, or
 * shows the select prompt if there is no card. With an alternate id, it returns that provider's
 * name.
 */
private suspend fun getCardLabel(
    alternateCardId: Int?,
    storageUtils: StorageUtils,
    cardData: CardData?,
    context: Context,
    settingUtils: SettingUtils,
    alternateCardName: MutableState<String>
): String {
    // Settings are read through a property delegate on settingUtils when they are accessed.
    val appSettings: AppSettings by settingUtils
    if (alternateCardId == null) {
        return if (cardData != null) {
            // The card type is given in English when the app is not in its default language, and
            // in Russian otherwise.
            context.getString(
                R.string.card_format,
                if (!appSettings.isDefaultLang()) cardData.getClientPayCardTypeEn() else cardData.getClientPayCardTypeRu(),
                cardData.getCardLastNum()
            )
        } else context.getString(R.string.select_payment_method)
    } else {
        // Provider info is loaded off the main thread. The name chosen is nameRu in the default
        // language and nameEn otherwise.
        withContext(Dispatchers.IO) {
            getProviderInfo(
                storageUtils,
                alternateCardId
            )
        }.also {
            alternateCardName.value =
                if (appSettings.isDefaultLang()) it.nameRu else it.nameEn
        }
        // Returns the value it just wrote, so the row label and the note below show the same name.
        return alternateCardName.value
    }
}
