// Stand-in for the Flutter engine's BinaryMessenger (outside code), written from its callers.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Routes calls from the Dart side to the handler registered for their channel name. */
public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        // Flutter's messenger keeps BinaryMessageHandlers that decode bytes; here the
        // MethodCallHandler is kept and called directly.
        handlers.put(channel, handler);
    }

    /** Delivers a call on the calling (main) thread; a channel with no handler answers notImplemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}
