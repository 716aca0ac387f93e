/*
 * Ties a DiagnosticsSubsetOneCommand to one DiagnosticsSubsetOneModel: read() refills that same
 * model from bank 88 and returns it, so every read overwrites the earlier values.
 */
package ecodiagnostics;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the system run-time statistics into their model.
 */
public class DiagnosticsSubsetOneReader extends BaseReader {

    public DiagnosticsSubsetOneReader(DiagnosticsSubsetOneCommand command, DiagnosticsSubsetOneModel model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        ((DiagnosticsSubsetOneCommand) command).readInto(getModel());
        return model;
    }

    public DiagnosticsSubsetOneModel getModel() {
        return (DiagnosticsSubsetOneModel) model;
    }
}
