package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
   static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

   void onInvalidated(String[] tables) throws RemoteException;

   abstract static class Stub extends Binder implements IMultiInstanceInvalidationCallback {
      @Override
      public final IBinder asBinder() {
         return this;
      }

      @Override
      public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         String descriptor = IMultiInstanceInvalidationCallback.DESCRIPTOR;
         // Codes from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION must carry this interface's
         // token; enforceInterface throws SecurityException if the caller wrote a different one.
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
         }
         // INTERFACE_TRANSACTION: answer with the interface descriptor
         if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
         }
         // Only code 1 maps to onInvalidated; other system codes and unknown codes fall through to
         // Binder's own handling.
         if (code != 1) {
            return super.onTransact(code, data, reply, flags);
         }
         String[] tables = data.createStringArray();
         onInvalidated(tables);
         return true;
      }

      public static final class Proxy implements IMultiInstanceInvalidationCallback {
         public IBinder remote;

         @Override
         public final IBinder asBinder() {
            return this.remote;
         }

         @Override
         public final void onInvalidated(String[] tables) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               // This token must match DESCRIPTOR, or the receiving Stub rejects the call in
               // enforceInterface.
               data.writeInterfaceToken(IMultiInstanceInvalidationCallback.DESCRIPTOR);
               data.writeStringArray(tables);
               // One-way call, so no reply parcel
               this.remote.transact(1, data, null, 1);
            } finally {
               data.recycle();
            }
         }
      }
   }
}
