package app.data.fetch;

import android.os.ParcelFileDescriptor;

import app.data.ParcelableSavedValue;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.h_2;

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
         rewinder = new ParcelableSavedValue(4, (ByteBuffer)data);
         break;
      case 1:
         rewinder = new h_2(data);
         break;
      default:
         rewinder = new h_2((ParcelFileDescriptor)data);
      }

      return rewinder;
   }
}
