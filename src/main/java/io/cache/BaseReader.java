package io.cache;

import codec.CodecException;
import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads a Model through a shared BaseCommand cache. data is not final, so subclasses can replace
 * it.
 */
public abstract class BaseReader {
    protected final BaseCommand cache;
    protected Model data;

    public BaseReader(
            BaseCommand cache,
            Model data
    ) {
        this.cache = cache;
        this.data = data;
    }

    public abstract Model fetch()
            throws CodedException, CodecException, IOException;
}
