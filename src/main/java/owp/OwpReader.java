/*
 * Refreshes an OwpEnableModel from an OwpCommand; with no command, or a command of another type,
 * read returns the model unchanged.
 */
package owp;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

public class OwpReader extends BaseReader {
    public OwpReader(BaseCommand baseCommand, Model model) {
        super(baseCommand, model);
    }

    public OwpEnableModel getModel() {
        return (OwpEnableModel) this.model;
    }

    @Override
    public Model read() throws CodedException, IOException {
        BaseCommand baseCommand = this.command;
        if (baseCommand != null) {
            OwpEnableModel model = getModel();
            if (baseCommand instanceof OwpCommand) {
                // The model keeps the returned map itself, which is OwpCommand's static map, and
                // derives owpEnabled from MCAOC at this moment.
                model.setFlags(((OwpCommand) baseCommand).readFlags());
            }
        }
        return this.model;
    }
}
