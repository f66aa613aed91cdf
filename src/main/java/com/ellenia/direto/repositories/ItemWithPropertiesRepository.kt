/*
 * Validates an ItemWithProperties before it goes into the cart, consumes stock from its chosen
 * options, and passes it to a cart repository. The companion functions work only on the objects
 * given to them: one lowers a chosen option's quantity, the other checks pizza sub-items and then
 * property validity. The instance method addToCart reaches the cart through a lazily created
 * CartRepository.
 */
package com.ellenia.direto.repositories

import com.ellenia.direto.model.entity.Option
import com.ellenia.direto.model.entity.Property
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties

class ItemWithPropertiesRepository {

    companion object {

        /**
         * Finds the property and option by id and lowers that option's quantity by one in place,
         * e.g. 3 becomes 2; returns false if any lookup fails or no stock is left.
         */
        fun consumeOptionQuantity(
                itemWithProperties: ItemWithProperties,
                property: Property,
                option: Option
        ): Boolean {
            val propertiesWithOptions = itemWithProperties.properties ?: return false
            val propertyWithOptions = propertiesWithOptions.firstOrNull { it.property?.id == property.id } ?: return false
            val options = propertyWithOptions.options ?: return false
            val itemOption = options.firstOrNull { it.id == option.id } ?: return false
            // A null quantity counts as 0, so it is treated as out of stock.
            val optionQuantity = itemOption.quantity ?: 0

            if (optionQuantity == 0) {
                return false
            }

            itemOption.quantity = itemOption.quantity?.dec()
            return true
        }

        /**
         * Validate if the item is available to be added to cart.
         * @return If valid, return null. If invalid, return a map of
         * invalid elements.
         */
        fun validateItemWithProperties(itemWithProperties: ItemWithProperties?): Map<ErrorType, Any>? {

            if (itemWithProperties == null) {
                return mapOf(ErrorType.Unknown to true)
            }

            val items = itemWithProperties.subItems
            val item = itemWithProperties.item
            val setting = item?.pizzaSetting

            // Sub-item checks apply only to items that have a pizzaSetting.
            if (setting != null) {

                val size = items?.size ?: 0

                if (size <= 0) {
                    return mapOf(ErrorType.Items to true)
                }

                // A missing maxItems counts as 0, so any sub-item then exceeds the limit; for
                // example, 3 sub-items against maxItems 2 fails.
                val exceedLimit = size > (itemWithProperties.item?.pizzaSetting?.maxItems ?: 0)

                if (exceedLimit || items == null) {
                    return mapOf(ErrorType.Items to true)
                }

                // Any status other than exactly "ACTIVE" fails the item.
                val anyItemUnavailable = items.any { it.status != "ACTIVE" }

                if (anyItemUnavailable) {
                    return mapOf(ErrorType.Items to true)
                }

            }

            val properties = itemWithProperties.properties

            // Properties that fail but have no name are dropped, so if every failing property
            // lacks a name, validation passes.
            val invalidProperties = properties
                    ?.filter { !it.isValid() }
                    ?.mapNotNull { it.property?.name }

            if (invalidProperties != null && !invalidProperties.isEmpty()) {
                return mapOf(ErrorType.Properties to invalidProperties)
            }

            return null
        }

    }

    enum class ErrorType {
        Items, Properties, Unknown
    }

    val cartRepository: CartRepository by lazy {
        CartRepository()
    }

    fun addToCart(itemWithProperties: ItemWithProperties?) {
        itemWithProperties ?: return
        // The item is added inside the observeCart callback, using the cart that the callback
        // receives.
        cartRepository.observeCart { cartWithItems -> cartRepository.addItem(cartWithItems, itemWithProperties) }
    }

}
