/*
 * A BaseViewModel that only declares ActionType, five actions beginning with None.
 */
package com.ellenia.direto.viewmodel

class ItemErrorDialogViewModel : BaseViewModel() {

    enum class ActionType { None, ItemUnavailable, SetSchedule, SetAddress, SeeBusinessHours }
}
