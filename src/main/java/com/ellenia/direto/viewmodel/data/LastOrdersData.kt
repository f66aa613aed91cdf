/*
 * A list row is either a date Divider or an OrderInfo wrapping one order, and sealing allows no
 * other kind.
 */
package com.ellenia.direto.viewmodel.data

import com.ellenia.direto.model.CompleteOrder

sealed class LastOrdersData {

    class Divider(@JvmField val date: String) : LastOrdersData()

    class OrderInfo(@JvmField val order: CompleteOrder) : LastOrdersData()
}
