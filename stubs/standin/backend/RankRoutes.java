// Stand-in backend: the paths of ranks and search. Part of StandInServer (see there).
package standin.backend;

final class RankRoutes {
    private RankRoutes() {
    }

    static void register(StandInServer s) {
    }
}
