package com.alnenor

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.AppInitializer
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.processor.JobIdentifyDialog
import com.alnenor.huawei.R
import com.alnenor.popwindow.UpgradeDialog
import com.alnenor.util.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The app-entry dialog chain that the main screen starts on entering home (job 4). */
@RunWith(RobolectricTestRunner::class)
class EntryDialogsTest {

    @Test
    fun homeConfigShowsItsDialogsInTurnAndNoConfigOnlyTheOneTimeJobQuestion() {
        TestServer.server
        AppInitializer.installed = false // a later start: the config is asked for only then
        PreferenceStore.getInstance().put("key_show_job_identify", false) // the job question not yet shown (other tests may have)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val guide = { host.supportFragmentManager.findFragmentByTag("AppNewFeatureGuideDialog") as DialogFragment? }

        val asked = { TestServer.server.posts("/v3/config/cypage/home/conditions/local").size }
        val before = asked()
        GlobalDialogManager(host).requestLoadDialogConfigData(host, "home", "", -1, false)
        TestServer.waitFor { ShadowDialog.getLatestDialog() is JobIdentifyDialog }
        assertEquals(before + 1, asked())
        ShadowDialog.getLatestDialog().dismiss()
        assertNull(guide())

        TestServer.put("v3_config_cypage_home_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[
            {"id":"1","type":"w00","attributes":{"title":"新版本 9.0","content":"更快"}},
            {"id":"2","type":"w07","attributes":{"title":"新功能","content":"雷达"}}]}]}""")
        GlobalDialogManager(host).requestLoadDialogConfigData(host, "home", "", -1, false)
        TestServer.waitFor { ShadowDialog.getLatestDialog() is UpgradeDialog }
        val upgrade = ShadowDialog.getLatestDialog()
        assertEquals("新版本 9.0", upgrade.findViewById<TextView>(R.id.tv_title).text.toString())
        assertNull(guide())
        upgrade.findViewById<TextView>(R.id.btn_remind_later).performClick()
        TestServer.waitFor { guide() != null }
        assertEquals("新功能", guide()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
