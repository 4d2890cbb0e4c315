/*
 * Captures ItemModifyResponse as a full generic type for Gson deserialization.
 */
package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.responsemodel.ItemModifyResponse
import com.google.gson.reflect.TypeToken

class ItemModifyResponseTypeToken : TypeToken<ItemModifyResponse>() {

}
