/*
 * Runs one of five unrelated tasks picked by kind, each casting first and second to the types it
 * needs, so a caller must pair kind with matching arguments or the cast throws ClassCastException.
 * Kind 1 schedules a delayed ContextRunnable on the main looper; kind 2 pushes the tracker's state
 * to listeners; kind 3 adds a provider to a lazily filled set; kind 4 forces a highest-priority
 * upload and releases a latch; any other kind prepares an encrypted config file on a
 * FileUtilsFactory.
 */
package fragment.error

import android.content.Context
import android.database.SQLException
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.util.Log

import androidx.profileinstaller.ProfileInstallerInitializer

import components.LazyProviderSet

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys

import app.logging.ErrorLogger

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.concurrent.CountDownLatch

import listeners.StateListener

import logging.LogTags

import providers.ValueProvider

import reportmodel.Report

import reports.ReportSendQueue

import ru.evsania.api_module.utils.EncryptedFileUtils
import ru.evsania.api_module.utils.FileUtilsFactory

import tasks.ContextRunnable

import app.device.LooperUtil

import tracking.StateTracker

import com.google.android.datatransport.runtime.TransportImpl
import com.google.android.datatransport.runtime.TransportRuntime

import com.google.android.datatransport.Priority
import com.google.android.datatransport.Transport

/**
 * Runs one of several tasks, chosen by [kind], on the two captured arguments.
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val context = second as Context
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and up the handler comes from a ProfileInstallerInitializer
                    // helper; older versions use a plain Handler on the main looper.
                    handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    val mainLooper = Looper.getMainLooper()
                    handler = Handler(mainLooper)
                }
                // nextInt(1000) gives 0 to 999, so the task runs 5000 to 5999 ms later, e.g. 437
                // becomes 5437.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextRunnable(context, 3), (nextInt + 5000).toLong())
            }
            2 -> {
                val listenersList = first as List<StateListener>
                val tracker = second as StateTracker
                for (listener in listenersList) {
                    // currentState is read again for every listener, so each sees the value at the
                    // time of its own call.
                    listener.onStateChanged(tracker.currentState)
                }
            }
            3 -> {
                val providerSet = first as LazyProviderSet
                val provider = second as ValueProvider
                // Under the set's lock: while values is still null the provider is queued
                // unresolved, otherwise it is resolved at once with get() and its result added.
                synchronized(providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider)
                    } else {
                        providerSet.values.add(provider.get())
                    }
                }
            }
            4 -> {
                val sendQueue = first as ReportSendQueue
                val countDownLatch = second as CountDownLatch
                try {
                    val transport: Transport<Report> = sendQueue.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl exposes the context whose priority can be raised for
                    // the upload; any other transport is just logged at warn level.
                    if (transport is TransportImpl<*>) {
                        val transportContext = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1)
                    } else {
                        val tag = LogTags.getTag("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                }
                // Runs after both a finished upload and a swallowed SQLException, releasing
                // whoever waits on the latch.
                countDownLatch.countDown()
            }
            else -> {
                val fileUtilsFactory = first as FileUtilsFactory
                val context = second as Context
                val fileFilesDir = context.filesDir
                // Fallback name, used as is if hashing throws.
                var str = "yookassa_config"
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val bytes = "yookassa_config".toByteArray(Charsets.UTF_8)
                    messageDigest.update(bytes)
                    val digestBytes = messageDigest.digest()
                    val sb = StringBuilder()
                    for (value in digestBytes) {
                        // Masking with 0xff stops negative bytes from sign-extending, and padding
                        // keeps two digits, e.g. byte -1 gives ff and byte 10 gives 0a; 16 digest
                        // bytes make 32 hex characters.
                        var hexString = Integer.toHexString(value.toInt() and 0xff)
                        while (hexString.length < 2) {
                            hexString = "0$hexString"
                        }
                        sb.append(hexString)
                    }
                    str = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    ErrorLogger.log(e, true)
                } catch (e2: Exception) {
                    ErrorLogger.log(e2, true)
                }
                val file = File(fileFilesDir, str)
                // configFile is set before encryption is tried, so it is assigned even when the
                // encrypted file cannot be made.
                fileUtilsFactory.configFile = file
                val lineSeparator = EncryptedFileUtils.LINE_SEPARATOR
                var encryptedFile: EncryptedFile? = null
                try {
                    LooperUtil.ensureLoopers()
                    val keySpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                    val scheme = EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                    try {
                        LooperUtil.ensureLoopers()
                        encryptedFile = EncryptedFileUtils.createEncryptedFile(file, context, MasterKeys.getOrCreate(keySpec), scheme)
                    } catch (e3: Exception) {
                        ErrorLogger.log(e3, true)
                    }
                } catch (e4: Exception) {
                    ErrorLogger.log(e4, true)
                }
                // Stays null if any step of creating the encrypted file threw; each failure is
                // logged through ErrorLogger.
                fileUtilsFactory.encryptedFile = encryptedFile
            }
        }
    }
}
