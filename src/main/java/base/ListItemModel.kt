package base

/**
 * Common supertype of the models shown as rows of the app's multi-type lists.
 */
abstract class ListItemModel
