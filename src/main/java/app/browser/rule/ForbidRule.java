package app.browser.rule;

/** The element type of WebViewHelper's rule list. */
public class ForbidRule {
}
