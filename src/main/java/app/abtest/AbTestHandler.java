/*
 * Turns a remote A/B test config into stored layout settings. The RequestManager2 callback
 * onResponse keeps the received JSON in config; applyAbTestGroup then reads its "type" string,
 * writes the four layout keys (and sometimes home_type) through AppStatusDao, sends analytics
 * events, and saves ensemble_test as 1. initDefaults writes the all-zero layout only while
 * ensemble_test is still below zero, so it has an effect only before the first applyAbTestGroup
 * call. The "map_home_tip" preference decides whether home_type may be overwritten.
 */
package app.abtest;

import android.text.TextUtils;

import com.alnenor.entity.AppStatus;
import com.alnenor.service.RequestManager2;
import com.alnenor.util.PreferenceStore;
import com.alnenor.utils.AppLog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppInitializer;
import dao.AppStatusDao;

public abstract class AbTestHandler implements RequestManager2.ResultCallback {

    /**
     * Latest JSON passed to onResponse; null until then, in which case applyAbTestGroup writes no
     * layout keys.
     */
    public JSONObject config;

    public AbTestHandler(){

    }

    /**
     * Reads ensemble_test with a default of "-1", so a store where applyAbTestGroup never ran gets
     * the zero layout; the stored value must parse as an integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    public void initDefaults(){

        String data = new AppStatusDao().getStatus("ensemble_test", "-1").getValue();
        // no test group applied yet: write the default layout
        if(Integer.valueOf(data) < 0){

            AppStatusDao appStatusDao = new AppStatusDao();

            appStatusDao.save("view_transfer_button_type", String.valueOf(0));
            appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
            appStatusDao.save("button_position", String.valueOf(0));
            appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

            // Once map_home_tip reaches 80 the existing home_type is kept; otherwise it is set to
            // 1.
            if (!isMapHomeTipEnabled()) {
                appStatusDao.save("home_type", String.valueOf(1));
            }
        }
    }

    /**
     * Must run after onResponse has set config. If it runs earlier, it skips every layout write
     * but still saves ensemble_test as 1, which stops initDefaults from writing defaults later.
     */
    public void applyAbTestGroup(){

        AppStatusDao appStatusDao = new AppStatusDao();

        int homeType;
        {

            // home_type defaults to "1" when unset; it is read before the try block, so the check
            // below sees the value stored before this call.
            String data = appStatusDao.getStatus("home_type", "1").getValue();
            homeType = Integer.valueOf(data);
        }

        try{

            // org.json's get throws JSONException when "type" is absent, which jumps to the catch
            // below with no key written except ensemble_test.
            if(config != null && config.get("type") != null){

                String testType = config.getString("type");
                // May be null; each _NEW event below fires when this key is missing or its value
                // is anything but "3".
                AppStatus appStatus = appStatusDao.getStatus("firstLaunch");

                // only home types 1 and 2 are valid
                if(homeType != 1 && homeType != 2){
                    // Runs only when config has a type, so an out-of-range home_type is left as is
                    // otherwise.
                    appStatusDao.save("home_type", String.valueOf(1));
                }

                // Each branch writes all four layout keys, so values left by an earlier group are
                // overwritten. Example: "PI" sets pointer 1, rain curve 2, button position 1 and
                // transfer button 0; with map_home_tip at 90, home_type stays as stored and only
                // the PI events are sent (PI_NEW too unless firstLaunch is "3").
                if(testType.equals("PA")){

                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(1));
                    appStatusDao.save("button_position", String.valueOf(0));
                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PA");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PA_NEW");
                    }

                }else if(testType.equals("PB")){

                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(2));
                    appStatusDao.save("button_position", String.valueOf(0));
                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PB");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PB_NEW");
                    }

                }else if(testType.equals("PD")){

                    appStatusDao.save("button_position", String.valueOf(1));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PD");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PD_NEW");
                    }

                }else if(testType.equals("PE")){

                    appStatusDao.save("view_transfer_button_type", String.valueOf(1));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
                    appStatusDao.save("button_position", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PE");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PE_NEW");
                    }

                }else if(testType.equals("PF")){

                    appStatusDao.save("view_transfer_button_type", String.valueOf(1));
                    appStatusDao.save("button_position", String.valueOf(1));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PF");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PF_NEW");
                    }

                }else if(testType.equals("PG")){

                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
                    appStatusDao.save("button_position", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    // Unlike the other branches, PG sends its events only inside this check. With
                    // map_home_tip at 80 or more it writes the zero layout, leaves home_type alone
                    // and reports nothing.
                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(2));

                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PG");

                        if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                            MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PG_NEW");
                        }
                    }

                }else if(testType.equals("PH")){

                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(1));
                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
                    appStatusDao.save("button_position", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PH");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PH_NEW");
                    }

                }else if(testType.equals("PI")){

                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(1));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(2));
                    appStatusDao.save("button_position", String.valueOf(1));
                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PI");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PI_NEW");
                    }

                }else if(testType.equals("PJ")){

                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
                    appStatusDao.save("button_position", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PJ");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PJ_NEW");
                    }

                }else{

                    // Any type not listed above gets the all-zero layout and is reported under the
                    // PC event names.
                    appStatusDao.save("view_transfer_button_type", String.valueOf(0));
                    appStatusDao.save("hourly_rain_curve_type", String.valueOf(0));
                    appStatusDao.save("button_position", String.valueOf(0));
                    appStatusDao.save("hourly_curve_pointer_type", String.valueOf(0));

                    if (!isMapHomeTipEnabled()) {
                        appStatusDao.save("home_type", String.valueOf(1));
                    }

                    MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PC");

                    if(appStatus == null || !TextUtils.equals(appStatus.getValue(), "3")){
                        MobclickAgent.onEvent(AppInitializer.getContext(), "508_ABTest_PC_NEW");
                    }
                }
            }

        }catch (JSONException e){
            // The failure is only logged; execution continues, so ensemble_test is still saved.
            e.printStackTrace();
            AppLog.logError(e.getMessage());
        }

        // Written on every path, which marks the group as applied for initDefaults.
        appStatusDao.save("ensemble_test", String.valueOf(1));
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

        // Replaces any earlier config; nothing is applied until applyAbTestGroup runs.
        config = jsonObject;

    }

    /**
     * Reads map_home_tip as an int with a default of 0; values of 80 and above count as enabled.
     */
    public final boolean isMapHomeTipEnabled() {
        return (int) PreferenceStore.getInstance().get("map_home_tip", 0) >= 80;
    }
}
