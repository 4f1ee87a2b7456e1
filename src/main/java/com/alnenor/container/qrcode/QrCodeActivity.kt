/*
 * Shows a camera preview on a SurfaceView, decodes codes from it, and returns the decoded text to
 * the caller as an activity result and through a one-shot static callback. The camera opens only
 * once the surface exists and the permission request has been made: onResume opens it directly
 * when hasSurface is already true, and otherwise waits for surfaceCreated, which requests
 * permission first. initCamera then builds a CaptureActivityHandler whose listener reports decode
 * results, other barcodes and preview start back here. onPause discards the handler and stops the
 * preview, so each resume builds a new one, while isHandleQrCode lets only the first accepted
 * result through.
 */
package com.alnenor.container.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.Result
import com.google.zxing.BarcodeFormat
import com.alnenor.activity.databinding.ActivityQrCodeBinding
import com.alnenor.container.qrcode.camera.CameraManager
import com.alnenor.container.qrcode.camera.CaptureActivityHandler
import com.alnenor.container.qrcode.camera.InactivityTimer
import com.alnenor.container.qrcode.qrcodeview.ViewfinderView
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.progress.ProgressDialog
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.PermissionUtils
import java.io.IOException
import java.util.Vector

class QrCodeActivity : AppCompatActivity(), SurfaceHolder.Callback {

    /**
     * Nullable backing field for view binding; the non-null getter throws if binding is read
     * before onCreate inflates it.
     */
    private var _binding: ActivityQrCodeBinding? = null
    private val binding: ActivityQrCodeBinding
        get() = _binding!!

