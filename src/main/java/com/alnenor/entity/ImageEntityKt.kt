/*
 * Extension checks on ImageEntity that tell whether a layer has data or bitmaps to show.
 */
@file:JvmName("ImageEntityKt")

package com.alnenor.entity

import android.text.TextUtils
import com.alnenor.entity.tile.TileResult
import com.alnenor.extension.orZero

fun List<TileResult>.containsBitmap():Boolean {
    return any { it.bitmapDescriptor!=null }
}

fun ImageEntity.isTileComplete(): Boolean {
   // With 3 high-level requests and 3 results of which 2 have bitmaps, 3 is not 2, so this is
   // false; zero requests is never complete.
   return isTile && tileHighLevelRequest?.size.orZero()==tileHighLevelResult?.filter { it.bitmapDescriptor!=null }?.size
            && tileHighLevelRequest?.size.orZero()>0
}

/**
 * A non-empty url is enough; otherwise only tile entities count, by any result at either level.
 */
fun ImageEntity.hasSource():Boolean{
    return  if(TextUtils.isEmpty(url)){
        if(!isTile){
            false
        }else{
            tileResult?.isNotEmpty() == true ||  tileHighLevelResult?.isNotEmpty() == true
        }
    }else{
        true
    }
}

/**
 * Only tileResult is checked here, not the high-level results.
 */
fun ImageEntity.hasBitmap(): Boolean {
    return  if(bitmapDescriptor==null){
        if(!isTile){
            false
        }else{
            tileResult?.containsBitmap() == true
        }
    }else{
        true
    }
}
