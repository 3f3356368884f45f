package app.ui.binding

/** The profile screen's binding under the name its handlers use (ProfileLoadingRunnable). */
typealias ProfileInfoBinding = databinding.ActivityProfileInfoBinding
