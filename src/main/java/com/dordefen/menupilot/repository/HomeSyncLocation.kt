/*
 * Calls the API helper's GetLocationAndAppLanguageByUsername function with the user name and
 * returns its untyped result.
 */
package com.dordefen.menupilot.repository

suspend fun homeSyncLocation(userName: String, repository: SynRepository): Any? {
    val param = hashMapOf("UserName" to userName)
    return repository.apiHelper.callFunction(
        "GetLocationAndAppLanguageByUsername",
        param
    )
}
