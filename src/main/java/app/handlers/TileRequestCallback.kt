package app.handlers

import app.base.InjectComposeActivity
import java.util.function.Consumer
import ru.nortebex.app.activities.ActivityMainSettingsEnabler

/**
 * The system's answer to the add-tile request: whatever it is, the request is recorded
 * (ActivityMainSettingsEnabler), so it is made only once.
 */
class TileRequestCallback(private val activity: InjectComposeActivity) : Consumer<Int> {
    override fun accept(result: Int) {
        activity.settingsUtils.applySettings(ActivityMainSettingsEnabler)
    }
}
