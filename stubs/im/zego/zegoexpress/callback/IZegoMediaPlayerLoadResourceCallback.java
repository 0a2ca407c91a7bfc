// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): only the members this app calls.
package im.zego.zegoexpress.callback;

/** Result of ZegoMediaPlayer.loadResource: 0 when the resource is loaded. Called on the main thread. */
public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
