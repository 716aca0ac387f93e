/*
 * Handler whose getSizeFor returns 3 for every bank id, so data addresses start at 3; readBlocks,
 * readBlock, readBlockList and readConfig return null, while readList returns SUCCESS with null
 * data.
 */
package app.nfc.memorybank;

import java.util.List;
import java.util.Map;
import java.util.Set;

class StubMemoryBankHandler extends MemoryBankHandler {

    public StubMemoryBankHandler(NfcIoAdapter nfcChip, HeaderDataV1 table) {
        super(nfcChip, table);
        this.blockSize = 3;
    }

    @Override
    public Map readBlocks(Set blocks) {
        return null;
    }

    @Override
    int getSizeFor(int mbid) {
        return this.blockSize;
    }

    @Override
    public ChipResponse readBlock(Integer address) {
        return null;
    }

    @Override
    public ChipResponse readBlockList(List addresses) {
        return null;
    }

    @Override
    public ChipResponse readConfig() {
        return null;
    }

    @Override
    public ChipResponse readList(List blocks) {
        return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, null);
    }

}
