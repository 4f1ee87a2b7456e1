/*
 * Pairs an optional type string with optional NpsScoreData; equality compares both.
 */
package com.alnenor.view

data class NpsMessage(val type: String?, val data: NpsScoreData?) {

    override fun toString(): String {
        return "NpsMessageInfo(type=$type, data=$data)"
    }


}
