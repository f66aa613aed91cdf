// Stand-in for the Flutter embedding's DartExecutor (io.flutter:flutter_embedding_debug), which no registry here serves:
// only the members the app calls. It remembers that an entrypoint was started instead of running Dart code.
package io.flutter.embedding.engine.dart;

public class DartExecutor {

    private boolean isApplicationRunning;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        isApplicationRunning = true;
    }

    public boolean isExecutingDart() {
        return isApplicationRunning;
    }

    public static class DartEntrypoint {

        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
