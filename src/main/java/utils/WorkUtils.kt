package utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

object WorkUtils {
    /** The scope work of [model] outlives a single call in: the model's own. */
    fun scopeOf(model: ViewModel) = model.viewModelScope
}
