/*
 * Declares a package-private interface with no methods.
 */
package app.web.browser.webview;

interface PageCallback {
}
