package com.ellenia.direto.helpers

import com.ellenia.direto.base.DeliveryApplication
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterHelper private constructor() {

    /** Starts a Flutter engine running the default entrypoint and caches it for the Flutter screens. */
    fun init() {
        val engine = FlutterEngine(DeliveryApplication.getInstance())
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        FlutterEngineCache.getInstance().put(ENGINE_ID, engine)
    }

    companion object {

        const val ENGINE_ID = "main_engine"

        private val helper by lazy { FlutterHelper() }

        fun getInstance(): FlutterHelper = helper
    }
}
