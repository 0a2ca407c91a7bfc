/*
 * Chooses how to open a game from the type of the url argument. A null url with gameCode "egg"
 * opens a dialog, an HnNuggetInfoModel.DBean opens the nugget panel, a String opens a scene
 * through Router, and any other value does nothing. init must run first for mContext to serve as
 * the fallback context.
 */
package com.bellenor.live;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.game.nugget.HnNuggetDialog;
import com.bellenor.live.ui.eggfrenzy.dialog.HnEggFrenzyDialog;
import com.hn.library.MainModule;
import com.hn.library.RoutePath;
import com.hn.library.Router;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnSystemUtils;
import com.seldarel.model.HnNuggetInfoModel;

/**
 * The main module's service ("/main/service") through which the scenes open the room's game pages:
 * the forest game in its own page with the forest bridge, the egg game (native, no page) as its
 * dialog over the room, the nugget game (its info fetched by the list) as its panel over the room, every other game with a page url as an H5 game, sized by its rate.
 */
@Route(path = "/main/service", group = "app")
public class MainModuleImpl implements MainModule {

    /**
     * Holds the context from init; it is used only when HnAppManager reports no current activity.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void openGamePage(String roomId, String gameName, String gameId, String gameCode, String showRate, Object url) {
        // A null url with any other gameCode falls through to the String check below and returns
        // there.
        if (url == null && "egg".equals(gameCode)) {
            // 砸金蛋：房间里的原生游戏（类型 1，无页面地址），开在房间上
            for (int i = HnAppManager.activitys.size() - 1; i >= 0; i--) {
                if (HnAppManager.activitys.get(i) instanceof HnRoomActivity) {
                    HnEggFrenzyDialog.newInstance(roomId).show(HnAppManager.activitys.get(i).getSupportFragmentManager(), "eggFrenzy");
                    return;
                }
            }
            return;
        }
        if (url instanceof HnNuggetInfoModel.DBean) {
            // 挖金子：列表已取到游戏信息，面板开在房间上，高度同房间里的入口
            for (int i = HnAppManager.activitys.size() - 1; i >= 0; i--) {
                if (HnAppManager.activitys.get(i) instanceof HnRoomActivity) {
                    HnRoomActivity room = (HnRoomActivity) HnAppManager.activitys.get(i);
                    // The height is the screen width times 1.34, in pixels, passed through px2dip.
                    // A 1080 px wide screen gives 1447.2 px before conversion.
                    HnNuggetDialog.Companion.getInstance(roomId, HnDimenUtil.px2dip(room, (float) (HnSystemUtils.getScreenW(room) * 1.34)),
                            (HnNuggetInfoModel.DBean) url).show(room.getSupportFragmentManager());
                    return;
                }
            }
            return;
        }
        if (!(url instanceof String)) {
            return;
        }
        Context context = HnAppManager.getInstance().currentActivity();
        Bundle args = new Bundle();
        args.putString("url", (String) url);
        args.putString("roomId", roomId);
        // The forest scene gets only url and roomId; gameId, name and heightRatio are added for
        // the H5 scene alone.
        if ("forest".equals(gameCode)) {
            Router.Companion.openDialogScene(context == null ? mContext : context, RoutePath.game, args);
            return;
        }
        args.putString("gameId", gameId);
        args.putString("name", gameName);
        // Float.parseFloat throws NumberFormatException on text like "abc" and
        // NullPointerException on null, and both cases give 0f; "0.7" gives 0.7f.
        try {
            args.putFloat("heightRatio", Float.parseFloat(showRate));
        } catch (NumberFormatException | NullPointerException e) {
            args.putFloat("heightRatio", 0f);
        }
        Router.Companion.openDialogScene(context == null ? mContext : context, RoutePath.h5Game, args);
    }
}
