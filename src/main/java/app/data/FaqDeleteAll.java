/*
 * Supplies the SQL that removes every row from faqs.
 */
package app.data;

public final class FaqDeleteAll extends e5.v_2 {
    public FaqDeleteAll(e5.r_2 varDeleteAll) {
        super(varDeleteAll);
    }

    @Override
    public String c() {
        return "DELETE FROM faqs";
    }
}
