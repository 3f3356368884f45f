/*
 * Holds the views of a bottom-sheet layout rooted at a NestedScrollView: five text views, a terms
 * check box, two cards and a RecyclerView for plans, each reachable through a final field.
 */
package app.payment;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class BnplSheetBinding implements t5.a_2 {
    public final NestedScrollView root;
    public final AppCompatTextView amountText;
    public final AppCompatTextView dueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView titleText;
    public final CheckBox termsCheckBox;
    public final CardView firstCard;
    public final CardView secondCard;
    public final RecyclerView planList;

    /**
     * All five text views share one type, so callers must pass them in amount, due, label, status,
     * title order; a swap still compiles and only shows up on screen.
     */
    public BnplSheetBinding(NestedScrollView rootView, AppCompatTextView amountText, AppCompatTextView dueText, AppCompatTextView labelText, AppCompatTextView statusText, AppCompatTextView titleText, CheckBox termsCheckBox, CardView firstCard, CardView secondCard, RecyclerView planList) {
        this.root = rootView;
        this.amountText = amountText;
        this.dueText = dueText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.termsCheckBox = termsCheckBox;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.planList = planList;
    }

    /**
     * Returns the NestedScrollView given as rootView, the outermost view of the sheet.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
