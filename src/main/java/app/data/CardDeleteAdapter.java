/*
 * Binds a RoomCardData's id as the single parameter of a delete on user_cards, for CardDao.remove.
 */
package app.data;

import app.dto.RoomCardData;

public final class CardDeleteAdapter extends e5.i_2 {
    @Override
    public final String c() {
        return "DELETE FROM `user_cards` WHERE `id` = ?";
    }

    @Override
    public final void e(j5.f_2 sqliteStatement, Object obj) {
        sqliteStatement.A(1, ((RoomCardData) obj).id);
    }

    public CardDeleteAdapter(e5.r_2 databaseBase, int kind) {
        super(databaseBase, kind);
    }
}
