/*
 * Writes a RoomFaqItem into faqs, replacing any row with the same id. id goes to placeholder 1 and
 * the five text fields to placeholders 2 through 6, in column order.
 */
package app.data;

import app.dto.RoomFaqItem;

public final class FaqInserter extends e5.i_2 {
    public FaqInserter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `faqs` (`id`,`content_En`,`content_Ru`,`date_Update`,`name_En`,`name_Ru`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final RoomFaqItem value = (RoomFaqItem) o;
        stmt.A(1, (long) value.id);
        // Each text field takes the stmt.S branch when null, matching the isNull checks that
        // FaqDaoImpl.getAll applies to the same columns.
        if (value.contentEn == null) {
            stmt.S(2);
        } else {
            stmt.k(2, value.contentEn);
        }
        if (value.contentRu == null) {
            stmt.S(3);
        } else {
            stmt.k(3, value.contentRu);
        }
        if (value.dateUpdate == null) {
            stmt.S(4);
        } else {
            stmt.k(4, value.dateUpdate);
        }
        if (value.nameEn == null) {
            stmt.S(5);
        } else {
            stmt.k(5, value.nameEn);
        }
        if (value.nameRu == null) {
            stmt.S(6);
        } else {
            stmt.k(6, value.nameRu);
        }
    }
}
