/*
 * Holds the SQL that empties last_used_servers; LastUsedServerDao.deleteAll runs it with no bound
 * arguments.
 */
package app.data;

public final class LastUsedServerClearQuery extends e5.v_2 {
    @Override
    public final String c() {
        return "DELETE FROM last_used_servers";
    }

    public LastUsedServerClearQuery(e5.r_2 databaseBase) {
        super(databaseBase);
    }
}
