// Stand-in for a renamed library class: app.ui.BaseAppCompatActivity is androidx.appcompat.app.AppCompatActivity (the base Hilt's generated activity extends).
package app.ui;

public abstract class BaseAppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
