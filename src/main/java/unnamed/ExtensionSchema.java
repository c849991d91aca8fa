/*
 * Declares the extension operations a message runtime needs, each tied to an ExtensionSet typed by
 * descriptor T. These cover looking up an extension by field number, reading read-only or mutable
 * extension sets, parsing from a FieldReader, serializing through a writer, and clearing.
 */
package unnamed;

import java.io.IOException;

public abstract class ExtensionSchema<T extends ExtensionSet.Descriptor<T>> {
  public abstract Object findExtensionByNumber(Environment extensions, Computable defaultInstance, int number);

  public abstract ExtensionSet<T> getExtensions(Object message);

  public abstract ExtensionSet<T> getMutableExtensions(Object message);

  public abstract boolean hasExtensions(Computable prototype);

  /**
   * Takes an unknown-fields value of type UB with its handler and returns a value of that same
   * type.
   */
  public abstract <UT, UB> UB parseExtension(
      FieldReader reader,
      Object extensionObject,
      Environment extensionRegistry,
      ExtensionSet<T> extensions,
      UB unknownFields,
      UnknownFieldHandler<UT, UB> unknownFieldSchema)
      throws IOException;

  public abstract void parseExtensionInto(
      FieldReader reader, Object extensionObject, Environment extensionRegistry, ExtensionSet<T> extensions)
      throws IOException;

  public abstract void serializeExtension(
      EmptyMarker writer, Object extensionObject, Environment extensionRegistry, ExtensionSet<T> extensions)
      throws IOException;

  public abstract void clearExtensions(Object unused);
}
