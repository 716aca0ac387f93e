/*
 * Single abstract callback that receives an InventoryTag.
 */
package protocol;

import protocol.txrx.InventoryTag;

public abstract class ResponseHandler
{
    public abstract void handle(InventoryTag tag);
}
