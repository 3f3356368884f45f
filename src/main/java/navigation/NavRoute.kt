package navigation

/** The main screen's route: the selected tab (MainScreenContent's names for it). */
typealias NavRoute = app.navigation.NavigationTab

typealias Destination = app.navigation.NavigationTab
