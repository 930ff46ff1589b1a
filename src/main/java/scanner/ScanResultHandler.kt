package scanner

import com.google.zxing.Result

/** Receives each decoded code from the scanner view, on the main thread. */
interface ScanResultHandler {
    fun onQrCodeScanned(rawResult: Result?)
}