    /**
     * Created in initCamera only while null and cleared in onPause, so each resume gets a fresh
     * decode handler.
     */
    private var handler: CaptureActivityHandler? = null
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private var hasSurface = false
    private var inactivityTimer: InactivityTimer? = null
    var decodeFormats: Vector<BarcodeFormat>? = null
    /**
     * Set once non-empty text is accepted, so later decode callbacks are ignored and setResult
     * runs at most once; onDestroy resets it.
     */
    var isHandleQrCode = false
    private var progressDialog: ProgressDialog? = null
    var timeHandler: Handler? = null
    val KEY_IS_SCAN_CODE = "isScanCode"
    val EXTRA_SCAN_RESULT = "scanResult"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityQrCodeBinding.inflate(layoutInflater, null, false)
        // Android requires requestWindowFeature before content is added, so it must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        StatusBarUtil.setTransparentStatusBar(this)
        setContentView(binding.root)
        // Must run before initView, because initLocationView reads
        // CameraManager.get().framingRect.
        CameraManager.init(application)
        hasSurface = false
        inactivityTimer = InactivityTimer(this)
        initView()
        progressDialog =
            ProgressDialog.show(this, getString(com.alnenor.common.R.string.common_loading))
        //强制横屏切换到竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        timeHandler = Handler(Looper.getMainLooper())
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler.
        timeHandler?.removeCallbacksAndMessages(null)
        inactivityTimer?.cancel()
        progressDialog?.dismiss()
        isHandleQrCode = false
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (handler != null) {
            // Stop decoding before the preview; nulling the reference makes initCamera build a new
            // handler on the next resume.
            handler!!.quitSynchronously()
            handler = null
        }
        CameraManager.get().stopPreview()
    }

    override fun onResume() {
        super.onResume()
        val surfaceView = findViewById<View>(R.id.preView) as SurfaceView
        val surfaceHolder = surfaceView.holder
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
        }
        // Cleared after initCamera has already passed the current value to a new handler on the
        // hasSurface path.
        decodeFormats = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // surfaceCreated can fire again after a surfaceDestroyed; the flag limits the permission
        // request to once per surface lifetime.
        if (!hasSurface) {
            hasSurface = true
            requestCameraPermission(holder)
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    private fun initView() {
        initLocationView()
    }

    private fun requestCameraPermission(holder: SurfaceHolder) {
        // initCamera is the block PermissionUtils runs after the camera request.
        PermissionUtils.requestPermissions(this, arrayOf(Manifest.permission.CAMERA)) {
            initCamera(holder)
        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder) {
        // Both failure types show the tip text and a permission toast, then return before any
        // handler exists, so no decoding starts.
        try {
            CameraManager.get().openDriver(surfaceHolder)
        } catch (e: IOException) {
            binding.textTip.visibility = View.VISIBLE
            toast(R.string.qr_ocr_no_camera_permission)
            return
        } catch (e: RuntimeException) {
            binding.textTip.visibility = View.VISIBLE
            toast(R.string.qr_ocr_no_camera_permission)
            return
        }
        if (handler == null) {
            handler =
                CaptureActivityHandler(object : CaptureActivityHandler.CaptureHandleListener {
                    override fun onDecodeResult(rawResult: Result) {
                        if (isHandleQrCode) return

                        inactivityTimer!!.onActivity()

                        val text = rawResult.text
                        // Empty text leaves isHandleQrCode false, so the next decode can still be
                        // accepted.
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.qr_scan_fail_please_retry)
                            isHandleQrCode = false
                            return
                        } else {
                            isHandleQrCode = true
                            progressDialog?.show()
                        }

                        // text is non-null here because TextUtils.isEmpty returns true for null.
                        setResult(text!!)
                    }

                    override fun onBarcodeScanned(rawResult: Result) {
                        // Finishes without calling setResult, so the caller receives no scan text.
                        toast(R.string.qr_bar_code_tip)
                        finish()
                    }

                    override fun onPreviewStarted() {
                        // The loading dialog opened in onCreate stays until the preview has
                        // started.
                        progressDialog?.dismiss()
                        binding.viewFinderView.clearResultBitmap()
                    }

                    override fun getViewfinderView(): ViewfinderView {
                        return binding.viewFinderView
                    }
                }, decodeFormats)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initLocationView()
    }

    private fun initLocationView() {
        val frameRect = CameraManager.get().framingRect
        val lp = binding.textTip.layoutParams as RelativeLayout.LayoutParams
        // Places the tip 20 dp below the framing rectangle; if bottom is 900 and the conversion
        // yields 60, topMargin becomes 960.
        lp.topMargin = frameRect.bottom + Density.dpToPxInt(20).toInt()
        binding.textTip.layoutParams = lp
    }

    /**
     * Delivers the text twice: under EXTRA_SCAN_RESULT with RESULT_OK, and to callBack, which is
     * then cleared so it fires once.
     */
    private fun setResult(qrResult: String) {
        val intent = Intent()
        intent.putExtra(EXTRA_SCAN_RESULT, qrResult)
        this@QrCodeActivity.setResult(RESULT_OK, intent)
        callBack?.let { block ->
            block(qrResult)
        }
        callBack = null
        timeHandler?.removeCallbacksAndMessages(null)
        finish()
    }

    private fun toast(msgStrId: Int) {
        Toast.makeText(this, msgStrId, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Shared by every instance. setResult clears it after calling it, so it receives one scan;
         * launch() leaves an earlier callBack in place until then.
         */
        var callBack: ((String) -> Unit)? = null

        /**
         * 启动二维码识别
         */
        fun launch(activity: Activity?) {
            // Request code 0; without a callback the caller reads the text from the result intent.
            activity?.startActivityForResult(Intent(activity, QrCodeActivity::class.java), 0)
        }

        /**
         * 启动二维码识别并回调结果
         */
        fun launchForResult(activity: Activity?, callBack: (String) -> Unit) {
            // A null activity starts nothing and leaves any existing callBack untouched.
            if (activity != null) {
                activity.startActivityForResult(Intent(activity, QrCodeActivity::class.java), 0)
                this.callBack = callBack
            }
        }
    }
}
