/*
 * Holds one recording for audio mixing: an id, name, source path, decoded-file path and a state
 * flag. Only the state and the decoded path can be read back from it.
 */
package com.dorrivik.englishlearn.utils.yinpinhecheng;

/**
 * 参与混音的一段录音：解码前后的文件与状态（1 参与混音）
 */
public class RecordBean {
    private int id;
    private String name;
    private int state;
    private String path;
    /**
     * Path of the decoded output, kept apart from the source path; null until setDecodePath is
     * called.
     */
    private String decodePath;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDecodePath() {
        return decodePath;
    }

    public void setDecodePath(String decodePath) {
        this.decodePath = decodePath;
    }
}
