/*
 * Turns raw server strings into yes-or-no answers by exact, case-sensitive comparison with the
 * constants. Any unknown role or queue value counts as no. isNewRoomTip works the other way round:
 * it answers yes for any non-empty category missing from the known list. isGoodRoomNumber hands
 * its check off to HnUserControl.
 */
package com.bellenor.live.room;

import android.text.TextUtils;

import com.hn.library.control.HnUserControl;

/**
 * Room constants and checks on the server's room flags.
 * <p>
 * user_role_flg (the current user's role in a room): "owner" (房主), "super_admin" (超管),
 * "admin" (管理员), anything else a normal user. new_wait_location (which queue the user waits
 * in): "boss" (老板位) or "ordinary" (普通麦).
 */
public class TtRoomConstans {

    public static final String ROLE_OWNER = "owner";
    public static final String ROLE_SUPER_ADMIN = "super_admin";
    public static final String ROLE_ADMIN = "admin";

    public static final String WAIT_BOSS = "boss";
    public static final String WAIT_ORDINARY = "ordinary";

    /** Room categories this version knows how to show; any other asks the user to update. */
    private static final String[] KNOWN_CATEGORIES = {"normal", "team_battles", "friend", "radio",
            "order", "circle", "patted", "biding"};

    public static boolean userIsOwner(String roleFlg) {
        // The constant is on the left, so a null flag gives false instead of throwing. The other
        // checks here are written the same way.
        return ROLE_OWNER.equals(roleFlg);
    }

    public static boolean userIsSuperAdmin(String roleFlg) {
        return ROLE_SUPER_ADMIN.equals(roleFlg);
    }

    public static boolean userIsAdmin(String roleFlg) {
        return ROLE_ADMIN.equals(roleFlg);
    }

    /** Owner or admin (the super admin is checked separately by callers). */
    public static boolean userIsOwnerOrAdmin(String roleFlg) {
        // A super admin gets false here; use userIsManage to include one.
        return userIsOwner(roleFlg) || userIsAdmin(roleFlg);
    }

    /** Anyone who may manage the room: owner, super admin or admin. */
    public static boolean userIsManage(String roleFlg) {
        return userIsOwner(roleFlg) || userIsSuperAdmin(roleFlg) || userIsAdmin(roleFlg);
    }

    public static boolean isRoomWaitBoss(String waitLocation) {
        return WAIT_BOSS.equals(waitLocation);
    }

    public static boolean isRoomWaitNormal(String waitLocation) {
        return WAIT_ORDINARY.equals(waitLocation);
    }

    /** True when the room's category is newer than this version (the user is asked to update). */
    public static boolean isNewRoomTip(String category) {
        // A null or empty category counts as known, so data without the field never triggers the
        // update prompt.
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        // A linear scan of eight names. For example, "radio" returns false and "karaoke" returns
        // true.
        for (String known : KNOWN_CATEGORIES) {
            if (known.equals(category)) {
                return false;
            }
        }
        return true;
    }

    /** A "good" (靓号) room number, by the same rule as good user numbers. */
    public static boolean isGoodRoomNumber(String roomNumber, String roomId) {
        // roomId is passed on unchanged as the second argument, and the rule itself lives in
        // HnUserControl.
        return HnUserControl.getInstance().isGoodUserNumber(roomNumber, roomId);
    }
}
