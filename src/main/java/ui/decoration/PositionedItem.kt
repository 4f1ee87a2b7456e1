package ui.decoration

/**
 * A list row that knows its position in the list (-1 while it has none).
 */
interface PositionedItem {
    var position: Int
}
