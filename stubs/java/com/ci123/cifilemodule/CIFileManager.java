// Stand-in for the maker's file module (com.ci123.cifilemodule), which can't be had. Written from its
// callers: app folders under a name space (the app's external files folder of that name), made,
// measured, deleted and copied into by path parts, and the size of the app's caches. Plain java.io.
package com.ci123.cifilemodule;

import android.content.Context;

import com.ci123.cifilemodule.listener.CopyListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CIFileManager {
    private static final CIFileManager INSTANCE = new CIFileManager();
    private Context context;
    private String nameSpace = "default";

    public static CIFileManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        CISpManager.getInstance().init(context);
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    private File root() {
        File root = context.getExternalFilesDir(nameSpace);
        return root != null ? root : new File(context.getFilesDir(), nameSpace);
    }

    private File file(String... names) {
        File file = root();
        for (String name : names) {
            if (name != null && !name.isEmpty()) file = new File(file, name);
        }
        return file;
    }

    /** The path of the folder or file named by the parts, under the name space. */
    public String getDirPath(String... names) {
        return file(names).getPath();
    }

    /** Makes the folders named by the parts; a last part not ending in "/" is made as an empty file. */
    public boolean createDirOrFile(String... names) throws IOException {
        File file = file(names);
        String last = names.length == 0 ? "/" : names[names.length - 1];
        if (last == null || last.endsWith("/")) {
            return file.isDirectory() || file.mkdirs();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) parent.mkdirs();
        return file.exists() || file.createNewFile();
    }

    public boolean deleteDirOrFile(String... names) throws FileNotFoundException {
        File file = file(names);
        if (!file.exists()) throw new FileNotFoundException(file.getPath());
        return delete(file);
    }

    /** Bytes held by the folder or file named by the parts. */
    public long getDirSize(String... names) {
        return size(file(names));
    }

    /** Bytes held by the app's cache folders. */
    public long getTotalCacheSize() {
        long size = size(context.getCacheDir());
        File external = context.getExternalCacheDir();
        return external == null ? size : size + size(external);
    }

    /**
     * Copies source into the folder named by all parts but the last, under the file name given by
     * the last part; reports the new path.
     */
    public void copyFile(File source, CopyListener listener, String... names) {
        File target = file(names);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory()) parent.mkdirs();
        long total = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long copied = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                if (total > 0) listener.progress((int) (copied * 100 / total));
            }
        } catch (IOException e) {
            target.delete();
            listener.onFail(e.getMessage());
            return;
        }
        listener.onSuccess(target.getPath());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += size(child);
        }
        return size;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
