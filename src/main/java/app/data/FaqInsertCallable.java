/*
 * Performs one insert-or-replace of a FAQ row for FaqDaoImpl.insertItem, using the DAO's database
 * and insertAdapter fields.
 */
package app.data;

import app.dto.RoomFaqItem;

import java.util.concurrent.Callable;

public final class FaqInsertCallable implements Callable<kotlin.Unit> {
    public final FaqDaoImpl dao;
    public final RoomFaqItem faq;

    public FaqInsertCallable(FaqDaoImpl dao, RoomFaqItem faq) {
        this.dao = dao;
        this.faq = faq;
    }

    @Override
    public kotlin.Unit call() {
        this.dao.database.c();
        try {
            this.dao.insertAdapter.g(this.faq);
            this.dao.database.o();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Because this is in a finally, database.j() always follows database.c(), even if the
            // insert throws.
            this.dao.database.j();
        }
    }
}
