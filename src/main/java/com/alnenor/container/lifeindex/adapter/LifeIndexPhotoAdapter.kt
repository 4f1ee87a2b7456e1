/*
 * Feeds a list whose rows are DisplayOptions objects. registerMVP ties that single class to the
 * LayoutIndexPhotoTime layout and to a LifeIndexPhotoTimePresenter, so no other row class has a
 * card registered here.
 */
package com.alnenor.container.lifeindex.adapter

import android.content.Context
import android.view.LayoutInflater

import com.alnenor.activity.databinding.LayoutIndexPhotoTimeBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

import app.display.DisplayOptions
import app.lifeindex.photo.LifeIndexPhotoTimePresenter

class LifeIndexPhotoAdapter(val context: Context) : CommonRecycleAdapter() {
    override fun registerMVP() {
        register(DisplayOptions::class.java,
                viewCreator = {
                    LayoutIndexPhotoTimeBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexPhotoTimePresenter(it)
                })
    }
}
