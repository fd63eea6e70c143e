package app.browser.rule;

/** The element type of WebViewHelper's rule list; the first commit gives it no members. */
public class ForbidRule {
}
