// Stand-in backend: the paths of voice rooms. Part of StandInServer (see there).
package standin.backend;

final class RoomRoutes {
    private RoomRoutes() {
    }

    static void register(StandInServer s) {
        s.seed("room.json");
    }
}
