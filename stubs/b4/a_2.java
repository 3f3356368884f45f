// Stand-in for an R8-shortened name: b4.a_2 is androidx.databinding.adapters.TextViewBindingAdapter.
package b4;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class a_2 {
    private a_2() {
    }

    /** setText */
    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
