package app.maplayer

/**
 * A selectable map model whose on/off choice is kept in preferences under spKey.
 */
interface ModelSelectable {
    val spKey: String
}
