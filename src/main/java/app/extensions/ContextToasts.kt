package app.extensions

import android.content.Context
import androidx.annotation.StringRes

/**
 * The function forms of Context.showToastResId and Context.showToast that the auth screens call
 * (showToastResId(context, R.string.x)); they show the same toast from any thread.
 */
fun showToastResId(context: Context, @StringRes resId: Int) = context.showToastResId(resId)

fun showToast(context: Context, message: String) = context.showToast(message)
