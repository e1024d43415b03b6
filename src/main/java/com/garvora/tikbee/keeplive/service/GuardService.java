/*
 * Defines a one-method Binder interface through which one side reports a package name, a process
 * name and a count to another. Stub is the receiving side. asInterface returns the local object
 * when the binder lives in the same process and otherwise wraps it in Proxy. Proxy marshals the
 * call into a Parcel and blocks until the reply arrives, and onTransact reads the same fields in
 * the same order and calls notifyGuard. EmptyGuardService does nothing and has no binder.
 */
package com.garvora.tikbee.keeplive.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GuardService extends IInterface {
   String DESCRIPTOR = "com.garvora.tikbee.keeplive.service.GuardAidl";

   void notifyGuard(String packageName, String processName, int count) throws RemoteException;

   public abstract static class Stub extends Binder implements GuardService {
      static final int TRANSACTION_notifyGuard = 1;

      public Stub() {
         // Registers this object under the descriptor so that queryLocalInterface can find it
         // within the same process.
         this.attachInterface(this, "com.garvora.tikbee.keeplive.service.GuardAidl");
      }

      public static GuardService asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.garvora.tikbee.keeplive.service.GuardAidl");
            return iin instanceof GuardService ? (GuardService)iin : new Proxy(obj);
         }
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Codes 1 to 16777215 are the Binder user-call range, so only those calls must carry a
         // matching interface token.
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.garvora.tikbee.keeplive.service.GuardAidl");
         }

         switch (code) {
            case 1:
               // Reads two strings and then an int, the same order in which Proxy writes them.
               this.notifyGuard(data.readString(), data.readString(), data.readInt());
               reply.writeNoException();
               return true;
            case 1598968902: // INTERFACE_TRANSACTION
               reply.writeString("com.garvora.tikbee.keeplive.service.GuardAidl");
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      private static class Proxy implements GuardService {
         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         public void notifyGuard(String packageName, String processName, int count) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.garvora.tikbee.keeplive.service.GuardAidl");
               data.writeString(packageName);
               data.writeString(processName);
               data.writeInt(count);
               // Flag 0 makes a two-way call that waits for the reply, and readException then
               // rethrows any exception the remote side recorded.
               this.remote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public IBinder asBinder() {
            return this.remote;
         }

         public String getInterfaceDescriptor() {
            return "com.garvora.tikbee.keeplive.service.GuardAidl";
         }
      }
   }

   class EmptyGuardService implements GuardService {
      @Override
      public void notifyGuard(String packageName, String processName, int count) throws RemoteException {

      }

      @Override
      public IBinder asBinder() {
         return null;
      }
   }
}
