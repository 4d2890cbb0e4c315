/*
 * Gson type token for parsing download PIN JSON into VerificationResponse.
 */
package com.dordefen.menupilot.ui.settings.location

import com.dordefen.menupilot.data.model.responsemodel.VerificationResponse
import com.google.gson.reflect.TypeToken

class DownloadPinResponseType : TypeToken<VerificationResponse>()
