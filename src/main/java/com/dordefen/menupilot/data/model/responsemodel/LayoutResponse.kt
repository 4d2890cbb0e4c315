package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.google.gson.annotations.SerializedName as b_2

/**
 * The null defaults mean callers must tell null apart from an empty layout list.
 */
class LayoutResponse {

    @b_2("#update-count-1")
    val updateCount1: Int? = null

    @b_2("#result-set-1")
    val resultSet1: List<Layout>? = null
}
