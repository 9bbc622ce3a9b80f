/*
 * Builds a PrimitiveSet from a KeyTemplate, failing with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory2 {
   PrimitiveSet createPrimitive(KeyTemplate template) throws GeneralSecurityException;
}
