package app.navigation

/**
 * The main screen's tabs in the order of the navigation bar: [index] is the tab's position there
 * and the id that [Screens] saves.
 */
enum class NavigationTab(val index: Int) {
    Home(0),
    Clearing(1),
    Profile(2);

    val id: Int get() = index

    companion object {
        val all: List<NavigationTab> get() = entries
    }
}

/** The name Screens gives the tabs. */
typealias Screen = NavigationTab
