/*
 * Stand-in for the embedded support-chat SDK's base of the SDK's own screens, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package com.zoho.livechat.android.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class SalesIQBaseActivity extends AppCompatActivity {
}
