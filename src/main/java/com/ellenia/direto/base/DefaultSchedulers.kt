package com.ellenia.direto.base

import rx.Observable

object DefaultSchedulers {

    /** Runs the work on the io scheduler and delivers on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(): Observable.Transformer<T, T> = Observable.Transformer { observable ->
        observable.subscribeOn(DeliveryApplication.getIoScheduler())
            .observeOn(DeliveryApplication.getMainScheduler())
    }
}
