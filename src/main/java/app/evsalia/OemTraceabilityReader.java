/*
 * Base for commands that read the traceability file over a Remote. Its fields give the file id and
 * the byte offsets and lengths within that file, and subclasses decode them in readOemDetails.
 */
package app.evsalia;

import codec.CodecException;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import java.io.IOException;

public abstract class OemTraceabilityReader extends BaseCommand {
    int fileId = 0x0001;
    int headerOffset = 4;
    int serialOffset = 10;
    int trailerOffset = 19;
    int additionalInfoOffset = 20;
    /**
     * GTIN, identification number and content identifier sit back to back from headerOffset, so
     * ScriptV1Reader reads 6+8+2=16 bytes in one call.
     */
    int gtinLength = 6;
    int identificationNumberLength = 8;
    int contentIdentifierLength = 2;
    int yearWeekOffset = 20;
    int extraOffset = 21;
    int luminaireIdentificationOffset = 61;
    int luminaireIdentificationLength = 60;

    public OemTraceabilityReader(Remote remote) {
        super(remote);
    }

    abstract OemTraceabilityModel readOemDetails() throws CodedException, CodecException, IOException;
}
