/*
 * A full-screen activity that runs a ZBar camera scanner and returns the first barcode it decodes.
 * The camera starts in onResume with autofocus and flash on, and stops in onPause. handleResult
 * puts the barcode's contents in the "code" extra, sets RESULT_OK and finishes.
 */
package com.dordefen.menupilot.ui.dialogfrags

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import me.dm7.barcodescanner.zbar.Result

import me.dm7.barcodescanner.zbar.ZBarScannerView

class MPKeyLabelDialogFragment : AppCompatActivity(), ZBarScannerView.ResultHandler {
    private lateinit var mScannerView: ZBarScannerView

    override fun handleResult(result: Result?) {
        val resultIntent = Intent()
        resultIntent.putExtra("code", result!!.contents as String?)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mScannerView = ZBarScannerView(this)
        setContentView(mScannerView)
    }

    public override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    public override fun onResume() {
        super.onResume()
        // The handler is registered again on every resume, before the camera starts, so results
        // are delivered after a pause.
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
        mScannerView.setAutoFocus(true)
        mScannerView.flash = true
    }
}
