// Stand-in for the yuntu push SDK (not served): only the members this app calls. Keeps the alias.
package com.yuntu.push;

public class PushHelper {

    private static final PushHelper INSTANCE = new PushHelper();

    private String alias;
    private String aliasType;

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void setAlias(String alias, String aliasType) {
        this.alias = alias;
        this.aliasType = aliasType;
    }

    public String getAlias() {
        return alias;
    }

    public String getAliasType() {
        return aliasType;
    }
}
