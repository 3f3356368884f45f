package adapters

import app.model.UserServer

// Default click handler that ignores the clicked server.
object NoOpItemClickHandler : Function1<UserServer, Unit> {
    /**
     * Typed as (UserServer) -> Unit, so it fits any parameter that expects a click lambda.
     */
    override fun invoke(it: UserServer) {
    }
}
