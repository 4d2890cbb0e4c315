package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.responsemodel.UserExistResponse

import reflection.TypeCarrier

/**
 * Subclassing records UserExistResponse in the class signature, where it survives erasure.
 */
class UserExistTypeToken : TypeCarrier<UserExistResponse>()
