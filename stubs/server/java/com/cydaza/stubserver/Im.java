/*
 * Stand-in for the app's back end: the IM HTTP paths (main.php/im, main.php/v2, main.php/json),
 * the organisation search and OA login, uploads and downloads, and the analytics paths. Every
 * answer is computed from the Store and the request.
 */
package com.cydaza.stubserver;

import com.cydaza.stubserver.StubServer.ApiError;
import com.cydaza.stubserver.StubServer.Call;
import com.cydaza.stubserver.StubServer.Raw;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Im {
    private final StubServer server;
    private final Store st;

    Im(StubServer server) {
        this.server = server;
        this.st = server.store;
    }

    JsonElement handle(Call c) {
        String r = c.route.replaceFirst("^main\\.php/", "").replaceFirst("\\.json$", "").trim();
        switch (r) {
            // ------------------------------------------------ organisation and logins
            case "json/organization/getList": return organizations(c.p("name", ""));
            case "index.php/Common/login": return oaLogin(c);
            case "im/login/loginByAccountId": {
                Store.User u = known(c.p("account_id"));
                JsonObject o = userInfo(u);
                o.addProperty("token", st.issueToken(u));
                return o;
            }
            case "im/login/dataSync": return null;
            // ------------------------------------------------ user
            case "v2/user/setMyInfo": return setMyInfo(c.me(), c.i("type", 0), c.p("content", ""));
            case "v2/user/search": return friend(c.me(), known(c.p("query_user_id")));
            case "v2/user/searchByPersonalAccount":
            case "v2/user/searchUserByChatId": return friend(c.me(), known(c.p("personal_account")));
            case "v2/user/getAddress": return StubServer.array(c.me().addresses);
            case "v2/user/addAddress": {
                JsonObject a = address(c);
                a.addProperty("address_id", String.valueOf(st.nextId()));
                c.me().addresses.add(a);
                return a;
            }
            case "v2/user/updateAddress": {
                for (JsonObject a : c.me().addresses) {
                    if (a.get("address_id").getAsString().equals(c.p("address_id"))) {
                        for (Map.Entry<String, JsonElement> e : address(c).entrySet()) a.add(e.getKey(), e.getValue());
                        return a;
                    }
                }
                throw new ApiError(404, "no such address");
            }
            // ------------------------------------------------ sessions
            case "v2/session/getList": return sessions(c.me(), c.i("page", 1), c.i("per_page", 100));
            case "v2/session/delete": mine(c).remove(c.i("chat_type", 1) + ":" + StubServer.id(c.p("to"))); return null;
            case "v2/session/topping": session(c).top = c.p("status", "0"); return null;
            case "v2/session/disturb": session(c).disturb = c.p("status", "0"); return null;
            case "v2/group/handleRemind": st.conv(c.me().accountId, 2, StubServer.id(c.p("gid"))).remind = 0; return null;
            case "v2/session/setSessionUnread": {
                Store.Conv s = session(c);
                s.unread = Math.max(1, s.unread);
                return null;
            }
            case "v2/session/setSessionRead": {
                String to = StubServer.id(c.p("to"));
                for (Store.Conv s : mine(c).values()) if (to.isEmpty() || s.peer.equals(to)) s.unread = 0;
                return null;
            }
            // ------------------------------------------------ friends
            case "v2/friend/addFriend": return addFriend(c.me(), known(StubServer.id(c.p("account_id"))), c.p("message", ""));
            case "v2/friend/handRequest": return handFriendRequest(c.me(), StubServer.id(c.p("account_id")), c.i("status", 0));
            case "v2/friend/getList": {
                JsonArray a = new JsonArray();
                // flag 3: external contacts (friends from other organisations); else the organisation's own
                for (String f : c.me().friends) if ((st.user(f).org != null) == "3".equals(c.p("flag"))) a.add(friend(c.me(), st.user(f)));
                return a;
            }
            case "v2/friend/check": {
                JsonObject o = new JsonObject();
                String other = StubServer.id(c.p("user_info", c.p("account_id")));
                o.addProperty("is_friend", c.me().friends.contains(other) ? 1 : 0);
                return o;
            }
            case "v2/friend/delFriend":
                for (String id : StubServer.ids(c.p("user_info", c.p("account_id")))) {
                    c.me().friends.remove(id);
                    if (st.user(id) != null) st.user(id).friends.remove(c.me().accountId);
                }
                return null;
            case "v2/notify/getFriendList": {
                JsonArray a = new JsonArray();
                for (Store.Request q : st.friendRequests) if (q.to.equals(c.me().accountId)) a.add(friendNotify(q));
                return a;
            }
            case "v2/notify/getFriendNotifyNum": {
                int n = 0;
                for (Store.Request q : st.friendRequests) if (q.to.equals(c.me().accountId) && q.status == 0 && !q.read) n++;
                JsonObject o = new JsonObject();
                o.addProperty("total", String.valueOf(n));
                return o;
            }
            case "v2/notify/readFriendNotify": {
                List<String> ids = StubServer.ids(c.p("id"));
                for (Store.Request q : st.friendRequests) if (ids.contains(String.valueOf(q.id))) q.read = true;
                return null;
            }
            case "v2/block/addUser": c.me().blocked.addAll(StubServer.ids(c.p("block_users", c.p("account_id")))); return null;
            case "v2/block/deleteUser": StubServer.ids(c.p("block_users", c.p("account_id"))).forEach(c.me().blocked::remove); return null;
            case "v2/block/getList": {
                JsonArray a = new JsonArray();
                for (String b : c.me().blocked) if (st.user(b) != null) a.add(friend(c.me(), st.user(b)));
                return page(a, c.i("page", 1), c.i("per_page", 1000));
            }
            case "v2/friend/getAddressGroup": {
                JsonObject o = new JsonObject();
                o.addProperty("code", st.subOrgKey);
                o.addProperty("name", st.orgName);
                o.addProperty("avatar", "");
                o.addProperty("sub_org_name", st.orgName);
                o.addProperty("groupNumber", st.users.values().stream().filter(u -> u.org == null).count());
                JsonArray a = new JsonArray();
                a.add(o);
                return a;
            }
            case "v2/friend/getUserListByGroupCode": {
                JsonArray list = new JsonArray();
                if (st.subOrgKey.equals(c.p("group_code"))) for (Store.User u : st.users.values()) if (u.org == null) list.add(friend(c.me(), u));
                JsonObject o = new JsonObject();
                o.addProperty("total", list.size());
                o.add("list", list);
                return o;
            }
            case "v2/friend/setNote": c.me().notes.put(StubServer.id(c.p("account_id")), c.p("note", "")); return null;
            case "v2/friend/createLabel": {
                Store.Label l = new Store.Label();
                l.id = st.nextId();
                l.owner = c.me().accountId;
                l.name = c.p("label", "");
                l.members.addAll(StubServer.ids(c.p("user_info", c.p("account_ids"))));
                st.labels.put(l.id, l);
                return label(l);
            }
            case "v2/friend/delLabel": label(c).owner = null; st.labels.values().removeIf(l -> l.owner == null); return null;
            case "v2/friend/getLabelList": {
                JsonArray a = new JsonArray();
                for (Store.Label l : st.labels.values()) if (l.owner.equals(c.me().accountId)) a.add(label(l));
                return a;
            }
            case "v2/friend/removeLabel": StubServer.ids(c.p("account_id")).forEach(label(c).members::remove); return null;
            case "v2/friend/getLabelUser": {
                JsonArray a = new JsonArray();
                for (String m : label(c).members) if (st.user(m) != null) a.add(friend(c.caller, st.user(m)));
                return a;
            }
            case "v2/friend/setLabel": label(c).members.addAll(StubServer.ids(c.p("account_id"))); return null;
            case "v2/friend/setLabelName": label(c).name = c.p("label", ""); return null;
            // ------------------------------------------------ groups
            case "v2/group/create": {
                Store.Group g = st.newGroup("g" + st.nextId(), c.p("name", "group"), c.me().accountId);
                g.desc = c.p("desc", "");
                g.avatar = c.p("avatar", "");
                g.maxMember = c.p("maxusers", g.maxMember);
                g.membersOnly = c.p("members_only", g.membersOnly);
                g.allowInvite = c.p("allow_invite", g.allowInvite);
                for (String m : StubServer.ids(c.p("members"))) if (st.user(m) != null) g.roles.putIfAbsent(m, "member");
                for (String m : g.roles.keySet()) st.conv(m, 2, g.gid);
                JsonObject o = new JsonObject();
                o.addProperty("gid", g.gid);
                o.addProperty("name", g.name);
                o.addProperty("appkey", st.appkey);
                o.addProperty("channel", st.channel);
                return o;
            }
            case "v2/group/get": return group(group(c), c.me().accountId);
            case "v2/group/getJoinList": {
                JsonArray a = new JsonArray();
                for (Store.Group g : st.groups.values()) if (g.roles.containsKey(c.me().accountId)) a.add(group(g, c.me().accountId));
                return page(a, c.i("page", 1), c.i("per_page", 10000000));
            }
            case "v2/group/getList": {
                JsonArray a = new JsonArray();
                String q = c.p("search", "");
                for (Store.Group g : st.groups.values()) {
                    if (("1".equals(g.isPublic) || g.roles.containsKey(c.me().accountId)) && g.name.contains(q)) a.add(group(g, c.me().accountId));
                }
                return page(a, c.i("page", 1), c.i("per_page", 10000000));
            }
            case "v2/group/memberGetList": return members(group(c), group(c).roles.keySet());
            case "v2/group/adminGetList": {
                Store.Group g = group(c);
                List<String> admins = new ArrayList<>();
                for (Map.Entry<String, String> e : g.roles.entrySet()) if (!"member".equals(e.getValue())) admins.add(e.getKey());
                return members(g, admins);
            }
            case "v2/group/muteGetList": return members(group(c), group(c).muted);
            case "v2/group/blockGetList": return members(group(c), group(c).blocked);
            case "v2/group/memberAdd": {
                Store.Group g = group(c);
                if (!g.roles.containsKey(c.me().accountId)) throw new ApiError(403, "not a member of the group");
                if ("0".equals(g.allowInvite) && "member".equals(g.roles.get(c.me().accountId))) throw new ApiError(403, "only managers may invite");
                for (String m : targets(c)) {
                    if (st.user(m) == null || g.blocked.contains(m)) continue;
                    if (g.roles.size() >= Integer.parseInt(g.maxMember)) throw new ApiError(409, "the group is full");
                    g.roles.putIfAbsent(m, "member");
                    st.conv(m, 2, g.gid);
                }
                return null;
            }
            case "v2/group/memberDelete": {
                Store.Group g = managed(c);
                for (String m : targets(c)) {
                    if (outranks(g, m, c.me().accountId)) throw new ApiError(403, "cannot remove a manager of equal or higher rank");
                    g.roles.remove(m);
                    g.muted.remove(m);
                }
                return null;
            }
            case "v2/group/adminAdd": {
                Store.Group g = owned(c);
                for (String m : targets(c)) if ("member".equals(g.roles.get(m))) g.roles.put(m, "admin");
                return null;
            }
            case "v2/group/adminDelete": {
                Store.Group g = owned(c);
                for (String m : targets(c)) if ("admin".equals(g.roles.get(m))) g.roles.put(m, "member");
                return null;
            }
            case "v2/group/muteAdd": {
                Store.Group g = managed(c);
                for (String m : targets(c)) if ("member".equals(g.roles.get(m))) g.muted.add(m);
                return null;
            }
            case "v2/group/muteDelete": targets(c).forEach(managed(c).muted::remove); return null;
            case "v2/group/blockAdd": {
                Store.Group g = managed(c);
                for (String m : targets(c)) {
                    if (outranks(g, m, c.me().accountId)) throw new ApiError(403, "cannot block a manager");
                    g.roles.remove(m);
                    g.blocked.add(m);
                }
                return null;
            }
            case "v2/group/blockDelete": targets(c).forEach(managed(c).blocked::remove); return null;
            case "v2/group/muteAll": managed(c).muteAll = true; return null;
            case "v2/group/unMuteAll": managed(c).muteAll = false; return null;
            case "v2/group/update": {
                Store.Group g = managed(c);
                g.name = c.p("name", g.name);
                g.desc = c.p("desc", g.desc);
                g.avatar = c.p("avatar", g.avatar);
                g.membersOnly = c.p("member_only", g.membersOnly);
                g.allowInvite = c.p("allow_invite", g.allowInvite);
                g.isPublic = c.p("is_public", g.isPublic);
                return null;
            }
            case "v2/group/changeOwner": {
                Store.Group g = owned(c);
                String to = StubServer.id(c.p("account_id"));
                if (!g.roles.containsKey(to)) throw new ApiError(404, "not a member of the group");
                g.roles.put(g.owner, "member");
                g.roles.put(to, "owner");
                g.owner = to;
                return null;
            }
            case "v2/group/joinGroup": {
                Store.Group g = group(c);
                if (g.roles.containsKey(c.me().accountId)) throw new ApiError(409, "already a member");
                if (g.blocked.contains(c.me().accountId)) throw new ApiError(403, "blocked by the group");
                Store.Request q = new Store.Request();
                q.id = st.nextId();
                q.gid = g.gid;
                q.from = c.me().accountId;
                q.message = c.p("message", "");
                st.joinRequests.add(q);
                return null;
            }
            case "v2/notify/getGroupList": {
                Store.Group g = group(c);
                JsonArray a = new JsonArray();
                for (Store.Request q : st.joinRequests) {
                    if (!q.gid.equals(g.gid)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(q.id));
                    o.addProperty("account_id", q.from);
                    o.addProperty("name", st.user(q.from).name);
                    o.addProperty("nickname", st.user(q.from).nickname);
                    o.addProperty("message", q.message);
                    o.addProperty("status", String.valueOf(q.status));
                    a.add(o);
                }
                return a;
            }
            case "v2/group/handRequest": {
                for (Store.Request q : st.joinRequests) {
                    if (!String.valueOf(q.id).equals(c.p("notify_id"))) continue;
                    Store.Group g = st.groups.get(q.gid);
                    if (g == null || "member".equals(g.roles.getOrDefault(c.me().accountId, "member"))) throw new ApiError(403, "only managers may answer");
                    if (q.status != 0) throw new ApiError(409, "already answered");
                    q.status = c.i("status", 2) == 1 ? 1 : 2;
                    if (q.status == 1) {
                        g.roles.putIfAbsent(q.from, "member");
                        st.conv(q.from, 2, g.gid);
                    }
                    return null;
                }
                throw new ApiError(404, "no such request");
            }
            case "v2/group/memberQuit": {
                Store.Group g = group(c);
                if (g.owner.equals(c.me().accountId)) throw new ApiError(403, "the owner cannot quit; transfer or delete the group");
                g.roles.remove(c.me().accountId);
                mine(c).remove("2:" + g.gid);
                return null;
            }
            case "v2/group/delete": {
                Store.Group g = owned(c);
                st.groups.remove(g.gid);
                for (Map<String, Store.Conv> m : st.convs.values()) m.remove("2:" + g.gid);
                return null;
            }
            // ------------------------------------------------ messages
            case "json/msg/package": {
                JsonObject o = new JsonObject();
                o.addProperty("msg", packageContent(c).toString());
                return o;
            }
            case "v2/message/getList": return history(c);
            case "v2/message/getOfflineMsg": {
                Set<String> single = new LinkedHashSet<>(), groups = new LinkedHashSet<>();
                for (long id : st.offline.getOrDefault(c.me().accountId, new ArrayList<>())) {
                    Store.Msg m = st.messages.get(id);
                    (m.chatType == 1 ? single : groups).add(m.chatType == 1 ? m.from : m.to);
                }
                JsonObject o = new JsonObject();
                o.add("single", idObjects("userid", single));
                o.add("group", idObjects("gid", groups));
                return o;
            }
            case "v2/message/getSingleOfflineMsg": return takeOffline(c.me(), 1, StubServer.id(c.p("account_id", c.p("sender"))));
            case "v2/message/getGroupOfflineMsg": return takeOffline(c.me(), 2, StubServer.id(c.p("gid")));
            case "v2/message/receipt": {
                Store.Group g = group(c);
                g.readUpTo.merge(c.me().accountId, Long.parseLong(c.p("last_id", "0")), Math::max);
                st.conv(c.me().accountId, 2, g.gid).unread = 0;
                return null;
            }
            case "v2/message/singleReceipt": {
                int n = 0;
                for (Store.Msg m : st.messages.values()) {
                    if (m.chatType == 1 && m.to.equals(c.me().accountId) && m.read == 0) {
                        m.read = 1;
                        n++;
                    }
                }
                return new JsonPrimitive(n);
            }
            case "v2/message/getMsgStastic": {
                Store.Group g = group(c);
                long id = Long.parseLong(c.p("msgid", "0"));
                boolean read = "1".equals(c.p("flag"));
                Store.Msg m = st.messages.get(id);
                List<String> who = new ArrayList<>();
                for (String member : g.roles.keySet()) {
                    if (m != null && member.equals(m.from)) continue;
                    if ((g.readUpTo.getOrDefault(member, 0L) >= id) == read) who.add(member);
                }
                return page(members(g, who), c.i("page", 1), c.i("per_page", 100000));
            }
            case "v2/message/unreadNum": {
                JsonArray out = new JsonArray();
                for (JsonElement e : JsonParser.parseString(c.p("organization", "[]")).getAsJsonArray()) {
                    JsonArray t = e.getAsJsonArray();
                    String acc = t.get(2).getAsString();
                    int n = 0;
                    for (Store.Conv s : st.convs.getOrDefault(acc, Map.of()).values()) n += s.unread;
                    JsonObject o = new JsonObject();
                    o.addProperty("account_id", acc);
                    o.addProperty("unread", st.appkey.equals(t.get(0).getAsString()) ? n : 0);
                    out.add(o);
                }
                return out;
            }
            case "v2/message/pushMsg": {
                String to = StubServer.id(c.p("receiver"));
                known(to);
                JsonObject content = new JsonObject();
                content.addProperty("type", c.p("type", "txt"));
                content.addProperty("msg", c.p("content", ""));
                server.sockets.system(to, 54, c.me().accountId, content.toString());
                return null;
            }
            // ------------------------------------------------ files
            case "json/upload/getTokenNew":
            case "json/upload/getToken": {
                String token = UUID.randomUUID().toString();
                st.uploadTokens.add(token);
                JsonObject o = new JsonObject();
                o.addProperty("upload_host", "https://" + server.backendHost() + "/upload");
                o.addProperty("access_host", "https://" + server.backendHost() + "/files/");
                o.addProperty("token", token);
                o.addProperty("file_key", UUID.randomUUID().toString().replace("-", "") + extension(c.p("file_name", "")));
                return o;
            }
            case "json/upload/saveResInfo": {
                Store.FileEntry f = st.files.get(c.p("res_key", ""));
                if (f == null) throw new ApiError(404, "no such upload");
                if (c.p("name") != null) f.name = c.p("name");
                JsonObject o = new JsonObject();
                o.addProperty("resId", fileUrl(f.key));
                return o;
            }
            case "json/upload/getResAccessAddr": {
                JsonArray a = new JsonArray();
                for (String id : StubServer.ids(c.p("resIds"))) {
                    String bare = id.replaceFirst("\\?.*", "");
                    String key = bare.substring(bare.lastIndexOf('/') + 1);
                    if (!st.files.containsKey(key)) throw new ApiError(404, "no such resource: " + id);
                    JsonObject o = new JsonObject();
                    o.addProperty("resource_id", id);
                    o.addProperty("url", fileUrl(key));
                    a.add(o);
                }
                return a;
            }
            // ------------------------------------------------ work circle
            case "v2/friend_circle/getFriendCircleList": return circle(c.me(), Long.parseLong(c.p("id", "0")), c.i("per_page", 10));
            case "v2/friend_circle/getNewCircle": {
                JsonObject o = new JsonObject();
                int n = 0;
                for (JsonObject p : st.posts.values()) if (visible(c.me(), p) && !p.get("account_id").getAsString().equals(c.me().accountId)) n++;
                o.addProperty("num", n);
                return o;
            }
            case "v2/friend_circle/createFriendCircle": {
                JsonObject p = new JsonObject();
                for (String k : new String[]{"type", "content", "resource_size", "position", "jurisdiction_type", "forward_content", "forward_url", "label_id"}) {
                    p.addProperty(k, c.p(k, ""));
                }
                p.addProperty("resource_url", c.p("resource_url", ""));
                p.add("visible_to", StubServer.array(toJson(StubServer.ids(c.p("account_id")))));
                p.add("remind_account", StubServer.array(toJson(StubServer.ids(c.p("remind_account")))));
                st.addPost(c.me().accountId, p);
                return null;
            }
            // ------------------------------------------------ mini-program apps (the office tab)
            case "json/mini_program/getList": {
                JsonArray a = new JsonArray();
                for (JsonElement e : st.miniPrograms) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("url", "https://" + c.authority + "/mini_program/" + o.get("appid").getAsString() + ".zip");
                    a.add(o);
                }
                return a;
            }
            case "json/mini_program/getChannelApp": {
                c.me(); // a logged-in caller only
                JsonArray items = new JsonArray();
                if (st.appkey.equals(c.p("appkey")) && st.channel.equals(c.p("channel"))) {
                    for (JsonElement e : st.miniPrograms) {
                        JsonObject deploy = new JsonObject();
                        deploy.addProperty("host", "https://" + c.authority + "/");
                        deploy.addProperty("appkey", st.appkey);
                        deploy.addProperty("channel", st.channel);
                        JsonObject o = new JsonObject();
                        o.addProperty("appid", e.getAsJsonObject().get("appid").getAsString());
                        o.addProperty("id", items.size() + 1);
                        o.addProperty("root_deploy_response", deploy.toString());
                        items.add(o);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("items", items);
                return o;
            }
            default:
                throw new ApiError(404, "unknown path " + c.route);
        }
    }

    // ---------------------------------------------------------------- organisation and login

    private JsonObject organizations(String name) {
        JsonArray items = new JsonArray();
        if (!name.isEmpty() && st.orgName.contains(name)) {
            JsonObject deploy = new JsonObject();
            deploy.addProperty("deploy_appid", st.appid);
            deploy.addProperty("deploy_appkey", st.appkey);
            deploy.addProperty("deploy_channel", st.channel);
            deploy.addProperty("backend_host", server.backendHost());
            JsonObject item = new JsonObject();
            item.addProperty("name", st.orgName);
            item.addProperty("sub_org_key", st.subOrgKey);
            item.addProperty("deploy_info", deploy.toString());
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** Common/login: 209 = account not registered, 210 = wrong password (the codes the app maps). */
    private JsonObject oaLogin(Call c) {
        String account = c.p("username", c.p("account", c.p("phone", "")));
        Store.User u = null;
        for (Store.User x : st.users.values()) if (x.phone.equals(account) || x.accountId.equals(account)) u = x;
        if (u == null) throw new ApiError(209, "account not registered");
        if (!u.password.equals(c.p("password", c.p("pwd", "")))) throw new ApiError(210, "wrong password");
        if (!c.p("sub_org_key", st.subOrgKey).equals(st.subOrgKey)) throw new ApiError(209, "account not registered in this organisation");
        JsonObject o = userInfo(u);
        o.addProperty("token", st.issueToken(u));
        o.addProperty("appid", st.appid);
        o.addProperty("sub_org_key", st.subOrgKey);
        return o;
    }

    // ---------------------------------------------------------------- users and friends

    private Store.User known(String id) {
        Store.User u = st.user(id);
        if (u == null) throw new ApiError(404, "no such user: " + id);
        return u;
    }

    JsonObject userInfo(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("account_id", u.accountId);
        o.addProperty("chat_id", u.accountId);
        o.addProperty("personal_account", u.accountId);
        o.addProperty("name", u.name);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("gender", u.gender);
        o.addProperty("signature", u.signature);
        o.addProperty("area", u.area);
        o.addProperty("phone", u.phone);
        o.addProperty("appkey", st.appkey);
        o.addProperty("channel", st.channel);
        o.addProperty("sub_org_name", u.org == null ? st.orgName : u.org);
        return o;
    }

    private JsonObject friend(Store.User viewer, Store.User u) {
        JsonObject o = userInfo(u);
        o.remove("phone");
        o.addProperty("id", u.accountId);
        o.addProperty("is_friend", String.valueOf(viewer != null && viewer.friends.contains(u.accountId)));
        o.addProperty("is_block", viewer != null && viewer.blocked.contains(u.accountId) ? 1 : 0);
        Store.Conv s = viewer == null ? null : st.convs.getOrDefault(viewer.accountId, Map.of()).get("1:" + u.accountId);
        o.addProperty("top", s == null ? "0" : s.top);
        o.addProperty("disturb", s == null ? "0" : s.disturb);
        o.addProperty("note", viewer == null ? "" : viewer.notes.getOrDefault(u.accountId, ""));
        return o;
    }

    private JsonElement setMyInfo(Store.User me, int type, String content) {
        switch (type) {
            case 1: me.nickname = content; break;
            case 2: me.avatar = content; break;
            case 3: me.signature = content; break;
            case 5: me.gender = content; break;
            case 12: me.pushToken = content; break;
            default: throw new ApiError(400, "unknown type " + type);
        }
        return userInfo(me);
    }

    private static JsonObject address(Call c) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"contact_person", "phone", "area", "address", "postcode"}) a.addProperty(k, c.p(k, ""));
        return a;
    }

    private JsonElement addFriend(Store.User me, Store.User other, String message) {
        if (me == other) throw new ApiError(400, "cannot add yourself");
        if (me.friends.contains(other.accountId)) throw new ApiError(409, "already friends");
        for (Store.Request q : st.friendRequests) {
            if (q.status == 0 && q.from.equals(other.accountId) && q.to.equals(me.accountId)) {
                // the other side asked first: this is an acceptance
                q.status = 1;
                st.befriend(me.accountId, other.accountId);
                return null;
            }
        }
        st.addFriendRequest(me.accountId, other.accountId, message);
        return null;
    }

    private JsonElement handFriendRequest(Store.User me, String from, int status) {
        for (Store.Request q : st.friendRequests) {
            if (q.status == 0 && q.from.equals(from) && q.to.equals(me.accountId)) {
                q.status = status == 1 ? 1 : 2;
                if (q.status == 1) st.befriend(me.accountId, from);
                return null;
            }
        }
        throw new ApiError(404, "no pending request from " + from);
    }

    private JsonObject friendNotify(Store.Request q) {
        Store.User o = st.user(q.from);
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(q.id));
        n.addProperty("status", String.valueOf(q.status));
        n.addProperty("message", q.message);
        n.addProperty("created_at", q.createdAt);
        n.addProperty("other_account_id", o.accountId);
        n.addProperty("other_chat_id", o.accountId);
        n.addProperty("other_name", o.name);
        n.addProperty("other_nickname", o.nickname);
        n.addProperty("other_avatar", o.avatar);
        return n;
    }

    private Store.Label label(Call c) {
        Store.Label l = st.labels.get(Long.parseLong(c.p("label_id", "0")));
        if (l == null || (c.caller != null && !l.owner.equals(c.caller.accountId))) throw new ApiError(404, "no such label");
        return l;
    }

    private static JsonObject label(Store.Label l) {
        JsonObject o = new JsonObject();
        o.addProperty("label_id", String.valueOf(l.id));
        o.addProperty("label", l.name);
        o.addProperty("number", l.members.size());
        return o;
    }

    // ---------------------------------------------------------------- sessions

    private Map<String, Store.Conv> mine(Call c) {
        return st.convs.computeIfAbsent(c.me().accountId, k -> new java.util.LinkedHashMap<>());
    }

    private Store.Conv session(Call c) {
        return st.conv(c.me().accountId, c.i("chat_type", 1), StubServer.id(c.p("to")));
    }

    private JsonArray sessions(Store.User me, int page, int perPage) {
        List<Store.Conv> list = new ArrayList<>(st.convs.getOrDefault(me.accountId, Map.of()).values());
        list.removeIf(s -> s.chatType == 2 ? !st.groups.containsKey(s.peer) || !st.groups.get(s.peer).roles.containsKey(me.accountId) : st.user(s.peer) == null);
        list.sort((a, b) -> a.top.equals(b.top) ? Long.compare(b.lastMsgId, a.lastMsgId) : b.top.compareTo(a.top));
        JsonArray out = new JsonArray();
        for (Store.Conv s : list) {
            Store.Msg last = st.messages.get(s.lastMsgId);
            JsonObject o = new JsonObject();
            o.addProperty("chat_type", s.chatType);
            o.addProperty("msg", last == null ? "" : last.content);
            o.addProperty("im_msg_id", String.valueOf(s.lastMsgId));
            o.addProperty("retract", last == null ? 0 : last.retract);
            o.addProperty("top", s.top);
            o.addProperty("disturb", s.disturb);
            o.addProperty("unread_num", s.unread);
            o.addProperty("created", s.created);
            o.addProperty("remind", s.remind);
            o.addProperty("is_external", 0);
            o.addProperty("nickname", last == null ? "" : st.user(last.from).nickname);
            if (s.chatType == 1) {
                JsonObject u = userInfo(st.user(s.peer));
                u.addProperty("type", "1");
                o.add("user_info", u);
            } else {
                Store.Group g = st.groups.get(s.peer);
                JsonObject gi = new JsonObject();
                gi.addProperty("gid", g.gid);
                gi.addProperty("name", g.name);
                gi.addProperty("avatar", g.avatar);
                gi.addProperty("appkey", st.appkey);
                gi.addProperty("channel", st.channel);
                o.add("group_info", gi);
            }
            out.add(o);
        }
        return page(out, page, perPage);
    }

    // ---------------------------------------------------------------- groups

    private Store.Group group(Call c) {
        Store.Group g = st.groups.get(StubServer.id(c.p("gid", c.p("group_info"))));
        if (g == null) throw new ApiError(404, "no such group");
        return g;
    }

    /** The group, if the caller is its owner or an admin. */
    private Store.Group managed(Call c) {
        Store.Group g = group(c);
        String role = g.roles.get(c.me().accountId);
        if (role == null || role.equals("member")) throw new ApiError(403, "only the owner or an admin may do this");
        return g;
    }

    private Store.Group owned(Call c) {
        Store.Group g = group(c);
        if (!g.owner.equals(c.me().accountId)) throw new ApiError(403, "only the owner may do this");
        return g;
    }

    private static List<String> targets(Call c) {
        return StubServer.ids(c.p("members", c.p("account_id")));
    }

    /** Whether {@code target} is a manager of rank equal to or above {@code actor}'s. */
    private static boolean outranks(Store.Group g, String target, String actor) {
        String t = g.roles.get(target);
        if (t == null || t.equals("member")) return false;
        return t.equals("owner") || !g.roles.get(actor).equals("owner");
    }

    private JsonObject group(Store.Group g, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", g.gid);
        o.addProperty("name", g.name);
        o.addProperty("desc", g.desc);
        o.addProperty("avatar", g.avatar);
        o.addProperty("owner", g.owner);
        o.addProperty("host_name", st.user(g.owner).nickname);
        o.addProperty("role", g.roles.getOrDefault(viewer, ""));
        o.addProperty("mute", g.muteAll ? "1" : "0");
        o.addProperty("is_public", g.isPublic);
        o.addProperty("max_member", g.maxMember);
        o.addProperty("member_only", g.membersOnly);
        o.addProperty("allow_invite", g.allowInvite);
        Store.Conv s = st.convs.getOrDefault(viewer, Map.of()).get("2:" + g.gid);
        o.addProperty("top", s == null ? "0" : s.top);
        o.addProperty("disturb", s == null ? "0" : s.disturb);
        o.addProperty("appkey", st.appkey);
        o.addProperty("channel", st.channel);
        o.addProperty("number", g.roles.size());
        o.addProperty("retract", 0);
        return o;
    }

    private JsonArray members(Store.Group g, Iterable<String> who) {
        JsonArray a = new JsonArray();
        for (String id : who) {
            Store.User u = st.user(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gid", g.gid);
            o.addProperty("account_id", u.accountId);
            o.addProperty("chat_id", u.accountId);
            o.addProperty("nickname", u.nickname);
            o.addProperty("name", u.name);
            o.addProperty("avatar", u.avatar);
            o.addProperty("role", g.roles.getOrDefault(id, ""));
            o.addProperty("mute", g.muted.contains(id) ? "1" : "0");
            o.addProperty("appkey", st.appkey);
            o.addProperty("channel", st.channel);
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- messages

    /** json/msg/package: the content JSON that the client then sends on the socket. */
    private JsonObject packageContent(Call c) {
        String type = c.p("type", "txt");
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        if (!"2".equals(c.p("flag"))) {
            o.addProperty("msg", c.p("content", ""));
            o.addProperty("point", c.p("point", ""));
        } else {
            String url = c.p("file_url", "");
            Store.FileEntry f = st.files.get(url.substring(url.lastIndexOf('/') + 1));
            if (f == null) throw new ApiError(404, "no such resource: " + url);
            o.addProperty("url", url);
            o.addProperty("file_name", c.p("file_name", f.name));
            long size = Long.parseLong(c.p("file_size", String.valueOf(f.bytes.length)));
            switch (type) {
                case "img": {
                    JsonObject s = new JsonObject();
                    s.addProperty("width", c.i("width", f.width));
                    s.addProperty("height", c.i("height", f.height));
                    s.addProperty("original_width", f.width);
                    s.addProperty("original_height", f.height);
                    o.add("size", s);
                    o.addProperty("original_url", "1".equals(c.p("original_img")) ? url : "");
                    break;
                }
                case "audio": o.addProperty("length", c.i("duration", 0)); break;
                case "video":
                    o.addProperty("length", c.i("duration", 0));
                    o.addProperty("size", size);
                    o.addProperty("thumb", url);
                    break;
                default: o.addProperty("size", size); break;
            }
        }
        String key = c.p("expand_key");
        if (key != null) {
            JsonElement v;
            try {
                v = JsonParser.parseString(c.p("expand_value", ""));
            } catch (RuntimeException plainText) {
                v = new JsonPrimitive(c.p("expand_value", ""));
            }
            JsonObject expand = new JsonObject();
            expand.add(key, v);
            o.add("expand", expand);
        }
        return o;
    }

    /** v2/message/getList: newest first, older than last_msg_id (0 = from the newest). */
    private JsonArray history(Call c) {
        String me = c.me().accountId;
        String to = StubServer.id(c.p("to"));
        int chatType = c.i("chat_type", 1);
        long before = Long.parseLong(c.p("last_msg_id", "0"));
        String search = c.p("search", "");
        if (chatType == 2 && (!st.groups.containsKey(to) || !st.groups.get(to).roles.containsKey(me))) throw new ApiError(403, "not a member of the group");
        JsonArray out = new JsonArray();
        int perPage = c.i("per_page", 20), skip = (Math.max(c.i("page", 1), 1) - 1) * perPage;
        Iterator<Store.Msg> it = (before > 0 ? st.messages.headMap(before, false) : st.messages).descendingMap().values().iterator();
        while (it.hasNext() && out.size() < perPage) {
            Store.Msg m = it.next();
            if (m.chatType != chatType) continue;
            boolean mineConv = chatType == 2 ? m.to.equals(to) : (m.from.equals(me) && m.to.equals(to)) || (m.from.equals(to) && m.to.equals(me));
            if (!mineConv || (!search.isEmpty() && !m.content.contains(search))) continue;
            if (skip-- > 0) continue;
            out.add(row(m));
        }
        return out;
    }

    private JsonObject row(Store.Msg m) {
        JsonObject o = new JsonObject();
        o.addProperty("msgid", String.valueOf(m.id));
        o.addProperty("created", String.valueOf(m.created));
        o.addProperty("read", String.valueOf(m.read));
        o.addProperty("retract", String.valueOf(m.retract));
        o.addProperty("from_chat_id", m.from);
        o.addProperty("from_account_id", m.from);
        o.addProperty("to_chat_id", m.chatType == 1 ? m.to : "");
        o.addProperty("to_account_id", m.chatType == 1 ? m.to : "");
        o.addProperty("gid", m.chatType == 2 ? m.to : "");
        JsonElement content;
        try {
            content = JsonParser.parseString(m.content);
        } catch (RuntimeException e) {
            content = null;
        }
        if (content == null || !content.isJsonObject()) {
            JsonObject t = new JsonObject();
            t.addProperty("type", "txt");
            t.addProperty("msg", m.content);
            content = t;
        }
        o.add("content", content);
        return o;
    }

    /** The kept messages from one peer or group, newest first, handed over once. */
    private JsonObject takeOffline(Store.User me, int chatType, String from) {
        List<Long> queue = st.offline.getOrDefault(me.accountId, new ArrayList<>());
        JsonArray rows = new JsonArray();
        for (Iterator<Long> it = queue.iterator(); it.hasNext(); ) {
            Store.Msg m = st.messages.get(it.next());
            if (m.chatType != chatType || !(chatType == 1 ? m.from : m.to).equals(from)) continue;
            it.remove();
            JsonObject o = new JsonObject();
            o.addProperty("SenderUserId", m.from);
            o.addProperty("ReceiverUserId", m.to);
            o.addProperty("MsgId", m.id);
            o.addProperty("Content", m.content);
            o.addProperty("Timestamp", m.created);
            rows.add(o);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) newestFirst.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("msg", newestFirst);
        return o;
    }

    private static JsonArray idObjects(String key, Set<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty(key, id);
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- files

    /** The upload host: stores the part "file" and answers the fields FileUpLoad reads (no envelope). */
    Raw upload(Call c) {
        if (!st.uploadTokens.remove(c.p("token", ""))) return new Raw(403, "text/plain", "unknown upload token".getBytes(StandardCharsets.UTF_8));
        if (c.fileBytes == null) return new Raw(400, "text/plain", "no file part".getBytes(StandardCharsets.UTF_8));
        Store.FileEntry f = new Store.FileEntry();
        f.key = UUID.randomUUID().toString().replace("-", "") + extension(c.fileName);
        f.name = c.fileName;
        f.bytes = c.fileBytes;
        JsonObject o = new JsonObject();
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.bytes));
            if (img != null) {
                f.width = img.getWidth();
                f.height = img.getHeight();
                JsonObject info = new JsonObject();
                info.addProperty("width", f.width);
                info.addProperty("height", f.height);
                o.add("image_info", info);
            }
        } catch (Exception notAnImage) {
            // other files carry no image_info
        }
        st.files.put(f.key, f);
        o.addProperty("key", f.key);
        o.addProperty("name", f.name);
        o.addProperty("fsize", f.bytes.length);
        o.addProperty("audio_duration", "");
        return new Raw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    Raw download(String key) {
        Store.FileEntry f;
        synchronized (st) {
            f = st.files.get(key);
        }
        if (f == null) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, "application/octet-stream", f.bytes);
    }

    private String fileUrl(String key) {
        return "https://" + server.backendHost() + "/files/" + key;
    }

    private static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    // ---------------------------------------------------------------- work circle

    private boolean visible(Store.User me, JsonObject p) {
        String author = p.get("account_id").getAsString();
        if (author.equals(me.accountId)) return true;
        List<String> only = new ArrayList<>();
        if (p.has("visible_to")) p.getAsJsonArray("visible_to").forEach(e -> only.add(e.getAsString()));
        return only.isEmpty() ? me.friends.contains(author) || st.user(author) != null : only.contains(me.accountId);
    }

    /** The work circle (the app asks with flag 1): every post visible to me, newest first, before id. */
    private JsonArray circle(Store.User me, long before, int perPage) {
        JsonArray out = new JsonArray();
        for (JsonObject p : (before > 0 ? st.posts.headMap(before, false) : st.posts).descendingMap().values()) {
            if (out.size() >= perPage) break;
            if (!visible(me, p)) continue;
            JsonObject o = p.deepCopy();
            Store.User a = st.user(p.get("account_id").getAsString());
            o.addProperty("show_name", a.nickname);
            o.addProperty("show_avatar", a.avatar);
            if (!o.has("resource_url")) o.addProperty("resource_url", "");
            if (!o.has("resource_size")) o.addProperty("resource_size", "");
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- analytics

    /** api/app/config, api/event/events-list, and the event upload (body "data=<JSON array>"). */
    Object analytics(Call c) {
        JsonObject o = new JsonObject();
        synchronized (st) {
            if (c.route.equals("api/app/config")) {
                o.addProperty("url", "https://" + c.authority + "/api/event/upload");
                o.addProperty("active", true);
            } else if (c.route.equals("api/event/events-list")) {
                o.addProperty("ret", 1);
                o.addProperty("list_type", 0);
                o.add("list", st.eventFilter);
                o.addProperty("msg", "");
            } else if (c.route.equals("api/event/upload") && "POST".equals(c.method)) {
                String body = new String(c.body, StandardCharsets.UTF_8);
                JsonArray events = JsonParser.parseString(body.startsWith("data=") ? body.substring(5) : body).getAsJsonArray();
                for (JsonElement e : events) st.events.add(e.getAsJsonObject());
                o.addProperty("ret", 1);
                o.addProperty("count", events.size());
            } else {
                return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static JsonArray page(JsonArray all, int page, int perPage) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * Math.max(perPage, 1);
        for (int i = from; i < all.size() && out.size() < perPage; i++) out.add(all.get(i));
        return out;
    }

    private static List<JsonElement> toJson(List<String> ids) {
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) out.add(new JsonPrimitive(id));
        return out;
    }
}
