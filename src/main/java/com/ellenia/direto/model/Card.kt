/*
 * A Parcelable with no state: writing adds nothing to the parcel, CREATOR reads back a new Card,
 * any two Cards are equal, and every hash is 0.
 */
package com.ellenia.direto.model

import android.os.Parcel
import android.os.Parcelable

class Card() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is Card

    override fun hashCode(): Int = 0

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card = Card()

        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }
}
