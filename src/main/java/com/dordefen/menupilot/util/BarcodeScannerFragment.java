/*
 * Shows a ZBar camera scanner as the fragment's entire view and reports each decoded barcode in a
 * toast. onCreateView creates the scanner view. onResume registers this fragment as the result
 * handler and starts the camera, and onPause stops it, so the camera runs only while the fragment
 * is resumed. After each result, a FragmentTaskRunnable built with code 4 is posted two seconds
 * later.
 */
package com.dordefen.menupilot.util;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import app.support.FragmentTaskRunnable;

public class BarcodeScannerFragment extends Fragment implements ZBarScannerView.ResultHandler {
    public ZBarScannerView scannerView;

    @Override
    public final void onPause() {
        super.onPause();
        // scannerView is assigned in onCreateView, which the lifecycle runs before any onPause.
        this.scannerView.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The result handler is registered before the scanner starts, so the first result already
        // reaches handleResult.
        this.scannerView.setResultHandler(this);
        this.scannerView.startCamera();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ZBarScannerView zBarScannerView = new ZBarScannerView(requireContext());
        this.scannerView = zBarScannerView;
        return zBarScannerView;
    }

    @Override
    public final void handleResult(Result result) {
        // Duration 0 is Toast.LENGTH_SHORT; the text reads "Contents = <scanned data>, Format =
        // <format name>".
        Toast.makeText(requireContext(), new StringBuilder("Contents = ").append(result.getContents()).append(", Format = ").append(result.getBarcodeFormat().getName()).toString(), 0).show();
        // The no-argument Handler binds to the calling thread's looper, here the main thread, and
        // the delay is 2000 ms.
        new Handler().postDelayed(new FragmentTaskRunnable(this, 4), 2000L);
    }
}
