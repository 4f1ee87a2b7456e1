package com.alnenor.caiyunskin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.skin.SkinResources
import app.skin.SkinManager
import app.skin2.SkinListener

/**
 * An activity that follows the skin: it is registered with SkinManager while it lives and is
 * recreated when a new skin is applied, so its views read the skin's colours again.
 */
open class BaseSkinActivity : AppCompatActivity(), SkinListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SkinManager.getInstance().registerActivity(this, ArrayList())
    }

    override fun onDestroy() {
        SkinManager.getInstance().unregisterActivity(this)
        super.onDestroy()
    }

    override fun changeSkin(skinResources: SkinResources?) {
        recreate()
    }
}
