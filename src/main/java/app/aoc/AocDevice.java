/*
 * Reads and writes a luminaire's AOC multi-channel settings through the read and write calls
 * inherited from BaseCommand, all at address 49411. readModel turns two raw reads into an
 * AocModel, and writeModel sends an AocModel back in the same layout: the enabled flag and channel
 * count first, at offset 4, then two-byte channel levels from offset 6.
 */
package app.aoc;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;

import com.google.common.base.Preconditions;

import java.io.IOException;

public class AocDevice extends BaseCommand {

    //
    // Interface
    //

    public AocDevice(Remote remote) {
        super(remote);
    }

    public AocModel readModel() throws CodedException, CodecException, IOException {
        AocModel model = new AocModel();
        // Read AOCMC mode and channel count
        byte[] magicData = read(49411, 4, 17);
        int aocEnabled = ByteConversions.toUnsignedInt(magicData[0]);
        int aocChannels = ByteConversions.toUnsignedInt(magicData[1]);

        byte[] aocChannelData = read(49411, 6, 15);
        // Each channel level occupies two bytes of the channel data
        aocChannels = Math.min(aocChannels, aocChannelData.length / 2);
        // The count is capped by the bytes actually returned: 15 bytes hold at most 7 pairs, so a
        // reported count of 9 yields 7 levels, and a count of 0 gives an empty array and skips the
        // loop.
        int[] aocChannelLevel = new int[aocChannels];
        int counter =0;
        // i advances by two per pass (the loop increment plus the i++ below), so level k comes
        // from bytes 2k and 2k+1; with 3 channels the pairs are bytes 0-1, 2-3 and 4-5.
        for(int i =0; i<aocChannels *2; i++){
            aocChannelLevel[counter] = ByteConversions.bytes2ToInt(new byte[]{aocChannelData[i],aocChannelData[i+1]});
            counter ++;
            i++;

        }

        boolean isEnabled = false;
        // Only a flag byte of exactly 1 counts as enabled; 0 or any other value reads as disabled.
        if(aocEnabled ==1){
            isEnabled=true;
        }
        model.setEnabled(isEnabled);
        model.setChannels(aocChannelLevel);
        // setChannels already set the count from the array length, so this writes the same capped
        // value again.
        model.setChannelCount(aocChannels);
        return model;
    }

    public void writeModel(AocModel model)
        throws CodedException, ResponseException, CodecException, IOException
        {
            // The channel array must also be non-null and hold at least getChannelCount() entries,
            // since levels are indexed up to count minus one.
            Preconditions.checkArgument(model != null);
            int aocEnabled = 0;
            if(model.getEnabled()){
                aocEnabled = 1;
            }
            byte aocChannels = (byte) model.getChannelCount();
            int[] aocChannelsLevel = model.getChannels();
            // Set Aoc mc mode channels and enable
            write(49411, 4, new byte[]{(byte) aocEnabled, aocChannels});

            //set Value for channels
            if(aocChannelsLevel.length > 0){
                // Level k goes to offset 6 + 2k as an unsigned two-byte value, from 6 for the
                // first to 16 for the sixth; any count outside 2 to 6 writes at most this first
                // level.
                write(49411, 6, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[0]));
            }
            if(aocChannels==2){
                write(49411, 8, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[1]));
            } else if(aocChannels==3){
                write(49411, 8, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[1]));
                write(49411, 10, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[2]));
            } else if(aocChannels==4){
                write(49411, 8, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[1]));
                write(49411, 10, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[2]));
                write(49411, 12, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[3]));
            } else if(aocChannels==5){
                write(49411, 8, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[1]));
                write(49411, 10, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[2]));
                write(49411, 12, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[3]));
                write(49411, 14, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[4]));
            } else if(aocChannels==6){
                write(49411, 8, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[1]));
                write(49411, 10, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[2]));
                write(49411, 12, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[3]));
                write(49411, 14, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[4]));
                write(49411, 16, ByteConversions.intToUnsignedShortBytes(aocChannelsLevel[5]));
            }
        }
}
