/*
 * A package-private class with no fields or methods; it holds no state and defines no behaviour.
 */
package app.ads.webview;

class EmptyHolder {
}
