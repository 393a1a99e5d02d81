/*
 * Declares a class whose body has no fields or methods.
 */
package seltanor;

public class UMLToSscParser {
}
