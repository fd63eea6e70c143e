/*
 * A single callback that receives whether a requested permission was granted.
 */
package app.ads.webview;

public interface PermissionCallback {
    void CallBack(boolean granted);
}
