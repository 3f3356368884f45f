package app.cache.ui

/**
 * The click of a last-used server row (ServersAnimatedContent): the same action as a listed
 * server's, built from the same scope, server, settings, context and states.
 */
internal typealias ServerSelectAction = LoadServersAction
