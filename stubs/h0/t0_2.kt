// Stand-in for an R8-shortened name: h0.t0_2 is the no-argument action that the app hands its dialog
// helpers as the button callback (AlertBuilder.create(ctx, h0.t0_2()), DialogFactory.create(ctx, h0.t0_2()),
// DialogBuilder.show(ctx, h0.t0_2())).
// It does nothing when pressed, as dialogs.NoOpAction.
package h0

class t0_2 : () -> Unit {
    override fun invoke() = dialogs.NoOpAction()
}
