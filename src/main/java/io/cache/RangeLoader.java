/*
 * Declares one load step over a raw, untyped list of descriptors.
 */
package io.cache;

import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;
import java.util.List;

public interface RangeLoader {
    void load(List descriptors)
            throws CodedException, ResponseException, CodecException, IOException;
}
