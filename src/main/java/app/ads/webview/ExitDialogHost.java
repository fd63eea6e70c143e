package app.ads.webview;

/** Named only as the type that a dialog listener holds. */
class ExitDialogHost {
}
