/*
 * Holds an optional id and an optional Int score; toString replaces the generated one.
 */
package com.alnenor.view

data class NpsScoreData(val id:String?,val score:Int?){

    override fun toString(): String {
        return "NpsMessageInfoData(id=$id, score=$score)"
    }

}
