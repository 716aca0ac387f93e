package dynadim;

import codec.ByteConversions;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * DynaDimmer bank (0x0D) from address 4: mode (1 = on), fade time, number of steps, then up to
 * five steps of three bytes each: start hour, start minute, dim level.
 */
public class DynadimCommand1 extends BaseCommand {

    static final int MAX_STEPS = 5;
    /**
     * Mode, fade time and count, then three bytes per step: 3 + 3 * 5 = 18 bytes.
     */
    private static final int LENGTH = 3 + 3 * MAX_STEPS;

    public DynadimCommand1(Remote remote) {
        super(remote);
    }

    public void readInto(DynadimModel model) throws CodedException, IOException {
        byte[] data = read(0x0D, 4, LENGTH);
        int fadeTime = ByteConversions.toUnsignedInt(data[1]);
        // A count above 5 from the driver is capped so the loop stays inside the 18 bytes read.
        int count = Math.min(ByteConversions.toUnsignedInt(data[2]), MAX_STEPS);
        List<DimStepData> steps = new ArrayList<>(count);
        // Data index 3 is address 7, where the first step's start hour sits.
        for (int at = 3; at < 3 + 3 * count; at += 3) {
            steps.add(new DimStepData(ByteConversions.toUnsignedInt(data[at]),
                    ByteConversions.toUnsignedInt(data[at + 1]), ByteConversions.toUnsignedInt(data[at + 2]), fadeTime));
        }
        // Any mode byte other than 1 reads as off.
        model.setEnabled(ByteConversions.toUnsignedInt(data[0]) == 1);
        model.setNumberOfDimSteps(count);
        model.setDimSteps(steps);
    }

    /**
     * Writes the whole schedule; step places past the model's steps are cleared. The fade time is
     * the first step's, as the profile gives every step the same one.
     */
    public void writeModel(DynadimModel model) throws CodedException, ResponseException, IOException {
        List<DimStepData> steps = model.getDimSteps();
        // Steps beyond the fifth are dropped.
        int count = Math.min(steps.size(), MAX_STEPS);
        // A fresh zeroed array, so unused step places are written as 0 and old steps are cleared.
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (model.isDynaDimmerEnabled() ? 1 : 0);
        // With no steps the fade time is written as 0.
        data[1] = (byte) (count > 0 ? steps.get(0).getFadeTime() : 0);
        data[2] = (byte) count;
        for (int i = 0; i < count; i++) {
            DimStepData step = steps.get(i);
            data[3 + 3 * i] = (byte) step.getStartTimeHour();
            data[4 + 3 * i] = (byte) step.getStartTimeMinute();
            data[5 + 3 * i] = (byte) step.getDimLevel();
        }
        write(0x0D, 4, data);
    }
}
