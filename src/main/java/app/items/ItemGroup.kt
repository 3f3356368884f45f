/*
 * Makes an item group a kind of node, with no members of its own.
 */
package app.items

interface ItemGroup : Node
