/*
 * Models one feedback record as shown to the user: its type and text, contact details, status,
 * reply state and content, timestamps kept as strings, and two attachment lists of the nested
 * Attach type, one for the feedback and one for the reply.
 */
package com.jalvovex.bean;

import java.util.List;

/**
 * 反馈记录 vo
 */
public class FeedbackModel {
    /**
     * 反馈记录 id
     */
    private int id;


    /**
     * 反馈类型
     */
    private int type;
    /**
     * 反馈类型描述
     */
    private String typeStr;

    /**
     * 问题描述
     */
    private String content;

    /**
     * 联系人
     */
    private String contactName;

    /**
     * 联系方式
     */
    private String contactInfo;

    /**
     * No value set is documented here; it is an int, so it reads 0 when not set.
     */
    private int status;

    /**
     * 是否有回复
     */
    private int hasReply;

    /**
     * 是否未读
     */
    private boolean unread;

    /**
     * 回复内容
     */
    private String replyContent;

    /**
     * 反馈创建时间
     */
    private String createdAt;

    /**
     * 回复时间
     */
    private String replyAt;

    /**
     * 回复附件
     */
    private List<Attach> replyAttaches;


    /**
     * 附件
     */
    private List<Attach> attaches;

    /**
     * 附件
     */
    public static class Attach {
        /**
         * Attachment fields default to 0 or null when absent from the data; the meaning of
         * mediaType values is not defined in this class.
         */
        private int id;
        private int mediaType;
        private String url;


        public int getId() {
            return id;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getUrl() {
            return url;
        }
        public void setId(int id) {
            this.id = id;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Returns the list itself, which is null when never set; check before iterating.
     */
    public List<Attach> getAttaches() {
        return attaches;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Times are plain strings with no parsing or format check here.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns an int rather than a boolean, unlike isUnread, so callers compare it to a number; it
     * is 0 when not set.
     */
    public int getHasReply() {
        return hasReply;
    }

    public int getId() {
        return id;
    }

    public String getReplyAt() {
        return replyAt;
    }

    /**
     * Same as the feedback attachments: null when no reply attachments were set, and the held list
     * is returned as is.
     */
    public List<Attach> getReplyAttaches() {
        return replyAttaches;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Stored separately from type, so this class does not keep the text and the numeric type in
     * step.
     */
    public String getTypeStr() {
        return typeStr;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setHasReply(int hasReply) {
        this.hasReply = hasReply;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReplyAt(String replyAt) {
        this.replyAt = replyAt;
    }

    public void setReplyAttaches(List<Attach> replyAttaches) {
        this.replyAttaches = replyAttaches;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
