/*
 * Block access for chips detected as TYPE_4K_M24LR or TYPE_16K_M24LR. Each readData first re-sends
 * the stored passwords through authenticate. It then reads in one request, or in two requests
 * split at a 32-block boundary, or, for more than 30 blocks, through readSplitBlocks. When
 * BaseThemeApplication.getInitialized() is true, every per-request response loses its last two
 * bytes before the responses are joined. writeData goes straight to writeBlock with no password
 * step.
 */
package app.nfc.memorybank;

import android.util.Log;

import com.google.common.primitives.Bytes;
import com.philips.lighting.basetheme.BaseThemeApplication;

import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Transport;
import logging.FileLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class M24LRChip extends BaseChip {

    /**
     * Hold the last values given to authenticate; readData sends them again before every read.
     */
    private byte[] readPassword;
    private byte[] writePassword;

    public M24LRChip(NfcIoAdapter transport, Transport reader, ChipHelper helper) {
        super(transport, reader, helper);
        Log.e("","Chip created");
    }

    /**
     * Start block and block count of one read request.
     */
    private static class BlockRange {

        int startBlock;
        int blockCount;

        public BlockRange(int firstBlock, int blockCount) {
            this.startBlock = firstBlock;
            this.blockCount = blockCount;
        }
    }

    /**
     * Copies source into target at pos and returns the same target, dropping the last two bytes
     * when BaseThemeApplication.getInitialized() is true. target needs room from pos onward.
     */
    private byte[] copyInto(byte[] source, byte[] target, int pos) {
        if (BaseThemeApplication.getInitialized()) {
            System.arraycopy(source, 0, target, pos, source.length - 2);
        } else {
            System.arraycopy(source, 0, target, pos, source.length);
        }

        return target;
    }

    /**
     * Joins two responses; each loses its last two bytes first when
     * BaseThemeApplication.getInitialized() is true.
     */
    private byte[] concatResponses(final byte[] arrayA, final byte[] arrayB) {
        byte[] response;
        if (BaseThemeApplication.getInitialized()) {
            byte[][] arrays = new byte[][] {new byte[arrayA.length - 2], new byte[arrayB.length - 2]};
            System.arraycopy(arrayA, 0, arrays[0], 0, arrayA.length-2);
            System.arraycopy(arrayB, 0, arrays[1], 0, arrayB.length-2);
            response = Bytes.concat(arrays);
        } else {
            response = Bytes.concat(arrayA, arrayB);
        }

        return response;
    }

    /**
     * Cuts the request into ranges that stay inside one 32-block group. lastBlock moves forward
     * while it shares firstBlock's group and is below maxRange; otherwise [firstBlock, lastBlock)
     * is recorded. Example: start 20, count 40, maxRange 60. lastBlock 32 leaves group 0, so (20,
     * 12) is recorded. Then (32, 28) is recorded when lastBlock reaches 60. lastBlock 61 exceeds
     * maxRange and ends the loop, for 40 blocks in total.
     */
    private byte[] readSplitBlocks(int startBlock, int numberOfBlocks, boolean alwaysWriteOption) throws CodedException, IOException {
        FileLogger.error("", "Read blocks :start block ?" + startBlock + " " + numberOfBlocks);
        int firstBlock = startBlock;
        int lastBlock = firstBlock + 1;
        final int maxRange = startBlock + numberOfBlocks;

        // Sized at four bytes per block; each range's payload is written in order at startPos.
        int finalLength = numberOfBlocks * 4;

        ArrayList<BlockRange> splitBlocks = new ArrayList<>();

        while(firstBlock < lastBlock) {
            if(firstBlock > maxRange || lastBlock > maxRange) {
                break;
            }

            if(firstBlock / 32 == lastBlock / 32 && lastBlock < maxRange) {
                lastBlock++;
            } else {
                splitBlocks.add(new BlockRange(firstBlock, lastBlock - firstBlock));
                firstBlock = lastBlock;
                lastBlock++;
            }
        }

        int startPos = 0;
        byte[] finalResponse = new byte[finalLength];

        for(BlockRange b: splitBlocks) {
            Log.e("","set command "+b.startBlock+" ,"+b.blockCount);
            byte[] response = readBlockRange(b.startBlock, b.blockCount, alwaysWriteOption);
            finalResponse = copyInto(response, finalResponse, startPos);

            // Advances by exactly the number of bytes copyInto copied.
            startPos += BaseThemeApplication.getInitialized() ? response.length - 2 : response.length;
        }

        FileLogger.error("set command final", new String(finalResponse, StandardCharsets.UTF_8));

        return finalResponse;
    }

    public byte[] readData(int startBlock, final int numberOfBlocks, final boolean alwaysWriteOption) throws CodedException, IOException {

        authenticate(readPassword, writePassword);

        // Ranges of more than 30 blocks go to readSplitBlocks. Only 30 or fewer reach the code
        // below.
        if (numberOfBlocks > 30) {
            return readSplitBlocks(startBlock, numberOfBlocks, alwaysWriteOption);
        } else {
            FileLogger.error("", "Read blocks :start block ?" + startBlock + " " + numberOfBlocks);
            // One past the last block. Example: start 30, count 5 gives 35, group 0 against group
            // 1, so the split path runs. Because the test uses the block after the range, a range
            // ending exactly at block 31 also takes that path and then reads it as one request.
            int nextSplit= startBlock + numberOfBlocks;
            // A range that crosses a 32-block boundary is read in two parts
            if((int) (startBlock/32) != (int) (nextSplit / 32)) {
                FileLogger.error("", "is Feig flow = " + BaseThemeApplication.getInitialized());
                int noOfBlocks = numberOfBlocks;
                int allBlockSize = numberOfBlocks * 4;
                byte[] allResponse = new byte[allBlockSize];
                byte[] response;
                byte[] firstResponse;
                byte[] secondResponse;
                int newIndex = 0;
                while (noOfBlocks != 0) {
                    if(noOfBlocks > 32) {
                        int numberOfBlocksOnLeft = 32;
                        int currentStartBlock= startBlock + 31;
                        for(int i=31; i>0; i--) {
                            int value= (int) (currentStartBlock / 32);
                            int secondValue= (int) (startBlock/32);
                            if (secondValue == value) {
                                numberOfBlocksOnLeft = i;
                                break;
                            } else {
                                currentStartBlock --;
                            }
                        }
                        int numberOfBlocksOnRight= 32 - numberOfBlocksOnLeft;
                        if (numberOfBlocksOnRight > 0){
                            firstResponse  = readBlockRange(startBlock, numberOfBlocksOnLeft, alwaysWriteOption);
                            secondResponse = readBlockRange(numberOfBlocksOnLeft+ startBlock, numberOfBlocksOnRight, alwaysWriteOption);
                            response = concatResponses(firstResponse, secondResponse);

                            if (response.length < 32) {
                                return response;
                            }

                            System.arraycopy(response, 0, allResponse, newIndex, response.length);
                            newIndex= newIndex + response.length;
                        } else {
                            FileLogger.error("", "Read blocks :start block ? " + (startBlock) + " " + "32");
                            response = readBlockRange(startBlock, 32, alwaysWriteOption);
                            if (response.length < 32) {
                                return response;
                            }

                            allResponse = copyInto(response, allResponse, newIndex);

                            newIndex= newIndex + (BaseThemeApplication.getInitialized() ? response.length - 2 : response.length);
                        }
                        noOfBlocks=noOfBlocks - 32;
                        //NoOfBlocks greater than 32, so new startBlock
                        startBlock= startBlock + 33;
                    } else {
                        // noOfBlocks is at most 30 here, so this branch runs once.
                        FileLogger.error("", "second noOfBlocks=" + noOfBlocks);
                        int numberOfBlocksOnLeftSec = noOfBlocks;
                        int currentStartBlockSec = startBlock + noOfBlocks - 1;
                        // Scans down from the range's last block to count how many blocks share
                        // startBlock's group. Example: start 30, count 5 scans 34, 33, 32 and
                        // stops at 31 with 2, so blocks 30–31 and 32–34 are read.
                        for (int j = noOfBlocks; j > 0; j--) {
                            int value = (int) (currentStartBlockSec / 32);
                            int secondValue = (int) (startBlock / 32);
                            if (secondValue == value) {
                                numberOfBlocksOnLeftSec = j;
                                break;
                            } else {
                                currentStartBlockSec--;
                            }
                        }
                        int numberOfBlocksOnRightSec = noOfBlocks - numberOfBlocksOnLeftSec;
                        if (numberOfBlocksOnRightSec > 0) {
                            FileLogger.error("", "Read blocks :start block sec?" + startBlock + " " + numberOfBlocksOnLeftSec);
                            firstResponse = readBlockRange(startBlock, numberOfBlocksOnLeftSec, alwaysWriteOption);
                            secondResponse = readBlockRange(numberOfBlocksOnLeftSec + startBlock, numberOfBlocksOnRightSec, alwaysWriteOption);
                            response = concatResponses(firstResponse, secondResponse);

                            // Returns the joined bytes alone, not the allocated buffer, when they
                            // are fewer than noOfBlocks.
                            if (response.length < noOfBlocks) {
                                return response;
                            }

                            // concatResponses already trimmed the trailing bytes, so the whole
                            // joined array is copied.
                            System.arraycopy(response, 0, allResponse, newIndex, response.length);
                            newIndex = newIndex + response.length;
                            startBlock++;
                        } else {
                            FileLogger.error("", "Read blocks :start block sec ?" + startBlock + " " + noOfBlocks);
                            response = readBlockRange(startBlock, noOfBlocks, alwaysWriteOption);

                            if (response.length < noOfBlocks) {
                                return response;
                            }

                            allResponse = copyInto(response, allResponse, newIndex);
                            newIndex = newIndex + (BaseThemeApplication.getInitialized() ? response.length - 2 : response.length);
                            startBlock++;
                        }
                        // Ends the while loop after this single pass.
                        noOfBlocks = 0;
                    }
                }
                return allResponse;
            } else {
                // The whole range lies in one group, so one request serves it; the two trailing
                // bytes are dropped when BaseThemeApplication.getInitialized() is true.
                final byte[] response = readBlockRange(startBlock, numberOfBlocks, alwaysWriteOption);
                if (BaseThemeApplication.getInitialized()) {
                    return Arrays.copyOf(response, response.length - 2);
                }

                FileLogger.error("", "final response without split=" + ByteConversions.bytesToDecimalString(response));
                return response;
            }
        }
    }

    /**
     * Stores both arrays for later reads, then returns the result of NfcIoAdapter.sendM24lrSecret;
     * readData ignores that result.
     */
    public boolean authenticate(byte[] password, byte[] passwordValue) throws CodedException, IOException {
        readPassword = password;
        writePassword = passwordValue;
        return transport.sendM24lrSecret(readPassword, writePassword);
    }

    /**
     * Single-block write with the raw response returned, no password step and no trimming.
     */
    @Override
    public byte[] writeData(final int startBlock, byte[] data) throws CodedException, IOException{
        FileLogger.error("", "Write blocks :start block ?"+startBlock);
        return writeBlock(startBlock, data);
    }
}
