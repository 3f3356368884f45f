package dialogs

/**
 * The main screen's name for the technical-works alert: ConnectionDialog.create(context, onOk).show()
 * is AlertBuilder.create.
 */
typealias ConnectionDialog = AlertBuilder
