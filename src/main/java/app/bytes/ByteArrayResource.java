package app.bytes;

import o4.k_2;

import u3.v_2;

public class ByteArrayResource implements v_2<byte[]> {

    public final byte[] data;

    public ByteArrayResource(final byte[] data) {
        this.data = k_2.d(data);
    }

    // Size of the resource in bytes.
    @Override
    public int a() {
        return data.length;
    }

    @Override
    public byte[] get() {
        // Returns the held array itself, so a caller's writes change this resource.
        return data;
    }

    // Class of the held resource.
    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    /**
     * Nothing is released, so get() still works after this call.
     */
    @Override
    public void d() {
        // No-op.
    }
}
