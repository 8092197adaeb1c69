/*
 * Wraps a byte array as a Glide resource so bytes can pass through Glide's loading pipeline. The
 * reported size is the array length, and recycling does nothing.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

    public final byte[] data;

    public ByteArrayResource(final byte[] data) {
        // Null is rejected at construction, so get and getSize always have an array.
        this.data = Preconditions.checkNotNull(data);
    }

    // Size of the resource in bytes.
    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public byte[] get() {
        return data;
    }

    // Class of the held resource.
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
        // No-op.
    }
}
