/*
 * Extends TextItem with an integer level, overriding text and enabled as mutable properties.
 */
package app.maplayer

internal class LevelTextItem(override var text: String, override var enabled: Boolean, val level: Int) : app.text.TextItem(text, enabled)
