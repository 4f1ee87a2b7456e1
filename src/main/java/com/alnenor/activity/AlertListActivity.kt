/*
 * Shows the current weather alerts as a tappable list and opens a detail screen for the tapped
 * alert. onCreate builds the view and parses alerts from the repository's current weather data,
 * which is first turned into a JSON object. It then hands the list to an AlertAdapter whose click
 * listener maps the tapped view back to its row and sends that alert to AlertActivity. The screen
 * closes itself when there are no alerts or when parsing or setup throws.
 */
package com.alnenor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.AlertListActivityBinding
import com.alnenor.adapter.AlertAdapter
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.ForecastParser
import com.alnenor.util.StatusBarHelper
import com.alnenor.utils.GsonUtils
import com.alnenor.view.CommonToolbar

class AlertListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AlertListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.setup(this)
        window.setBackgroundDrawableResource(R.color.activity_normally_background)

        // The toolbar's left button only closes this screen.
        binding.toolbar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })
        binding.alertList.layoutManager = LinearLayoutManager(this)
        //数据解析

        try {
            val weatherAlerts = ForecastParser.parseAlerts(this,
                    GsonUtils.toJsonObject(ForecastDataRepo.instance.currentWeatherData))

            //无预警时不显示
            if (weatherAlerts != null && weatherAlerts.size >= 1) {
                // The header is the warning label, a space, the count and the unit string, so 3
                // alerts gives the label, " 3" and the unit with no space before it.
                binding.alertSizeTv.setText(
                    getString(R.string.warning_information) + " " + weatherAlerts.size + getString(
                        R.string.number))
                val adapter = AlertAdapter(this, weatherAlerts)
                binding.alertList.adapter = adapter
                adapter.setOnItemClickListener(object : AlertAdapter.OnItemClickListener {
                    override fun onItemClick(view: View?) {
                        // The row is looked up from the RecyclerView at click time, and the range
                        // check drops clicks whose view has no valid adapter position, such as
                        // NO_POSITION (-1).
                        val pos: Int = binding.alertList.getChildAdapterPosition(view!!)
                        if (pos >= 0 && pos < adapter.weatherAlerts.size) {
                            val intent = Intent(this@AlertListActivity, AlertActivity::class.java)
                            val bundle = Bundle()
                            // The alert travels under the key "weatherAlert" in a Bundle, so its
                            // type has to be Serializable.
                            bundle.putSerializable("weatherAlert", adapter.weatherAlerts[pos])
                            intent.putExtras(bundle)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant)
                        }
                    }
                })
            } else {
                finish()
            }
        } catch (t: Throwable) {
            finish()
            t.printStackTrace()
        }
    }
}
