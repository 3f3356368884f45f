/*
 * Mutable holder for the CreationExtras given to HiltViewModelFactory.create.
 */
package app.di;

public final class CreationExtrasHolder {
    public androidx.lifecycle.viewmodel.CreationExtras extras;
}
