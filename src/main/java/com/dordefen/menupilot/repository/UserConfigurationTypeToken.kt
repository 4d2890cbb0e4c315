/*
 * Captures UserConfigurationResponse as a Gson TypeToken so JSON can be parsed into that type.
 */
package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.responsemodel.UserConfigurationResponse

import com.google.gson.reflect.TypeToken

class UserConfigurationTypeToken : TypeToken<UserConfigurationResponse>()
