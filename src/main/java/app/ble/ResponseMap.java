package app.ble;

import java.util.HashMap;

/**
 * Wrapper class to hold information on response map.
 */
public class ResponseMap extends HashMap {

}
