/*
 * Keeps one in-memory cache for the whole process, holding friends by account id, groups by gid,
 * and group members by gid then account id. Only one instance exists, built lazily through the
 * Signal holder. Every public method is synchronized on that instance, so callers share the three
 * maps but change them one call at a time. Each map is created on its first write, and reads made
 * before any write return null rather than failing. Nothing is ever removed, and a later add with
 * the same key replaces the earlier entry.
 */
package com.cydaza.imsdk.moudule.im.manager;

import android.text.TextUtils;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMCacheManager {

    /**
     * Initial capacity of the three top-level maps; HashMap rounds 60 up to a 64-slot table, which
     * with the default 0.75 load factor resizes when a 49th entry is added.
     */
    static final int MAP_SIZE = 60;

    // key:account_id  value:IMFriends
    private Map<String, IMFriend> friendMap;

    // key : gid ,   value :IMGroup
    private Map<String, IMGroup> groupMap;

    // key:gid     value<accound_id,IMGroupMember>
    private Map<String, Map<String, IMGroupMember>> groupMemberMap;

    private DbManager dbManager ;

    private IMCacheManager() {
        dbManager = DbManager.getInstance();
    }

    /**
     * Holder class: the JVM initialises it, and so builds INSTANCE, only on the first getInstance
     * call, and class initialisation runs once even under concurrent calls.
     */
    private static class Signal {
        private final static IMCacheManager INSTANCE = new IMCacheManager();
    }

    public static IMCacheManager getInstance() {
        return Signal.INSTANCE;
    }

    /**
     * 添加好友到缓存中
     *
     */
    public synchronized void addIMFriend(IMFriend imFriend) {
        // The map is created before the null check, so even addIMFriend(null) leaves an empty map
        // behind.
        if (friendMap == null) {
            friendMap = new HashMap<>(MAP_SIZE);
        }
        if (imFriend == null) { return; }
        friendMap.put(imFriend.getAccount_id(), imFriend);
    }

    /**
     * 获取好友信息
     *
     * @param accountId
     * @return
     */
    public synchronized IMFriend getIMFriend(String accountId) {
        // A null or empty id, or no friend added yet, gives null, the same result as an unknown
        // id.
        if (!TextUtils.isEmpty(accountId) && friendMap != null) {
            return friendMap.get(accountId);
        }
        return null;
    }

    /**
     * 添加群到缓存中
     *
     */
    public synchronized void addIMGroup(IMGroup imGroup) {
        // Unlike addIMFriend, a null group returns before the map is created.
        if (imGroup == null) { return; }
        try {
            if (groupMap == null) {
                groupMap = new HashMap<>(MAP_SIZE);
            }
            groupMap.put(imGroup.getGid(), imGroup);
        } catch (Exception e) {
            LoggerUtils.logError("存入的IMGroup数据异常");
        }
    }

    /**
     * 添加群成员到缓存中
     *
     */
    public synchronized void addIMGroupMember(String gid, List<IMGroupMember> imGroupMembers) {
        try {
            // The map is created on first use and keeps the cached members of every group.
            if (groupMemberMap == null) {
                groupMemberMap = new HashMap<>(MAP_SIZE);
            }
            // A null list or an empty gid stores nothing.
            if (imGroupMembers == null || TextUtils.isEmpty(gid)) {
                return;
            }
            int size = imGroupMembers.size();
            // New members merge into any existing map for the group: cached {a, b} plus [b2, c]
            // gives {a, b2, c} when b2 has the same account id as b.
            Map<String, IMGroupMember> map = groupMemberMap.get(gid);
            if (map == null) {
                map = new HashMap<>();
            }
            for (int i = 0; i < size; i++) {
                IMGroupMember member = imGroupMembers.get(i);
                // A null element throws here and the catch below logs it; entries put before it
                // survive only if the group's map already existed, since a new map is never
                // stored.
                map.put(member.getAccount_id(), member);
            }
            // Needed when the map was newly created above; for an existing map it stores the same
            // object again.
            groupMemberMap.put(gid, map);
        } catch (Exception e) {
            LoggerUtils.logError("存入的IMGroup数据异常");
        }
    }

    /**
     * 获取群成员信息
     *
     * @param gid
     * @param accountId
     * @return
     */
    public synchronized IMGroupMember getGroupMember(String gid, String accountId) {
        IMGroupMember imGroupMember = null;
        if (groupMemberMap != null) {
            // A null or unknown gid, or an unknown account id, falls through to the null result.
            Map<String, IMGroupMember> imGroupMemberMap = groupMemberMap.get(gid);
            if (imGroupMemberMap != null) {
                imGroupMember = imGroupMemberMap.get(accountId);
            }
        }

        return imGroupMember;
    }

}
