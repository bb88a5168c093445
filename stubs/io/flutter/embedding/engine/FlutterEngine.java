// Stand-in for the Flutter engine's FlutterEngine (outside code), written from its callers.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

/** The engine a host activity makes; its Dart executor is the messenger the channels use. */
public final class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }
}
