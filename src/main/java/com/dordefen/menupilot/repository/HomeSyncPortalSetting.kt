/*
 * Returns the repository's portal setting fetch, passing a null token as an empty string.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

suspend fun homeSyncPortalSetting(
    repository: SynRepository,
    userName: String,
    token: Ref.ObjectRef<String?>,
    extra2: String
) = repository.fetchPortalSetting(userName, token.element ?: "", extra2)
