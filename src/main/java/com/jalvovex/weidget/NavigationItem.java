/*
 * Data holder for one navigation tab. It holds the icon for the normal and selected states as
 * resource ids, local file paths or URLs, plus a label with colour strings and badge state. The
 * three constructors fill either a resource pair (optionally with label and colours) or a
 * file-path pair; every other field is set through setters or the public fields directly.
 */
package com.jalvovex.weidget;

public class NavigationItem {
    public int iconNormalRes;
    public int iconSelectedRes;
    public String iconNormalUrl;
    public String iconSelectedUrl;
    public String fileNormal;
    public String fileSelected;
    public String name;
    /**
     * Default label colours as hex strings; the five-argument constructor replaces them with
     * whatever it is given, including null.
     */
    public String nameNormalColor = "#97A3BD";
    public String nameSelectedColor = "#222222";
    /**
     * The badge starts hidden and badageText stays null until set; NavigationAdapterPureImg writes
     * both through its badge methods and copies them across list replacements.
     */
    public boolean badageShow = false;
    public String badageText;
    public NavigationItem(int normal, int selected, String name, String nameNormalColor, String nameSelectedColor) {
        this.iconNormalRes = normal;
        this.iconSelectedRes = selected;
        this.name = name;
        this.nameNormalColor = nameNormalColor;
        this.nameSelectedColor = nameSelectedColor;
    }

    public NavigationItem(int normal, int selected) {
        this.iconNormalRes = normal;
        this.iconSelectedRes = selected;
    }

    /**
     * Resource ids stay 0 here. NavigationAdapterPureImg uses a non-empty file path in preference
     * to the resource id.
     */
    public NavigationItem(String fileNormal, String fileSelected) {
        this.fileNormal = fileNormal;
        this.fileSelected = fileSelected;
    }

    public String getBadageText() {
        return badageText;
    }

    /**
     * Accessor names use underscores while the field names are camelCase; both refer to the same
     * fields.
     */
    public String getFile_normal() {
        return fileNormal;
    }

    public String getFile_selected() {
        return fileSelected;
    }

    public int getIcon_normal_res() {
        return iconNormalRes;
    }

    public String getIcon_normal_url() {
        return iconNormalUrl;
    }

    public int getIcon_selected_res() {
        return iconSelectedRes;
    }

    public String getIcon_selected_url() {
        return iconSelectedUrl;
    }

    public String getName() {
        return name;
    }

    public String getName_normal_color() {
        return nameNormalColor;
    }

    public String getName_selected_color() {
        return nameSelectedColor;
    }

    public boolean isBadageShow() {
        return badageShow;
    }

    public void setBadageShow(boolean badageShow) {
        this.badageShow = badageShow;
    }

    public void setBadageText(String badageText) {
        this.badageText = badageText;
    }

    public void setFile_normal(String fileNormal) {
        this.fileNormal = fileNormal;
    }

    public void setFile_selected(String fileSelected) {
        this.fileSelected = fileSelected;
    }

    public void setIcon_normal_res(int iconNormalRes) {
        this.iconNormalRes = iconNormalRes;
    }

    public void setIcon_normal_url(String iconNormalUrl) {
        this.iconNormalUrl = iconNormalUrl;
    }

    public void setIcon_selected_res(int iconSelectedRes) {
        this.iconSelectedRes = iconSelectedRes;
    }

    public void setIcon_selected_url(String iconSelectedUrl) {
        this.iconSelectedUrl = iconSelectedUrl;
    }

    public void setName(String fixPackageName) {
        this.name = fixPackageName;
    }

    public void setName_normal_color(String nameNormalColor) {
        this.nameNormalColor = nameNormalColor;
    }

    public void setName_selected_color(String nameSelectedColor) {
        this.nameSelectedColor = nameSelectedColor;
    }
}
