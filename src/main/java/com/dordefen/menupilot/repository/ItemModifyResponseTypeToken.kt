package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.responsemodel.ItemModifyResponse
import sa.ProgressLoader

/**
 * Subclassing fixes ProgressLoader's type argument to ItemModifyResponse in this class's
 * signature.
 */
class ItemModifyResponseTypeToken : ProgressLoader<ItemModifyResponse>() {

}
