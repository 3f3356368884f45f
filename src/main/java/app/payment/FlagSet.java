package app.payment;

/**
 * Four independent mutable flags, all false until set.
 */
public final class FlagSet {
   public boolean enabled;
   public boolean expanded;
   public boolean selected;
   public boolean visible;
}
