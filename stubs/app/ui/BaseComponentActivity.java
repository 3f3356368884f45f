// Stand-in for a renamed library class: app.ui.BaseComponentActivity is androidx.activity.ComponentActivity (the base Hilt's generated activity extends).
package app.ui;

public abstract class BaseComponentActivity extends androidx.activity.ComponentActivity {
}
