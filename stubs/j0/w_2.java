// Stand-in for an R8-shortened name: j0.w_2 is Compose foundation's SelectionAdjustmentKt. Its
// adjustToBoundaries is internal to that library and nothing in the app selects text through these
// lambda groups, so the stand-in refuses instead of guessing a selection.
package j0;

public final class w_2 {
    private w_2() {
    }

    public static r_2 a(u0_2 layout, Object boundary) {
        throw new UnsupportedOperationException("text selection adjustment is not available in the stand-in");
    }
}
