package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Glide fetcher for a local model: kind 0 reads a File into a ByteBuffer, kind 1 hands the model itself over. */
public final class FileFetcher implements DataFetcher<Object> {
    public final Object model;
    public final int kind;

    public FileFetcher(Object model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Object> callback) {
        if (kind != 0) {
            callback.onDataReady(model);
            return;
        }
        try {
            callback.onDataReady(ByteBufferUtil.fromFile((File) model));
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    // Nothing is held open between loads.
    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return kind == 0 ? ByteBuffer.class : model.getClass();
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
