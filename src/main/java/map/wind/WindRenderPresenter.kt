/*
 * Draws a wind layer over an AMap MapView in two parts. A translucent GLSurfaceView, added as a
 * child of the map, runs a particle renderer. A custom map renderer is installed only at zoom
 * level 15. updateForZoomLevel and attachToMap create the surface lazily when the zoom supports
 * wind, and detachFromMap removes it and clears the references so a later call can rebuild it.
 * Renderer pause state is changed through the GL thread (queueEvent) or on the main thread via
 * post, except in cancel, which sets it directly.
 */
package map.wind

import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import com.amap.api.maps.MapView
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setGone
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.extension.intOrZero
import com.alnenor.popwindow.LayerSelectionWindow
import com.alnenor.shader.WindLayerRender
import com.alnenor.shader.WindRenderer
import com.alnenor.utils.AppLog
import map.zoom.LayerCapabilities

/**
 * Renders wind layer over map.
 */
class WindRenderPresenter {

    /**
     * Null until setupGlSurface runs, and null again after detachFromMap.
     */
    private var windParticleView: GLSurfaceView? = null
    private var windParticleRender: WindRenderer? = null
    /**
     * Created once at a wind-capable zoom and reused afterwards. detachFromMap does not clear it.
     */
    private var windLayerRender: WindLayerRender? = null

    // region for particle
    fun setupGlSurface(mapView: MapView) {
        // Index 0 places the surface first among the map's children, so children added later are
        // drawn above it.
        windParticleView = GLSurfaceView(mapView.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            mapView.addView(this, 0)
        }
        windParticleView?.debugFlags = GLSurfaceView.DEBUG_LOG_GL_CALLS
        // The surface uses an OpenGL ES 2 context, an 8-bit RGBA config with a 16-bit depth buffer
        // and no stencil, and a translucent format so the map shows through transparent pixels.
        windParticleView?.setEGLContextClientVersion(2)
        windParticleView?.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        windParticleView?.holder?.setFormat(PixelFormat.TRANSLUCENT)
        windParticleRender = WindRenderer(mapView.context, mapView.map)
        windParticleView?.setRenderer(windParticleRender)
        windParticleView?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        mapView.map?.setRenderMode(1)
        windParticleView?.let {
            // The initial visibility comes from the layer-selection setting.
            it.applyVisibility(
                LayerSelectionWindow.isWindParticleEnabled(), LayerSelectionWindow.isWindParticleEnabled()
            )
        }
        windParticleView?.queueEvent { stopRender(this) }
    }

    fun attachToMap(mapView: MapView?) {
        // A surface is built only when none exists, a map is given and the current zoom supports
        // wind. Any other case, including the null map passed by setRendering(false), queues
        // pauseRender on an existing surface.
        if (windParticleView == null && mapView != null && LayerCapabilities.supportsWind(
                MapDataService.getInstance().currentZoomLevel
            )
        ) {
            setupGlSurface(mapView)
        } else {
            windParticleView?.queueEvent { pauseRender(this) }
        }
    }

