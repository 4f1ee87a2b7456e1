/*
 * Bottom-dialog wheel picker that parses a province, city and county list from an asset file and
 * chains three wheels together. initView wires the wheels so that a province change refills cities
 * and a city change refills counties. initData loads the list and fills all three wheels, applying
 * the default names stored earlier. Confirm passes the three current items to the registered
 * listener and closes. setDefaultValue has to be called before initData runs, because the defaults
 * are read only there.
 */
package com.alnenor.dialog

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.dialog.BottomDialog
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout
import com.alnenor.huawei.R
import org.json.JSONArray
import tracking.ClickTracker

/**
 * Province / city / county picker over the address list in assets/china_address.json. Picking a
 * province refills the city wheel, picking a city refills the county wheel.
 */
class CustomAddressPicker(activity: Activity) : BottomDialog(activity), View.OnClickListener {
    /**
     * Null until initView finds the layout; each fill method returns early while it is null.
     */
    private var mWheelLayout: LinkageWheelLayout? = null
    private var mOnAddressPickedListener: OnAddressPickedListener? = null
    /**
     * The parsed tree, which stays empty until initData; fillCities indexes it by wheel position.
     */
    private var provinces: List<ProvinceEntity> = emptyList()
    /**
     * Default names are matched exactly against entity names. A name that is not in the data
     * leaves that wheel at whatever position setData gives it.
     */
    private var defaultProvince = ""
    private var defaultCity = ""
    private var defaultCounty = ""

    override fun createContentView(): View {
        return View.inflate(activity, R.layout.wheel_picker_custom_ui_address, null)
    }

    override fun initView() {
        super.initView()
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
        mWheelLayout = contentView.findViewById(R.id.wheel_picker_address_wheel)
        mWheelLayout?.let { layout ->
            layout.setIndicatorEnabled(false)
            layout.setCurtainEnabled(true)
            layout.setCurtainColor(ContextCompat.getColor(activity, R.color.picker_address_wheel_indicator_color))
            layout.setCurtainCorner(1)
            layout.setCurtainRadius(8f)
            // A province change refills cities from the new position without the saved defaults,
            // which apply only to the first fill in initData.
            layout.firstWheelView.setOnWheelChangedListener { _, position -> fillCities(position, "", "") }
            // Finds the city through the province the first wheel shows now. getOrNull gives null
            // for a position past the list, which leaves the county wheel empty.
            layout.secondWheelView.setOnWheelChangedListener { _, position ->
                fillCounties(selectedProvince()?.cityList?.getOrNull(position), "")
            }
        }
    }

    override fun initData() {
        super.initData()
        // Reads and parses the asset on the calling thread; a missing key such as cities or
        // counties throws a JSONException.
        provinces = loadProvinces()
        val layout = mWheelLayout ?: return
        layout.firstWheelView.setData(provinces)
        // If defaultProvince matches the fifth entry, index is 4 and the wheel starts there; with
        // no match index is -1 and no default position is set.
        val index = provinces.indexOfFirst { it.name == defaultProvince }
        if (index >= 0) layout.firstWheelView.setDefaultPosition(index)
        fillCities(layout.firstWheelView.currentPosition, defaultCity, defaultCounty)
    }

    private fun loadProvinces(): List<ProvinceEntity> {
        // The file is a JSON array of provinces. Each province has a name and cities, and each
        // city has a name and a plain string array of counties; use closes the reader.
        val json = activity.assets.open("china_address.json").bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        return (0 until array.length()).map { i ->
            val p = array.getJSONObject(i)
            val cities = p.getJSONArray("cities")
            ProvinceEntity().apply {
                name = p.getString("name")
                cityList = (0 until cities.length()).map { j ->
                    val c = cities.getJSONObject(j)
                    val counties = c.getJSONArray("counties")
                    CityEntity().apply {
                        name = c.getString("name")
                        countyList = (0 until counties.length()).map { k ->
                            CountyEntity().apply { name = counties.getString(k) }
                        }
                    }
                }
            }
        }
    }

    private fun selectedProvince(): ProvinceEntity? =
        mWheelLayout?.firstWheelView?.currentItem as? ProvinceEntity

    /**
     * Cascade step: sets the city list, selects the default city if it is found, then fills
     * counties for whichever city the wheel now shows.
     */
    private fun fillCities(provincePosition: Int, city: String, county: String) {
        val wheel = mWheelLayout?.secondWheelView ?: return
        // An out-of-range position, or a province without cities, gives an empty city wheel and
        // then an empty county wheel.
        val cities = provinces.getOrNull(provincePosition)?.cityList ?: emptyList()
        wheel.setData(cities)
        val index = cities.indexOfFirst { it.name == city }
        if (index >= 0) wheel.setDefaultPosition(index)
        fillCounties(cities.getOrNull(wheel.currentPosition), county)
    }

    private fun fillCounties(city: CityEntity?, county: String) {
        val wheel = mWheelLayout?.thirdWheelView ?: return
        val counties = city?.countyList ?: emptyList()
        wheel.setData(counties)
        val index = counties.indexOfFirst { it.name == county }
        if (index >= 0) wheel.setDefaultPosition(index)
    }

    override fun onClick(v: View) {
        ClickTracker.trackViewClick(v)
        if (v.id == R.id.tv_cancel) {
            dismiss()
        } else if (v.id == R.id.tv_confirm) {
            val layout = mWheelLayout
            // Each current item is cast to its expected type and becomes null if the wheel is
            // empty or holds another type. With no listener set, the dialog just closes.
            mOnAddressPickedListener?.onAddressPicked(
                layout?.firstWheelView?.currentItem as? ProvinceEntity,
                layout?.secondWheelView?.currentItem as? CityEntity,
                layout?.thirdWheelView?.currentItem as? CountyEntity
            )
            dismiss()
        }
    }

    /**
     * 设置默认地址 (names); applied when the wheels are filled.
     */
    fun setDefaultValue(province: String, city: String, county: String) {
        // The names are only stored here; they take effect when initData fills the wheels.
        defaultProvince = province
        defaultCity = city
        defaultCounty = county
    }

    fun setOnAddressPickedListener(listener: OnAddressPickedListener?) {
        mOnAddressPickedListener = listener
    }
}
