// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): only the members this app calls.
package im.zego.zegoexpress.entity;

/** A stream published in a room by another user. */
public class ZegoStream {
    public String streamID;
}
