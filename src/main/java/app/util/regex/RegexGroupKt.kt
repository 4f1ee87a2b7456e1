package app.util.regex

/**
 * Returns the group with the specified [name], or null if no group with the specified [name] is found.
 *
 * Throws [UnsupportedOperationException] if this collection does not support named groups.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.get(name: String): MatchGroup? {
    // Only MatchNamedGroupCollection supports lookup by name. Any other collection throws instead
    // of returning null.
    if (this !is MatchNamedGroupCollection)
        throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")

    return this[name]
}
