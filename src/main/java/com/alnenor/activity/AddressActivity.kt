/*
 * Runs the address screen, where the user searches for places, picks a location and manages
 * favorites. On resume it builds the stored location list, locating once first if needed. It then
 * merges the server's favorites into that list through AddressViewModel, inserts section headers
 * and applies the user's saved favorite order before handing the list to
 * AddressCollectionAdaptor2. Text typed in the search box goes to the shared PoiSearchService,
 * whose callback fills the search list. Pressing enter or tapping a row posts the chosen place on
 * LiveEventBus, returns it as the activity result and finishes. Adding and removing favorites go
 * through a label window and the view model, and every path edits historyResult, the one row list
 * they all share.
 */
package com.alnenor.activity

import analytics.EventTracker
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppInitializer
import com.alnenor.adapter.AddressCollectionAdaptor2
import com.alnenor.adapter.CLocationListAdaptor
import com.alnenor.bean.home.SearchSuggestionsEntity
import com.alnenor.container.address.SearchSuggestionItemDecoration
import com.alnenor.container.address.adapter.AddressSearchAdapter
import com.alnenor.container.address.adapter.SearchSuggestionAdapter
import com.alnenor.container.address.dialog.CollectionShareDialog
import com.alnenor.container.address.location.LocationUtils
import com.alnenor.container.address.videmodel.AddressViewModel
import com.alnenor.container.collection.FavoriteSortActivity
import com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity
import com.alnenor.entity.CLocation
import com.alnenor.entity.LocationResult
import com.alnenor.network.JsonUtils
import com.alnenor.popwindow.AddressLabelWindow
import com.alnenor.provider.DataProvider
import com.alnenor.repo.LocationDataRepo
import com.alnenor.service.PoiSearchService
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.NotifyDialogHelper
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.GsonUtils
import com.alnenor.caiyunskin.BaseSkinActivity
import com.alnenor.utils.MapUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.LocationPermissionBanner
import com.alnenor.view.PermissionTipsToast
import com.umeng.analytics.MobclickAgent
import com.alnenor.util.AppConstants
import app.event.LocationIndexEvent
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import app.skin.SkinManager
import tracking.ClickTracker
import app.address.tracking.AddressTracker

/**
 * Most methods here insert, move or remove rows of historyResult by index and then notify
 * AddressCollectionAdaptor2. The positions passed to the adapter must match the list edits
 * exactly, or the shown rows drift from the data.
 */
class AddressActivity : BaseSkinActivity() {
    private var searchList: RecyclerView? = null
    /**
     * Fixed at true, so addFavoritePlaces always sends the reminder times and push switches with a
     * new favorite.
     */
    val isCollectionAdPush: Boolean = true
    private var locationPermissionBanner: LocationPermissionBanner? = null
    /**
     * The reminder dialog is kept both directly and through weakDialog; onDestroy dismisses it
     * only through the weak reference.
     */
    private var mNotificationDialog: Dialog? = null
    private var weakDialog: WeakReference<Dialog>? = null

    private var mAddressViewModel: AddressViewModel? = null
    /**
     * Set when the user leaves for notification settings from the reminder dialog. onResume then
     * opens the weather notify settings once and clears it.
     */
    private var isGoAppNotificationSettings: Boolean = false

    /**
     * NotifyDialogHelper gets the preference key and page name and returns the dialog; whether a
     * dialog is shown is decided inside that helper. Only onGoSettings changes state here, by
     * raising the flag that onResume reads.
     */
    private fun checkSubscribeDialogsShow() {
        mNotificationDialog = NotifyDialogHelper.showReminderDialog(
            this,
            "KEY_LAST_ADDRESS_RESUME_NOTI_REMINDER_TIME", "page_address",
            object : NotifyDialogHelper.OnReminderListener {
                override fun onCancel() {
                }

                override fun onGoSettings() {
                    isGoAppNotificationSettings = true
                }
            },
        )
        weakDialog = WeakReference(mNotificationDialog)
    }

