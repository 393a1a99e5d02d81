/*
 * Declares an empty marker interface; implementing it only adds a type, with no methods to supply.
 */
package solbedex;

public interface SupportedPropertyType {
}
