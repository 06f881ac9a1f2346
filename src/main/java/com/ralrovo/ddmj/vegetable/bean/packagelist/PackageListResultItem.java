/*
 * Pairs one package's id with its name and price data, and both are read-only.
 */
package com.ralrovo.ddmj.vegetable.bean.packagelist;

public class PackageListResultItem {
    private String id;
    private PackageListResultItemData data;

    public String getId() {
        return id;
    }

    public PackageListResultItemData getData() {
        return data;
    }
}
