// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH,
    PUBLISH_REQUESTING,
    PUBLISHING
}
