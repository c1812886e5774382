/*
 * Declares a public class in the language package that has no fields or methods.
 */
package ch.bash.trade.lang;

public class backupwords {
}
