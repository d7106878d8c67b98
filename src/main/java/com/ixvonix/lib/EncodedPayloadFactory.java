/*
 * Builds an EncodedStore only for encodings in the set it was given, passing the same
 * ConnectionTask and StoreBackend into every store it makes.
 */
package com.ixvonix.lib;

import java.util.Set;

public final class EncodedPayloadFactory implements StoreFactory {
   public final Set<DatabaseSchema> encodings;
   public final ConnectionTask serializerFactory;
   public final StoreBackend transformerFactory;

   public EncodedPayloadFactory(Set<DatabaseSchema> encodings, ConnectionTask serializerFactory, StoreBackend transformerFactory) {
      this.encodings = encodings;
      this.serializerFactory = serializerFactory;
      this.transformerFactory = transformerFactory;
   }

   @Override
   public <T> Store<T> createStore(String name, Class<T> type, DatabaseSchema encoding, Converter<T, byte[]> converter) {
      // Membership uses the set's own contains. Any encoding outside the set throws
      // IllegalArgumentException, and the message lists the supported set. The type argument plays
      // no part in the choice.
      if (this.encodings.contains(encoding)) {
         return new EncodedStore<>(this.serializerFactory, name, encoding, converter, this.transformerFactory);
      } else {
         throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.encodings));
      }
   }
}
