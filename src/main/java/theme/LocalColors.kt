package theme

/** The theme's colours under the name the start screen's ad row reads them by. */
val LocalColors = app.theme.LocalAppColors
