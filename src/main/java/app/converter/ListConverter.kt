package app.converter

/**
 * The chat table's list converter; ChatDaoImpl writes and reads the attachment JSON itself.
 */
class ListConverter
