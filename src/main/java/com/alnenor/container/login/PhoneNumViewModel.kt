/*
 * Builds the fixed list of country calling codes, each paired with a localized name, for choosing
 * a phone number prefix. getPhoneNum assembles a fresh list on the IO dispatcher, looking up each
 * name through ResourceUtil from a string resource. It then publishes the whole list at once
 * through mPhoneNumModel. Observers get a complete replacement on each call, never a partial or
 * appended list, and the entries keep the order in which they are added.
 */
package com.alnenor.container.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.PhoneNumModel
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *@Description: 获取电话国家码 viewModel
 */
class PhoneNumViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Has no value until the first getPhoneNum coroutine posts, so observers attached earlier
     * receive nothing until then.
     */
    val mPhoneNumModel: MutableLiveData<List<PhoneNumModel>> = MutableLiveData()

    /**
     * Each call starts its own coroutine and builds its own list, so calling it twice builds the
     * list twice and posts twice.
     */
    fun getPhoneNum() {
        // The coroutine starts on Main but does all its work inside the IO block below, so the
        // resource lookups stay off the main thread. It is tied to viewModelScope and is dropped
        // if the ViewModel is cleared before it finishes.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // A new list on every call, so a list posted earlier is never changed afterwards.
                // It ends with 22 entries, starting with "86" and ending with "41".
                val mPhoneNumModels: MutableList<PhoneNumModel> = ArrayList()
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "86",
                        ResourceUtil.getString(R.string.phone_num_china)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "852",
                        ResourceUtil.getString(R.string.phone_num_hongkong)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "853",
                        ResourceUtil.getString(R.string.phone_num_aomen)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "886",
                        ResourceUtil.getString(R.string.phone_num_tw)
                    )
                )
                // This entry and the next one both use the code "1", so the code field alone
                // cannot tell the two apart; only their names differ.
                mPhoneNumModels.add(PhoneNumModel("1", ResourceUtil.getString(R.string.phone_num_us)))
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "1",
                        ResourceUtil.getString(R.string.phone_num_canada)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "81",
                        ResourceUtil.getString(R.string.phone_num_japan)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "82",
                        ResourceUtil.getString(R.string.phone_num_korea_n)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "39",
                        ResourceUtil.getString(R.string.phone_num_italy)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "49",
                        ResourceUtil.getString(R.string.phone_num_germany)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "44",
                        ResourceUtil.getString(R.string.phone_num_uk)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "34",
                        ResourceUtil.getString(R.string.phone_num_spain)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "48",
                        ResourceUtil.getString(R.string.phone_num_poland)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "381",
                        ResourceUtil.getString(R.string.phone_num_serbia)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "43",
                        ResourceUtil.getString(R.string.phone_num_austria)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "36",
                        ResourceUtil.getString(R.string.phone_num_hungary)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "420",
                        ResourceUtil.getString(R.string.phone_num_czech)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "421",
                        ResourceUtil.getString(R.string.phone_num_slovakia)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "385",
                        ResourceUtil.getString(R.string.phone_num_croatia)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "40",
                        ResourceUtil.getString(R.string.phone_num_romania)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "60",
                        ResourceUtil.getString(R.string.phone_num_malaysia)
                    )
                )
                mPhoneNumModels.add(
                    PhoneNumModel(
                        "41",
                        ResourceUtil.getString(R.string.phone_num_switzerland)
                    )
                )
                // postValue is used because this line runs on an IO thread, and LiveData only
                // allows setting value directly on the main thread. postValue hands the list over
                // to be delivered on the main thread later, and if several posts arrive before
                // that happens, only the last one is delivered.
                mPhoneNumModel.postValue(mPhoneNumModels)
            }
        }
    }

}
