package device;

/**
 * The node a Device hands out through getNode(); no caller uses a member of it, so it declares none.
 */
public interface PropertyParser {
}
