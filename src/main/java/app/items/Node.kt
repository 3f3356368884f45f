package app.items

/**
 * A node of the graph; ItemGroup and ItemSet are its kinds.
 */
interface Node
