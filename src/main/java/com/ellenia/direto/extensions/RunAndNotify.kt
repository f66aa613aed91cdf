package com.ellenia.direto.extensions

import com.ellenia.direto.base.DefaultSchedulers
import rx.Observable
import timber.log.Timber

// Runs the task on the io scheduler and hands its result to the callback on the main thread
fun <T> runAndNotify(task: () -> T, callback: ((T) -> Unit)?) {
    Observable.fromCallable { task() }
        .compose(DefaultSchedulers.applySchedulers<T>())
        .subscribe({ callback?.invoke(it) }, { Timber.e(it) })
}
