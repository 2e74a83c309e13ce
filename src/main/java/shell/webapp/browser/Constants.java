/*
 * Final class that cannot be subclassed and declares no members.
 */
package shell.webapp.browser;

public final class Constants {
}
