package textspan

import ru.nortebex.app.R

/** The attribute sets the app's custom views read with obtainStyledAttributes (res/values/attrs.xml). */
object ThemeAttrs {
    /** ProfileItem: indexes 0..9 as declared in the ProfileItem styleable. */
    @JvmField
    val attrs: IntArray = R.styleable.ProfileItem

    /** SearchAppBar: index 1 is the title. */
    @JvmField
    val SEARCH_APP_BAR: IntArray = R.styleable.SearchAppBar
}
