/*
 * A single-method hook that receives one untyped value.
 */
package app.browser.web;

public interface Callback {
    void call(Object value);
}
