/*
 * Declares a final class that has no members or constants in it.
 */
package ar.welnorix.plax;

public final class Constants {
}
