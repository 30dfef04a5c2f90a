/*
 * A checked exception with no fields, message or extra behavior.
 */
package app.chip;

public final class InvalidRequestException extends Exception {}
