/*
 * Immutable value holding an optional id and two flags, with a hand-written toString.
 */
package com.alnenor.view

data class NpsCloseResult(val id:String?,val isShowSuccess:Boolean,val isCurrentScore:Boolean){

    override fun toString(): String {
        return "NpsCloseInfo(id=$id, isShowSuccess=$isShowSuccess, isCurrentScore=$isCurrentScore)"
    }


}
