/*
 * Reports analytics events for the profile-editing screen: avatar source choice and upload, taps
 * on each profile field, save, back and quit actions, and an SVIP prompt. Each method builds its
 * own attribute map, or none, and passes one fixed event name to TrackEventHelper, so calls are
 * independent and share no state. The methods that take a Context pass it on to
 * trackEventWithAttributes, and the argument-free ones use trackEventSimple. reviewStatusLabel
 * sends nothing and only turns a status code into a label.
 */
package analytics

import android.content.Context
import com.alnenor.util.PermissionHelper
import com.alnenor.util.TrackEventHelper
import java.util.HashMap

object AvatarEditTracker {

    /**
     * Event names for the avatar picker, the upload and the two save actions; they are private, so
     * callers reach them only through the methods below.
     */
    private const val EDIT_AVATAR_CAMERA = "edit_avatar_camera"
    private const val EDIT_AVATAR_ALBUM = "edit_avatar_photo"
    private const val AVATAR_UPLOAD = "avatar_edit_upload"
    private const val SAVE_EDIT_PROFILE = "click_save_edit_profile"
    private const val SAVE_AND_QUIT = "click_save_and_quit"
    private const val AVATAR_EDIT_CANCEL = "avatar_edit_cancel"

    /**
     * Event names for single profile-field taps; each is sent with no attributes by its matching
     * click method.
     */
    private const val CLICK_EDIT_NAME_11 = "click_edit_name"
    private const val CLICK_EDIT_GENDER_11 = "click_edit_gender"
    private const val CLICK_EDIT_BIRTHDAY_11 = "click_edit_birthday"
    private const val CLICK_EDIT_OCCUPATION_11 = "click_edit_occupation"
    private const val CLICK_EDIT_LOCATION_11 = "click_edit_location"
    private const val CLICK_EDIT_HOBBIES_11 = "click_edit_hobbies"
    private const val CLICK_EDIT_AVATAR_11 = "click_edit_avatar"
    private const val CLICK_BACK_EDIT_PROFILE_11 = "click_back_edit_profile"
    private const val CLICK_QUIT_EDITTING_11 = "click_quit_editting"

    /**
     * Event names for the SVIP mark and the popup it opens, each sent bare by one method at the
     * end of this object.
     */
    private const val CLICK_SVIP_COMPLETED = "profile_completed_svip_click"
    private const val SHOW_SVIP_POPUP = "profile_completed_svip_popup"


    /**
     * 埋点 - 头像上传
     *
     * @param bitmapSize 上报为 review_results 的值
     */
    fun trackAvatarUpload(context: Context, bitmapSize: Int) {
        val eventParamsMap = HashMap<String, String>()
        // The size is sent as a decimal string under the key review_results, so a bitmapSize of
        // 2048 gives the attribute "2048".
        eventParamsMap["review_results"] = "$bitmapSize"
        TrackEventHelper.trackEventWithAttributes(context, AVATAR_UPLOAD, eventParamsMap)
    }

    /**
     * 埋点 - 点击保存并退出
     *
     * @param gender 要修改的性别
     * @param birthday 要修改的生日
     * @param location 要修改的地址
     * @param occupation 要修改的职业
     * @param hobbies 要修改的兴趣爱好
     * @param review_results 资料完成度
     */
    fun trackSaveAndQuit(
        context: Context,
        gender: String?,
        birthday: String?,
        location: String?,
        occupation: String?,
        hobbies: String?,
        review_results: String?
    ) {
        // Every argument goes through Kotlin's nullable toString, so a null field is sent as the
        // text "null" rather than left out, and review_results goes under the key completion; for
        // example gender null and hobbies "hiking" give gender="null" and hobbies="hiking".
        val eventParamsMap = HashMap<String, String>()
        eventParamsMap["gender"] = gender.toString()
        eventParamsMap["birthday"] = birthday.toString()
        eventParamsMap["location"] = location.toString()
        eventParamsMap["occupation"] = occupation.toString()
        eventParamsMap["hobbies"] = hobbies.toString()
        eventParamsMap["completion"] = review_results.toString()

        TrackEventHelper.trackEventWithAttributes(context, SAVE_AND_QUIT, eventParamsMap)
    }

    /**
     * 埋点 - 点击保存编辑资料
     *
     * @param gender 要修改的性别
     * @param birthday 要修改的生日
     * @param location 要修改的地址
     * @param occupation 要修改的职业
     * @param hobbies 要修改的兴趣爱好
     * @param review_results 资料完成度
     */
    fun trackSaveEditProfile(
        context: Context,
        gender: String?,
        birthday: String?,
        location: String?,
        occupation: String?,
        hobbies: String?,
        review_results: String?
    ) {
        // Builds the same six keys as trackSaveAndQuit and differs only in the event name, so a
        // key added to one map must be added to the other to keep both events alike.
        val eventParamsMap = HashMap<String, String>()
        eventParamsMap["gender"] = gender.toString()
        eventParamsMap["birthday"] = birthday.toString()
        eventParamsMap["location"] = location.toString()
        eventParamsMap["occupation"] = occupation.toString()
        eventParamsMap["hobbies"] = hobbies.toString()
        eventParamsMap["completion"] = review_results.toString()

        TrackEventHelper.trackEventWithAttributes(context, SAVE_EDIT_PROFILE, eventParamsMap)
    }


