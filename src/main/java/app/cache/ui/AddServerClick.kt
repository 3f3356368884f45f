package app.cache.ui

/** The add-server row's click as AddServerItem names it: AddServerLauncher (same context and launcher). */
typealias AddServerClick = AddServerLauncher
