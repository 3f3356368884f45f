/*
 * Builds a support chat screen in Jetpack Compose on top of an activity whose view model,
 * ChatModel, supplies messages, pending messages, attachments and loading flags as LiveData.
 * onCreate first sets up edge-to-edge drawing. A single setContent block then observes that
 * LiveData, mirrors attachments and pending messages into snapshot lists, and lays out a top bar,
 * a reversed message list and an input row. Typed text and attachments decide whether sending is
 * allowed, and that decision drives an animated send button, whose tap hands the text and a copy
 * of the attachments to ChatModel.sendMessage. The attach icon opens a modal bottom sheet whose
 * visibility is kept in saveable state.
 */
package ru.nortebex.app.compose

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.base.InjectActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.device.AppState
import extensions.onBackgroundTap
import app.handlers.ActivityResultHandler2
import app.logging.ErrorLogger as ErrorReporter
import ru.nortebex.app.R
import ru.nortebex.app.models.ChatModel
import app.subscription.ChatListObserver
import app.subscription.ShowDialogCallback
import app.subscription.rememberApiClient as rememberInputMethodHelper
import theme.DarkBackground
import theme.DarkText
import theme.LightInputBackground

/**
 * The three launchers are registered as property initializers, so registration happens during
 * construction, before the activity is started, as registerForActivityResult requires. Each
 * launcher routes its result to the handler object passed beside it. chatModel is obtained lazily
 * through viewModels(), so it is scoped to this activity and outlives configuration changes.
 */
