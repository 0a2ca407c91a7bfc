// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): only the members this app calls.
package im.zego.zegoexpress.constants;

/** The preset reverberation applied to the captured voice. */
public enum ZegoReverbPreset {
    NONE,
    CONCER_HALL,
    KTV
}
