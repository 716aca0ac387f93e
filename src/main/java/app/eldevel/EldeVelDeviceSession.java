/*
 * Adds nothing to EldeVelDevice; it only passes the Remote up.
 */
package app.eldevel;

import infrared.comm.Remote;

public class EldeVelDeviceSession extends EldeVelDevice {

    public EldeVelDeviceSession(Remote remote) {
        super(remote);
    }


}
