// Stand-in backend: the paths of wallet and settings. Part of StandInServer (see there).
package standin.backend;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(StandInServer s) {
    }
}
