package feature

/**
 * Which map layers and features need a paid (SVIP) membership. Layers 0 (3 h rain), 1 (120 h air
 * quality) and 15 (72 h wind) and feature 14 (the 2 h rain curve) are paid; on 0 and 15
 * non-members may play the observed frames and a short preview of the forecast.
 */
class FeatureToggleConfig(
    val paidLayers: Set<Int> = setOf(0, 1, 14, 15),
    val previewLayers: Set<Int> = setOf(0, 15),
)
