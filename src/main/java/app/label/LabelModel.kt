/*
 * Defines selectable address labels and turns a stored address JSON object into display text.
 * getDefaultLabels builds a fresh list of nine labels, each with a selected and an unselected
 * drawable from SkinManager and a localized name from ResourceUtil. resolveLabelName rebuilds that
 * list on every call and maps a stored tag to its localized name. formatAddress then joins the
 * resolved tag name and the address name with a middle dot. Because resolution needs the
 * application context from AppInitializer, these helpers work only after the app has been
 * initialized.
 */
package app.label

import android.content.Context
import android.graphics.drawable.Drawable
import app.AppInitializer
import base.ListItemModel
import app.skin.SkinManager
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * One label entry: either tagName or label can identify it in stored data, name is the localized
 * text, and selected is mutable so a list can mark the user's current choice.
 */
class LabelModel(
    val selectDrawable: Drawable,
    val unSelectDrawable: Drawable,
    val name: String,
    val tagName: String,
    val label: String,
    var selected: Boolean = false): ListItemModel() {

    companion object{

        /**
         * Returns "tag·address" when a tag resolves to a non-empty name, otherwise only the
         * address. A null object gives an empty tag and empty address, so the result is "".
         */
        fun formatAddress(addressJson: JSONObject?):String{
            return try {
                // getString throws when "address_name" is absent; the catch then turns the whole
                // result into "" even if a tag exists.
                val address = addressJson?.getString("address_name") ?: ""

                val tag = addressJson?.optString("tag") ?: ""
                // For example, tag "TAG001" matches the Home entry's label and yields its
                // localized name. An unknown tag such as "Foo" is returned unchanged, giving
                // "Foo·address".
                val tagName = resolveLabelName(tag)
                if(tagName.isNotEmpty()){
                    "$tagName·$address"
                }else{
                    "$address"
                }
            }catch (t: Throwable){
                ""
            }
        }

        @JvmStatic
        fun getDefaultLabels(context: Context): MutableList<LabelModel>{

            // Builds a new list on each call, so callers can toggle selected without affecting
            // other callers. Order is fixed: Hometown, Home, Parent, Love, Company, Business,
            // Travel, School, NoTag.
            val list = mutableListOf<LabelModel>()


            val hometownDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_hometown_select)
            val hometownUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_hometown_unselect)
            val hometownName = ResourceUtil.getString(R.string.hometown)
            list.add(LabelModel(hometownDrawable, hometownUnSelectDrawable, hometownName, "Hometown", "Hometown"))

            val homeDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_home_select)
            val homeUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_home_unselect)
            val homeName = ResourceUtil.getString(R.string.home)
            // Home, Parent and Company use a label different from their tagName; the other entries
            // use the same string for both.
            list.add(LabelModel(homeDrawable, homeUnSelectDrawable, homeName, "Home", "TAG001"))

            val parentDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_parent_select)
            val parentUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_parent_unselect)
            val parentName = ResourceUtil.getString(R.string.parent)
            list.add(LabelModel(parentDrawable, parentUnSelectDrawable, parentName, "Parent", "TAG003"))

            val loverDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_lover_select)
            val loverUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_lover_unselect)
            val loverName = ResourceUtil.getString(R.string.lover)
            list.add(LabelModel(loverDrawable, loverUnSelectDrawable, loverName, "Love", "Love"))

            val companyDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_company_select)
            val companyUnSelectDrawable =  SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_company_unselect)
            val companyName = ResourceUtil.getString(R.string.company)
            list.add(LabelModel(companyDrawable, companyUnSelectDrawable, companyName, "Company", "TAG002"))

            val businessDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_business_select)
            val businessUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_business_unselect)
            val businessName = ResourceUtil.getString(R.string.business)
            list.add(LabelModel(businessDrawable, businessUnSelectDrawable, businessName, "Business", "Business"))

            val travelDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_travel_select)
            val travelUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_travel_unselect)
            val travelName = ResourceUtil.getString(R.string.travel)
            list.add(LabelModel(travelDrawable, travelUnSelectDrawable, travelName, "Travel", "Travel"))

            val schoolDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_school_select)
            val schoolUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_school_unselect)
            val schoolName = ResourceUtil.getString(R.string.school)
            list.add(LabelModel(schoolDrawable, schoolUnSelectDrawable, schoolName, "School", "School"))

            val nouseDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_nouse_select)
            val nouseUnSelectDrawable = SkinManager.getInstance().getSkinDrawable(context, R.drawable.address_label_nouse_unselect)
            val nouseName = ResourceUtil.getString(R.string.no_use)
            list.add(LabelModel(nouseDrawable, nouseUnSelectDrawable, nouseName, "NoTag", "NoTag"))
            return list
        }

        /**
         * Matches the argument against either key and falls back to the argument itself. An empty
         * string matches no entry, so it comes back as "". Each call loads all eighteen drawables
         * again.
         */
        fun resolveLabelName(tagName: String): String{
            val context = AppInitializer.getContext()
            val list = getDefaultLabels(context)
            // lastOrNull means that if two entries match, the later one in the list wins.
            return list.lastOrNull {
                it.tagName == tagName || it.label == tagName
            }?.name ?: tagName
        }
    }
}
