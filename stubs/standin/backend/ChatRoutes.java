// Stand-in backend: the paths of private chat and messages. Part of StandInServer (see there).
package standin.backend;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(StandInServer s) {
    }
}
