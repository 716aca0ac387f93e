/*
 * Fills the CloModel given to the constructor from the matching CloController, then logs the model
 * and returns it.
 */
package app.clo;

import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;
import logging.FileLogger;

import java.io.IOException;

public class CloValueReader extends BaseReader {

    public CloValueReader(CloController controller, Model model) {
        super(controller, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        // With no controller, the model is logged and returned unchanged. Otherwise both casts
        // need a CloController and a CloModel, and the reads run between cacheRange and evict on
        // 14.
        if (cache != null) {
            CloController controller = (CloController) cache;
            CloModel model = (CloModel) data;
            controller.initialize();
            model.setCloScenes(controller.readScenes());
            model.setCloEnabled(controller.isCloEnabled());
            controller.resetTime();
        }

        FileLogger.info("CLO", "readValues = " + data.toString());
        return data;
    }
}
