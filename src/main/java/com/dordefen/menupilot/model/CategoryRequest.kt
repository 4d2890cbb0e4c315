/*
 * Carries a category record to and from JSON, with each property bound by Jackson to a PascalCase
 * key through an annotation on its backing field. The data class supplies equality, hashing, copy
 * and toString over all the constructor properties.
 */
package com.dordefen.menupilot.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because every parameter has a default, the JVM also gets a no-argument constructor. A key
 * missing from the input leaves strings and nullable ints null, while status and
 * locationPermissionRemoved stay 0 and the three Boolean flags stay false.
 */
data class CategoryRequest constructor(
    @field:JsonProperty("Id")
    var id: String? = null,
    @field:JsonProperty("Name")
    var name: String? = null,
    @field:JsonProperty("Color")
    var color: String? = null,
    @field:JsonProperty("PrintTemplateId")
    var printTemplateId: String? = null,
    @field:JsonProperty("AltLanguage")
    var altLanguage: String? = null,
    @field:JsonProperty("Status")
    var status: Int = 0,
    @field:JsonProperty("IsPublished")
    var isPublished: Boolean = false,
    @field:JsonProperty("LocationId")
    var locationId: String? = null,
    @field:JsonProperty("CreatedDateTime")
    var createdDateTime: String? = null,
    @field:JsonProperty("CreatedBy")
    var createdBy: String? = null,
    @field:JsonProperty("ModifiedDateTime")
    var modifiedDateTime: String? = null,
    @field:JsonProperty("ModifiedBy")
    var modifiedBy: String? = null,
    @field:JsonProperty("TenantId")
    var tenantId: String? = null,
    @field:JsonProperty("RowVersion")
    var rowVersion: String? = null,
    @field:JsonProperty("IsDeleted")
    var isDeleted: Boolean = false,
    @field:JsonProperty("CategoryTypeId")
    var categoryTypeId: Int? = null,
    @field:JsonProperty("CategoryIsLocallyAdded")
    var categoryIsLocallyAdded: Boolean = false,
    @field:JsonProperty("LocationPermissionRemoved")
    var locationPermissionRemoved: Int = 0,
    @field:JsonProperty("AppLanguageId")
    var appLanguageId: Int? = null
)
