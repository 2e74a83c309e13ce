/*
 * Declares a model type with no fields or methods, so instances carry no state.
 */
package app.web.browser.model;

public class ForbidRule {
}
