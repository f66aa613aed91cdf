// Stand-in for the Flutter embedding's FlutterEngine (io.flutter:flutter_embedding_debug), which no registry here serves:
// only the members the app calls. It runs no Dart code; it records what it was asked to run.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * Flutter's constructor uses the context to load and attach the native engine. This stub
     * ignores the context.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
