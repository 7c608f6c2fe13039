package com.belmetia.spiagge.data;

/**
 * One drawer entry: the row title, the toolbar title of its section, the icon resource id and the
 * fragment tag.
 */
public class NavMenuItem {
    private String title;
    private String fragmentTitle;
    private int icon;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    public void setFragmentTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
