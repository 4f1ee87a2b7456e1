/*
 * Holds the state of one selectable model entry: selection, name, description, index, enabled and
 * expanded flags, an optional layer list and a start/end index range.
 */
package app.maplayer

class ModelSelectItem(var selected: Boolean = false,
                      var modelName: String = "",
                      var modelDes: String = "",
                      var selectIndex: Int = -1,
                      var enabled: Boolean = true,
                      var expanded: Boolean = false,
                      var defaultSelectTips: String = "",
                      var layerIds: List<Int>?,
                      var startIndex: Int,
                      var endIndex: Int,
                      val spKeyProvider: () -> String) : ModelSelectable {
    /**
     * Calls the provider on every read, so the key can change after construction.
     */
    override val spKey: String
        get() = spKeyProvider.invoke()
}
