/*
 * Loads the category list once, when the view model is created, and publishes it through a
 * LiveData; a failed fetch leaves the list unset.
 */
package com.welmevan.funny.collections.ui.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.repository.CategoryRepository
import com.welmevan.funny.collections.model.ObjectCateJson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseViewModel() {
    val categories = MutableLiveData<List<ObjectCateJson.Category>>()

    init {
        loadCategories()
    }

    /**
     * Runs on the main dispatcher, so the success callback can assign categories.value directly.
     */
    private fun loadCategories() {
        viewModelScope.launch(Dispatchers.Main) {
            categoryRepository.fetchCategory(
                onSuccess = { categoryList ->
                    categories.value = categoryList
                },
                onError = {}
            )
        }
    }

    companion object
}
