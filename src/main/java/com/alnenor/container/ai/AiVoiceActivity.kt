/*
 * Opens a screen for the given coordinates, stores them in AiVoiceViewModel and forwards the view
 * model's LiveData to a presenter that owns the views. The view model drives every state (loading,
 * error, replay, playing, audio id), and the presenter only reacts to it. The download starts
 * after all observers are registered.
 */
package com.alnenor.container.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityAiVoiceBinding
import com.alnenor.activity.databinding.FragmentAiVoiceBinding
import com.alnenor.container.ai.presenter.AiVoicePresenter
import com.alnenor.container.ai.videmodel.AiVoiceViewModel
import com.alnenor.util.UserManager

/** Plays the AI voice weather brief for a place, with its waveform, replay and retry. */
class AiVoiceActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[AiVoiceViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBinding = ActivityAiVoiceBinding.inflate(layoutInflater)
        // The fragment layout is inflated straight into the activity root with attach true, so no
        // fragment is involved and the presenter works on this binding.
        val binding = FragmentAiVoiceBinding.inflate(layoutInflater, activityBinding.root, true)
        setContentView(activityBinding.root)
        // Missing extras read as 0.0, so a start without launch() gives latitude and longitude 0.
        viewModel.latitude = intent.getDoubleExtra(KEY_LATITUDE, 0.0)
        viewModel.longitude = intent.getDoubleExtra(KEY_LONGITUDE, 0.0)

        val presenter = AiVoicePresenter(binding)
        // The presenter is registered as a lifecycle observer of this activity.
        lifecycle.addObserver(presenter)
        viewModel.showLoading.observe(this) { presenter.showLoading(it) }
        // Only true shows the error, and false leaves the view as it is; the SVIP flag is read at
        // the moment the error arrives.
        viewModel.showError.observe(this) { if (it) presenter.showError(UserManager.getInstance().isSvip) }
        viewModel.showReplay.observe(this) { presenter.showReplay(it) }
        viewModel.startPlay.observe(this) { presenter.showVisualizerView(it) }
        viewModel.audioId.observe(this) { presenter.bindVisualizer(it) }
        viewModel.downLoadFile()
    }

    companion object {
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"

        fun launch(context: Context, latitude: Double, longitude: Double) {
            context.startActivity(
                Intent(context, AiVoiceActivity::class.java)
                    .putExtra(KEY_LATITUDE, latitude)
                    .putExtra(KEY_LONGITUDE, longitude)
            )
        }
    }
}
