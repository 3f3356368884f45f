/*
 * Holds the types info DAO so the get, insert and remove blocks can reach it.
 */
package app.database.repo

import app.data.TypesInfoDao

class TypesInfoRepoAccess(val dao: TypesInfoDao)
