// Stand-in backend: the paths of home feeds, profiles, fans and follows, relations. Part of StandInServer (see there).
package standin.backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StandInServer s) {
    }
}
