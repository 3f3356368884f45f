// Stand-in for an R8-shortened name: h0.t0_2 is a merged no-argument lambda class handed to the app's
// dialog helpers (AlertBuilder.create(ctx, h0.t0_2()), DialogBuilder.show(ctx, h0.t0_2())) as the
// action of the dialog's OK button; it does nothing, so OK only closes the dialog.
package h0

class t0_2 : () -> Unit {
    override fun invoke() {}
}
