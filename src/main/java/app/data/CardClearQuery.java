/*
 * Holds the SQL that empties user_cards; CardDao.removeAll runs it with no bound arguments.
 */
package app.data;

public final class CardClearQuery extends e5.v_2 {
    @Override
    public final String c() {
        return "DELETE FROM user_cards";
    }

    public CardClearQuery(e5.r_2 databaseBase) {
        super(databaseBase);
    }
}
