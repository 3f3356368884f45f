/*
 * Declares a subclass of the AndroidX FileProvider, kept intact through code shrinking.
 */
package ru.nortebex.app

import androidx.annotation.Keep

@Keep
class FileProvider : androidx.core.content.FileProvider()
