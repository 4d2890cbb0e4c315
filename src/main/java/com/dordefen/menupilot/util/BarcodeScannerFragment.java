package com.dordefen.menupilot.util;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import barcodes.ScanFormat;

import downloads.FileDownloadManager;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import app.support.FragmentTaskRunnable;

public class BarcodeScannerFragment extends Fragment implements ZBarScannerView.b_2 {
    public ZBarScannerView scannerView;

    @Override
    public final void A0() {
        this.Q = true;
        this.scannerView.b();
    }

    @Override
    public final void D0() {
        this.Q = true;
        // The result handler is registered before the scanner starts, so the first result already
        // reaches L.
        this.scannerView.setResultHandler(this);
        this.scannerView.a();
    }

    @Override
    public final View s0(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ZBarScannerView zBarScannerView = new ZBarScannerView(S());
        this.scannerView = zBarScannerView;
        return zBarScannerView;
    }

    @Override
    public final void L(FileDownloadManager result) {
        // The 0 is Toast.LENGTH_SHORT. The message shows the raw contents and the scan format
        // name.
        Toast.makeText(S(), b_2.c("Contents = ").append((String) result.contents).append(", Format = ").append(((ScanFormat) result.format).name).toString(), 0).show();
        // new Handler() binds to the calling thread's looper, so the task runs there 2000 ms
        // later.
        new Handler().postDelayed(new FragmentTaskRunnable(this, 4), 2000L);
    }
}
