/*
 * Holds the FAQ DAO so the FAQ get and insert blocks can reach it.
 */
package app.database.repo

import app.data.FaqDao

class FaqRepoAccess(val dao: FaqDao)
