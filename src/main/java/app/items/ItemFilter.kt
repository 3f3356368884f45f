/*
 * Makes an item filter a kind of key, with no members of its own.
 */
package app.items

interface ItemFilter : Key
