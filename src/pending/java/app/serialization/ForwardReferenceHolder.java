/*
 * Pairs a Jackson unresolved forward reference and its expected type with a caller-supplied value
 * and an initially empty ordered map of entries.
 */
package app.serialization;

import app.terms.ConsultTermsBinding;

import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference;
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId;

import java.util.LinkedHashMap;

public final class ForwardReferenceHolder extends ReadableObjectId.Referring {
   public final Object value;
   public final LinkedHashMap entries;

   public ForwardReferenceHolder(ConsultTermsBinding binding, UnresolvedForwardReference reference, Class type, Object value) {
      // The Referring base class stores the reference and type for use when the pending object id
      // is resolved.
      super(reference, type);
      // Insertion-ordered map, so entries are kept in the order they are added.
      this.entries = new LinkedHashMap();
      this.value = value;
   }
}
