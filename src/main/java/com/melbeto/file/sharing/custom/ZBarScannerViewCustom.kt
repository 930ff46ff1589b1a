package com.melbeto.file.sharing.custom

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import scanner.ScanResultHandler

/**
 * The QR scanner: while started, each camera frame is decoded with ZXing, and the first code found
 * goes to the result handler on the main thread. Scanning then pauses until startCamera is called
 * again.
 */
@Suppress("DEPRECATION")
class ZBarScannerViewCustom @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Camera.PreviewCallback {

    private var resultHandler: ScanResultHandler? = null
    private val reader = MultiFormatReader()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var camera: Camera? = null
    private var scanning = false

    init {
        setFormats(BARCODE_FORMATS)
    }

    fun setResultHandler(handler: ScanResultHandler) {
        resultHandler = handler
    }

    fun setFormats(formats: List<BarcodeFormat>) {
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    /** Opens the back camera, if the device has one, and starts decoding its preview frames. */
    fun startCamera() {
        if (camera == null) {
            camera = Camera.open()
        }
        camera?.setPreviewCallback(this)
        camera?.startPreview()
        scanning = true
    }

    fun setAutoFocus(state: Boolean) {
        if (state) camera?.autoFocus(null) else camera?.cancelAutoFocus()
    }

    fun stopCameraPreview() {
        scanning = false
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
    }

    fun stopCamera() {
        stopCameraPreview()
        camera?.release()
        camera = null
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        onPreviewFrame(data, size.width, size.height)
    }

    /**
     * Decodes one frame: [data] holds [width] x [height] luminance bytes first, as an NV21
     * preview frame does. Frames are ignored unless the camera is started.
     */
    fun onPreviewFrame(data: ByteArray, width: Int, height: Int) {
        if (!scanning) return
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
        if (result != null) {
            scanning = false
            mainHandler.post { resultHandler?.onQrCodeScanned(result) }
        }
    }

    companion object {
        val BARCODE_FORMATS: List<BarcodeFormat> = listOf(BarcodeFormat.QR_CODE)
    }
}
