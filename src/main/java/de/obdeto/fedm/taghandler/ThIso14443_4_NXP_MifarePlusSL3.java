/*
 * Adds block-level operations to the parent handler: reads, writes, increments, decrements,
 * restore, transfer and an authentication reset. Each is forwarded to a native function, with the
 * two inherited handles first. Most operations come in families whose names differ only by
 * Encrypted or Plain and by Maced, Unmaced or RespondMaced suffixes. Within a family the Java
 * signatures are identical and differ only in the native function they bind to. Read methods mark
 * their buffer @RpcRefParam, while write methods do not. The class keeps no fields of its own, so
 * any required order of calls is handled outside the Java code.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

/**
 * Neither this class nor its direct superclass declares a constructor. Construction therefore
 * relies on an accessible no-argument constructor higher in the chain, which also decides the
 * values of readerHandle and jwrpTagHandlerId.
 */
public class ThIso14443_4_NXP_MifarePlusSL3 extends ThIso14443_4_NXP_MifarePlus {

    /**
     * blockNo and value are adjacent longs, so swapping them compiles silently.
     */
    private native int nativeDecrementEncrypted(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                                long value);

    private native int nativeDecrementEncryptedMaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                                     long value);

    /**
     * The transfer variants take three longs in the order source block, value, target block.
     */
    private native int nativeDecrementTransferEncrypted(int readerHandle, int jwrpTagHandlerId,
                                                        long sourceBlockNo, long value, long targetBlockNo);

    private native int nativeDecrementTransferEncryptedMaced(int readerHandle, int jwrpTagHandlerId,
                                                             long sourceBlockNo, long value, long targetBlockNo);

    private native int nativeIncrementEncrypted(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                                long value);

    private native int nativeIncrementEncryptedMaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                                     long value);

    private native int nativeIncrementTransferEncrypted(int readerHandle, int jwrpTagHandlerId,
                                                        long sourceBlockNo, long value, long targetBlockNo);

    private native int nativeIncrementTransferEncryptedMaced(int readerHandle, int jwrpTagHandlerId,
                                                             long sourceBlockNo, long value, long targetBlockNo);

    /**
     * The read natives take a start block, a block count and the buffer. A zero or negative count
     * is not rejected in Java.
     */
    private native int nativeReadEncrypted(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                           long nrBlocks, DataBuffer data);

    private native int nativeReadEncryptedMaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                                long nrBlocks, DataBuffer data);

    private native int nativeReadEncryptedUnmaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                                  long nrBlocks, DataBuffer data);

    private native int nativeReadEncryptedUnmacedRespondMaced(int readerHandle, int jwrpTagHandlerId,
                                                              long blockNo, long nrBlocks, DataBuffer data);

    private native int nativeReadPlain(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                       long nrBlocks, DataBuffer data);

    private native int nativeReadPlainMaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                            long nrBlocks, DataBuffer data);

    private native int nativeReadPlainUnmaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                              long nrBlocks, DataBuffer data);

    private native int nativeReadPlainUnmacedRespondMaced(int readerHandle, int jwrpTagHandlerId,
                                                          long blockNo, long nrBlocks, DataBuffer data);

    /**
     * The only native function here that takes no argument besides the two handles.
     */
    private native int nativeResetAuthentication(int readerHandle, int jwrpTagHandlerId);

    /**
     * restore takes only a source block, and transfer takes only a target block, so each call
     * carries one block number.
     */
    private native int nativeRestore(int readerHandle, int jwrpTagHandlerId, long sourceBlockNo);

    private native int nativeRestoreMaced(int readerHandle, int jwrpTagHandlerId, long sourceBlockNo);

    private native int nativeTransfer(int readerHandle, int jwrpTagHandlerId, long targetBlockNo);

    private native int nativeTransferMaced(int readerHandle, int jwrpTagHandlerId, long targetBlockNo);

    /**
     * The write natives take the same three arguments as the reads, but the buffer is an input
     * from the caller.
     */
    private native int nativeWriteEncrypted(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                            long nrBlocks, DataBuffer data);

    private native int nativeWriteEncryptedMaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                                 long nrBlocks, DataBuffer data);

    private native int nativeWritePlain(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                        long nrBlocks, DataBuffer data);

    private native int nativeWritePlainMaced(int readerHandle, int jwrpTagHandlerId, long blockNo,
                                             long nrBlocks, DataBuffer data);

    /**
     * Passes blockNo and value straight through with no sign check, so a negative long reaches
     * native code as it is.
     */
    @Rpc
    public int decrementEncrypted(long blockNo, long value) {
        return nativeDecrementEncrypted(readerHandle, jwrpTagHandlerId,
                blockNo, value);
    }

    /**
     * Same arguments as decrementEncrypted; only the bound native function differs.
     */
    @Rpc
    public int decrementEncryptedMaced(long blockNo, long value) {
        return nativeDecrementEncryptedMaced(readerHandle, jwrpTagHandlerId,
                blockNo, value);
    }

    /**
     * Java never compares sourceBlockNo with targetBlockNo, so the two may be equal or different.
     */
    @Rpc
    public int decrementTransferEncrypted(long sourceBlockNo, long value, long targetBlockNo) {
        return nativeDecrementTransferEncrypted(readerHandle, jwrpTagHandlerId,
                sourceBlockNo, value, targetBlockNo);
    }

    @Rpc
    public int decrementTransferEncryptedMaced(long sourceBlockNo,
                                               long value, long targetBlockNo) {
        return nativeDecrementTransferEncryptedMaced(readerHandle, jwrpTagHandlerId,
                sourceBlockNo, value, targetBlockNo);
    }

    /**
     * Mirrors decrementEncrypted with the same two longs, bound to the increment native function.
     */
    @Rpc
    public int incrementEncrypted(long blockNo, long value) {
        return nativeIncrementEncrypted(readerHandle, jwrpTagHandlerId,
                blockNo, value);
    }

    @Rpc
    public int incrementEncryptedMaced(long blockNo, long value) {
        return nativeIncrementEncryptedMaced(readerHandle, jwrpTagHandlerId,
                blockNo, value);
    }

    /**
     * Same three-long order as decrementTransferEncrypted: source block, value, target block.
     */
    @Rpc
    public int incrementTransferEncrypted(long sourceBlockNo,
                                          long value, long targetBlockNo) {
        return nativeIncrementTransferEncrypted(readerHandle, jwrpTagHandlerId,
                sourceBlockNo, value, targetBlockNo);
    }

    @Rpc
    public int incrementTransferEncryptedMaced(long sourceBlockNo,
                                               long value, long targetBlockNo) {
        return nativeIncrementTransferEncryptedMaced(readerHandle, jwrpTagHandlerId,
                sourceBlockNo, value, targetBlockNo);
    }

    @Rpc
    public int readEncrypted(long blockNo, long nrBlocks, @RpcRefParam DataBuffer data) {
        return nativeReadEncrypted(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    @Rpc
    public int readEncryptedMaced(long blockNo, long nrBlocks,
                                  @RpcRefParam DataBuffer data) {
        return nativeReadEncryptedMaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    /**
     * Same signature as readEncrypted; only the native function it binds to differs.
     */
    @Rpc
    public int readEncryptedUnmaced(long blockNo, long nrBlocks,
                                    @RpcRefParam DataBuffer data) {
        return nativeReadEncryptedUnmaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    @Rpc
    public int readEncryptedUnmacedRespondMaced(long blockNo,
                                                long nrBlocks, @RpcRefParam DataBuffer data) {
        return nativeReadEncryptedUnmacedRespondMaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    /**
     * Same arguments as the encrypted reads, bound to the plain-read native function.
     */
    @Rpc
    public int readPlain(long blockNo, long nrBlocks, @RpcRefParam DataBuffer data) {
        return nativeReadPlain(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    @Rpc
    public int readPlainMaced(long blockNo, long nrBlocks, @RpcRefParam DataBuffer data) {
        return nativeReadPlainMaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    @Rpc
    public int readPlainUnmaced(long blockNo, long nrBlocks, @RpcRefParam DataBuffer data) {
        return nativeReadPlainUnmaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    @Rpc
    public int readPlainUnmacedRespondMaced(long blockNo,
                                             long nrBlocks, @RpcRefParam DataBuffer data) {
        return nativeReadPlainUnmacedRespondMaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    /**
     * Changes no Java-side field, since this class has none to clear. Any effect comes only from
     * the native call.
     */
    @Rpc
    public int resetAuthentication() {
        return nativeResetAuthentication(readerHandle, jwrpTagHandlerId);
    }

    /**
     * Only the source block number is forwarded. Nothing here links it to an earlier increment or
     * decrement call.
     */
    @Rpc
    public int restore(long sourceBlockNo) {
        return nativeRestore(readerHandle, jwrpTagHandlerId, sourceBlockNo);
    }

    @Rpc
    public int restoreMaced(long sourceBlockNo) {
        return nativeRestoreMaced(readerHandle, jwrpTagHandlerId, sourceBlockNo);
    }

    /**
     * Only the target block number is forwarded, with no range check in Java.
     */
    @Rpc
    public int transfer(long targetBlockNo) {
        return nativeTransfer(readerHandle, jwrpTagHandlerId, targetBlockNo);
    }

    @Rpc
    public int transferMaced(long targetBlockNo) {
        return nativeTransferMaced(readerHandle, jwrpTagHandlerId, targetBlockNo);
    }

    @Rpc
    public int writeEncrypted(long blockNo, long nrBlocks, DataBuffer data) {
        return nativeWriteEncrypted(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    @Rpc
    public int writeEncryptedMaced(long blockNo, long nrBlocks, DataBuffer data) {
        return nativeWriteEncryptedMaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    /**
     * Same signature as writeEncrypted, bound to the plain-write native function.
     */
    @Rpc
    public int writePlain(long blockNo, long nrBlocks, DataBuffer data) {
        return nativeWritePlain(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

    @Rpc
    public int writePlainMaced(long blockNo, long nrBlocks, DataBuffer data) {
        return nativeWritePlainMaced(readerHandle, jwrpTagHandlerId,
                blockNo, nrBlocks, data);
    }

}
