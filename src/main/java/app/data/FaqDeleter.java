/*
 * Binds a FAQ item's id, widened to long, as the only argument of a delete that removes the faqs
 * row with that id.
 */
package app.data;

import app.dto.RoomFaqItem;

public final class FaqDeleter extends e5.i_2 {
    public FaqDeleter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "DELETE FROM `faqs` WHERE `id` = ?";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final RoomFaqItem value = (RoomFaqItem) o;
        stmt.A(1, (long) value.id);

    }
}
