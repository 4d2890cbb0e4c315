/*
 * Gson TypeToken capturing UserExistResponse for parsing JSON into that type.
 */
package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.responsemodel.UserExistResponse

import com.google.gson.reflect.TypeToken

class UserExistTypeToken : TypeToken<UserExistResponse>()
