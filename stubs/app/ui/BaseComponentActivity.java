// Stand-in for a renamed library class: app.ui.BaseComponentActivity is androidx.fragment.app.FragmentActivity (a ComponentActivity with fragments: the base Hilt's generated activity extends; the out-of-devices and add-server screens show fragments).
package app.ui;

public abstract class BaseComponentActivity extends androidx.fragment.app.FragmentActivity {
}
