/*
 * Builds the categories the view model shows, and runs on an IO coroutine started by
 * initCategoryList. It copies image base URLs from preferences into the view model and loads
 * enabled categories ordered by the sort flag. It then folds "Parent::Child" names into one group
 * entry per parent and drops neighbours that repeat a group's title before posting the result.
 */
package com.dordefen.menupilot.ui.item

import android.util.Log
import com.dordefen.menupilot.data.model.entitymodel.Category

class InitCategoryListCoroutine(
    private val viewModel: ItemHomeViewModel,
    private val sortAscending: Boolean
) {

    operator fun invoke() {
        val baseItemImageURL = viewModel.getSharedPreference().getString("BASE_URL_IMAGE", "")
        viewModel.categoryImageBaseUrl = viewModel.getSharedPreference().getString(
            "BASE_URL_CATEGORY_IMAGE",
            ""
        )
        viewModel.getSharedPreference().saveString(
            "itemImageBaseUrl",
            baseItemImageURL
        )
        // postValue is used because this runs off the main thread.
        viewModel.imageBaseUrl.postValue(baseItemImageURL)
        Log.d("TAG", "initCategoryList: sortASC:"+sortAscending)
        // Passes 1 for ascending and 0 otherwise; the list must be mutable because entries are
        // removed in place below.
        val tempCategoryList: ArrayList<Category> = viewModel.appDatabase.categoryDao().getEnabledCategoriesLowerCased(if(sortAscending)1 else 0) as ArrayList<Category>
        val itr: MutableIterator<Category> = tempCategoryList.iterator()
        val groupTitleList = ArrayList<String>()
        // "Parent::Child" names collapse into a single group entry per parent
        while (itr.hasNext()){
            val category = itr.next()
            if (category.name!!.contains("::")){
                val groupParentTitle = category.name!!.substring(0, category.name!!.indexOf("::"))
                // For example, with "Drinks::Hot" then "Drinks::Cold", the first becomes group
                // "Drinks" and the second is removed.
                if (!groupTitleList.contains(groupParentTitle)){
                    groupTitleList.add(groupParentTitle)
                    category.groupCategory = true
                    category.title = groupParentTitle
                }else{
                    // Removing through the iterator keeps the loop valid.
                    itr.remove()
                }
            }else{
                category.title = category.name!!
            }
        }
        // Drop neighbouring entries whose title matches a group entry
        if (tempCategoryList.size>1){
            val dupCategory = ArrayList<Category>()
            for (a in 1 until tempCategoryList.size){
                // Ascending: for plain "Drinks" followed by group "Drinks", the plain entry at a-1
                // is dropped.
                if (sortAscending){
                    if (tempCategoryList[a].title.equals(tempCategoryList[a-1].title, ignoreCase = true)){
                        if (tempCategoryList[a].groupCategory)
                            dupCategory.add(tempCategoryList[a-1])
                    }
                }else{
                    if (tempCategoryList[a].title.equals(tempCategoryList[a-1].title, ignoreCase = true)){
                        // Descending order puts the group first, so the later entry is dropped
                        // instead.
                        if (tempCategoryList[a-1].groupCategory){
                            tempCategoryList[a-1].normalizeTitle()
                            dupCategory.add(tempCategoryList[a])
                        }
                    }
                }
            }
            // Removal waits until the scan ends so the indices stay stable.
            if (dupCategory.isNotEmpty()){
                for (a in dupCategory.indices)
                    tempCategoryList.remove(dupCategory[a])
            }
        }
        viewModel.categoryList.postValue(tempCategoryList)
    }
}
