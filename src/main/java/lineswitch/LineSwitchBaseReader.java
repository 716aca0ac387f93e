/*
 * Common base type for line switch register commands accepted by LineSwitchReader.
 */
package lineswitch;

import io.cache.BaseCommand;
import infrared.comm.Remote;

public abstract class LineSwitchBaseReader extends BaseCommand {
    public LineSwitchBaseReader(Remote remote) {
        super(remote);
    }
}
