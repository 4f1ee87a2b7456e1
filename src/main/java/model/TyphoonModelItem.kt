package model

/**
 * One forecast model (agency) of the typhoon model chooser. [modelType]: 1 China, 2 Hong Kong, 3 United
 * States, 4 Japan, 5 Taiwan. The chooser updates [expanded], [selectedModelType] and [canUseModelTypeList].
 */
class TyphoonModelItem(
    var selected: Boolean,
    val name: String,
    val des: String,
    val iconRes: Int,
    val checkable: Boolean,
    var expanded: Boolean = false,
    val disableReason: String = "",
    var canUseModelTypeList: List<Int>?,
    val modelType: Int,
    val priority: Int,
    val spKeyProvider: () -> String
) {
    var selectedModelType: Int = 1


    fun spKey(): String = spKeyProvider()

    /** The model types that have a forecast for the shown typhoon. */
    fun getLayerIds(): List<Int>? = canUseModelTypeList

    fun getStartIndex(): Int = modelType

    fun getEndIndex(): Int = selectedModelType
}
