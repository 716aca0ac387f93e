package device.diagnostic;

import codec.CodecException;

import infrared.comm.CodedException;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;

import logging.FileLogger;

import java.io.IOException;

public class DiagnosticLedReadRequest extends BaseReader {

    private final static String TAG = "a";

    public DiagnosticLedReadRequest(BaseCommand cache, Model data) {
        super(cache, data);
    }

    /**
     * Reads the diagnostic led values into the model and logs them.
     */
    @Override
    public Model read() throws CodedException, CodecException, IOException {
        // With no cache the model is returned unchanged but still logged. When set, cache must be
        // a DiagnosticLedReader or the cast fails.
        if (cache != null) {
            DiagnosticLedReader reader = (DiagnosticLedReader) cache;
            // The subset range is cached before the three reads and evicted after them, so every
            // read caches it again.
            reader.writeConfig();
            DiagnosticLedModel model = (DiagnosticLedModel) data;
            model.setSystemOnTime(reader.readSystemOnTime());
            model.setLampOnTime(reader.readLampOnTime());
            model.setSystemStartsCount(reader.readSystemStartsCount());
            //clean up.
            reader.resetDiagnostics();
        }
        FileLogger.info(TAG, "readValues = " + data.toString());
        return data;
    }

    public DiagnosticLedModel getModel() {
        return (DiagnosticLedModel) data;
    }

}
