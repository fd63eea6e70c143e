/*
 * Bridges a permission result from the app.ads.webview library to MainActivity: a grant opens the
 * camera, and a refusal does nothing.
 */
package app.browser;

/** Opens the camera once its permission is granted. */
class PermissionCallback implements app.ads.webview.PermissionCallback {
    final MainActivity mainActivity;

    PermissionCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void CallBack(boolean granted) {
        if (granted) {
            mainActivity.openCamera();
        }
    }
}
