/*
 * Reads 33 bytes, offsets 4 through 36, with every read passing 14 as its first argument: an
 * enabled flag at offset 4, then sixteen scene pairs. CloValueReader calls initialize before these
 * reads and resetTime after them.
 */
package app.clo;

import io.cache.BaseCommand;
import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloController extends BaseCommand {

    private int sceneCount = 16;

    public CloController(Remote remote) {
        super(remote);
    }

    public void resetTime() {
        evict(14);
    }

    public void initialize() {
        cacheRange(14, 4, 33);
    }

    public boolean isCloEnabled() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(14, 4, 1)[0]) == 1;
    }

    public List readScenes() throws CodedException, IOException {
        List<CloScene> cloScenes = new ArrayList<>(sceneCount);
        // i steps 0, 2, ... 30, which gives sixteen scenes; scene k takes its time from offset
        // 5+2k and its dimming from 6+2k, so scene 15 reads offsets 35 and 36.
        for (int i = 0; i < sceneCount * 2; i = i + 2) {
            CloScene scene = new CloScene();
            scene.setTime(ByteConversions.toUnsignedInt(read(14, i + 5, 1)[0]));
            scene.setDimmingPercentage(ByteConversions.toUnsignedInt(read(14, i + 6, 1)[0]));
            cloScenes.add(scene);
        }
        return cloScenes;
    }
}
