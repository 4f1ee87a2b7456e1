/*
 * A country picker screen that loads a list of PhoneNumModel entries through PhoneNumViewModel,
 * shows them in a vertical RecyclerView, and hands the tapped entry back to the caller as an
 * activity result. onCreate must set up the binding and obtain the view model before calling
 * initListener and initView, because both reach the view model through a nullable field and
 * quietly do nothing if it is still null. The observer installed in initListener feeds each
 * emitted list into the adapter that initView creates, and a tap stores the model under
 * SELECT_COUNTRY_ITEM with RESULT_OK and closes the screen.
 */
package com.alnenor.container.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.phonenum.PhoneNumViewHolder
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityPhoneNumByCountryBinding
import com.alnenor.activity.databinding.ItemPhoneNumBinding
import com.alnenor.entity.PhoneNumModel
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.AppLog
import tracking.ClickTracker

class PhoneNumByCountryActivity : BaseActivity() {

    companion object {
        const val SELECT_COUNTRY_ITEM = "select_country_item"
        const val SELECT_COUNTRY_REQUEST_CODE = 1002
        /**
         * The caller passes its own request code, such as SELECT_COUNTRY_REQUEST_CODE, and reads
         * the chosen model from the result intent under SELECT_COUNTRY_ITEM.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, PhoneNumByCountryActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private var adapter: CommonRecycleAdapter? = null
    private var mViewModel: PhoneNumViewModel? = null

    private lateinit var binding: ActivityPhoneNumByCountryBinding

    private fun initListener() {
        binding.titleBar.setBackClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mViewModel?.mPhoneNumModel?.observe(this) {
            // A null emission is skipped, so the list already shown stays in place.
            it ?: return@observe
            adapter?.setData(it)
        }
    }

    private fun initView() {
        binding.rvContent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // PhoneNumModel items are bound to the ItemPhoneNumBinding row through PhoneNumViewHolder;
        // the tap listener sets the result before finish, and the log line still runs because
        // finish does not end the current method.
        adapter = DefaultMultiAdapter().apply {
            register(
                bean = PhoneNumModel::class.java,
                viewCreator = {
                    ItemPhoneNumBinding.inflate(LayoutInflater.from(this@PhoneNumByCountryActivity), it, false).root
                },
                binder = {
                    PhoneNumViewHolder(
                        view = it,
                        listener = { model: PhoneNumModel ->
                            val intent = Intent().apply { putExtra(SELECT_COUNTRY_ITEM, model) }
                            setResult(RESULT_OK, intent)
                            finish()
                            AppLog.logDebug(TAG, "PhoneNumModel=${model.countryName}")
                        }
                    )
                }
            )
        }
        binding.rvContent.adapter = adapter

        mViewModel?.getPhoneNum()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneNumByCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setStatusBarWhite(this)
        // The view model is scoped to this activity, so it outlives configuration changes while
        // the screen is open.
        mViewModel = ViewModelProvider(this).get(PhoneNumViewModel::class.java)
        initListener()
        initView()
    }
}
