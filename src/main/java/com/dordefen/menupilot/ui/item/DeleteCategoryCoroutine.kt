/*
 * Deletes one category by id through the view model's repository when invoked.
 */
package com.dordefen.menupilot.ui.item

internal class DeleteCategoryCoroutine(
    private val viewModel: ItemHomeViewModel,
    private val categoryId: String
) {

    operator fun invoke() {
        viewModel.commonRepository.deleteCategory(categoryId)
    }
}
