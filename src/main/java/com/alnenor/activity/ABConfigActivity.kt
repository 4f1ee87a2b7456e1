package com.alnenor.activity

import android.os.Bundle
import android.widget.TextView
import com.alnenor.utils.AbTestUtils
import com.alnenor.view.card.CardPackage

/** Debug page opened from DebugSettingActivity: lists the A/B groups this install is in. */
class ABConfigActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            text = "card_design: ${CardPackage.getAbGroup()}\nhome_tabbar: ${AbTestUtils.getHomeTabbarVariant()}"
        })
    }
}
