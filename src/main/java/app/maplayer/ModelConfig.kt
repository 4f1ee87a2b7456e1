/*
 * Holds a model name, a current and default index, and a spKey string.
 */
package app.maplayer

class ModelConfig(var modelName: String = "",
                  var index: Int = -1,
                  var spKey: String,
                  var defaultIndex: Int)
