package com.ellenia.direto.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Mirrors [source], keeping its last non-null value. */
class CachedLiveData<T>(source: LiveData<T?>) : MediatorLiveData<T>() {

    init {
        addSource(source) { if (it != null) value = it }
    }
}
