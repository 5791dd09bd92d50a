package app.transform;

import codec.ResourceEncoder;

import java.util.ArrayList;

public final class ConverterRegistry {
  public final ArrayList entries;

  /**
   * Any kind other than 1 takes the default branch, so the value never changes the starting state.
   */
  public ConverterRegistry(int kind) {
    // Both kinds start with an empty list.
    switch (kind) {
      case 1:
        entries = new ArrayList();
        return;
      default:
        entries = new ArrayList();
        return;
    }
  }

  /**
     * Gets the converter for the given target type, if any.
     */
    public ResourceEncoder findConverter(Class targetType) {
        // Holds the same monitor that findConvertersFor takes as a synchronized method, so the two
        // lookups never interleave.
        synchronized (this) {
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                registry.ConverterEntry entry = (registry.ConverterEntry) this.entries.get(i);
                // The first match in list order wins, so an earlier entry for a broader type hides
                // a later, narrower one. An empty list or no match gives null.
                if (entry.type.isAssignableFrom(targetType)) {
                    return entry.encoder;
                }
            }
            return null;
        }
    }

  /**
   * Lists the classes assignable to the target type that the given data class can be turned into.
   */
  public synchronized ArrayList findConvertersFor(Class dataClass, Class targetType) {
    ArrayList result = new ArrayList();
    // When dataClass already fits targetType, the result is just targetType and entries are never
    // scanned.
    if (targetType.isAssignableFrom(dataClass)) {
      result.add(targetType);
    } else {
      for (TypeEntry typeEntry : (ArrayList<TypeEntry>) this.entries) {
        // The contains check keeps each toClass once even when several entries lead to it; order
        // follows the list.
        if (typeEntry.fromClass.isAssignableFrom(dataClass)
            && targetType.isAssignableFrom(typeEntry.toClass)
            && !result.contains(typeEntry.toClass)) {
          result.add(typeEntry.toClass);
        }
      }
    }
    // Never null; an empty list means no conversion applies.
    return result;
  }
}
