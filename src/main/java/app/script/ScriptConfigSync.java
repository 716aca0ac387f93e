/*
 * Moves the five options between the device and a ScriptConfig, using the command and model held
 * by BaseReader. read copies options 4 to 8 from the device into the model in that order, while
 * writeConfig writes them back in the same order and then reports through the callback. The
 * command must be a DeviceConfigPort and the model a ScriptConfig, otherwise the casts throw
 * ClassCastException.
 */
package app.script;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;
import callback.ResultCallback;

import java.io.IOException;

public class ScriptConfigSync extends BaseReader {

    public ScriptConfigSync(BaseCommand baseCommand, Model model) {
        super(baseCommand, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        DeviceConfigPort deviceConfigPort = (DeviceConfigPort) this.command;
        // With no command nothing is read and the caller gets null instead of the model.
        if (deviceConfigPort != null) {
            ScriptConfig config = (ScriptConfig) this.model;
            config.setOption4(deviceConfigPort.isOption4());
            config.setOption5(deviceConfigPort.isOption5());
            config.setOption6(deviceConfigPort.isOption6());
            config.setOption7(deviceConfigPort.isOption7());
            config.setOption8(deviceConfigPort.isOption8());
            return this.model;
        }
        return null;
    }

    public ScriptConfig getConfig() {
        return (ScriptConfig) this.model;
    }

    public void writeConfig(ResultCallback resultCallback) throws CodedException, ResponseException, IOException {
        DeviceConfigPort deviceConfigPort = (DeviceConfigPort) this.command;
        // A missing command or model is reported as error code 1 and nothing is written.
        if (deviceConfigPort == null || this.model == null) {
            resultCallback.onError(1, "Script or Model Not Found");
            return;
        }
        ScriptConfig config = (ScriptConfig) this.model;
        // If any write throws, options written before it stay changed on the device and onSuccess
        // is not called.
        deviceConfigPort.setOption4(config.isOption4());
        deviceConfigPort.setOption5(config.isOption5());
        deviceConfigPort.setOption6(config.isOption6());
        deviceConfigPort.setOption7(config.isOption7());
        deviceConfigPort.setOption8(config.isOption8());
        resultCallback.onSuccess();
    }
}