    /**
     * 埋点 - 点击从相册中选择头像，上报存储权限是否已经打开
     */
    fun trackEditAvatarAlbum(context: Context) {

        val eventParamsMap = HashMap<String, String>()

        // The storage permission is read when this method runs and is sent under album_access as
        // "1" when granted and "0" otherwise.
        if (PermissionHelper.getInstance(context).hasStoragePermission()) {
            eventParamsMap["album_access"] = "1"
        } else {
            eventParamsMap["album_access"] = "0"
        }
        TrackEventHelper.trackEventWithAttributes(context, EDIT_AVATAR_ALBUM, eventParamsMap)
    }

    /**
     * 埋点 - 点击拍照上传，上报相机权限是否已经打开
     */
    fun trackEditAvatarCamera(context: Context) {
        val eventParamsMap = HashMap<String, String>()

        // Same encoding for the camera permission, under camera_access.
        if (PermissionHelper.getInstance(context).hasCameraPermission()) {
            eventParamsMap["camera_access"] = "1"
        } else {
            eventParamsMap["camera_access"] = "0"
        }

        TrackEventHelper.trackEventWithAttributes(context, EDIT_AVATAR_CAMERA, eventParamsMap)
    }

    /**
     * 埋点 - 用户关闭编辑头像（相册或者相机弹框）
     */
    fun trackAvatarEditCancel() {
        // No context and no attributes; only the event name is sent.
        TrackEventHelper.trackEventSimple(AVATAR_EDIT_CANCEL)
    }

    /**
     * 埋点 - 点击个人资料页左上角<返回
     */
    fun clickBackEditProfile() {
        TrackEventHelper.trackEventSimple(CLICK_BACK_EDIT_PROFILE_11)
    }


    /**
     * 埋点 - 点击个人资料页更改头像
     */
    fun clickEditAvatar() {
        TrackEventHelper.trackEventSimple(CLICK_EDIT_AVATAR_11)
    }


    /**
     * 埋点 - 点击个人资料页更改生日
     */
    fun clickEditBirthday() {
        TrackEventHelper.trackEventSimple(CLICK_EDIT_BIRTHDAY_11)
    }


    /**
     * 埋点 - 点击个人资料页编辑性别
     */
    fun clickEditGender() {
        TrackEventHelper.trackEventSimple(CLICK_EDIT_GENDER_11)
    }


    /**
     * 埋点 - 点击个人资料页更改兴趣
     */
    fun clickEditHobbies() {
        TrackEventHelper.trackEventSimple(CLICK_EDIT_HOBBIES_11)
    }


    /**
     * 埋点 - 点击个人资料页更改所在地
     */
    fun clickEditLocation() {
        TrackEventHelper.trackEventSimple(CLICK_EDIT_LOCATION_11)
    }


    /**
     * 埋点 - 点击个人资料页更改昵称
     */
    fun clickEditName() {
        TrackEventHelper.trackEventSimple(CLICK_EDIT_NAME_11)
    }


    /**
     * 埋点 - 点击个人资料页更改职业
     */
    fun clickEditOccupation() {
        TrackEventHelper.trackEventSimple(CLICK_EDIT_OCCUPATION_11)
    }


    /**
     * 埋点 - 点击个人资料页退出编辑
     */
    fun clickQuitEditing() {
        TrackEventHelper.trackEventSimple(CLICK_QUIT_EDITTING_11)
    }

    /**
     * Turns a review status code into a fixed Chinese label: 0 gives "通过", 1 gives "审核中", 2 gives
     * "拒绝", and any other value, negative ones included, gives an empty string. No event is
     * reported.
     */
    fun reviewStatusLabel(reviewStatus: Int): String {
        return when (reviewStatus) {
            0 -> "通过"
            1 -> "审核中"
            2 -> "拒绝"
            else -> ""
        }
    }

    /**
     * 埋点 - 点击profile completed上的Svip草标
     */
    fun clickSvipCompleted() {
        TrackEventHelper.trackEventSimple(CLICK_SVIP_COMPLETED)
    }


    /**
     * 埋点 - 点击EditProfile页面svip草标时展示的弹窗
     */
    fun showSvipPopup() {
        TrackEventHelper.trackEventSimple(SHOW_SVIP_POPUP)
    }


}
