/*
 * Fragment that builds the leaf map screen out of presenters that share one binding, then wires
 * LeafMapViewModel LiveData into them. The view model is scoped to the activity. The timeline
 * presenter gets a listener that writes the visible map bounds back into the view model and opens
 * the spot card for a selected cluster item. Activity requests start once the loading layer has
 * been switched on. The MapView's lifecycle calls are forwarded by hand.
 */
package com.alnenor.container.leafmap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.alnenor.activity.databinding.FragmentLeafMapBinding
import com.alnenor.container.leafmap.LeafMapViewModel
import com.alnenor.container.leafmap.presenter.LeafActivityPresenter
import com.alnenor.container.leafmap.presenter.LeafExceptionPresenter
import com.alnenor.container.leafmap.presenter.LeafInfoDialogPresenter
import com.alnenor.container.leafmap.presenter.LeafMapProgressPresenter
import com.alnenor.container.leafmap.presenter.LeafMapViewPresenter
import com.alnenor.container.leafmap.presenter.LeafTitleBarPresenter
import com.alnenor.entity.ClusterItem
import com.alnenor.entity.leaf.LeafPlace
import com.amap.api.maps.model.LatLngBounds
import java.util.Date

/**
 * The leaf (autumn foliage) map: the map with the foliage spots, the date timeline, the spot card
 * with its feedback, the activity banner and the loading / error layers, each run by its presenter.
 */
class LeafMapFragment : Fragment() {
    /**
     * Nullable because it lives only between onCreateView and onDestroyView.
     */
    private var binding: FragmentLeafMapBinding? = null
    /**
     * activityViewModels shares one instance with the host activity and its other fragments.
     */
    private val viewModel: LeafMapViewModel by activityViewModels()
    /**
     * Kept so that share() can reach the spot card.
     */
    private var infoDialogPresenter: LeafInfoDialogPresenter? = null
    private var progressPresenter: LeafMapProgressPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLeafMapBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        LeafTitleBarPresenter(b.titleBar, { requireActivity().finish() }, TitleBarShareAction(this)).bindTitleBar()
        LeafMapViewPresenter(requireContext(), b, savedInstanceState)
        val infoPresenter = LeafInfoDialogPresenter(b).also { infoDialogPresenter = it }
        val progress = LeafMapProgressPresenter(b, activity, object : LeafMapViewModel.MapEventListener {
            override fun onBoundsChanged(bounds: LatLngBounds) {
                viewModel.bounds = bounds
            }

            // The card opens only when the selected item is a LeafPlace; any other item is
            // ignored.
            override fun onClusterItemSelected(clusterItem: ClusterItem?, date: Date) {
                (clusterItem as? LeafPlace)?.let { infoPresenter.showPlace(it, date) }
            }
        }).also { progressPresenter = it }
        LeafExceptionPresenter(b).initObservers()
        val activityPresenter = LeafActivityPresenter(b)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // though the view model lives on.
        viewModel.leafPlaceData.observe(viewLifecycleOwner) { progress.onEntityChanged(it) }
        viewModel.activityInfoLiveData.observe(viewLifecycleOwner) { activityPresenter.showActivities(it) }
        viewModel.dismissPlace.observe(viewLifecycleOwner) { progress.resetSelection(it) }
        viewModel.isShowMapProgressCard.observe(viewLifecycleOwner) { b.leafMapProgressCard.isVisible = it }
        // The synced date goes both to the timeline and to the spot card, so they stay on the same
        // day.
        viewModel.synProgressDate.observe(viewLifecycleOwner) {
            progress.onSynDateChanged(it)
            infoPresenter.onSynProgress(it)
        }
        // Only a true value stops the card's animation.
        viewModel.stopAnimation.observe(viewLifecycleOwner) { if (it) infoPresenter.stopAnimation() }
        // The loading layer is turned on before the activities request starts.
        viewModel.showLoadingLayoutLiveData.value = true
        viewModel.getActivities()
    }

    fun share() {
        infoDialogPresenter?.clickShare()
    }

    /**
     * MapView needs the host's lifecycle calls passed on: resume, pause, save state and destroy.
     */
    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed before the binding is dropped, while it can still be reached.
        binding?.mapView?.onDestroy()
        binding = null
    }
}
