/*
 * Two singleton UI states, Loaded and Empty, each reached through its shared INSTANCE.
 */
package app.payment;

public abstract class UiState {
    public static final class Loaded extends UiState {
        public static final Loaded INSTANCE = new Loaded();
    }
    public static final class Empty extends UiState {
        public static final Empty INSTANCE = new Empty();
    }
}