class ActivityChatNew : InjectActivity(
    R.color.white, R.color.dark_auth_content,
    R.color.dark_auth_content, R.color.white
){
    // Registration of activity result launchers
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ActivityResultHandler2(this,1)::onActivityResult)

    // Permission launcher for requesting necessary permissions
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(), ShowDialogCallback(this))


    // File picker launcher with ability to select multiple files
    val filePickerLauncher =registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), ChatListObserver(this))

    // ChatModel for managing chat state
    val chatModel: ChatModel by viewModels()

    /**
     * The window is configured before super.onCreate and setContent, so the first frame is already
     * laid out edge to edge. Every piece of screen state below lives inside the composition.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up edge to edge design
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Below API 30 the bars are made see-through with translucent flags; from API 30 the same
        // look is reached further down through the system UI controller, so exactly one of the two
        // paths applies on any device.
        try {
            if (Build.VERSION.SDK_INT < 30) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (e: Exception) {
            // A failure here is reported and swallowed, so the screen still opens, only without
            // translucent bars.
            ErrorReporter.report(e, true)
        }
        super.onCreate(savedInstanceState)
        setContent {

            // Each observeAsState needs a starting value: false or an empty list is shown until
            // the LiveData delivers its first value.
            val isListLoading by chatModel.listLoading.observeAsState(false)
            val messages by chatModel.chatItemsState.observeAsState(emptyList())
            val attachmentsSource = chatModel.attachments.observeAsState(emptyList())
            val pendingMessagesSource = chatModel.pendingMessages.observeAsState(emptyList())
            val isSending by chatModel.loading.observeAsState(false)

            // attachments is a local snapshot copy of chatModel.attachments, refreshed by the
            // effect further down. Because canSend and the preview both read it, they recompose
            // when the model's list changes.
            val attachments = remember { mutableStateListOf<Uri>() }
            var messageText by remember { mutableStateOf("") }
            // Sending is possible once there is text or at least one attachment
            val canSend by remember { derivedStateOf { attachments.isNotEmpty() || messageText.isNotBlank() } }
            // rememberSaveable keeps whether the attach sheet is open across rotation and process
            // recreation. The State object itself, not just its value, is later passed to the
            // sheet content so that content can close the sheet.
            val attachSheetState = rememberSaveable { mutableStateOf(false) }
            var showAttachSheet by attachSheetState
            // With skipPartiallyExpanded set to false, the sheet may rest half-open before being
            // dragged to full height.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            val listState = rememberLazyListState()

            // Keyed on the list itself, so the effect restarts each time ChatModel publishes a new
            // message list, and a restart cancels a run still in progress. An empty list skips the
            // call.
            LaunchedEffect(messages) {
                if (messages.isNotEmpty()) {
                    NewItemsLogCoroutine(this@ActivityChatNew, listState)()
                }
            }
            // Keyed on Unit, so messages are loaded once when this content enters composition, not
            // on every recomposition. A recreated activity calls setContent again and so loads
            // again.
            LaunchedEffect(Unit) {
                chatModel.loadMessages()
            }
            // Replaces the whole local list rather than merging, so an attachment removed in the
            // model, for example through removeAttachment, disappears here too.
            LaunchedEffect(attachmentsSource.value) {
                attachments.clear()
                attachments.addAll(attachmentsSource.value)
            }

            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // The effect is bound to the current lifecycle and is disposed and rebuilt if that
            // lifecycle object changes.
            DisposableEffect(lifecycle, effect = ChatLifecycleEffect(lifecycle, this@ActivityChatNew))

            // isDarkTheme is read from AppState.busy and picks every light or dark color on this
            // screen.
            val isDarkTheme by AppState.busy.observeAsState(false)

            // The send button starts in its disabled colors, so nothing flashes before the first
            // effect run.
            var gradientStart by remember { mutableStateOf(Color(getColor(R.color.light_send_message_off))) }
            var gradientEnd by remember { mutableStateOf(Color(getColor(R.color.light_send_message_off))) }
            var sendIconColor by remember { mutableStateOf(Color(getColor(R.color.light_send_message_off_background))) }

            // Restarts on any of its three keys, but only canSend picks the branch. For example,
            // typing the first letter into an empty field flips canSend to true, so the effect
            // sets the enabled gradient and a white icon. Clearing the field after sending, with
            // no attachments left, sets the disabled colors back.
            LaunchedEffect(isDarkTheme, canSend, attachmentsSource.value) {
                if (canSend) {
                    gradientStart = Color(getColor(R.color.light_vpn_content_background_start))
                    gradientEnd = Color(getColor(R.color.light_wave_color))
                    sendIconColor = Color.White
                } else {
                    gradientStart = Color(getColor(R.color.light_send_message_off))
                    gradientEnd = Color(getColor(R.color.light_send_message_off))
                    sendIconColor = Color(getColor(R.color.light_send_message_off_background))
                }
            }

            // Each target change is animated over 300 ms, so the button fades between enabled and
            // disabled instead of jumping.
            val animatedGradientStart by animateColorAsState(gradientStart, tween(300), label = "")
            val animatedGradientEnd by animateColorAsState(gradientEnd, tween(300), label = "")
            val animatedSendIconColor by animateColorAsState(sendIconColor, tween(300), label = "")
            // The brush is rebuilt on every frame of the animation, running from the start color
            // at offset 0 to the end color at offset 1.
            val sendBrush = Brush.linearGradient(0f to animatedGradientStart, 1f to animatedGradientEnd)

            // From API 30 the bars are made transparent here, with dark icons on the light
            // background and light icons in dark mode. The effect reruns when isDarkTheme changes,
            // and onDispose is empty because nothing needs undoing.
            if (Build.VERSION.SDK_INT >= 30) {
                val systemUiController = rememberSystemUiController()
                DisposableEffect(systemUiController, isDarkTheme) {
                    systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = !isDarkTheme)
                    onDispose { }
                }
            }

            val inputMethodHelper = rememberInputMethodHelper()

            // Mirrors chatModel.pendingMessages the same way attachments are mirrored above. The
            // list holds Any, so ChatMessageItem receives both pending and loaded items.
            val pendingMessages = remember { mutableStateListOf<Any>() }
            LaunchedEffect(pendingMessagesSource.value) {
                pendingMessages.clear()
                pendingMessages.addAll(pendingMessagesSource.value)
            }

            // imePadding lifts the content above the keyboard, and the top and horizontal system
            // bar padding keeps it out from under the status bar and side bars. Compose's inset
            // modifiers consume what an outer one already applied, so the inner
            // navigationBarsPadding adds only what the keyboard padding has not covered.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (isDarkTheme) DarkBackground else Color.White)
                    .imePadding()
                    .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top))
                    .onBackgroundTap(KeyboardHideAction(inputMethodHelper))
            ) {
                // Stacks the top bar, message list and input row, with the list taking all space
                // left between them through weight(1f).
                Column(modifier = Modifier.navigationBarsPadding()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 64.dp)
                            .background(if (isDarkTheme) DarkBackground else Color.White),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.padding(start = 8.dp)) {
                            IconButton(onClick = ActivityFinishAction(this@ActivityChatNew), modifier = Modifier.size(40.dp)) {
                                // The icon content gets the dark flag wrapped by
                                // rememberUpdatedState, so it always reads the latest value
                                // without being rebuilt.
                                ChatTopBarContent(rememberUpdatedState(isDarkTheme))(currentComposer, 0)
                            }
                        }
                        Text(
                            text = stringResource(R.string.support_title),
                            color = if (isDarkTheme) Color.White else DarkText,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }

                    // With reverseLayout, the first item is drawn at the bottom and the list
                    // starts scrolled there. Pending messages come first so they sit lowest,
                    // loaded messages stack above them, and the progress indicator, added last,
                    // appears at the top while listLoading is true.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (isDarkTheme) colorResource(R.color.light_vpn_content_background_start)
                                else colorResource(R.color.light_wave_color)
                            )
                            .weight(1f),
                        state = listState,
                        reverseLayout = true
                    ) {
                        items(pendingMessages) { message -> ChatMessageItem(message, isDarkTheme) }
                        items(messages) { message -> ChatMessageItem(message, isDarkTheme) }
                        if (isListLoading) {
                            item { CircularProgressIndicator() }
                        }
                    }

                    Column {
                        // The preview slides in only while at least one attachment is present.
                        // Removal goes through the model, and the local list follows once the
                        // model publishes its new list.
                        AnimatedVisibility(visible = attachments.isNotEmpty()) {
                            AttachmentsPreview(
                                attachments = attachments,
                                isDarkTheme = isDarkTheme,
                                onRemove = { chatModel.removeAttachment(it) }
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(if (isDarkTheme) DarkBackground else LightInputBackground),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(13.dp))
                            // Tapping the paper clip only flips the saveable flag; the sheet
                            // itself is composed at the end of setContent.
                            Image(
                                painter = painterResource(R.drawable.baseline_attach_file_24),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(26.dp)
                                    .clip(CircleShape)
                                    .clickable { showAttachSheet = true }
                            )
                            // Transparent container and indicator colors let the row background
                            // show through. The field grows to at most three lines and scrolls
                            // beyond that.
                            TextField(
                                value = messageText,
                                onValueChange = { messageText = it },
                                modifier = Modifier.weight(1f),
                                textStyle = TextStyle.Default.copy(
                                    color = if (isDarkTheme) Color.White else Color.DarkGray,
                                    fontSize = 18.sp
                                ),
                                placeholder = { DecorationBox(this@ActivityChatNew) },
                                maxLines = 3,
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                            // The circle serves as both the send button and its progress
                            // indicator.
                            Box(
                                modifier = Modifier
                                    .size(36.dp)
                                    .background(sendBrush, CircleShape)
                                    .clip(CircleShape)
                                    .clickable {
                                        // Both checks guard the tap: while a send is in progress,
                                        // or with blank text and no attachments, nothing happens,
                                        // which also prevents a double send. The text is cleared
                                        // right after the call without waiting for the result,
                                        // while attachments are passed as a copy and are not
                                        // cleared here.
                                        if (!isSending && canSend) {
                                            chatModel.sendMessage(messageText, attachments.toList())
                                            messageText = ""
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // While chatModel.loading is true, the icon is replaced by a 24 dp
                                // spinner.
                                if (isSending) {
                                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                                } else {
                                    Image(
                                        painter = painterResource(R.drawable.send_chat),
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        colorFilter = ColorFilter.tint(animatedSendIconColor)
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(13.dp))
                        }
                    }
                }
            }

            // The sheet exists in composition only while showAttachSheet is true. Dismissing it by
            // swipe or by an outside tap sets the flag back to false.
            if (showAttachSheet) {
                ModalBottomSheet(
                    onDismissRequest = { showAttachSheet = false },
                    sheetState = sheetState,
                    containerColor = if (isDarkTheme) Color.DarkGray else colorResource(R.color.light_wave_color)
                ) {
                    // The sheet's pieces: the title, gallery and files, diagnostics and the hint; each
                    // choice closes the sheet through attachSheetState.
                    ChatBottomSheetContent(rememberUpdatedState(isDarkTheme), this@ActivityChatNew, attachSheetState)(this, currentComposer, 0)
                }
            }
        }

    }
}
