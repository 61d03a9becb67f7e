/*
 * Manages the per-account file cache for chat attachments as a lazily built singleton over
 * CIFileManager, using the "imcache" namespace. Files sit under the account, then the file's
 * belongTo value, then its file type. accountPath and savePath are shared state, and most public
 * methods call currentAccount first so that a change of logged-in user moves later reads and
 * writes to that user's directory. Downloads record their local path in the IMFile table.
 * getlocalFilePath looks that path up by URL, and deleteDir removes rows by the directory's last
 * segment.
 */
package com.cydaza.imsdk.client;

import android.content.Context;
import android.text.TextUtils;

import com.ci123.cifilemodule.CIFileManager;
import com.ci123.cifilemodule.listener.CopyListener;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.imsdk.callback.OnFileDownLoadListener;
import com.cydaza.imsdk.model.IMCacheEntity;
import com.cydaza.imsdk.model.IMFile;
import com.cydaza.imsdk.model.IMFriend;
import com.cydaza.imsdk.model.IMGroup;
import com.cydaza.imsdk.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IMFileManageClient {

    /**
     * Java runs the field initializers below before this body, so accountPath and context already
     * hold the logged-in user's chat id and the SDK context here. The first getInstance call
     * therefore needs a logged-in user and a set context.
     */
    private IMFileManageClient(){
        CIFileManager.getInstance().setNameSpace("imcache");
        try {
            CIFileManager.getInstance().createDirOrFile(accountPath+"/");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For chat id u1 this gives the external files dir's imcache/u1. getImageCacheDir and
        // getFileCacheDir build on this base.
        savePath = context.getExternalFilesDir("imcache").getPath()+"/"+accountPath;
    }

    /**
     * Holder idiom: the JVM initialises this class, and so builds the instance, exactly once, on
     * the first getInstance call and not when IMFileManageClient loads.
     */
    private static class StaicHodler{
        private static final IMFileManageClient instance = new IMFileManageClient();
    }

    public static IMFileManageClient getInstance(){
        return StaicHodler.instance;
    }

    /**
     * Read when the singleton is built and refreshed by currentAccount() when the account changes.
     */
    String accountPath = IMSdkClient.getInstance().getImLoginClient().getUserInfo().chat_id;
    Context context = IMSdkClient.getInstance().context;
    String savePath;

    /**
     * Compares the current user's chat id with the cached one. Only when they differ does it
     * create the new account directory and rebuild savePath. A failure to create the directory is
     * printed, and the new id is kept anyway.
     */
    private String currentAccount(){
        String id = IMSdkClient.getInstance().getImLoginClient().getUserInfo().chat_id;
        if(!TextUtils.equals(id, accountPath)){
            accountPath = id;
            try {
                CIFileManager.getInstance().createDirOrFile(accountPath+"/");
            } catch (IOException e) {
                e.printStackTrace();
            }
            savePath = context.getExternalFilesDir("imcache").getPath()+"/"+accountPath;
        }
        return accountPath;
    }

    //文件保存
    public void fileCopy(IMFile imFile, String absoluteDirPath, final FileUtils.CopyListener copyListener){
        // Refreshes the account first because accountPath is the first path component passed to
        // copyFile below. The error text from CIFileManager is dropped and progress updates are
        // ignored.
        currentAccount();
        File srcFile = new File(imFile.getLocalPath());
        CIFileManager.getInstance().copyFile(srcFile, new CopyListener() {
            @Override
            public void onSuccess(String absolutePath) {
                copyListener.onSuccess(absolutePath);
            }

            @Override
            public void onFail(String errorInfo) {
                copyListener.onFail();
            }

            @Override
            public void progress(int progress) {

            }
        }, accountPath, imFile.getBelongTo(), imFile.getFileType(), absoluteDirPath);
    }

    //下载文件到会话目录并记录本地路径
    public void fileDown(final IMFile imFile, final OnFileDownLoadListener fileDownLoadListener){
        // Must run before the directory is created, since accountPath is the top of the
        // account/belongTo/fileType path.
        currentAccount();
        try {
            // The download starts only when createDirOrFile returns true. A false result ends the
            // call without notifying the listener, while an exception reports onDownLoadFailed.
            boolean createDir = CIFileManager.getInstance().createDirOrFile(accountPath,imFile.getBelongTo(),imFile.getFileType()+"/");
            String savepath = CIFileManager.getInstance().getDirPath(accountPath,imFile.getBelongTo(),imFile.getFileType());
            if(createDir){
                FileUtils.download(imFile.getUrl(), savepath, new FileUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        // The path is stored before the success callback, so getlocalFilePath
                        // can find it inside that callback.
                        imFile.setLocalPath(path);
                        imFile.save();
                        fileDownLoadListener.onDownLoadSucess();
                    }

                    @Override
                    public void onDownloading(int progress) {
                        fileDownLoadListener.onDownLoading(progress);
                    }

                    @Override
                    public void onDownloadFailed(String reason) {
                        fileDownLoadListener.onDownLoadFailed();
                    }

                    @Override
                    public void onDownloadTotal(long total) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileDownLoadListener.onDownLoadFailed();
        }
    }


    /**
     * Finds the first IMFile row saved with this URL and returns an empty string when none exists,
     * so callers should test for empty, not null.
     */
    public String getlocalFilePath(String url){
        IMFile imFile = DbManager.getInstance().getDbQuery().where("url = ?",url).findFirst(IMFile.class);
        if(imFile != null){
            return imFile.getLocalPath();
        }else {
            return "";
        }
    }


    /**
     * Sizes CIFileManager's directory for an empty path and reports 0 on any exception. Unlike
     * most methods here, it does not refresh the account first.
     */
    public long getChatFileSize(){
        long stringLong = 0;
        try {
            stringLong = CIFileManager.getInstance().getDirSize("");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return stringLong;
    }

    /**
     * Delegates entirely to CIFileManager without refreshing the account.
     */
    public long getTotalCacheSize(){
        return CIFileManager.getInstance().getTotalCacheSize();
    }

    /**
     * Returns null, not an empty list, when the directory listing fails. An existing but empty
     * account directory gives an empty list.
     */
    public List<IMCacheEntity> getCacheList(){
        currentAccount();
        List<IMCacheEntity> cacheListItemBeans = new ArrayList<>();
        File file = new File(CIFileManager.getInstance().getDirPath(accountPath));
        if (!file.exists()) {
            // Creating the directory lets the first call for a new account list an empty
            // directory.
            file.mkdirs();
        }
        String[] filePaths = file.list();
        if (filePaths == null) {
            return null;
        }
        // Each child name is taken as a conversation id. Its display name and avatar come from a
        // friend row with that chat_id, otherwise from a group row with that gid, and stay unset
        // when neither row exists.
        for (String path:filePaths){
            IMCacheEntity cacheListItemBean = new IMCacheEntity();
            cacheListItemBean.setConverSationId(path);
            cacheListItemBean.setSize(CIFileManager.getInstance().getDirSize(accountPath,path));
            cacheListItemBean.setDirPath(CIFileManager.getInstance().getDirPath(accountPath,path));
            IMFriend imFriend =  DbManager.getInstance().getDbQuery().where("chat_id = ?",path).findFirst(IMFriend.class);
            if(imFriend != null){
                cacheListItemBean.setConverSationName(imFriend.getNickname());
                cacheListItemBean.setConverSationAvatar(imFriend.getAvatar());
            }else {
                IMGroup imGroup = DbManager.getInstance().getDbQuery().where("gid = ?",path).findFirst(IMGroup.class);
                if(imGroup != null){
                    cacheListItemBean.setConverSationName(imGroup.getName());
                    cacheListItemBean.setConverSationAvatar(imGroup.getAvatar());
                }
            }
            cacheListItemBeans.add(cacheListItemBean);
        }
        return cacheListItemBeans;
    }

    /**
     * Builds on the refreshed savePath: a savePath ending in imcache/u1 and conversation c9 give
     * imcache/u1/c9/img. The directory itself is not created here.
     */
    public String getImageCacheDir(String conversationId){
        currentAccount();
        return savePath+"/"+conversationId+"/img";
    }

    /**
     * Same layout as getImageCacheDir, with a file leaf in place of img.
     */
    public String getFileCacheDir(String conversationId){
        currentAccount();
        return savePath+"/"+conversationId+"/file";
    }

    /**
     * Uses only the last segment of path, so a/b/c9 gives c9, both to delete IMFile rows whose
     * belongTo matches and to delete the directory of that name under the current account. The
     * rows are deleted before the directory, so they are gone even when the file delete fails and
     * false is returned.
     */
    public boolean deleteDir(String path){
        currentAccount();
        try {
            String timeStamp = path.split("/")[path.split("/").length-1];
            DbManager.getInstance().getDelete().deleteByConditions(IMFile.class, "belongTo = ?",timeStamp);
            return CIFileManager.getInstance().deleteDirOrFile(accountPath,timeStamp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
