/*
 * Manages the logged-in user's chat file cache. It sets CIFileManager's namespace to "imcache" and
 * keeps a folder per chat_id, copies and downloads message files into folders by conversation and
 * file type, and reports sizes and per-conversation cache entries. Every getInstance call checks
 * the current user's chat_id and rebuilds accountPath, savePath and the folder when it has
 * changed. Methods therefore act on whichever account was logged in at that last check. Download
 * paths are recorded on IMFile rows, which getlocalFilePath reads and deleteDir removes.
 */
package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;

import com.ci123.cifilemodule.CIFileManager;
import com.ci123.cifilemodule.listener.CopyListener;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.imsdk.moudule.im.listener.OnFileDownLoadListener;
import com.cydaza.imsdk.moudule.im.model.IMCacheEntity;
import com.cydaza.imsdk.moudule.im.model.IMFile;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IMFileManageClient {
    Context context;
    /**
     * Absolute path for this account under the app's external "imcache" folder; only the two
     * cache-dir getters read it.
     */
    String savePath;
    /**
     * The current chat_id, used as the first path part in the CIFileManager calls here.
     */
    String accountPath;

    private IMFileManageClient() {
        // The chat_id is read when the first getInstance call runs, so a user must be logged
        // in by then. A later account change moves accountPath on the next getInstance call.
        initAccount(IMSdkClient.getInstance().getImLoginClient().getUserInfo().chat_id);
    }

    private void initAccount(String chatId) {
        accountPath = chatId;
        context = IMSdkClient.getInstance().context;
        CIFileManager.getInstance().setNameSpace("imcache");
        // A failure to create the folder is only printed; savePath is still set and later calls go
        // ahead.
        try {
            CIFileManager.getInstance().createDirOrFile(accountPath + "/");
        } catch (IOException e) {
            e.printStackTrace();
        }
        savePath = context.getExternalFilesDir("imcache").getPath() + "/" + accountPath;
    }

    public static IMFileManageClient getInstance() {
        // Every access runs checkAccount, so fetching the instance again after a logout and login
        // picks up the new account.
        IMFileManageClient instance = StaicHodler.instance;
        instance.checkAccount();
        return instance;
    }

    private synchronized void checkAccount() {
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // With no user logged in, the previous account's paths stay in effect.
        if (user == null) return;
        String chatId = user.chat_id;
        // A null chat_id is ignored, and an unchanged one skips the folder work.
        if (chatId != null && !chatId.equals(accountPath)) {
            initAccount(chatId);
        }
    }

    /**
     * 复制文件
     *
     * @param imFile
     * @param conSationId
     * @param copyListener
     */
    public void fileCopy(final IMFile imFile, String conSationId, final FileUtils.CopyListener copyListener) {
        File file = new File(imFile.getLocalPath());
        // Only success and failure are forwarded; progress is dropped and the failure text is not
        // passed to copyListener.
        CIFileManager.getInstance().copyFile(file, new CopyListener() {
            @Override
            public void onSuccess(String path) {
                copyListener.onSuccess(path);
            }

            @Override
            public void onFail(String e) {
                copyListener.onFail();
            }

            @Override
            public void progress(int progress) {

            }
        }, accountPath, imFile.getBelongTo(), imFile.getFileType(), conSationId);
    }

    /**
     * 文件下载
     *
     * @param imFile
     * @param fileDownLoadListener
     */
    public void fileDown(final IMFile imFile, final OnFileDownLoadListener fileDownLoadListener) {
        try {
            // The folder is built from accountPath, belongTo and fileType. When this create call
            // returns false, no download starts and the listener gets no call.
            boolean isish = CIFileManager.getInstance().createDirOrFile(accountPath, imFile.getBelongTo(), imFile.getFileType() + "/");
            String localFilePath = CIFileManager.getInstance().getDirPath(accountPath, imFile.getBelongTo(), imFile.getFileType());
            if (isish) {
                FileUtils.download(imFile.getUrl(), localFilePath, new FileUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String fileSavePath) {
                        // localPath is saved before the listener is told, so a lookup inside this
                        // callback finds the new path.
                        imFile.setLocalPath(fileSavePath);
                        imFile.save();
                        fileDownLoadListener.onDownLoadSuccess(fileSavePath);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        fileDownLoadListener.onDownLoading(progress);
                    }

                    @Override
                    public void onDownloadFailed(String err) {
                        fileDownLoadListener.onDownLoadFailed();
                    }

                    @Override
                    public void onDownloadTotal(long total) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from folder setup or from starting the download is reported as a
            // failure, without details.
            fileDownLoadListener.onDownLoadFailed();
        }
    }

    /**
     * 根据url获取文件地址，如果本地不存在则返回空字符串
     *
     * @param url
     * @return
     */
    public String getlocalFilePath(String url) {
        // The first IMFile with this url wins, and its stored path is returned as is; this method
        // does not check that the file is still on disk.
        IMFile imFile = DbManager.getInstance().getDbQuery().where("url = ?", url).findFirst(IMFile.class);
        if (imFile == null) return "";
        return imFile.getLocalPath();
    }

    //获取聊天文件大小
    public long getChatFileSize() {
        try {
            // Any exception gives 0, so a failed read looks the same as an empty cache.
            return CIFileManager.getInstance().getDirSize("");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    public long getTotalCacheSize() {
        return CIFileManager.getInstance().getTotalCacheSize();
    }

    public List<IMCacheEntity> getCacheList() {
        // The account folder is created first when absent; dir.list returns null if the path is
        // not a readable folder, and that null is passed on to the caller.
        File dir = new File(CIFileManager.getInstance().getDirPath(accountPath));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String[] list = dir.list();
        if (list == null) return null;
        List<IMCacheEntity> listEntity = new ArrayList<>();
        // Each entry name is taken as a conversation id and matched first against a friend's
        // account_id, then against a group's gid. An entry with neither match keeps only its id,
        // size and path.
        for (String s : list) {
            IMCacheEntity entity = new IMCacheEntity();
            entity.setConverSationId(s);
            entity.setSize(CIFileManager.getInstance().getDirSize(accountPath, s));
            entity.setDirPath(CIFileManager.getInstance().getDirPath(accountPath, s));
            IMFriend imFriend = DbManager.getInstance().getDbQuery().where("account_id = ?", s).findFirst(IMFriend.class);
            if (imFriend != null) {
                entity.setConverSationName(imFriend.getName());
                entity.setConverSationAvatar(imFriend.getAvatar());
            } else {
                IMGroup imGroup = DbManager.getInstance().getDbQuery().where("gid = ?", s).findFirst(IMGroup.class);
                if (imGroup != null) {
                    entity.setConverSationName(imGroup.getName());
                    entity.setConverSationAvatar(imGroup.getAvatar());
                }
            }
            listEntity.add(entity);
        }
        return listEntity;
    }

    //会话的图片缓存目录
    public String getImageCacheDir(String conversationId) {
        // Built from savePath; for example, savePath ".../imcache/u1" and id "g1" give
        // ".../imcache/u1/g1/img".
        return savePath + "/" + conversationId + "/img";
    }

    public String getFileCacheDir(String conversationId) {
        return savePath + "/" + conversationId + "/file";
    }

    public boolean deleteDir(String path) {
        try {
            // Only the last path segment is used: "x/u1/g1" gives "g1", and so does "x/u1/g1/",
            // because split drops trailing empty strings.
            String[] list = path.split("/");
            String s = list[list.length - 1];
            // The file rows for that conversation are deleted before the folder, so they are gone
            // even when the folder delete fails and false is returned.
            DbManager.getInstance().getDelete().deleteByConditions(IMFile.class, "belongTo = ?", s);
            return CIFileManager.getInstance().deleteDirOrFile(accountPath, s);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    private static class StaicHodler {
        private final static IMFileManageClient instance = new IMFileManageClient();
    }
}
