/*
 * Fills the route map with the eight "extra" destinations. Every one is typed PROVIDER, keyed by
 * its own path and filed under group "extra", the name that ARouter$$Root$$app gives this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solnetix.cheng.extra.ui.accountList.AccountListScene;
import com.solnetix.cheng.extra.ui.bidingRule.BidingRuleScene;
import com.solnetix.cheng.extra.ui.game.CapsuleToysScene;
import com.solnetix.cheng.extra.ui.game.GameListDialog;
import com.solnetix.cheng.extra.ui.game.GameScene;
import com.solnetix.cheng.extra.ui.game.H5GameScene;
import com.solnetix.cheng.extra.ui.myRelation.MyRelationScene;
import com.solnetix.cheng.extra.ui.relationList.RelationListScene;

import java.util.Map;

/**
 * The route table of group "extra" (the scenes), in the shape arouter-compiler generates from the
 * @Route annotations; HnApplication registers it (through ARouter$$Root$$app) where it initialises
 * ARouter. The scenes are IProviders, so a path resolves to a new scene.
 */
public class ARouter$$Group$$extra implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each line passes null where RouteMeta takes the parameter-type map. The key repeats the
        // path argument, so renaming a route means editing both strings.
        atlas.put("/extra/accountList", RouteMeta.build(RouteType.PROVIDER, AccountListScene.class, "/extra/accountList", "extra", null, -1, -2147483648));
        atlas.put("/extra/relationList", RouteMeta.build(RouteType.PROVIDER, RelationListScene.class, "/extra/relationList", "extra", null, -1, -2147483648));
        atlas.put("/extra/myRelation", RouteMeta.build(RouteType.PROVIDER, MyRelationScene.class, "/extra/myRelation", "extra", null, -1, -2147483648));
        atlas.put("/extra/bidingRule", RouteMeta.build(RouteType.PROVIDER, BidingRuleScene.class, "/extra/bidingRule", "extra", null, -1, -2147483648));
        // GameListDialog has the same PROVIDER type as the scenes, so "/extra/gameList" is handled
        // exactly like "/extra/game" by whatever reads this table.
        atlas.put("/extra/gameList", RouteMeta.build(RouteType.PROVIDER, GameListDialog.class, "/extra/gameList", "extra", null, -1, -2147483648));
        atlas.put("/extra/h5Game", RouteMeta.build(RouteType.PROVIDER, H5GameScene.class, "/extra/h5Game", "extra", null, -1, -2147483648));
        atlas.put("/extra/game", RouteMeta.build(RouteType.PROVIDER, GameScene.class, "/extra/game", "extra", null, -1, -2147483648));
        atlas.put("/extra/capsuleToys", RouteMeta.build(RouteType.PROVIDER, CapsuleToysScene.class, "/extra/capsuleToys", "extra", null, -1, -2147483648));
    }
}
