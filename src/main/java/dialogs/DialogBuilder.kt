package dialogs

/**
 * The name the auth start screen gives the app's alert helper: DialogBuilder.show(context, onOk)
 * readies the same alert as AlertBuilder.create.
 */
typealias DialogBuilder = AlertBuilder
