/*
 * Shows the centred send-file title across the full row width, styled with
 * MaterialTheme.typography.h.
 */
package ru.nortebex.app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import j1.*
import o0.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import j1.k0_2
import ru.nortebex.app.R

@Composable
internal fun LazyItemScope.SendFileItemContent(
    isSendEnabled: State<Boolean>,
) {
    Text(
        text = stringResource(R.string.send_file_title),
        modifier = Modifier.fillMaxWidth(),
        color = if (isSendEnabled.value) {
            k0_2.e
        } else {
            k0_2.b_4
        },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h,
    )
}
