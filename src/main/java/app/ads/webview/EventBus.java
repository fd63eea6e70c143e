/*
 * Forwards any event object to the default greenrobot EventBus instance for its subscribers.
 */
package app.ads.webview;

public class EventBus {
    public static void sendEvent(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
