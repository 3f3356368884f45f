// Stand-in for the interface that the data-binding compiler generates in each app (empty: the app has no instance binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
