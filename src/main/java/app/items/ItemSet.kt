/*
 * Makes an item set a kind of node, adding no members of its own.
 */
package app.items

interface ItemSet : Node
