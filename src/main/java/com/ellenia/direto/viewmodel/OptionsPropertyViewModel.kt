/*
 * Builds display state for one option property by turning its min and max limits and current
 * selection count into a name, description, selection hint, count label, enabled flag and status,
 * each exposed as LiveData and set once at construction.
 */
package com.ellenia.direto.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ellenia.direto.viewmodel.data.OptionsData
import com.ellenia.mePizzas.R

class OptionsPropertyViewModel(val data: OptionsData.Property, val parent: OptionsViewModel) : BaseViewModel() {

    val name = MutableLiveData<String>()
    val description = MutableLiveData<String?>()
    val selectionHint = MutableLiveData<String>()
    val countLabel = MutableLiveData<String>()
    val optionsEnabled = MutableLiveData<Boolean>()
    val status = MutableLiveData<PropertyStatus>()
    val selected = MutableLiveData<Boolean>()

    init {
        // Completion also needs at least one selection, so a property with min 0 and nothing
        // selected is not complete.
        val complete = data.selectedCount >= data.property.minOptions() && data.selectedCount > 0
        selected.value = data.selected

        name.value = data.property.name
        description.value = data.property.description

        selectionHint.value = with(data.property) {
            val lowerCaseName = this.name.toLowerCase()
            // Equal min and max gives a fixed-count plural, min 0 gives an up-to-max plural, and
            // any other range, such as min 1 and max 3, uses the range string.
            if (this.minOptions() == this.maxOptions()) getContext().resources.getQuantityString(R.plurals.choose_x_options, this.minOptions(), this.minOptions(), lowerCaseName)
            else if (this.minOptions() == 0 ) getContext().resources.getQuantityString(R.plurals.chose_up_to_x_options, this.maxOptions(), this.maxOptions(), lowerCaseName)
            else getContext().resources.getString(R.string.choose_x_to_y_options, this.minOptions(), this.maxOptions(), lowerCaseName)
        }
        // For 2 selected with max 3, the label is formatted with 2 and 3.
        countLabel.value = getContext().resources.getString(R.string.x_slash_y, data.selectedCount, data.property.maxOptions())
        // Enabled only when the property requires at least one option.
        optionsEnabled.value = data.property.minOptions() > 0

        // An error outranks completion, so a complete property with an error still shows Error.
        status.value = when {
            data.hasError -> PropertyStatus.Error
            complete -> PropertyStatus.Success
            else -> PropertyStatus.Regular
        }
    }

    enum class PropertyStatus { Success, Error, Regular }
}
