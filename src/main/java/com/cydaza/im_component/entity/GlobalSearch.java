package com.cydaza.im_component.entity;

/**
 * A request for more results of one section of the global search: the keyword typed and the
 * section ("contact", "group" or "chat_history").
 */
public class GlobalSearch {
    private String keyword;
    private String type;

    public GlobalSearch(String keyword, String type) {
        this.keyword = keyword;
        this.type = type;
    }
}