    private var searchEdit: EditText? = null
    private var emptyIcon: ImageView? = null
    private var emptyTip: TextView? = null
    private var cancel_search: TextView? = null
    var searchAdapter: AddressSearchAdapter? = null
    private var search_bar: View? = null
    private val tag: String = "AddressActivityTag"
    var address_collection_list: RecyclerView? = null
    /**
     * Rows of the collection list in display order: an optional current-location entry first, then
     * favorites (type 2) and history entries (type 4), with header rows of type 1 and 3 added by
     * initAddressCollectionList. onResume replaces the whole list, so the headers are rebuilt from
     * scratch each time.
     */
    var historyResult: LinkedList<LocationResult?> = LinkedList<LocationResult?>()
    var addressCollectionAdaptor2: AddressCollectionAdaptor2? = null
    private var addressLabelWindow: AddressLabelWindow? = null
    /**
     * Read from the launching intent. When true, a chosen place is only posted on
     * EVENT_KEY_LOCATION_SELECT instead of becoming the current location, and the suggestion bar
     * stays hidden.
     */
    private var onlySelect: Boolean = false
    /**
     * lastModelValue holds the masked uiMode stored by the previous launch and currentModeValue
     * holds this launch's value. The text watcher does no search handling while the two differ.
     */
    private var lastModelValue: Int = -1
    private var currentModeValue: Int = -1
    private var isVIP: Boolean = false
    private var clSuggestion: View? = null
    private var rlSuggestion: RecyclerView? = null
    /**
     * Created on first use, when onCreate attaches it to rlSuggestion. Its click callback receives
     * this activity.
     */
    private val searchSuggestionAdapter: SearchSuggestionAdapter by lazy {
        SearchSuggestionAdapter(
            this,
            SearchSuggestionClickCallback(this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_view)
        if (SkinManager.getInstance().hasSkin()) {
            StatusBarUtil.setStatusBarColor(this, R.color.search_item_bg)
        } else {
            StatusBarUtil.setStatusBarWhite(this)
        }
        // Defaults to false when the extra is missing, as with a plain launch.
        onlySelect = intent.getBooleanExtra("onlySelect", false)
        search_bar = findViewById(R.id.search_bar)
        emptyIcon = findViewById<View>(R.id.search_empty_icon) as ImageView
        emptyTip = findViewById<View>(R.id.search_empty_tip) as TextView
        cancel_search = findViewById<View>(R.id.cancel_search) as TextView
        locationPermissionBanner = findViewById<View>(R.id.location_permission_banner) as LocationPermissionBanner
        searchEdit = findViewById<View>(R.id.search_input) as EditText
        // The first callback handles a row tap; any exception from it, such as a null result in
        // select-only mode, is swallowed. The second adds or removes the row as a favorite, and a
        // new favorite is preset to the Hometown label before the label window opens.
        searchAdapter = AddressSearchAdapter(
            this,
            { result: LocationResult? ->
                try {
                    searchItemClick(result, true, 0)
                    TrackEventHelper.trackEvent(
                        "address_result_click",
                    )
                } catch (e: Exception) {
                }
            },
            { result: LocationResult, isAdd: Boolean ->
                if (isAdd) {
                    result.label = "Hometown"
                    addSearchCollection(result)
                } else {
                    removeSearchCollection(result)
                }
            },
        )

        searchList = findViewById<View>(R.id.search_list) as RecyclerView
        searchList?.setLayoutManager(LinearLayoutManager(this))
        searchList?.setAdapter(searchAdapter)

        address_collection_list = findViewById<View>(R.id.address_collection_list) as RecyclerView
        address_collection_list?.setLayoutManager(LinearLayoutManager(this))
        isVIP = UserManager.getInstance().isVip
        clSuggestion = findViewById(R.id.cl_suggestion)
        rlSuggestion = findViewById(R.id.rl_suggestion)
        rlSuggestion?.addItemDecoration(SearchSuggestionItemDecoration())
        rlSuggestion?.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        rlSuggestion?.setAdapter(searchSuggestionAdapter)
        // Reads the value saved by the previous launch before the put below overwrites it with
        // this launch's value.
        lastModelValue =
            PreferenceStore.getInstance().get("global_model_last_value", -1)
        // Keeps only the uiMode bits masked by 48, so the comparison in the text watcher ignores
        // the other configuration bits.
        currentModeValue = this.resources.configuration.uiMode and 48
        setListener()
        // Creates mAddressViewModel, so it must run before getSearchSuggestion further down.
        // Before it runs, that call reaches a null model and does nothing.
        initObserve()
        PreferenceStore.getInstance().put(
            "global_model_last_value", currentModeValue,
        )
        checkSubscribeDialogsShow()
        // If the permission can still be requested, this asks for MUST_SECURITY_PERMISSIONS with
        // request code 1 and shows the tip toast. Once the permission is permanently denied, it
        // opens this app's system details page, also with code 1, so that onActivityResult
        // rechecks the banner afterwards.
        locationPermissionBanner?.setAuthorisationListener(object : View.OnClickListener {
            fun onClick_proxy(v: View?) {
                if (!PermissionHelper.getInstance(this@AddressActivity).isLocationPermissionPermanentlyDenied(this@AddressActivity)) {
                    ActivityCompat.requestPermissions(
                        this@AddressActivity,
                        AppConstants.MUST_SECURITY_PERMISSIONS,
                        1
                    )
                    PermissionTipsToast.instance.showPermissionTips(
                        this@AddressActivity,
                        *AppConstants.MUST_SECURITY_PERMISSIONS
                    )
                } else {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri = Uri.fromParts("package", AppInitializer.getContext().packageName, null)
                    intent.setData(uri)
                    startActivityForResult(intent, 1)
                }
            }

            override fun onClick(v: View) {
                // Every click is recorded by ClickTracker before the real handler runs; the other
                // listeners here follow the same pattern.
                ClickTracker.trackViewOnClick(v)
                onClick_proxy(v)
            }
        })

        // Closing hides the banner and sets AppInitializer.networkReady. The banner checks in
        // onCreate and onRequestPermissionsResult read that flag as a reason to keep the banner
        // hidden.
        locationPermissionBanner?.setCloseListener(object : View.OnClickListener {
            fun onClick_proxy(v: View?) {
                locationPermissionBanner?.setVisibility(View.GONE)
                AppInitializer.networkReady = true
            }

            override fun onClick(v: View?) {
                ClickTracker.trackViewOnClick(v)
                onClick_proxy(v)
            }
        })

        // With networkReady already set the banner stays hidden; otherwise the banner decides from
        // the current permission state.
        if (AppInitializer.networkReady) {
            locationPermissionBanner?.setVisibility(View.GONE)
        } else {
            locationPermissionBanner?.checkLocationPermissionView(this, "address")
        }
        mAddressViewModel?.getSearchSuggestion()

        // In select-only mode the keyboard opens after 500 ms, through the search edit's own
        // message queue.
        if (onlySelect) {
            searchEdit?.postDelayed({ SystemUtil.showKeyboard(this, searchEdit) }, 500)
        }
    }

    /**
     * Suggestion data drives the suggestion bar: a null or empty list hides it, and anything else
     * is handed to the adapter. showSuggestionLayout still keeps the bar hidden in select-only
     * mode.
     */
    private fun initObserve() {
        val model = ViewModelProvider(this).get(AddressViewModel::class.java)
        mAddressViewModel = model
        model?.searchSuggestionShowData?.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                showSuggestionLayout(false)
            } else {
                showSuggestionLayout(true)
                searchSuggestionAdapter.setData(list)
            }
        }
    }

    /**
     * When no stored locations exist, or the last location has no address, the list is filled only
     * after one location fix; otherwise it is filled at once from the stored list. Both paths end
     * in getFavoritePlaces, which builds the rows.
     */
    override fun onResume() {
        super.onResume()
        val historys =
            LocationDataRepo.getInstance().buildLocationList(this)

        // The elvis operator binds before <=, so a null address counts the same as an empty one.
        if (historys.isEmpty() || LocationClient.getInstance().lastLocation?.address?.length ?: 0 <= 0) {
            emptyIcon?.setVisibility(View.GONE)
            emptyTip?.setVisibility(View.GONE)
            address_collection_list?.setVisibility(View.VISIBLE)
            // While the fix is pending, the collection list is shown with its old content. On
            // failure the callback only logs, so no rebuild follows.
            LocationClient.getInstance().locateOnce(object : LocationClient.LocationCallback {
                override fun onSuccess(location: CLocation, changed: Boolean) {
                    // The fix is marked as automatic before it is passed into buildLocationList
                    // together with the application context.
                    location.isAutoLocation = true
                    historyResult = LinkedList(
                        LocationDataRepo.getInstance()
                            .buildLocationList(applicationContext, location))
                    getFavoritePlaces()
                }

                override fun onFail() {
                    AppLog.logDebug(tag, "===发起失败")
                }
            }, "AddressActivity")


        } else {
            historyResult = LinkedList(historys)
            getFavoritePlaces()
        }
        // The flag is cleared before the settings screen starts, so the next resume does not open
        // it again.
        if (isGoAppNotificationSettings) {
            isGoAppNotificationSettings = false
            SubscribeWeatherNotifySettingsActivity.start(this)
        }
    }

    /**
     * PoiSearchService is a shared instance whose callback points back into this activity.
     * Clearing the callback stops late search results from reaching a destroyed screen.
     */
    override fun onDestroy() {
        NotifyDialogHelper.dismissDialog(weakDialog)
        PoiSearchService.getInstance().setCallback(null)
        super.onDestroy()
    }

    /**
     * Merges the server's favorites into historyResult, then builds the list. For each server
     * place, a matching entry is turned into a favorite and, unless it is the current location,
     * moved to insertIndex. A match needs no place id yet, the same name or current address, and
     * nearly equal coordinates. Without a match, a new favorite row is inserted at insertIndex.
     * Both callbacks end in initAddressCollectionList, and after a parse exception the list is
     * still built from whatever was merged before the error.
     */
    fun getFavoritePlaces() {
        mAddressViewModel?.getCollectionAddresses(
            onSuccess@{ data ->
                try {
                    // A null conversion returns from the success lambda at once, which also skips
                    // the list build at its end.
                    val response = GsonUtils.toJsonObject(data) ?: return@onSuccess
                    AppLog.logDebug(tag, "getCollectionAddresses")
                    val places = response.getJSONArray("places")
                    var currentAddress: String? = ""
                    // Favorites are inserted after the current location entry, if there is one
                    val insertIndex: Int
                    if (LocationClient.getInstance().lastLocation != null &&
                        LocationClient.getInstance().lastLocation?.latLng != null
                    ) {
                        currentAddress = LocationClient.getInstance().lastLocation?.address
                        // Example: with a located current position, a list of [current, A] and one
                        // server favorite F, the rows become [current, F, A].
                        insertIndex = 1
                    } else if (historyResult.firstOrNull()?.isCurrentLocation == true) {
                        currentAddress = historyResult.firstOrNull()?.location
                        insertIndex = 1
                    } else {
                        insertIndex = 0
                    }
                    // Places are walked from last to first, and each is inserted at the same
                    // insertIndex, so the server's order is kept. Server places [P, Q] are
                    // inserted as Q and then P, which leaves P before Q.
                    for (i in places.length() - 1 downTo 0) {
                        val place = LocationResult()
                        val json = places.getJSONObject(i)
                        place.location = json.getString("address_name")
                        // lonlat holds longitude first. For "116.4,39.9", longtitude becomes 116.4
                        // and latitude 39.9; trailing empty pieces from a final comma are dropped
                        // before indexing.
                        val lonlat = json.getString("lonlat").split(Regex(","))
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        place.longtitude = lonlat[0].toDouble()
                        place.latitude = lonlat[1].toDouble()

                        // Look for an existing history entry at the same place to mark as favorite
                        var moved = false
                        val size = historyResult.size
                        var index = 0
                        while (index < size) {
                            val item = historyResult[index]
                            // An entry is skipped when it already has a place id. It is also
                            // skipped when its name differs from the server place, unless it is
                            // the current-location entry and the current address equals that name.
                            if (!TextUtils.isEmpty(item?.place_id) ||
                                !TextUtils.equals(item?.location, place.location) &&
                                (item?.isCurrentLocation != true || !TextUtils.equals(currentAddress, place.location))
                            ) {
                                index++
                                continue
                            }
                            // Even when the names match, the entry counts only when
                            // MapUtils.isNearlyEqual accepts the coordinates; a null entry
                            // compares as 0.0, 0.0.
                            if (!MapUtils.isNearlyEqual(
                                    item?.latitude ?: 0.0,
                                    item?.longtitude ?: 0.0,
                                    place.latitude,
                                    place.longtitude,
                                )
                            ) {
                                index++
                                continue
                            }
                            // The matched entry takes the server id. An empty tag becomes the
                            // label NoTag.
                            historyResult[index]?.place_id = json.getString("_id")
                            val label = json.optString("tag")
                            if (label.isEmpty()) {
                                historyResult[index]?.label = "NoTag"
                            } else {
                                historyResult[index]?.label = label
                            }
                            historyResult[index]?.isFavorite = true
                            // Entries of any type other than 0 become favorites (type 2) and take
                            // the server's push switches and reminder times. For type 0 only the
                            // new place object is flagged as the current location.
                            if (historyResult[index]?.type != 0) {
                                historyResult[index]?.type = 2
                                historyResult[index]?.isReceiveRainPush = JsonUtils.getBoolean(json, "rainNotify")
                                historyResult[index]?.isReceiveWeatherPush = JsonUtils.getBoolean(json, "weatherRemind")
                                historyResult[index]?.isReceiveAlertPush = JsonUtils.getBoolean(json, "alertNotify")
                                historyResult[index]?.isReceiveWindPush = JsonUtils.getBoolean(json, "windNotify")
                                historyResult[index]?.aqiNotify = JsonUtils.getBoolean(json, "aqiNotify")
                                historyResult[index]?.isReceiveTmpPush = JsonUtils.getBoolean(json, "tmpNotify")
                                historyResult[index]?.isReceiveTyphPush = JsonUtils.getBoolean(json, "typhNotify")
                                historyResult[index]?.isReceiveEarthQuakePush = JsonUtils.getBoolean(json, "earthquakeNotify")
                                historyResult[index]?.morningRemindTime = JsonUtils.getString(json, "morningRemindTime")
                                historyResult[index]?.eveningRemindTime = JsonUtils.getString(json, "eveningRemindTime")
                                historyResult[index]?.glowNotify = JsonUtils.getBoolean(json, "glowNotify")
                            } else {
                                place.isCurrentLocation = true
                            }
                            // A current-location entry is never moved, so moved stays false and
                            // the server place is also added below as its own favorite row. Other
                            // entries move to insertIndex. Example: [cur, A, B] with a match for B
                            // at index 2 gives [cur, B, A, B] after the add, and removing index 3
                            // leaves [cur, B, A].
                            if (item != null && !item.isCurrentLocation) {
                                historyResult.add(insertIndex, historyResult[index])
                                index++
                                historyResult.removeAt(index)
                                moved = true
                            }
                            break
                        }
                        // An unmatched server place is built as a new favorite row from the
                        // response fields.
                        if (!moved) {
                            place.type = 2
                            place.detail = json.getString("formatted_address")
                            place.place_id = json.getString("_id")
                            val label = json.optString("tag")
                            if (label.isEmpty()) {
                                place.label = "NoTag"
                            } else {
                                place.label = label
                            }
                            place.isReceiveRainPush = JsonUtils.getBoolean(json, "rainNotify")
                            place.isReceiveWeatherPush = JsonUtils.getBoolean(json, "weatherRemind")
                            place.isReceiveAlertPush = JsonUtils.getBoolean(json, "alertNotify")
                            place.isReceiveWindPush = JsonUtils.getBoolean(json, "windNotify")
                            place.aqiNotify = JsonUtils.getBoolean(json, "aqiNotify")
                            place.isReceiveTmpPush = JsonUtils.getBoolean(json, "tmpNotify")
                            place.isReceiveTyphPush = JsonUtils.getBoolean(json, "typhNotify")
                            place.isReceiveEarthQuakePush = JsonUtils.getBoolean(json, "earthquakeNotify")
                            place.glowNotify = JsonUtils.getBoolean(json, "glowNotify")
                            place.morningRemindTime = JsonUtils.getString(json, "morningRemindTime")
                            place.eveningRemindTime = JsonUtils.getString(json, "eveningRemindTime")
                            // -1 marks a row that did not come from the stored list;
                            // removeCollection later replaces it with the row's position.
                            place.index = -1
                            historyResult.add(insertIndex, place)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after both a full merge and a caught exception, so the list is shown either
                // way.
                initAddressCollectionList()
            },
            { initAddressCollectionList() },
        )
    }


    /**
     * Any failure in this method is printed and otherwise ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            val activity: AddressActivity = this
            // The permission tip toast slides out one second later, whatever the outcome.
            HandlerUtils.postDelayedToMain(
                { PermissionTipsToast.instance.animateOutTips(activity) },
                1000,
            )
            // Request code 1 is the code used by the banner's request. After it, the first-request
            // flag in PreferenceStore is cleared.
            if (1 == requestCode) {
                PreferenceStore.getInstance().put(
                    "KEY_FIRST_REQUEST_LOCATION_PERMISSION",
                    false,
                )
                for (i in grantResults.indices) {
                    // When ACCESS_COARSE_LOCATION comes back with result 0, the suspend count is
                    // reset and LocationClient is started for this screen.
                    if (TextUtils.equals(
                            permissions[i],
                            "android.permission.ACCESS_COARSE_LOCATION",
                        ) &&
                        grantResults[i] == 0
                    ) {
                        LocationClient.getInstance().setSuspendCount(0)
                        LocationClient.getInstance().start(true, "AddressActivity")
                    }
                }
            }
            if (AppInitializer.networkReady) {
                locationPermissionBanner?.setVisibility(View.GONE)
            } else {
                locationPermissionBanner?.checkLocationPermissionView(this, "address")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Code 1 is the return from the app details settings page opened by the banner, so the banner
     * is checked again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            locationPermissionBanner?.checkLocationPermissionView(this, "address")
        }
    }

    /**
     * Does nothing for a null result.
     */
    fun showShareDialog(result: LocationResult?) {
        result?.let {
            CollectionShareDialog.startShare(this, it)
        }
    }

    /**
     * Walks the rows once and inserts a header wherever the type changes into 2 or 4. Example:
     * types [0, 2, 2, 4, 4] become [0, 1, 2, 2, 3, 4, 4]. lastItemType starts at 0, so a leading
     * type-0 row gets no header.
     */
    private fun initAddressCollectionList() {
        // Insert header items before the first favorite (type 2 -> 1) and the first history entry (type 4 -> 3)
        var lastItemType = 0
        var index = 0
        while (index < historyResult.size) {
            if (historyResult[index]?.type != lastItemType) {
                if (historyResult[index]?.type == 2) {
                    val spaceItem = LocationResult()
                    spaceItem.type = 1
                    historyResult.add(index, spaceItem)
                    // Stepping past the inserted header makes the next read land on the row that
                    // caused it.
                    index++
                } else if (historyResult[index]?.type == 4) {
                    val spaceItem: LocationResult = LocationResult()
                    spaceItem.type = 3
                    historyResult.add(index, spaceItem)
                    index++
                }
                // A null row reads as type 4, so no history header is added in front of the rows
                // after it.
                lastItemType = historyResult[index]?.type ?: 4
            }
            index++
        }
        // A new adapter is made on each call. The favorite order is applied to the same list right
        // after, and that reorder notifies this adapter.
        addressCollectionAdaptor2 = AddressCollectionAdaptor2(this, historyResult)
        address_collection_list?.setAdapter(addressCollectionAdaptor2)
        refreshFavoriteSortOrder()
        addressCollectionAdaptor2?.setOnItemClickListener(object :
                AddressCollectionAdaptor2.OnItemClickListener {
            // The clicked row's position is taken from the RecyclerView. The event's address_type
            // is Current, Collect or Other, checked in that order, so a current location that is
            // also a favorite counts as Current.
            override fun onAddressClick(view: View) {
                try {
                    val position = address_collection_list?.getChildAdapterPosition(view)
                        ?: return
                    val cLocation = historyResult[position]
                    // Track AddressCell_Click event
                    val eventParams = JSONObject()
                    when {
                        cLocation?.isCurrentLocation == true -> {
                            eventParams.put("address_type", "Current")
                        }
                        cLocation?.isFavorite == true -> {
                            eventParams.put("address_type", "Collect")
                        }
                        else -> {
                            eventParams.put("address_type", "Other")
                        }
                    }
                    EventTracker.track("AddressCell_Click", eventParams)
                    searchItemClick(cLocation, false, position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Opens the label window for the tapped row. Only the upper bound of the index is
            // checked, and an out-of-range read is caught below.
            override fun onCollectionClick(view: View, isCollect: Boolean) {
                try {
                    AddressTracker.logCollectClick("favorite")
                    val index =
                        (address_collection_list?.getChildAdapterPosition(view) ?: -1)
                    if (index > historyResult.size - 1) {
                        return
                    }
                    addressLabelWindow = AddressLabelWindow(
                        "favorite", this@AddressActivity,
                        findViewById<View?>(R.id.search_activity_layout),
                        historyResult[index]?.label,
                    )

                    // On a label pick the row is sent through addFavoritePlaces with isCollect as
                    // isAdd, so an existing place id goes with the request. Only after a
                    // successful response are the label and row updated.
                    addressLabelWindow?.labelSelectListener = (
                        object : AddressLabelWindow.LabelSelectListener {
                            override fun onLabelSelected(label: String?) {
                                // The row is read again when the label is picked and becomes null
                                // if the list has shrunk past index since the window opened.
                                val item = historyResult.getOrNull(index)
                                addFavoritePlaces(item, isCollect, label) {
                                    item?.label = label
                                    addressCollectionAdaptor2?.notifyItemChanged(index)
                                }
                            }
                        }
                    )
                    SystemUtil.hideKeyboard(this@AddressActivity)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // A null view means clear all history: every header of type 3 and every history entry
            // of type 4 is removed, along with the stored locations. A real view removes only that
            // row as a favorite.
            override fun onDeleteClick(view: View?) {
                try {
                    if (view == null) {
                        // Clear all history entries together with their header
                        var index = 0
                        var removedCount = 0
                        while (index < historyResult.size) {
                            val type = historyResult[index]?.type
                            if (type == 4 || type == 3) {
                                historyResult.removeAt(index)
                                removedCount++
                            } else {
                                index++
                            }
                        }
                        if (removedCount > 0) {
                            // The removed rows are reported as one range starting at the new list
                            // size, that is, at the tail of the list.
                            addressCollectionAdaptor2?.notifyItemRangeRemoved(
                                historyResult.size,
                                removedCount,
                            )
                        }
                        LocationUtils.clearLocations()
                    } else {
                        address_collection_list?.let {
                            val index: Int = it
                                .getChildAdapterPosition(view)
                            removeCollection(
                                "favorite", index,
                            ) {}
                        }
                    }
                } catch (e: Throwable) {
                }
            }

            // Opens the sort screen only when at least one favorite exists. A null user id throws
            // there and is caught below.
            override fun onEditClick(view: View) {
                try {
                    val favorites =
                        historyResult.filter { it?.type == 2 }
                    if (favorites.isNotEmpty()) {
                        val userId = AppUtils.getUserId()
                        AddressTracker.logSortClick()
                        FavoriteSortActivity.start(
                            this@AddressActivity,
                            ArrayList(favorites.filterNotNull()),
                            userId!!
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * #region   -----------------------------------------  监听搜索框  ---------------------------------------------
     */
    private fun isSearchSuggestion(inputText: String?): Pair<Boolean, String?> {
        // Checks whether the trimmed input exactly equals a suggestion name and returns that
        // suggestion's url; the first match wins. Null or empty input, or no suggestion data yet,
        // gives false with no url.
        if (inputText.isNullOrEmpty()) {
            return Pair(false, null)
        }
        val nameList = mAddressViewModel?.searchSuggestionData?.value
        if (nameList.isNullOrEmpty()) {
            return Pair(false, null)
        }
        val size = nameList.size
        for (i in 0 until size) {
            if (inputText.trim() == nameList[i].name) {
                return Pair(true, nameList[i].url)
            }
        }
        return Pair(false, null)
    }

    private fun showSuggestionLayout(isShow: Boolean) {
        // Select-only mode keeps the bar hidden even when suggestions exist.
        if (isShow && !onlySelect) {
            clSuggestion?.visibility = View.VISIBLE
        } else {
            clSuggestion?.visibility = View.GONE
        }
    }

    /**
     * Runs only while the input method is active. Text naming a suggestion opens its url, with cy
     * urls going to CRouter and others to the web page; a suggestion without a url does nothing.
     * Any other text picks the first search result.
     */
    private fun pressEnter() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputManager.isActive) {
            val searchText = searchEdit?.getText()?.toString()
            val suggestion = isSearchSuggestion(searchText)
            if (suggestion.first) {
                val url = suggestion.second
                if (!url.isNullOrEmpty()) {
                    if (url.startsWith("cy")) {
                        CRouter.openUrl(url, this)
                    } else {
                        AdWebviewActivity.start(this, url, false, "")
                    }
                }
            } else {
                chooseItem(0)
            }
        }
    }

    /**
     * 点击搜索建议：cy 链接走内部路由，其他链接用网页打开
     */
    fun onSearchSuggestionItemClick(
        item: SearchSuggestionsEntity?,
        position: Int? = 0,
    ) {
        item?.let {
            // The tracked position is 1-based, and a null position counts as 1.
            AddressTracker.logRecommendClick(it.name, (position ?: 0) + 1)
            val url = it.url
            if (!url.isNullOrEmpty()) {
                if (url.startsWith("cy")) {
                    CRouter.openUrl(url, this)
                } else {
                    AdWebviewActivity.start(this, url, false, "")
                }
            }
        }
    }

    /**
     * Acts only when the search list shows more children than position. The item taken is always
     * the adapter's first. It is posted or made current depending on onlySelect, added to history,
     * returned as SELECT_RESULT, and the screen finishes with the slide-out animation.
     */
    private fun chooseItem(position: Int) {
        if (searchList?.getChildCount() ?: 0 > position) {
            val localTag = searchAdapter?.getData(0)
            if (localTag != null) {
                if (onlySelect) {
                    LiveEventBus.get().with("EVENT_KEY_LOCATION_SELECT", LocationResult::class.java)
                        .setValue(localTag)
                } else {
                    LocationClient.getInstance().setCurrentLocation(localTag.toCLocation())
                    LiveEventBus.get().with("EVENT_SELECT_LOCATION_BY_USER").setValue(0)
                }
                LocationUtils.addLocation(this, localTag.toCLocation(), false)
                SystemUtil.hideKeyboardForView(this, this.searchEdit)
                val intent = Intent()
                intent.putExtra(SELECT_RESULT, localTag)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(
                    R.anim.slide_vacant,
                    R.anim.slide_out_to_right,
                )
            }
        }
    }

    /**
     * Three cases. Select-only mode posts the result as it is, and a null result throws there. A
     * favorite (type 2) becomes current with suspend count 2, and the display index of its stored
     * copy is posted. Anything else becomes current with suspend count 3 and is optionally added
     * to history. Every case then returns the result and finishes.
     */
    private fun searchItemClick(result: LocationResult?, addToHistory: Boolean, position: Int) {
        if (onlySelect) {
            LiveEventBus.get().with("EVENT_KEY_LOCATION_SELECT", LocationResult::class.java)
                .setValue(result!!)
        } else if (result != null && 2 == result.type) {
            LocationClient.getInstance().setSuspendCount(2)
            LocationClient.getInstance().currentLocation = result.toCLocation()
            val locations = LocationDataRepo.getInstance().getLocations()
            val size = locations.size
            var displayIndex = 0
            // The loop does not stop at a match, so the last stored location with nearly equal
            // coordinates sets displayIndex; with no match it stays 0.
            for (i in 0 until size) {
                val item = locations[i]!!
                if (MapUtils.isNearlyEqual(item.latitude, item.longtitude, result.latitude, result.longtitude)) {
                    displayIndex = locations.indexOf(item)
                }
            }
            LiveEventBus.get().with("EVENT_DISPLAY_LOCATION_INDEX_CHANGE", LocationIndexEvent::class.java)
                .setValue(LocationIndexEvent(0, displayIndex))
        } else {
            LocationClient.getInstance().setSuspendCount(3)
            LocationClient.getInstance().setCurrentLocation(result?.toCLocation())
            LiveEventBus.get().with("EVENT_SELECT_LOCATION_BY_USER").setValue(0)
            if (addToHistory) {
                LocationUtils.addLocation(this, result?.toCLocation(), false)
            }
        }
        SystemUtil.hideKeyboardForView(this, this.searchEdit)
        val intent = Intent()
        intent.putExtra(SELECT_RESULT, result)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(
            R.anim.slide_vacant,
            R.anim.slide_out_to_right,
        )
    }

    /**
     * Closes the search results: clears the text, moves focus to search_bar so the edit loses it,
     * hides the keyboard, empties the adapter and shows the collection list again.
     */
    fun hideSearchLayout() {
        cancel_search?.setVisibility(View.GONE)
        searchEdit?.setText("")
        search_bar?.setFocusable(true)
        search_bar?.setFocusableInTouchMode(true)
        search_bar?.requestFocus()
        SystemUtil.hideKeyboardForView(this, this.searchEdit)
        searchAdapter?.notifyDataChanged(null, null)
        searchList?.setVisibility(View.GONE)
        address_collection_list?.setVisibility(View.VISIBLE)
    }

    /**
     * Back first closes visible search results and only leaves the screen when none are shown.
     */
    override fun onBackPressed() {
        if (searchList?.getVisibility() == View.VISIBLE) {
            hideSearchLayout()
        } else {
            finish()
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
        }
    }

    private fun setListener() {
        findViewById<View>(R.id.search_back).setOnClickListener(object : View.OnClickListener {
            fun onClick_proxy(v: View?) {
                onBackPressed()
            }

            override fun onClick(v: View?) {
                ClickTracker.trackViewOnClick(v)
                onClick_proxy(v)
            }
        })
        cancel_search?.setOnClickListener(object : View.OnClickListener {
            fun onClick_proxy(v: View?) {
                hideSearchLayout()
            }

            override fun onClick(v: View?) {
                ClickTracker.trackViewOnClick(v)
                onClick_proxy(v)
            }
        })
        // Focusing the edit shows the cancel button and records a search-click event; losing focus
        // does not hide the button here.
        searchEdit?.setOnFocusChangeListener { v, hasFocus ->
            ClickTracker.trackFocusChange(v, hasFocus)
            if (hasFocus) {
                cancel_search?.setVisibility(View.VISIBLE)
                TrackEventHelper.trackEventAttribute(
                    "address_search", "type", "address_search_click",
                )
            }
        }
        // Only the key-down of enter is consumed and runs pressEnter; its key-up and all other
        // keys are passed on.
        searchEdit?.setOnKeyListener { v, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                pressEnter()
                true
            } else {
                false
            }
        }
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // A pasted or typed newline triggers a search. The watcher is detached while the
            // trimmed text is set back, so setText does not re-enter it, and the cursor goes to
            // the end before pressEnter runs.
            override fun afterTextChanged(s: Editable) {
                if (s.contains("\n")) {
                    searchEdit?.removeTextChangedListener(this)
                    val trim = s.trim()
                    searchEdit?.setText(trim)
                    searchEdit?.setSelection(trim.length)
                    searchEdit?.addTextChangedListener(this)
                    pressEnter()
                } else {
                    // The first text change after a uiMode mismatch does nothing except store
                    // currentModeValue below. From then on the values are equal and changes are
                    // handled.
                    if (lastModelValue == currentModeValue) {
                        CLocationListAdaptor.isReqData = true
                        val searchString = s.toString()
                        // Text that is blank after trimming characters up to a space clears the
                        // results. The empty-state icon appears only when historyResult is empty;
                        // otherwise the collection list is shown.
                        if (TextUtils.isEmpty(searchString.trim { it <= ' ' })) {
                            searchAdapter?.notifyDataChanged(null, null)
                            searchList?.setVisibility(View.GONE)

                            if (historyResult.isEmpty()) {
                                emptyIcon?.visibility = View.VISIBLE
                                emptyTip?.visibility = View.VISIBLE
                                AppLog.logDebug(
                                    tag,
                                    "emptyIcon?.visibility = View.VISIBLE afterTextChanged",
                                )
                                address_collection_list?.setVisibility(View.GONE)
                            } else {
                                emptyIcon?.setVisibility(View.GONE)
                                emptyTip?.setVisibility(View.GONE)
                                AppLog.logDebug(
                                    tag,
                                    "emptyIcon?.visibility = View.GONE afterTextChanged",
                                )
                                address_collection_list?.setVisibility(View.VISIBLE)
                            }
                            showSuggestionLayout(true)
                        } else {
                            // Non-blank text starts an address search, and its answer comes back
                            // through the callback registered below. setCity then receives the raw
                            // text on every handled change.
                            PoiSearchService.getInstanceWithContext(applicationContext)
                                .searchAddress(s.toString())
                        }
                        PoiSearchService.getInstanceWithContext(applicationContext)
                            .setCity(s.toString())
                    }
                    lastModelValue = currentModeValue
                }
            }
        }
        searchEdit?.addTextChangedListener(textWatcher)
        PoiSearchService.getInstanceWithContext(applicationContext)
            .setCallback(object : PoiSearchService.ResultCallback {
                override fun onResult(
                    origKey: String?,
                    result: LinkedList<LocationResult>?,
                ) = runOnUiThread {
                    // PoiSearchService reports from a background thread, so this runs on the UI thread.
                    // Results are shown only when origKey equals the current text, so a late reply
                    // for an older query is dropped. Example: a reply for "Be" that arrives after
                    // the user typed "Ber" is ignored. A null field reads as "null".
                    val key: String = searchEdit?.getText()?.toString() ?: "null"
                    if (TextUtils.equals(key, origKey)) {
                        // One or more results replace the collection list with the search list and
                        // hide suggestions. No results show the empty state instead. Either way an
                        // empty current text leaves the views unchanged.
                        if (result != null && result.size >= 1) {
                            if (!TextUtils.isEmpty(key)) {
                                emptyIcon?.setVisibility(View.GONE)
                                emptyTip?.setVisibility(View.GONE)
                                AppLog.logDebug(
                                    tag,
                                    "emptyIcon?.visibility = View.GONE onSearch",
                                )
                                searchAdapter?.notifyDataChanged(
                                    result,
                                    historyResult,
                                )
                                address_collection_list?.setVisibility(View.GONE)
                                searchList?.setVisibility(View.VISIBLE)
                                showSuggestionLayout(false)
                                TrackEventHelper.trackEventAttribute(
                                    "address_search",
                                    "type",
                                    "address_enter_text",
                                )
                            }
                        } else {
                            if (!TextUtils.isEmpty(key)) {
                                searchList?.setVisibility(View.GONE)
                                emptyIcon?.setVisibility(View.VISIBLE)
                                emptyTip?.setVisibility(View.VISIBLE)
                                AppLog.logDebug(
                                    tag,
                                    "emptyIcon?.visibility = View.VISIBLE onSearch",
                                )
                                address_collection_list?.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            })
    }


    /**
     * #endregion  ----------------------------------------  监听搜索框 \ End -------------------------------------------
     */

    private fun addSearchCollection(result: LocationResult) {
        // Opens the label window for a search result. After a label is picked and the server
        // accepts it, the search row is marked as a favorite and redrawn at its position in the
        // adapter data.
        SystemUtil.hideKeyboard(this)
        AddressTracker.logCollectClick("search")
        addressLabelWindow = AddressLabelWindow(
            "search", this@AddressActivity,
            findViewById<View?>(R.id.search_activity_layout),
            result.label,
        ).also { window ->
            window.labelSelectListener = (object : AddressLabelWindow.LabelSelectListener {
                override fun onLabelSelected(label: String?) {
                    addFavoritePlaces(result, false, label) {
                        result.isFavorite = true
                        result.label = label
                        searchAdapter?.let {
                            it.notifyItemChanged(it.data.indexOf(result))
                        }
                    }
                }
            })
        }
    }

    /**
     * Presets the result's push switches, with typhoon and glow off and the others on, before the
     * request is built. The body carries tag, lonlat, name, details, reminder settings, language
     * and timezone. Success marks the result as a favorite and calls l_ with the response. The
     * add_favorite analytics event is sent at once with the label, whatever the outcome.
     */
    fun addFavoritePlaces(
        result: LocationResult?,
        isAdd: Boolean, tag: String?,
        l_: (JSONObject?) -> Unit
    ) {
        result?.isReceiveWeatherPush = true
        result?.isReceiveAlertPush = true
        result?.isReceiveRainPush = true
        result?.isReceiveWindPush = true
        result?.isReceiveTmpPush = true
        result?.isReceiveEarthQuakePush = true
        result?.isReceiveTyphPush = false
        result?.glowNotify = false
        result?.aqiNotify = true
        val params = JSONObject()
        try {
            params.put("tag", tag)
            // Longitude comes first: 116.4 and 39.9 give "116.4,39.9". A null result gives
            // "null,null".
            params.put("lonlat", "${result?.longtitude},${result?.latitude}")
            // For the current location the last located address is sent as the name instead of the
            // row's own text.
            if (result?.isCurrentLocation == true) {
                params.put(
                    "address_name",
                    LocationClient.getInstance().lastLocation?.address,
                )
            } else {
                params.put("address_name", result?.location)
            }
            // Only with isAdd is the existing place id sent along, as on the collection list's
            // label change.
            if (isAdd) {
                params.put("place_id", result?.place_id)
            }
            params.put("formatted_address", result?.detail)
            if (isCollectionAdPush) {
                // Reminder times are always 07:00 and 19:00 here, whatever the row held before.
                params.put("morningRemindTime", "07:00")
                params.put("eveningRemindTime", "19:00")
                params.put("rainNotify", result?.isReceiveRainPush)
                params.put("weatherRemind", result?.isReceiveWeatherPush)
                params.put("alertNotify", result?.isReceiveAlertPush)
                params.put("windNotify", result?.isReceiveWindPush)
                params.put("tmpNotify", result?.isReceiveTmpPush)
                params.put("typhNotify", result?.isReceiveTyphPush)
                params.put("aqiNotify", result?.aqiNotify)
                params.put("earthquakeNotify", result?.isReceiveEarthQuakePush)
            }
            params.put("lang", AppUtils.getLocaleTag(this))
            params.put("timezone", AppUtils.getTimeZoneOffset())
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        val requestBody = params.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        mAddressViewModel?.addCollectionAddress(requestBody,
            { response ->
                result?.isFavorite = true
                l_(response)
            },
            { rc ->
                if (-100 == rc?.optInt("rc")) {
                    // An rc of -100 in the error response selects add_favorite_exceed; any other
                    // error shows add_favorite_fail. The third callback covers network failure.
                    ToastUtils.showToast(
                        this, R.string.add_favorite_exceed,
                    )
                } else {
                    ToastUtils.showToast(this, R.string.add_favorite_fail)
                }
            },
            {
                AppLog.logDebug(this.tag, "it=$it")
                ToastUtils.showToast(this, R.string.network_is_offline)
            },
        )
        val map: MutableMap<String?, String?> = HashMap()
        map["label"] = tag
        MobclickAgent.onEvent(this, "add_favorite", map)
    }

    /**
     * Removes the row at position and keeps the list, the adapter and the stored locations in
     * step. Favorites and entries with no stored index leave the section, and a non-current one
     * returns as a history entry under the history header. Indexed history entries are deleted,
     * and later indexes shift down. The favorites header is dropped once no favorite remains.
     * action runs right away, not after the server answers.
     */
    private fun removeCollection(
        type: String, position: Int,
        action: () -> Unit,
    ) {
        AddressTracker.logCancelCollect(type)
        val recodeResult = historyResult[position]
        // A row with index -1 takes its position here, so for a non-null row the check below can
        // never see -1.
        if (recodeResult != null && recodeResult.index == -1) {
            recodeResult.index = position
        }
        // Deleting on the server runs alongside the local removal; only a failure is reported, as
        // a net_error toast.
        if (recodeResult != null && recodeResult.type == 2) {
            removeFavoritePlaces(
                recodeResult.place_id,
            ) { success ->
                if (!success) {
                    ToastUtils.showToast(this, R.string.net_error)
                }
            }
        }
        val index: Int = recodeResult?.index ?: -1
        if (index == -1 || recodeResult?.type != 4) {
            historyResult.removeAt(position)
            addressCollectionAdaptor2?.notifyItemRemoved(position)
            // After removing the current location, the new first row's label is cleared. If that
            // row is type 0 and its view is on screen, the view is redrawn directly.
            if (recodeResult?.isCurrentLocation == true) {
                val firstItem = historyResult[0]
                firstItem?.label = ""
                if (firstItem?.type == 0) {
                    val holder = address_collection_list
                        ?.findViewHolderForAdapterPosition(0)
                    if (holder != null) {
                        val view = holder.itemView
                        addressCollectionAdaptor2?.setLabel(view, firstItem)
                    }
                }
            } else {
                // Move the removed favorite back into the history section
                recodeResult?.type = 4
                // The former favorite is stored as a location again and inserted just after the
                // history header. When the walk reaches the end without finding a header, a new
                // header and the row are appended, both announced as one range of two.
                LocationUtils.addLocation(
                    this@AddressActivity, recodeResult?.toCLocation(), false,
                )
                val len = historyResult.size
                // The walk starts at 1 and stops at the first header; a list with a single row is
                // not walked.
                for (i in 1 until len) {
                    if (historyResult[i]?.type == 3) {
                        historyResult.add(i + 1, recodeResult)
                        addressCollectionAdaptor2?.notifyItemInserted(i + 1)
                        break
                    }
                    if (i == historyResult.size - 1) {
                        if (historyResult[i]?.type != 3) {
                            val spaceItem: LocationResult = LocationResult()
                            spaceItem.type = 3
                            historyResult.add(spaceItem)
                            historyResult.add(recodeResult)
                            addressCollectionAdaptor2?.notifyItemRangeInserted(i + 1, 2)
                            break
                        }
                    }
                }
            }
            var needRemoveSpaceItem = true
            // With no favorite (type 2) left from position 1 on, the favorites header (type 1) at
            // position 1, if present, is removed.
            for (i in 1 until historyResult.size) {
                if (historyResult[i]?.type == 2) {
                    needRemoveSpaceItem = false
                    break
                }
            }
            if (needRemoveSpaceItem && historyResult.size > 1 && historyResult[1]?.type == 1) {
                historyResult.removeAt(1)
                addressCollectionAdaptor2?.notifyItemRemoved(1)
            }
        } else {
            // The row is saved through LocationUtils before leaving the list. Every other stored
            // index above the removed one drops by one, so the indexes stay contiguous. Example:
            // removing index 2 turns indexes 3 and 4 into 2 and 3.
            LocationUtils.saveLocation(recodeResult!!)
            if (historyResult.size >= 2) {
                for (i in historyResult.size - 2 downTo 0) {
                    if ((historyResult[i]?.index ?: -1) > index) {
                        historyResult[i]?.index = (historyResult[i]?.index ?: -1) - 1
                    }
                }
            }
            historyResult.removeAt(position)
            addressCollectionAdaptor2?.notifyItemRemoved(position)
            // A history header left as the last row has no entries under it and is removed too.
            val lastIndex = historyResult.size - 1
            val lastItem = historyResult[lastIndex]
            if (lastItem?.type == 3) {
                historyResult.removeAt(lastIndex)
                addressCollectionAdaptor2?.notifyItemRemoved(lastIndex)
            }
        }
        // The repository position is the row position minus one. Example: row 3 removes repository
        // entry 2.
        val removeIndex: Int = position - 1
        LocationDataRepo.getInstance().removeLocationAt(removeIndex)
        action.invoke()
    }

    //遍历历史记录，
    private fun removeSearchCollection(result: LocationResult) {
        // Finds the row nearly at the same coordinates as the search result; the loop does not
        // stop, so the last such row is used. With a row found, it is removed as a favorite and a
        // toast is shown. Without one, only the search row is updated.
        var resultCurrent: LocationResult? = null
        for (recodeResult in historyResult) {
            if (MapUtils.isNearlyEqual(
                    result.latitude,
                    result.longtitude,
                    recodeResult?.latitude ?: 0.0,
                    recodeResult?.longtitude ?: 0.0,
                )
            ) {
                resultCurrent = recodeResult
            }
        }

        if (resultCurrent != null) {
            removeCollection(
                "search",
                historyResult.indexOf(resultCurrent),
            ) {
                afterRemoveSearchCollectionAction(result)
                ToastUtils.showToast(this, R.string.cancel_collection)
            }
        } else {
            afterRemoveSearchCollectionAction(result)
        }
    }

    /**
     * Clears the favorite mark and redraws the search row at its index in the adapter data.
     */
    private fun afterRemoveSearchCollectionAction(result: LocationResult) {
        result.isFavorite = false
        searchAdapter?.let {
            it.notifyItemChanged(it.data.indexOf(result))
        }
    }

    /**
     * With an empty place id no request is made and l_ is never called. The remove_favorite event
     * is still sent.
     */
    private fun removeFavoritePlaces(place_id: String?, l_: (Boolean) -> Unit) {
        AddressTracker.logCollectClick("favorite")
        if (!TextUtils.isEmpty(place_id)) {
            mAddressViewModel?.deleteCollectionAddress(
                place_id,
                { l_(true) },
                { l_(false) },
            )
        }
        MobclickAgent.onEvent(this, "remove_favorite")
    }

    companion object {
        const val ONLY_SELECT = "onlySelect"
        const val SELECT_RESULT = "select_result"

        /**
         * onCreate reads the ONLY_SELECT extra with a default of false.
         */
        fun launch(context: Context, onlySelect: Boolean?) {
            val starter = Intent(context, AddressActivity::class.java)
            starter.putExtra(ONLY_SELECT, onlySelect)
            context.startActivity(starter)
        }
    }

    /**
     * An empty or null label becomes NoTag, while the alias is resolved from the label as passed,
     * with null turned into an empty string. The result then goes to the repository with the given
     * place id.
     */
    fun saveFavoriteLocation(placeId: String?, result: LocationResult?, label: String?) {
        if (result != null) {
            if (label.isNullOrEmpty()) {
                result.label = "NoTag"
            } else {
                result.label = label
            }
            val labelAlias = LocationDataRepo.resolveLabelAlias(
                AdState.getAppContext(), label ?: "",
            )
            result.labelAlias = labelAlias
            result.place_id = placeId
            LocationDataRepo.getInstance().addFavoriteLocation(result)
        }
    }

    /**
     * Brings the repository in line with historyResult, then applies the saved favorite order.
     * Rows missing from the repository by place id or exact coordinates are saved. Repository
     * entries missing from the rows are removed, except the first. Without a saved order, the
     * current favorite ids become the stored order. Any exception, such as a null user id, is
     * logged and leaves the list as it was.
     */
    private fun refreshFavoriteSortOrder() {
        try {
            val userId = AppUtils.getUserId()
            val savedOder = DataProvider.weatherCacheProvider
                .getUserSortOrder(userId!!)

            historyResult.forEach { locationResult ->
                val isExsitInDataProvider =
                    -1 != LocationDataRepo.getInstance().getLocations().indexOfFirst { locationItem ->
                        locationItem?.place_id == locationResult?.place_id ||
                            (locationItem?.latitude == locationResult?.latitude && locationItem?.longtitude == locationResult?.longtitude)
                    }
                if (!isExsitInDataProvider && locationResult != null) {
                    saveFavoriteLocation(
                        locationResult.place_id ?: "",
                        locationResult,
                        locationResult.label,
                    )
                }
            }

            // i skips the repository's first entry, so that entry is never removed here.
            var i = 0
            LocationDataRepo.getInstance().getLocations().forEach { locationItem ->
                if (i > 0) {
                    val isExsit = historyResult.indexOfFirst { locationResult ->
                        locationResult?.place_id == locationItem?.place_id ||
                            (locationResult?.latitude == locationItem?.latitude && locationResult?.longtitude == locationItem?.longtitude)
                    }
                    if (isExsit == -1) {
                        LocationDataRepo.getInstance().removeLocation(locationItem!!)
                    }
                }
                i++
            }

            val favoriteWithOrder =
                historyResult.filterNotNull().filter { it.type == 2 }

            if (favoriteWithOrder.isEmpty()) {
                return
            }

            // A null or empty saved order stores the ids in row order, using an empty string for a
            // missing id, and leaves the list unsorted.
            if (savedOder == null || savedOder.isEmpty()) {
                LocationDataRepo.getInstance()
                    .setPlaceIds(favoriteWithOrder.map { it.place_id ?: "" }.toMutableList())
                return
            }


            // The sorted favorites refill the type-2 slots in place, while all other rows keep
            // their positions. Example: rows [cur, 1, a, b, 3, h] with sorted [b, a] give [cur, 1,
            // b, a, 3, h].
            val sortedFavorites = sortFavoritesByOrder(favoriteWithOrder, savedOder)

            val newHistoryResult = mutableListOf<LocationResult?>()
            var favoriteIndex = 0
            historyResult.forEach { item ->
                if (item?.type != 2) {
                    newHistoryResult.add(item)
                } else if (favoriteIndex < sortedFavorites.size) {
                    newHistoryResult.add(sortedFavorites[favoriteIndex])
                    favoriteIndex++
                }
            }

            historyResult.clear()
            historyResult.addAll(newHistoryResult)
            addressCollectionAdaptor2?.notifyDataSetChanged()
        } catch (e: Exception) {
            AppLog.logError(tag, "refreshFavoriteSortOrder error: ${e.message}")
        }
    }

    /**
     * Splits the favorites into those whose place id has a saved position and those without. The
     * first group is sorted by that position, and the unsorted ones keep their input order.
     */
    private fun sortFavoritesByOrder(
        favorites: List<LocationResult>,
        savedOder: List<String>,
    ): List<LocationResult> {
        // Maps each id to its position. A repeated id keeps its last position, so [b, a, b] gives
        // b to 2 and a to 1.
        val orderMap = savedOder.withIndex().associate { it.value to it.index }

        val sortedFavorites: MutableList<LocationResult> = mutableListOf()
        val nonSorted: MutableList<LocationResult> = mutableListOf()

        favorites.forEach { result ->
            if (result.place_id != null && orderMap.containsKey(result.place_id)) {
                sortedFavorites.add(result)
            } else {
                nonSorted.add(result)
            }

        }
        // Example: saved order [b, a] and favorites [a, c, b] give sorted [b, a] and unsorted [c],
        // returned as [c, b, a].
        sortedFavorites.sortWith { o1, o2 ->
            compareValues(orderMap[o1.place_id], orderMap[o2.place_id])
        }

        // Favorites without a saved position come first, then the ordered ones
        return nonSorted + sortedFavorites
    }
}
