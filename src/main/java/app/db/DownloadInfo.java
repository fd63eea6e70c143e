/*
 * Holds one download record as passed between DownloadDao and its callers. DownloadDao reads and
 * writes url, type, name, size, status, path and packageName; the other fields live only in
 * memory. The String fields start as empty strings, which DownloadDao's partial updates treat as
 * having no value, so a freshly built object carries nothing that update would write.
 */
package app.db;

import strings.StringLookup;

import android.graphics.drawable.Drawable;

public class DownloadInfo {
    Drawable icon;
    String name = "";
    String type = "";
    String packageName = "";
    String currentSize = "";
    String description = "";
    String size = "";
    boolean installed;
    private int id;
    /**
     * Separate from packageName; DownloadDao stores packageName and never reads this field.
     */
    private String pkg;
    private String url = "";
    /**
     * Not stored in the table; DownloadDao persists the String size field instead.
     */
    private int fileSize = 0;
    private String path = "";
    private int priority = 0;
    private boolean selected = false;
    private String status = "";

    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Joins icon, name, url, size and selected with looked-up labels and ends with a closing
     * bracket; a null icon prints as null.
     */
    @Override
    public String toString() {
        return StringLookup.lookup("") + icon + StringLookup.lookup("") + name + StringLookup.lookup("") + url + StringLookup.lookup("") + size +
                StringLookup.lookup("") + selected + "]";
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }


    /**
     * Reads the installed field, which is never loaded from or saved to the table.
     */
    public boolean isInstall() {
        return installed;
    }

    public void setInstall(boolean install) {
        this.installed = install;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
