package com.prisario.photoeditor.manager.params;

import java.io.Serializable;

/** Stand-in for the photo editor library: picker arguments; the select mode is the type the callback switches on. */
public class PhotoSelectParams implements Serializable {
    private int selectMode;
    private int function;
    private int selectCount;
    private String group;

    public PhotoSelectParams setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public PhotoSelectParams setFunction(int function) {
        this.function = function;
        return this;
    }

    public PhotoSelectParams setSelectCount(int selectCount) {
        this.selectCount = selectCount;
        return this;
    }

    public PhotoSelectParams setGroup(String group) {
        this.group = group;
        return this;
    }

    public int getType() {
        return selectMode;
    }

    /** How many photos to pick: as set, else 1 for the editor and up to 9 for the others. */
    public int getSelectCount() {
        return selectCount > 0 ? selectCount : (selectMode <= 0 ? 1 : 9);
    }

    public String getGroup() {
        return group;
    }
}
