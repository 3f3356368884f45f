/*
 * Maps one RoomCardData onto the seven parameters of an INSERT OR REPLACE into user_cards. A row
 * that conflicts on a unique or primary key is replaced instead of making the insert fail.
 */
package app.data;

import app.dto.RoomCardData;

public final class CardInsertAdapter extends e5.i_2 {
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `user_cards` (`id`,`cardLastNum`,`clientPay_Card_Type_EN`,`clientPay_Card_TypeID`,`clientPay_Card_Type_RU`,`flag_MainCard`,`cardIdent`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(j5.f_2 sqliteStatement, Object obj) {
        RoomCardData roomCardData = (RoomCardData) obj;
        sqliteStatement.A(1, roomCardData.id);
        sqliteStatement.k(2, roomCardData.cardLastNum);
        sqliteStatement.k(3, roomCardData.clientPayCardTypeEN);
        sqliteStatement.k(4, roomCardData.clientPayCardTypeID);
        sqliteStatement.k(5, roomCardData.clientPayCardTypeRU);
        // Stored as 1 or 0, so true binds 1, and CardDao.getAll reads any non-zero value back as
        // true.
        sqliteStatement.A(6, roomCardData.flagMainCard ? 1L : 0L);
        String cardIdent = roomCardData.cardIdent;
        // Only cardIdent is bound as NULL when absent; the other text fields are bound as given.
        if (cardIdent == null) {
            sqliteStatement.S(7);
        } else {
            sqliteStatement.k(7, cardIdent);
        }
    }

    public CardInsertAdapter(e5.r_2 databaseBase, int kind) {
        super(databaseBase, kind);
    }
}
