package app.base

/**
 * Base of the app's fragments; BaseBindingFragment builds its view binding on top of it. It is the
 * tree's Hilt fragment base, so view models such as RemoteConfigModel get their injected factory.
 */
abstract class BaseFragment : ErrorLoggingActivity()
