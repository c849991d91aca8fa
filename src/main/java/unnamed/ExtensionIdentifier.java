/*
 * Abstract generic type with no members, parameterised by a Computable containing type and a value
 * type.
 */
package unnamed;

public abstract class ExtensionIdentifier<ContainingType extends Computable, Type> {
}
