// Stand-in backend: the paths of the scenes (account switch, relations, games, capsule toys). Part of StandInServer (see there).
package standin.backend;

final class ExtraRoutes {
    private ExtraRoutes() {
    }

    static void register(StandInServer s) {
    }
}
