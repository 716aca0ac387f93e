/*
 * Link callbacks: connect, close and error carry a Packet, data carries a Frame, and relay carries
 * a Frame between two ReflectNamed values.
 */
package link;

import app.reflect.ReflectNamed;

import frame.Frame;

import packet.Packet;

public interface LinkListener
{
    void onConnect(ReflectNamed reflectNamed, Packet packet);
    void onData(ReflectNamed reflectNamed, Frame frame);
    void onRelay(ReflectNamed reflectNamed, ReflectNamed reflectNamed2, Frame frame);
    void onClose(ReflectNamed reflectNamed, Packet packet);
    void onError(ReflectNamed reflectNamed, Packet packet);
}
