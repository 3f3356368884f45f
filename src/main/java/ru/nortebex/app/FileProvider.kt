package ru.nortebex.app

import androidx.annotation.Keep
import h3.b_2

/**
 * Keep prevents code shrinking from removing or renaming this class.
 */
@Keep
class FileProvider : b_2()
