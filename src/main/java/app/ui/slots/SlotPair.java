/*
 * Groups two SlotHeader values and an array of SlotItem objects in public, mutable fields.
 */
package app.ui.slots;

public final class SlotPair {

    public SlotHeader first;
    public SlotHeader second;

    public SlotItem[] items;

}
