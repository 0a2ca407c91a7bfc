// Stand-in backend: the paths of the mine tab: sign-in, banners. Part of StandInServer (see there).
package standin.backend;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StandInServer s) {
    }
}
