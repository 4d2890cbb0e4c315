/*
 * Describes one batch entry exchanged as JSON through Jackson, with each property bound to a
 * PascalCase key through its backing field. Every property is nullable and defaults to null, so
 * Kotlin also generates a no-argument constructor that Jackson can call before filling fields.
 */
package com.dordefen.menupilot.model

import com.fasterxml.jackson.annotation.JsonProperty

data class BatchRequest(

    @field:JsonProperty("Id")
    var id: String? = null,

    @field:JsonProperty("BatchName")
    var batchName: String? = null,

    @field:JsonProperty("ItemId")
    var itemId: String? = null,

    @field:JsonProperty("ItemName")
    var itemName: String? = null,

    @field:JsonProperty("Count")
    var count: Int? = null,

    @field:JsonProperty("IsDeleted")
    var isDeleted: Boolean? = null,

    @field:JsonProperty("AppLanguageId")
    var appLanguageId: Int? = null,

    @field:JsonProperty("LocationPermissionRemoved")
    var locationPermissionRemoved: Int? = null,

    @field:JsonProperty("BatchIsLocallyAdded")
    var batchIsLocallyAdded: Boolean? = null,

    @field:JsonProperty("PrintType")
    var printType: String? = null
)
