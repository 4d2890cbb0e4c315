/*
 * Loads categories and locally changed items from the view model's database and publishes both
 * through LiveData. Each changed item becomes a TextTriple appended to the caller's listForDialog,
 * which is the list posted, so anything already in it is posted too.
 */
package com.dordefen.menupilot.viewmodel

import app.batch.listeners.TextTriple
import com.dordefen.menupilot.data.model.entitymodel.Item

suspend fun getCategoryList(viewModel: BatchViewModel, setAlertList: Boolean, listForDialog: ArrayList<TextTriple>){
    try {
        val categories = (viewModel.appDatabase).categoryDao().getCategories(setAlertList)
        val allItem: List<Item> = (viewModel.appDatabase).itemDao().getLocallyChangedItems()
        for (items in allItem) {
            val batch = TextTriple()
            // The id is stored as text in both secondary and tertiary, and primary holds the name.
            batch.secondary = items.id.toString() + ""
            batch.tertiary = items.id.toString() + ""
            batch.primary = items.name
            listForDialog.add(batch)
        }

        viewModel.categoriesLiveData.postValue(ArrayList(categories))
        // Publish the collected items for the dialog
        viewModel.batchItemsLiveData.postValue(listForDialog)
    } catch (e: Exception) {
        // On failure, empty lists are posted so observers still receive a result.
        e.printStackTrace()
        viewModel.categoriesLiveData.postValue(ArrayList())
        viewModel.batchItemsLiveData.postValue(ArrayList())
    }
}
