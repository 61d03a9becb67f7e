/*
 * Turns a list of image URLs into ShowImageEntity objects for the photo viewer, one per URL, in
 * the same order. Each gets its size from FileUtil, with origin display turned off and no origin
 * URL.
 */
package com.ci123.mini_program.model;

import com.ci123.ciphotoview.model.ShowImageEntity;
import com.ci123.mini_program.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MPShowImageEntity {

    public static ArrayList<ShowImageEntity> parse(List<String> originUrls) {
        // A null list throws here; an empty list gives an empty result.
        ArrayList<ShowImageEntity> array = new ArrayList<>(originUrls.size());
        for (String url : originUrls) {
            ShowImageEntity object = new ShowImageEntity();
            object.setUrl(url);
            object.setSize((int) FileUtil.getFileSize(url));
            object.setShowOrigin(false);
            object.setOriginUrl(null);
            array.add(object);
        }
        return array;
    }
}
