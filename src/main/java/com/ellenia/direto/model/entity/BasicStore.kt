/*
 * Holds a store's id, name and encoded name, a subset of Store.
 */
package com.ellenia.direto.model.entity

class BasicStore(
    var id: Long,
    var name: String,
    var encodedName: String
)
