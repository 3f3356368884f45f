// Stand-in for a renamed library class: app.ui.BaseFragmentActivity is androidx.fragment.app.FragmentActivity (the base Hilt's generated activity extends).
package app.ui;

public abstract class BaseFragmentActivity extends androidx.fragment.app.FragmentActivity {
}
