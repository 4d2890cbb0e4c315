package com.dordefen.menupilot.login;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.core.PrefsStore;
import app.databinding.ContentBinding;
import app.login.ScreenUpdateObserver;
import app.login.ViewStateObserver;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;

import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;

/**
 * The login screen: user name and password, the login label on either side, and the version with
 * its environment. Logging in runs LoginViewModel.login; ViewStateObserver shows the loader and,
 * on success, opens MainActivity.
 */
@AndroidEntryPoint
public final class LoginActivity extends Hilt_LoginActivity {
    public static final LoginActivityCompanion Companion = new LoginActivityCompanion();

    /** Set once the "logged out" toast has been shown in this process. */
    public static boolean logoutMessageShown = false;

    @Inject
    public CustomProgressDialog progressDialog;

    @Inject
    public PrefsStore sharedPreferences;

    public ContentBinding binding;

    public boolean isLoading = false;

    private LoginViewModel viewModel;

    public static final class LoginActivityCompanion {
        private LoginActivityCompanion() {
        }
    }

    public CustomProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public PrefsStore getSharedPreferences() {
        return sharedPreferences;
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.getLocalisationItems().observe(this, new ScreenUpdateObserver(this, 0));
        viewModel.getLoginResult().observe(this, new ViewStateObserver(this, 0));
        binding.leftLabel.setOnClickListener(v -> login());
        binding.rightLabel.setOnClickListener(v -> login());
    }

    private void login() {
        String deviceId = MPUtils.INSTANCE.getDeviceSerial(this);
        viewModel.login(binding.secondInput.getText().toString().trim(), binding.firstInput.getText().toString(),
                deviceId == null ? "" : deviceId);
    }
}
