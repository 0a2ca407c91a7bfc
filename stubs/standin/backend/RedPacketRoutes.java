// Stand-in backend: the paths of red packets. Part of StandInServer (see there).
package standin.backend;

final class RedPacketRoutes {
    private RedPacketRoutes() {
    }

    static void register(StandInServer s) {
    }
}
