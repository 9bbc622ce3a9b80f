/*
 * Describes a serializable element: its name, kind, nullability, annotations and flags, plus
 * lookups by index of child names, type arguments and nullability.
 */
package unnamed;

import java.util.List;

public interface ElementDescriptor {
   String getDisplayName();

   PrimitiveKind getType();

   boolean isInline();

   boolean isNullable();

   List getAnnotations();

   int getFlags();

   int indexOfName(String name);

   String getNameAt(int index);

   List getTypeArgs(int index);

   ElementDescriptor getTypeArgAt(int index);

   boolean isMarkedNullable(int index);
}
