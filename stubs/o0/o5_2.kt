// Stand-in for an R8-shortened name: o0.o5_2 is androidx.compose.material3.OutlinedTextFieldKt (a = lowered OutlinedTextField(String)).
package o0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

object o5_2 {
    @JvmStatic
    fun a(
        value: String, onValueChange: Function1<String, Unit>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        suffix: Any?, supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) {
        lowered.jvm(
            "androidx.compose.material3.OutlinedTextFieldKt", "OutlinedTextField", String::class.java,
            value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
            prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine,
            maxLines, minLines, interactionSource, shape, colors, composer, changed, changed1, changed2,
            // A null visual transformation, keyboard options or actions (params 14 to 16, which take no null) is the
            // library's default: the rating sheet's title field passes them so without their $default bits.
            default or (if (visualTransformation == null) 1 shl 14 else 0) or (if (keyboardOptions == null) 1 shl 15 else 0) or
                (if (keyboardActions == null) 1 shl 16 else 0),
        )
    }
}
