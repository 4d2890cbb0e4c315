package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.responsemodel.UserConfigurationResponse

import reflection.TypeCarrier

/**
 * Subclassing records UserConfigurationResponse in the class signature, where it survives erasure.
 */
class UserConfigurationTypeToken : TypeCarrier<UserConfigurationResponse>()
