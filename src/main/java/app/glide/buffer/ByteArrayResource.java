package app.glide.buffer;

import com.bumptech.glide.load.engine.Resource;

import ga.k_2;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = k_2.d(data);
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
        // The reported size is the array length in bytes.
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
