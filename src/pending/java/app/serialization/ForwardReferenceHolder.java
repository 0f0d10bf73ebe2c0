package app.serialization;

import app.terms.ConsultTermsBinding;

import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference;

import java.util.LinkedHashMap;

public final class ForwardReferenceHolder extends af.B_2 {
   public final Object value;
   public final LinkedHashMap entries;

   public ForwardReferenceHolder(ConsultTermsBinding binding, UnresolvedForwardReference reference, Class type, Object value) {
      super(reference, type);
      // Insertion-ordered map, so entries are kept in the order they are added.
      this.entries = new LinkedHashMap();
      this.value = value;
   }
}
