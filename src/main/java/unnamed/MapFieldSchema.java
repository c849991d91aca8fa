/*
 * Declares how map fields are read, switched between mutable and immutable forms, described by
 * metadata, and merged.
 */
package unnamed;

import java.util.Map;

public interface MapFieldSchema {
  Map<?, ?> getMapData(Object message);

  Map<?, ?> getMutableMapData(Object message);

  Object toImmutable(Object message);

  Object toMutable(Object message);

  MapEntryDescriptor.Metadata<?, ?> getMetadata(Object mapDefaultEntry);

  boolean isImmutable(Object message);

  Object mergeMaps(Object destMap, Object srcMap);
}
