package app.database.repo

import app.data.ServerRepo

/**
 * Holds a ServerRepo and adds no calls of its own.
 */
class RepoWrapper(val repo: ServerRepo) {
}
