// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): only the members this app calls.
package im.zego.zegoexpress.callback;

/** Called on the main thread once ZegoExpressEngine.destroyEngine has finished. */
public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
