/*
 * Keeps app data as strings in a single ACache store behind a lazily created singleton: login
 * accounts, per-id channel data, the organisation account list and arbitrary key/value pairs. init
 * must run before any other method, because every method reads the aCache field it sets.
 * getLastLoginOrgAccount decodes the cached account list as JSON and picks the most recently used
 * entry.
 */
package com.cydaza.im_component.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.entity.OrgAccountEntity;
import com.cydaza.imsdk.utils.ACache;

import java.util.List;

public class AppCacheUtils {

    private ACache aCache;

    private AppCacheUtils(){
    }

    public static synchronized AppCacheUtils getInstance(){
        return UtilsHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, and loading it creates the single
     * instance.
     */
    private static class UtilsHolder{
        private static final AppCacheUtils instance = new AppCacheUtils();
    }

    /**
     * Stores the cache obtained from the application context, so the instance does not hold on to
     * the caller's context.
     */
    public void init(Context context){
        aCache = ACache.get(context.getApplicationContext());
    }

    /**
     * 缓存已登录过的账号信息
     * @param loginAccounts
     */
    public void cacheLoginAccounts(String loginAccounts){
        aCache.put("loginAccounts", loginAccounts);
    }

    public String getLoginAccounts(){
        return aCache.getAsString("loginAccounts");
    }


    /**
     * Values are keyed by the id plus "channels", e.g. id "42" uses the key "42channels", and
     * getChannel reads the same key.
     */
    public void cacheChannelEntity(String id,String  value){
        aCache.put(id + "channels", "");
        aCache.put(id + "channels", value);
    }

    public String getChannel(String id){
        return aCache.getAsString(id + "channels");
    }


    public void cacheOrgAccountList(String value){
        aCache.put("im_org_account_list", value);
    }

    public String getOrgAccountList() {
        return aCache.getAsString("im_org_account_list");
    }

    /**
     * Returns the entry with the largest lastLoginTime above 0, and on a tie the earlier entry
     * wins. E.g. times 5, 9, 9 pick the second entry, while all-zero times or an empty cache give
     * null.
     */
    public OrgAccountEntity getLastLoginOrgAccount() {
        Gson gson=new Gson();
        String value= this.getInstance().getOrgAccountList();
        if(TextUtils.isEmpty(value)){
            return null;
        }
        List<OrgAccountEntity> orgAccountEntityList =gson.fromJson(value, new TypeToken<List<OrgAccountEntity>>(){}.getType());
        long lastLoginTime=0;
        OrgAccountEntity lastOpenedOrgAccount=null;
        for(OrgAccountEntity orgAccountEntity:orgAccountEntityList){
            if(orgAccountEntity.getLastLoginTime()>lastLoginTime){
                lastOpenedOrgAccount=orgAccountEntity;
                lastLoginTime=orgAccountEntity.getLastLoginTime();
            }
        }
        return lastOpenedOrgAccount;
    }

    public void cacheInfo(String key,String value) {
        aCache.put(key, value);
    }
    public String getCacheInfo(String key){
       return aCache.getAsString(key);
    }
}
