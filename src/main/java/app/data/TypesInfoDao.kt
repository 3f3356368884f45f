package app.data

/**
 * The subscription types DAO, as the TypesInfo repository names it.
 */
typealias TypesInfoDao = dao.UserDao
