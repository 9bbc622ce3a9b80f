package unnamed;

import android.os.Parcel;

public final class UploadBatchesCallback extends StubBase implements BatchCallback {
    public final PostAction runnable;

    public UploadBatchesCallback(ServiceStub commandHandler, PostAction runnable) {
        // The descriptor passed to the base is the binder interface name this stub answers for.
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.runnable = runnable;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Only transaction code 2 is handled, and it runs the stored action. Any other code
        // returns false.
        if (code == 2) {
            onUploadBatches();
            return true;
        }
        return false;
    }

    @Override
    public final void onUploadBatches() {
        this.runnable.run();
    }
}
