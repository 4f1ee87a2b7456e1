/*
 * Holds a string with start and end indexes fixed at construction.
 */
package text

class TextSpan(val text: String, val start: Int, val end: Int)