    /**
     * Detaches wind layer from map.
     */
    fun detachFromMap(mapView: MapView) {
        windParticleView?.let {
            // Removal errors are printed and swallowed, and the fields below are cleared either
            // way.
            try {
                mapView.removeView(it)
                it.preserveEGLContextOnPause = false
                it.setRenderer(null)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        windParticleRender = null
        windParticleView = null
    }

    /**
     * Set render.
     */
    fun setRendering(rendering: Boolean) {
        // The camera flag is set before either branch runs.
        windParticleRender?.cameraChanging = rendering
        if (rendering) {
            startRendering()
        } else {
            attachToMap(null)
        }
    }

    /**
     * Update render mode for current zoom level
     */
    fun updateForZoomLevel(mapView: MapView, zoomLevel: Int) {
        val showRainFall = LayerCapabilities.supportsWind(zoomLevel)
        // Example: at zoom 15 with wind supported, windLayerRender is installed. At another
        // supported zoom the custom renderer is removed, but the particle surface is still
        // ensured.
        val shouldShowRain = 15 == zoomLevel
        if (showRainFall) {
            // create windLayerRender
            if (windLayerRender == null) {
                // The renderer takes the map's width and height at first creation. Later calls
                // reuse it without resizing.
                windLayerRender =
                    WindLayerRender(mapView.context, mapView.map, mapView.width, mapView.height)
            }
            AppLog.logDebug(
                "WindRenderPresenter",
                "renderWidth:" + windLayerRender?.renderWidth.intOrZero() + " renderHeight:" + windLayerRender?.renderHeight
                    .intOrZero()
            )
            if (shouldShowRain) {
                mapView.map.setCustomRenderer(windLayerRender)
            } else {
                mapView.map.setCustomRenderer(null)
            }
            // create wind particle painter
            if (windParticleView == null) {
                setupGlSurface(mapView)
            }
            // This only shows the surface. A disabled setting does not hide it here.
            if (LayerSelectionWindow.isWindParticleEnabled()) {
                windParticleView?.setVisibility(View.VISIBLE)
            }
        } else {
            // At zooms without wind support, the particle surface is hidden and the custom
            // renderer is removed.
            if (windParticleView?.visibility == View.VISIBLE) {
                windParticleView?.setVisibility(View.GONE)
            }
            mapView.map.setCustomRenderer(null)
        }
    }

    companion object {
        private fun stopRender(presenter: WindRenderPresenter) {
            presenter.windParticleRender?.setPaused(false)
        }

        private fun startRender(presenter: WindRenderPresenter) {
            presenter.windParticleRender?.setPaused(true)
        }

        private fun pauseRender(presenter: WindRenderPresenter) {
            presenter.windParticleRender?.setPaused(false)
        }

        /**
         * Update GLSurfaceView visibility and render state
         */
        private fun applyVisibility(presenter: WindRenderPresenter, visible: Boolean) {
            // Controls visibility changes
            presenter.windParticleView?.let {
                it.applyVisibility(visible, visible)
            }
            // Updates render state (not visibility-related)
            presenter.windParticleView?.queueEvent { updateRendering(presenter, visible) }
        }

        /**
         * This method updates render state (not visibility)
         */
        private fun updateRendering(presenter: WindRenderPresenter, visible: Boolean) {
            // The renderer is paused whenever the surface is not visible.
            presenter.windParticleRender?.setPaused(!visible)
        }
    }

    /**
     * Controls wind particle view visibility.
     * @param showWindParticle Whether wind particle should be visible
     * @param ignoreVisibility Whether renderer should ignore visibility. Defaults to false
     */
    fun showWindParticle(showWindParticle: Boolean, ignoreVisibility: Boolean = false) {
        // The fields are copied into locals so the null check holds for the rest of the method.
        val view = windParticleView
        val renderer = windParticleRender
        if (view == null || renderer == null) {
            AppLog.logDebug(
                "WindRenderPresenter",
                "showWindParticle: windParticleView or windParticleRender is null, show=$showWindParticle"
            )
            return
        }

        renderer.ignoreVisibility = ignoreVisibility

        // Sets GONE first
        if (showWindParticle) {
            // When showing, the view is first made GONE, and the posted call then applies the
            // final visibility on the main thread. Hiding skips this step.
            view.setGone()
        }
        // Applies visibility on main thread
        windParticleView?.post { applyVisibility(this, showWindParticle) }
    }

    /** Pauses particle rendering while the map is paused. */
    fun cancel() {
        // This sets the pause directly on the calling thread instead of queueing it on the GL
        // thread.
        windParticleRender?.setPaused(true)
    }

    /**
     * Starts rendering.
     */
    fun startRendering() {
        // Does nothing when no surface exists.
        windParticleView?.queueEvent { startRender(this) }
    }
// endregion

}
