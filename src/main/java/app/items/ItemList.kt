/*
 * Gives a resizable list of items that also serves as an item collection.
 */
package app.items

import java.util.ArrayList

class ItemList(i: Int) : ArrayList<Item>(i), ItemCollection
