package app.data.fetch;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.data.DataRewinderRegistry;

import java.nio.ByteBuffer;

public final class BufferFetcherFactory implements DataRewinder.Factory {
   /**
    * Selects the data kind: 0 is ByteBuffer, 1 is unsupported for getDataClass, any other value is
    * ParcelFileDescriptor.
    */
   public final int type;

   public BufferFetcherFactory(int type) {
      this.type = type;
   }

   @Override
   public final Class getDataClass() {
      UnsupportedOperationException exception;
      Object dataClass;
      switch(this.type) {
      case 0:
         dataClass = ByteBuffer.class;
         break;
      case 1:
         exception = new UnsupportedOperationException("Not implemented");
         throw exception;
      default:
         dataClass = ParcelFileDescriptor.class;
      }

      return (Class)dataClass;
   }

   @Override
   public final DataRewinder build(Object data) {
      DataRewinder rewinder;
      switch(this.type) {
      case 0:
         rewinder = new ByteBufferRewinder((ByteBuffer)data);
         break;
      case 1:
         rewinder = new DataRewinderRegistry().build(data);
         break;
      default:
         rewinder = new ParcelFileDescriptorRewinder((ParcelFileDescriptor)data);
      }

      return rewinder;
   }
}
