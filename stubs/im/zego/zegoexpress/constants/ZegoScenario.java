// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): only the members this app calls.
package im.zego.zegoexpress.constants;

/** The use the engine is tuned for, chosen when it is created. */
public enum ZegoScenario {
    GENERAL,
    COMMUNICATION,
    LIVE,
    DEFAULT
}
