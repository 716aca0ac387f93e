/*
 * Base for readers that produce a Model through a BaseCommand; subclasses implement read.
 */
package io.cache;

import codec.CodecException;
import infrared.comm.CodedException;

import java.io.IOException;

public abstract class BaseReader {
    protected final BaseCommand cache;
    /**
     * data and model are separate fields, so reassigning one does not change the other.
     */
    protected Model data;
    // The same two objects under the names most readers use.
    protected final BaseCommand command;
    protected Model model;

    public BaseReader(
            BaseCommand cache,
            Model data
    ) {
        this.cache = cache;
        this.data = data;
        this.command = cache;
        this.model = data;
    }

    public abstract Model read()
            throws CodedException, CodecException, IOException;
}
