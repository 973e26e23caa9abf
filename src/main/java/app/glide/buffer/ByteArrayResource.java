/*
 * Glide resource holding one non-null byte array. It reports the array's length as its size and
 * returns the same array on every get without copying it.
 */
package app.glide.buffer;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * The array is neither released nor reused here.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
