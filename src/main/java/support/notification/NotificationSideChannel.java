/*
 * Binder interface that sends a notification to another process as a one-way call. asInterface
 * returns the local object when the binder is in this process and implements the interface.
 * Otherwise it wraps the binder in a proxy that packs the arguments into a Parcel, with the
 * descriptor written first as the interface token.
 */
package support.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    void notify(String str, int i, String str2, Notification notification) throws RemoteException;

    abstract class NotificationSideChannelStub extends Binder implements NotificationSideChannel {
        public static NotificationSideChannel asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object registered under this descriptor but of
            // another type from being cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof NotificationSideChannel)) {
                return new NotificationSideChannelProxy(iBinder);
            }
            return (NotificationSideChannel) queryLocalInterface;
        }

        private static class NotificationSideChannelProxy implements NotificationSideChannel {
            private IBinder remote;

            NotificationSideChannelProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notify(String str, int i, String str2, Notification notification) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeInt(i);
                    obtain.writeString(str2);
                    obtain.writeTypedObject(notification, 0);
                    // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) sends without waiting for a reply,
                    // so no reply parcel is given. The finally block recycles the parcel even if
                    // transact throws.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }
        }
    }

    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
